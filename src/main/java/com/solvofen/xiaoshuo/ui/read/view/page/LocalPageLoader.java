/*
 * Reads a whole local text file into memory and splits it into chapters at heading lines,
 * recording each chapter's character range. refreshChapterList must run before any content is
 * read, because getChapterContent takes substrings of mContent. Every chapter counts as available
 * at once.
 */
package com.solvofen.xiaoshuo.ui.read.view.page;

import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSource;
import okio.Okio;

/**
 * Page loader of a local text file (the book id is the file's path): chapters are split at
 * "第…章/节/回" heading lines; a file without headings is one chapter.
 */
public class LocalPageLoader extends PageLoader {
    /**
     * MULTILINE makes ^ and $ match at each line, so a heading is a whole line: optional spaces,
     * tabs or ideographic spaces, then 第, Arabic or Chinese numerals, one of 章节回, and the rest of
     * the line.
     */
    private static final Pattern CHAPTER_PATTERN =
            Pattern.compile("^[ \\t\\u3000]*第[0-9零一二三四五六七八九十百千万]+[章节回][^\\n]*$", Pattern.MULTILINE);

    private String mContent = "";

    public LocalPageLoader(PageView pageView, BookDetailBean book) {
        super(pageView, book);
    }

    @Override
    public void refreshChapterList() {
        try (BufferedSource in = Okio.buffer(Okio.source(new File(mBook.getBookId())))) {
            mContent = in.readUtf8();
        } catch (IOException e) {
            // A failed read leaves empty text, which still yields one empty chapter titled with
            // the book name.
            mContent = "";
        }
        mChapterList = new ArrayList<>();
        Matcher matcher = CHAPTER_PATTERN.matcher(mContent);
        int start = 0;
        String title = mBook.getName();
        while (matcher.find()) {
            // A stretch of only whitespace is dropped. Text before the first heading therefore
            // becomes a chapter only if it is non-blank, and a heading directly followed by
            // another heading yields no chapter.
            if (matcher.start() > start && mContent.substring(start, matcher.start()).trim().length() > 0) {
                addChapter(title, start, matcher.start());
            }
            title = matcher.group().trim();
            start = matcher.end();
        }
        // The last stretch is always added, even when empty, so the list never ends up without a
        // chapter.
        addChapter(title, start, mContent.length());
        onChapterListReady();
    }

    private void addChapter(String title, int start, int end) {
        TxtChapter chapter = new TxtChapter();
        chapter.setBookId(mBook.getBookId());
        chapter.setIndex(mChapterList.size());
        chapter.setTitle(title);
        chapter.setStart(start);
        chapter.setEnd(end);
        mChapterList.add(chapter);
    }

    @Override
    protected boolean hasChapterData(TxtChapter chapter) {
        return true;
    }

    @Override
    protected String getChapterContent(TxtChapter chapter) {
        return mContent.substring(chapter.getStart(), chapter.getEnd());
    }
}
