/*
 * Top-level holder exposing one Data object through a getter; nothing here assigns it.
 */
package com.obrania.shipin.base;

public class Root {
	private Data data;
	public Data getData() {
		return data;
	}
}
