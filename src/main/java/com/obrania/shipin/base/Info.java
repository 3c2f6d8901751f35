/*
 * Holds one entry of the paged listing, filled in by Gson from the server's JSON; the URL
 * accessors read and write a field named urls, so a JSON key of "urls" (not "url") is what fills
 * getUrl.
 */
package com.obrania.shipin.base;

public class Info {
	private String id;
	private String title;
	private String urls;
	private String status;
	private String issent;
	private String pic;
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setUrl(String url) {
		this.urls = url;
	}
	public String getUrl() {
		return urls;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	public void setIssent(String issent) {
		this.issent = issent;
	}
	public String getIssent() {
		return issent;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getPic() {
		return pic;
	}
}
