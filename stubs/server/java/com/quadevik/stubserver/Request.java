/* Part of the stand-in server (see StubServer): one request, its form fields decoded as the app encodes them. */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
	public final String host;
	public final String path;
	public final String method;
	public final byte[] body;
	public final String contentType;
	/** Form and query fields. The app URL-encodes its values once more before form encoding: decoded twice. */
	public final Map<String, String> params = new LinkedHashMap<>();

	Request(HttpExchange ex, byte[] body) {
		String h = ex.getRequestHeaders().getFirst("Host");
		this.host = h == null ? "" : h.replaceAll(":\\d+$", "");
		this.path = ex.getRequestURI().getPath();
		this.method = ex.getRequestMethod();
		this.body = body;
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		this.contentType = ct == null ? "" : ct;
		parse(ex.getRequestURI().getRawQuery());
		if (!this.contentType.startsWith("multipart/")) {
			parse(new String(body, StandardCharsets.UTF_8));
		}
	}

	private void parse(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			params.put(decode(pair.substring(0, eq)), decodeTwice(pair.substring(eq + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}

	private static String decodeTwice(String s) {
		String once = decode(s);
		// a value encoded only once (no % or + left) decodes to itself the second time
		return once.contains("%") || once.contains("+") ? decode(once) : once;
	}

	public String param(String name) {
		return params.get(name);
	}

	public String param(String name, String otherwise) {
		String v = params.get(name);
		return v == null || v.isEmpty() ? otherwise : v;
	}

	/** A JSON object sent as a string in one form field (data, car, user, userStr, ...); empty when absent. */
	public JSONObject json(String name) {
		String v = params.get(name);
		if (v == null || v.isEmpty()) {
			return new JSONObject();
		}
		return JSON.parseObject(v);
	}

	/** The caller's user id: the userId field, as the app sends it. */
	public String userId() {
		return param("userId", "");
	}
}
