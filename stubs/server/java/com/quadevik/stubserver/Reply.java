/* Part of the stand-in server (see StubServer): the app's envelope {"code":0,"data":...}. */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

public final class Reply {
	final int status;
	final String contentType;
	private final byte[] bytes;

	private Reply(int status, String contentType, byte[] bytes) {
		this.status = status;
		this.contentType = contentType;
		this.bytes = bytes;
	}

	public static Reply ok(Object data) {
		JSONObject o = new JSONObject(true);
		o.put("code", 0);
		if (data != null) {
			o.put("data", data);
		}
		return json(o);
	}

	public static Reply error(int code, String message) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("message", message);
		return json(o);
	}

	/** Any JSON as it is, for the paths whose answer is not in the envelope. */
	public static Reply json(Object o) {
		return new Reply(200, "application/json;charset=UTF-8",
				JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
	}

	public static Reply raw(String contentType, byte[] bytes) {
		return new Reply(200, contentType, bytes);
	}

	byte[] bytes() {
		return bytes;
	}
}
