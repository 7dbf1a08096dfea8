/*
 * Stand-in for the Umeng social SDK's SocializeEntity (com.umeng.socialize.bean), which no registry serves:
 * the service a share was made through, by its descriptor.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
