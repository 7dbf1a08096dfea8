/*
 * Part of the stand-in server (see StubServer): the stand-in for UpYun's storage, which the app's UpYun uploader
 * stand-in (stubs/java com.upyun.api.Uploader) posts to at http://upyun.example/upload as a multipart form
 * (bucket, policy, signature, file). It checks the form as UpYun would (signature = MD5 of policy + "&" + the
 * bucket's form secret, the policy's bucket and expiry), keeps the file under the policy's save-key and serves it
 * back at that path on any host, so under the picture hosts the app reads (COMMONINFO pic_server_url), also with
 * the app's thumbnail version name appended. Answers {"code":200,"message":"ok","url":save-key,"time":...}.
 */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class UpYunHandlers {

	/** The form secret of the buckets, the one the app signs its policies with. */
	private static final String FORM_SECRET = "YOUR_UPYUN_FORM_API_SECRET";
	/** The app's thumbnail version of a picture (COMMONINFO icon_suffix), served as the picture itself. */
	private static final String ICON_VERSION = "!quadevikIcon";

	private UpYunHandlers() {
	}

	public static void register(StubServer s) {
		s.route("upyun.example", "/upload", r -> upload(s, r));
	}

	private static Object upload(StubServer s, Request r) throws Exception {
		Map<String, byte[]> parts = multipart(r);
		String bucket = text(parts, "bucket");
		String policy = text(parts, "policy");
		String signature = text(parts, "signature");
		byte[] file = parts.get("file");
		if (bucket == null || policy == null || signature == null || file == null) {
			return answer(400, "bucket, policy, signature and file are needed", null);
		}
		if (!md5(policy + "&" + FORM_SECRET).equalsIgnoreCase(signature)) {
			return answer(401, "signature not correct", null);
		}
		JSONObject p = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
		if (!bucket.equals(p.getString("bucket"))) {
			return answer(400, "bucket not match policy", null);
		}
		if (p.getLongValue("expiration") < System.currentTimeMillis() / 1000) {
			return answer(403, "policy expired", null);
		}
		String key = p.getString("save-key");
		if (key == null || !key.startsWith("/")) {
			return answer(400, "save-key missing", null);
		}
		JSONObject row = new JSONObject(true);
		row.put("id", key);
		row.put("bucket", bucket);
		row.put("size", file.length);
		s.store.table("upyun_files").put(key, row);
		String type = type(key);
		StubServer.Route serve = q -> Reply.raw(type, file);
		s.route(key, serve);
		s.route(key + ICON_VERSION, serve);
		return answer(200, "ok", key);
	}

	private static String type(String key) {
		String k = key.toLowerCase();
		if (k.endsWith(".png")) {
			return "image/png";
		}
		if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (k.endsWith(".amr")) {
			return "audio/amr";
		}
		return "application/octet-stream";
	}

	private static Reply answer(int code, String message, String url) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("message", message);
		if (url != null) {
			o.put("url", url);
			o.put("time", System.currentTimeMillis() / 1000);
		}
		return Reply.json(o);
	}

	private static String text(Map<String, byte[]> parts, String name) {
		byte[] b = parts.get(name);
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}

	/** The fields of a multipart/form-data body, by name. */
	private static Map<String, byte[]> multipart(Request r) {
		Map<String, byte[]> parts = new HashMap<>();
		int at = r.contentType.indexOf("boundary=");
		if (at < 0) {
			return parts;
		}
		String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
		// ISO-8859-1 keeps one char a byte, so offsets in the string are offsets in the body
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		int start = body.indexOf(boundary);
		while (start >= 0) {
			int headersStart = start + boundary.length() + 2;
			int next = body.indexOf(boundary, headersStart);
			if (next < 0 || headersStart >= body.length()) {
				break;
			}
			int headersEnd = body.indexOf("\r\n\r\n", headersStart);
			if (headersEnd < 0 || headersEnd > next) {
				break;
			}
			String headers = body.substring(headersStart, headersEnd);
			int nameAt = headers.indexOf("name=\"");
			if (nameAt >= 0) {
				String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
				int dataEnd = next - 2; // the CRLF before the boundary
				byte[] data = new byte[Math.max(0, dataEnd - (headersEnd + 4))];
				System.arraycopy(r.body, headersEnd + 4, data, 0, data.length);
				parts.put(name, data);
			}
			start = next;
		}
		return parts;
	}

	private static String md5(String s) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
