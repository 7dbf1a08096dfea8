/*
 * Stand-in for the UpYun storage SDK's UpYunUtils (com.upyun.api.utils), which no registry serves: the form
 * upload's policy (Base64 of a JSON object naming bucket, expiry and save key) and signature (MD5 hex of the
 * string the caller builds, the policy and the form secret joined by "&").
 */
package com.upyun.api.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpYunUtils {

	public static String makePolicy(String saveKey, long expiration, String bucket) throws UpYunException {
		if (saveKey == null || bucket == null) {
			throw new UpYunException(10, "save key and bucket are needed");
		}
		JSONObject policy = new JSONObject(true);
		policy.put("bucket", bucket);
		policy.put("expiration", expiration);
		policy.put("save-key", saveKey);
		return Base64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String signature(String source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
