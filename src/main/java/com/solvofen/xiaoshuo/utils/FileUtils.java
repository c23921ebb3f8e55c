package com.solvofen.xiaoshuo.utils;

import android.content.Context;

import com.solvofen.xiaoshuo.constant.Constant;

import java.io.File;

/**
 * Where the app keeps files: a cache root (cleared with the cache) and a download root.
 */
public class FileUtils {

    public static String createRootPath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    public static String createDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /**
     * The folder of a book's downloaded chapters, made when missing.
     */
    public static File getDownloadBookDir(String bookId) {
        File dir = new File(Constant.PATH_BOOKS + bookId);
        dir.mkdirs();
        return dir;
    }
}
