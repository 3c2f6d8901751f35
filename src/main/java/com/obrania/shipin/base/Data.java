/*
 * Read-only holder of a page count and a list of Info entries; nothing here assigns them.
 */
package com.obrania.shipin.base;

import java.util.List;

public class Data {
	private int pages;
	private List<Info> info;
	public int getPages() {
		return pages;
	}
	public List<Info> getInfo() {
		return info;
	}
}
