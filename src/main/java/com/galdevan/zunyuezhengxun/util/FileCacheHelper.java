/*
 * Manages a photo folder inside the application's cache directory. The folder is created on
 * construction, files and file Uris inside it are handed out by name, and the files it directly
 * contains can be deleted.
 */
package com.galdevan.zunyuezhengxun.util;

import android.net.Uri;

import com.galdevan.zunyuezhengxun.GaldeVanApplication;

import java.io.File;

public class FileCacheHelper {

    private File dir;

    public FileCacheHelper() {
        dir = new File(GaldeVanApplication.cacheDir, "photo");
        dir.mkdirs();
    }

    public File getCacheFile(String name) {
        return new File(dir, name);
    }

    public Uri getCacheUri(String name) {
        return Uri.fromFile(getCacheFile(name));
    }

    public void deleteCacheFiles() {
        File[] files = dir.listFiles();
        // listFiles returns null when the folder cannot be listed, and the loop is skipped in that
        // case.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
