package com.solvofen.xiaoshuo.bean;

import com.solvofen.xiaoshuo.base.BaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A table of contents as getBookMixAToc answers it: the envelope with the chapters as data.
 */
public class BookMixAToc extends BaseResponse<List<BookMixAToc.DataBean>> {

    /**
     * One chapter: chapterOrder is the key its text is fetched by, and what makes two entries equal;
     * selected is client only.
     */
    public static class DataBean implements Serializable {
        public String chapterTitle;
        public String chapterOrder;
        private String bookId;
        private transient boolean selected;

        public String getChapterTitle() {
            return chapterTitle;
        }

        public String getChapterOrder() {
            return chapterOrder;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DataBean && Objects.equals(chapterOrder, ((DataBean) o).chapterOrder);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(chapterOrder);
        }
    }
}
