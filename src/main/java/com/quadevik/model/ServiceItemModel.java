/*
 * One comment row: an int id and the time, name, content and iconUrl strings, with plain getters
 * and setters.
 */
package com.quadevik.model;

/**
 * 文章评论列表的一条评论
 */
public class ServiceItemModel {

	/**
	 * id defaults to 0, and the string fields stay null until they are set.
	 */
	private int id;
	private String time;
	private String name;
	private String content;
	private String iconUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
