/*
 * Reads and writes a book's text files with Okio as UTF-8. Each path is built from the book id,
 * the source folder (null and empty share one) and the chapter number. Reads go through readFile,
 * which turns a missing or unreadable file into null, and getChapterFile tries the downloaded copy
 * before the cached one. Writes create the parent folders and delete the file when writing fails,
 * so a failed write leaves no chapter behind.
 */
package com.solvofen.xiaoshuo.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Files of books: a book's table of contents (JSON, Constant.PATH_TXT/bookId/toc.json), chapters
 * read online (PATH_TXT/bookId/source/N.txt, cleared with the cache) and downloaded chapters
 * (FileUtils.getDownloadBookDir(bookId)/source/N.txt). N is the 1-based chapter number.
 */
public class CacheManager {

    private static final CacheManager sInstance = new CacheManager();
    private final Gson mGson = new Gson();

    public static CacheManager getInstance() {
        return sInstance;
    }

    /**
     * The saved table of contents of a book, or null when none was saved.
     */
    public List<BookMixAToc.DataBean> getTocList(Context context, String bookId) {
        // Constant.PATH_TXT and bookId are joined by plain concatenation, so the folder is per
        // book only when PATH_TXT ends with a separator.
        String json = readFile(new File(Constant.PATH_TXT + bookId, "toc.json"));
        // A missing or unreadable file gives null, and a file holding the text "null" also parses
        // to null.
        return json == null ? null
                : mGson.<List<BookMixAToc.DataBean>>fromJson(json, new TypeToken<List<BookMixAToc.DataBean>>() {
                }.getType());
    }

    public void saveTocList(Context context, String bookId, List<BookMixAToc.DataBean> list) {
        // A null list is written as the text "null", which getTocList reads back as null.
        writeFile(new File(Constant.PATH_TXT + bookId, "toc.json"), mGson.toJson(list));
    }

    public void saveChapterFile(String bookId, String source, int chapter, String content) {
        writeFile(getCacheChapterFile(bookId, source, chapter), content);
    }

    public void saveDownloadChapterFile(String bookId, String source, int chapter, String content) {
        writeFile(getDownloadChapterFile(bookId, source, chapter), content);
    }

    public boolean isChapterCached(String bookId, String source, int chapter) {
        return getCacheChapterFile(bookId, source, chapter).isFile();
    }

    public boolean isChapterDownloaded(String bookId, String source, int chapter) {
        return getDownloadChapterFile(bookId, source, chapter).isFile();
    }

    /**
     * A chapter's text, downloaded or cached, or null when it has neither.
     */
    public String getChapterFile(String bookId, String source, int chapter) {
        // The downloaded copy wins, so a chapter first read online and later downloaded shows the
        // downloaded text.
        String content = readFile(getDownloadChapterFile(bookId, source, chapter));
        return content != null ? content : readFile(getCacheChapterFile(bookId, source, chapter));
    }

    private File getCacheChapterFile(String bookId, String source, int chapter) {
        // For example, book "b1", source null and chapter 3 give PATH_TXT + "b1", then "default",
        // then "3" plus SUFFIX_TXT.
        return new File(new File(Constant.PATH_TXT + bookId, sourceDir(source)), chapter + Constant.SUFFIX_TXT);
    }

    private File getDownloadChapterFile(String bookId, String source, int chapter) {
        // This is the same layout as the cache path, but under the folder from
        // FileUtils.getDownloadBookDir, which clearing the cache leaves alone.
        return new File(new File(FileUtils.getDownloadBookDir(bookId), sourceDir(source)), chapter + Constant.SUFFIX_TXT);
    }

    /**
     * The server's own source comes as null or "": both are kept in "default".
     */
    private static String sourceDir(String source) {
        return source == null || source.isEmpty() ? "default" : source;
    }

    private static void writeFile(File file, String content) {
        // The result of mkdirs is not checked. If the folders are missing, opening the sink throws
        // an IOException, which the catch below handles.
        file.getParentFile().mkdirs();
        try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
            // String.valueOf writes null content as the text "null" rather than failing.
            out.writeUtf8(String.valueOf(content));
        } catch (IOException e) {
            // Deleting the partial file keeps isChapterCached and isChapterDownloaded from
            // counting it as a saved chapter.
            file.delete();
        }
    }

    private static String readFile(File file) {
        // Checking first makes a missing path or a folder return null without opening a stream.
        if (!file.isFile()) {
            return null;
        }
        try (BufferedSource in = Okio.buffer(Okio.source(file))) {
            return in.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
