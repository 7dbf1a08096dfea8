/*
 * Plain holder for one message's fields; toString prints message, time, localUri, type, kind and
 * status but leaves out timeLong and messageNickname.
 */
package com.quadevik.Model;

public class MessageInfo {
	public String message;
	public String time;
	public String localUri;
	public int type;
	public int kind;
	public int status;
	public long timeLong;
	public String messageNickname;
	
	@Override
	public String toString() {
		return "message = "+ message + "  time = "+time + "  localUri = "+localUri+
				"  type = "+type+"  kind = "+kind + "  status = "+status;
	}
	
}
