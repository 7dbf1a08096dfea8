/*
 * Stand-in for the Testin crash-reporting SDK's TestinAgent (com.testin.agent), which no registry serves.
 * Nothing leaves the device: reported exceptions are kept in memory.
 */
package com.testin.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestinAgent {

	private static final List<String> exceptions = Collections.synchronizedList(new ArrayList<String>());

	public static void init(Context context) {
	}

	public static void uploadException(Context context, String info, Throwable throwable) {
		exceptions.add(info + (throwable == null ? "" : "\n" + throwable));
	}
}
