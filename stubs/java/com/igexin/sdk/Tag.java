/*
 * Stand-in for the Getui push SDK's Tag (com.igexin.sdk), which no registry serves: one tag name.
 */
package com.igexin.sdk;

public class Tag {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}
}
