/*
 * Lazily created singleton that saves and reads an integer certification value in the private
 * "userInfo" preferences, returning 1 when nothing is stored.
 */
package com.quadevik.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.Application.QuadevikApplication;

public class CertificationStore {
	public final static String USER_INFO_PREFS_NAME = "userInfo";
	private static CertificationStore instance;
	private String certificationKey = "shared_key_user_certification";
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	private CertificationStore()
	{
		prefs = QuadevikApplication.getInstance().getSharedPreferences(
				USER_INFO_PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public static CertificationStore getInstance()
	{
		if(instance == null)
		{
			instance = new CertificationStore();
		}
		// A fresh editor is taken on every getInstance call and kept in a static field, which
		// saveCertification then writes and commits through.
		editor = prefs.edit();
		return instance;
	}
	
	public void saveCertification(int certification) {
		editor.putInt(certificationKey, certification);
		editor.commit();
	}

	public int getCertification() {
		return prefs.getInt(certificationKey, 1);
	}
}
