/*
 * Stand-in for the Umeng update SDK's UpdateResponse (com.umeng.update), which no registry serves: a newer version
 * on offer. The stand-in update check never finds one.
 */
package com.umeng.update;

public class UpdateResponse {

	public String version;
	public String updateLog;
	public String target_size;
	public String size;
	public String new_md5;
	public String patch_md5;
	public String origin;
	public String proto_ver;
}
