/*
 * Stand-in for the UpYun storage SDK's Uploader (com.upyun.api), which no registry serves. UpYun's storage can't
 * be had, so the upload goes as a multipart HTTP form (bucket, policy, signature, file) to the stand-in storage
 * at http://upyun.example/upload (stubs/server UpYunHandlers; stubs/hosts points the host here). It answers the
 * stored path ("url"), under which the picture hosts the app reads serve the file back. Runs on the caller's
 * (background) thread.
 */
package com.upyun.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.upyun.api.utils.UpYunException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;

public class Uploader {

	private static final String UPLOAD_URL = "http://upyun.example/upload";

	/** Uploads the file at filePath; answers its stored path. */
	public static String upload(String policy, String signature, String bucket, String filePath)
			throws UpYunException {
		File file = new File(filePath);
		if (!file.isFile()) {
			throw new UpYunException(10, "no such file: " + filePath);
		}
		HttpPost post = new HttpPost(UPLOAD_URL);
		post.setEntity(MultipartEntityBuilder.create()
				.addTextBody("bucket", bucket)
				.addTextBody("policy", policy)
				.addTextBody("signature", signature)
				.addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, file.getName())
				.build());
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(post);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			JSONObject answer = JSON.parseObject(body);
			int code = answer.getIntValue("code");
			if (code != 200) {
				throw new UpYunException(code, answer.getString("message"));
			}
			return answer.getString("url");
		} catch (UpYunException e) {
			throw e;
		} catch (Exception e) {
			throw new UpYunException(-1, String.valueOf(e));
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
