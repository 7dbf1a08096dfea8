/* Part of the stand-in server (see StubServer): its in-memory state and the seed data it starts from. */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
	/** Named tables: table -> id -> row. */
	private final Map<String, Map<String, JSONObject>> tables = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong(10000);

	public Map<String, JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> {
			Map<String, JSONObject> t = new ConcurrentHashMap<>();
			JSONArray rows = seed(name);
			if (rows != null) {
				for (int i = 0; i < rows.size(); i++) {
					JSONObject row = rows.getJSONObject(i);
					t.put(row.getString("id"), row);
				}
			}
			return t;
		});
	}

	public String nextId() {
		return String.valueOf(ids.incrementAndGet());
	}

	/** The rows of seed/NAME.json (an array of objects with an "id"), or null. */
	public static JSONArray seed(String name) {
		try (InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json")) {
			if (in == null) {
				return null;
			}
			return JSON.parseArray(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
