/*
 * Disk cache for downloaded streams. When external storage is mounted, the constructor places two
 * directories there; otherwise both point to the app's cache directory, and it creates them if
 * they are missing. saveStream writes a stream to the file that getCacheFile maps a name to, and
 * deletes that file if the copy or the close fails; clearAll deletes the files in both
 * directories.
 */
package com.quadevik.image;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCache
{

	private File tempDir = null;
	private File imageDir = null;

	/**
	 * 构造图片缓存
	 * 
	 * @param context
	 */
	public FileCache(Context context)
	{
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			tempDir = new File(Environment.getExternalStorageDirectory(),
					"CLTtemp");
			imageDir = new File(Environment.getExternalStorageDirectory(),
					"QuadevikImage");
		}
		else
		{
			tempDir = context.getCacheDir();
			imageDir = context.getCacheDir();
		}
		if (!tempDir.exists())
		{
			tempDir.mkdirs();
		}
		if (!imageDir.exists())
		{
			imageDir.mkdirs();
		}
	}

	public void saveStream(String filePath, InputStream inputStream)
	{
		OutputStream os = null;
		boolean complete = false;
		try
		{
			// If the file cannot be opened, os stays null, so the finally block neither closes nor
			// deletes anything.
			os = new FileOutputStream(getCacheFile(filePath));
			complete = copyStream(inputStream, os);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (os != null)
			{
				try
				{
					os.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					complete = false;
				}
				if (!complete)
					getCacheFile(filePath).delete();
			}
		}
	}

	/**
	 * 获取缓存文件
	 * 
	 * @param name
	 * @return
	 */
	public File getCacheFile(String name)
	{
		// Slashes become underscores and one underscore is appended, so "a/b.jpg" maps to
		// "a_b.jpg_" inside tempDir.
		String filename = name.replace("/", "_");
		filename += "_";
		StorageUtils.createDirectory(tempDir.getPath());
		return new File(tempDir, filename);
	}

	/**
	 * 清除缓存
	 */
	public void clearAll()
	{
		File[] files = tempDir.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				f.delete();
			}
			// imageDir is emptied only when tempDir could be listed, and delete does not remove
			// subdirectories that still hold files.
			File[] files2 = imageDir.listFiles();
			if (files2 != null)
				for (File f : files2)
				{
					f.delete();
				}
		}
	}

	/**
	 * 复制输入流
	 * 
	 * @param input
	 * @param out
	 */
	private boolean copyStream(InputStream input, OutputStream out)
	{
		try
		{
			// Each pass writes only the bytes just read. A read or write error stops the copy and
			// returns false, so the caller drops the partial file.
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = input.read(buffer, 0, 1024)) != -1)
			{
				out.write(buffer, 0, len);
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
