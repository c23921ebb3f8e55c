package com.solvofen.xiaoshuo.manager;

import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordBean;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shelf stored on the device (one UserBookRecommendBean row a book). It is listed with the
 * book read last first, then the others latest added first.
 */
public class UserBookRecommendManager {

    private static final UserBookRecommendManager sInstance = new UserBookRecommendManager();

    public static UserBookRecommendManager getInstance() {
        return sInstance;
    }

    public List<UserBookRecommendBean> getAllRecommendBooks() {
        List<UserBookRecommendBean> books = new ArrayList<>(LitePal.findAll(UserBookRecommendBean.class));
        Collections.reverse(books);
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).isReading()) {
                books.add(0, books.remove(i));
                break;
            }
        }
        return books;
    }

    /**
     * The stored row of the book, or null when it is not on the shelf.
     */
    public UserBookRecommendBean getRecommendBook(String bookId) {
        List<UserBookRecommendBean> books = LitePal.where("bookId = ?", bookId).find(UserBookRecommendBean.class);
        return books.isEmpty() ? null : books.get(0);
    }

    /**
     * Merges the server's shelf (latest added first) into the stored one: books not stored yet are
     * added, stored ones take the server's name, cover and author; books only on the device stay.
     *
     * @return the whole shelf, as getAllRecommendBooks lists it
     */
    public List<UserBookRecommendBean> getAndRefreshRecommendBooks(List<UserBookRecommendBean> serverBooks) {
        for (int i = serverBooks.size() - 1; i >= 0; i--) {
            UserBookRecommendBean server = serverBooks.get(i);
            UserBookRecommendBean stored = getRecommendBook(server.getBookId());
            if (stored == null) {
                server.save();
            } else {
                stored.setName(server.getName());
                stored.setCoverImg(server.getCoverImg());
                stored.setAuthor(server.getAuthor());
                stored.save();
            }
        }
        return getAllRecommendBooks();
    }

    /**
     * Puts the book on the shelf (once) and tells the shelf.
     */
    public void saveRecommendBook(BookDetailBean detail) {
        if (getRecommendBook(detail.getBookId()) == null) {
            UserBookRecommendBean bean = new UserBookRecommendBean();
            bean.setBookId(detail.getBookId());
            bean.setName(detail.getName());
            bean.setCoverImg(detail.getCoverImg());
            bean.setAuthor(detail.getAuthor());
            bean.setFromSD(detail.isLocal());
            bean.save();
        }
        EventBus.getDefault().post(new BaseEvent<>(Event.ADD_RECOMMEND, null));
    }

    /**
     * Keeps where the book was left and makes it the one read last; a book not on the shelf is
     * left alone.
     */
    public void saveBookRecommendProgress(ReadRecordBean record) {
        UserBookRecommendBean book = getRecommendBook(record.getBookId());
        if (book == null) return;
        for (UserBookRecommendBean other : LitePal.where("reading = ?", "1").find(UserBookRecommendBean.class)) {
            other.setReading(false);
            other.save();
        }
        book.setChapter(record.getChapter());
        book.setChapterPos(record.getChapterPos());
        book.setPagePos(record.getPagePos());
        book.setReading(true);
        book.save();
    }
}
