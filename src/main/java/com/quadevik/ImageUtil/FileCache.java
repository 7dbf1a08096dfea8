/*
 * Manages on-disk cache folders: CLTtemp for cached network data and QuadevikImage for image
 * files. Both live on external storage when it is mounted, otherwise in the app's cache dir.
 * addToFileCache copies a stream into the file that getFromFileCache derives from a URL and
 * deletes that file if the copy or the close fails. clearCache deletes the files inside both
 * folders.
 */
package com.quadevik.ImageUtil;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCache {
    private File mCacheDir_CLTtemp = null; // 用于存放网络数据缓存
    private File mCacheDir_QuadevikImage = null;  // 用于存放图片文件

    public FileCache(Context context) {
        // Find the dir to save cached images
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    	{
    		mCacheDir_CLTtemp = new File(Environment.getExternalStorageDirectory(),
                    "CLTtemp"); // 在SD卡根目录下创建CLTtemp文件夹
    		mCacheDir_QuadevikImage = new File(Environment.getExternalStorageDirectory(),
                    "QuadevikImage");

    	}
        else{
        	// Both fields point to the same folder here, so clearCache lists that folder twice.
        	mCacheDir_CLTtemp = context.getCacheDir();
        	mCacheDir_QuadevikImage = context.getCacheDir();
        }
        	
        if (!mCacheDir_CLTtemp.exists())
        	mCacheDir_CLTtemp.mkdirs();
        if (!mCacheDir_QuadevikImage.exists())
        	mCacheDir_QuadevikImage.mkdirs();
    }

    public void addToFileCache(String url, InputStream inputStream) {
        OutputStream out = null;
        boolean complete = false;
        try {

            // If the file cannot be opened, out stays null and nothing is deleted; a partly
            // written file is removed when the copy or the close fails.
            out = new FileOutputStream(getFromFileCache(url));
            complete = copyStream(inputStream, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
        	if(out != null){
        		try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					complete = false;
				}
        		if (!complete)
        			getFromFileCache(url).delete();
        	}
        }
    }

    public File getFromFileCache(String url) {
        // 以URL中的"/"替换为"_"作为文件名
        String filename =url.replace("/", "_")+"_";
        FileUtils.makeRootDirectory(mCacheDir_CLTtemp.getPath());
        return new File(mCacheDir_CLTtemp, filename);

    }

    public void clearCache() {
        File[] files = mCacheDir_CLTtemp.listFiles();
        // Returning here also skips the QuadevikImage folder. Only top-level entries are deleted,
        // and a non-empty subfolder is left in place.
        if (files == null)
            return;
        for (File f : files)
            f.delete();
        
        files = mCacheDir_QuadevikImage.listFiles();
        if(files == null)
        	return ;
        for (File f : files)
            f.delete();
    }

    private boolean copyStream(InputStream is, OutputStream os) {
        // Neither stream is closed here: addToFileCache closes the output, and the input is left
        // to whoever passed it in.
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            // A read or write error ends the copy and returns false, so the caller drops the
            // partial file.
            for (;;) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
