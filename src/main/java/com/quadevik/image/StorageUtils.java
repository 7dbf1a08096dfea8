/*
 * Static helpers that create a cache directory and check whether external storage is readable and
 * usable for writing.
 */
package com.quadevik.image;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

	/**
	 * 创建目录
	 * 
	 * @param fileRoot
	 */
	public static void createDirectory(String fileRoot) {
		try
		{

			File myPath = new File(fileRoot);
			if (!myPath.exists()) {
				// mkdir creates only the last path level, so it fails when the parent directory is
				// missing.
				myPath.mkdir();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 检查sd卡
	 * 
	 * @return
	 */
	public static boolean isStorageAvailable() {
		boolean canRead = Environment.getExternalStorageDirectory().canRead();
		boolean readOnly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
		boolean unmounted = Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED);

		return canRead && !readOnly && !unmounted;
	}

}
