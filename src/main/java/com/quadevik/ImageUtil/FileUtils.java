/*
 * Creates a directory path, parent folders included, only when it does not exist yet.
 */
package com.quadevik.ImageUtil;

import java.io.File;

/**
 * 文件目录工具
 */
public class FileUtils {

	/**
	 * 目录不存在时创建(含上级目录)
	 */
	public static void makeRootDirectory(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
}
