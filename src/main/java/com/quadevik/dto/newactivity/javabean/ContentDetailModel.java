/*
 * Serializable bean holding an id, an int isPic flag and a content string, with plain getters and
 * setters.
 */
package com.quadevik.dto.newactivity.javabean;

import java.io.Serializable;

/*
 * 咨询详情实体类
 */
public class ContentDetailModel implements Serializable{
	/**
	 * Fixed so the serialized form stays readable when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	private int isPic;
	private String content;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getIsPic() {
		return isPic;
	}
	public void setIsPic(int isPic) {
		this.isPic = isPic;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
