/*
 * Sends the reader's requests through BookApi and BookApi2 and reports the results to
 * BookReadContract.View. Most calls go through request(), which retries as RetryWithDelay(1, 2)
 * allows, runs the call on an IO thread, and delivers the result on the main thread. request()
 * splits answers on code 1. loadChapters and getReadingState build their own chains. loadChapters
 * fetches chapter text one at a time and writes each chapter to CacheManager before the view is
 * told. Every subscription is added with addSubscrebe, and calls that need the user read the token
 * from UserManager at call time.
 */
package com.solvofen.xiaoshuo.ui.read.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.api.BookApi2;
import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.base.NetSubscription;
import com.solvofen.xiaoshuo.base.NetSubscription2;
import com.solvofen.xiaoshuo.base.RxPresenter;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.bean.support.ThemeColorBean;
import com.solvofen.xiaoshuo.manager.CacheManager;
import com.solvofen.xiaoshuo.manager.ReadRecordManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.bookmark.mvp.model.response.BookMarkItemBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.ui.read.contract.BookReadContract;
import com.solvofen.xiaoshuo.ui.read.view.page.TxtChapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.ReadingStateBean;
import com.solvofen.xiaoshuo.utils.AppLog;
import com.solvofen.xiaoshuo.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the reader: the book's detail, table of contents, sources and chapter text (kept
 * in CacheManager), bookmarks, themes, the shelf, and reading time and reward.
 */
public class BookReadPresenter extends RxPresenter<BookReadContract.View>
        implements BookReadContract.Presenter<BookReadContract.View> {

    public BookApi bookApi;
    /**
     * Used only by loadChapters, for chapter text from a source other than the default one.
     */
    private BookApi2 mBookApi2;

    @Inject
    public BookReadPresenter(BookApi bookApi, BookApi2 bookApi2) {
        this.bookApi = bookApi;
        this.mBookApi2 = bookApi2;
    }

    /**
     * Sends an enveloped request: an answer with code 1 goes to onSuccess, any other answer or a
     * failed call to onFail (with the message); the view is told complete at the end.
     */
    private <T extends BaseResponse> void request(Observable<T> observable, Action1<T> onSuccess, Action1<String> onFail) {
        // The retry runs before the thread switch, so a repeated attempt also runs on the IO
        // thread.
        addSubscrebe(observable
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription<T>() {
                    @Override
                    public void onSuccess(T data) {
                        // Any code other than 1 goes to the same onFail below. It is logged and
                        // passed to the caller's failure action, if one was given.
                        if (data.getCode() == 1) {
                            onSuccess.call(data);
                        } else {
                            onFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        AppLog.e(message);
                        // Callers that pass null for onFail get the failure logged only. The view
                        // hears nothing apart from complete.
                        if (onFail != null) {
                            onFail.call(message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {
                        mView.showError();
                    }
                }));
    }

    /**
     * Read again on each request, so a login or logout between calls takes effect on the next one.
     */
    private static String token() {
        return UserManager.getInstance().getToken(AppUtils.getAppContext());
    }

    /**
     * The detail also updates the book's reading record (name, cover, source kind).
     */
    @Override
    public void getBookDetail(String bookId) {
        request(bookApi.getBookDetail(bookId), response -> {
            // The reading record is updated before the view shows the detail.
            ReadRecordManager.getInstance().saveReadRecord(response.getData());
            mView.showBookDetail(response.getData());
        }, null);
    }

    /**
     * The server's table of contents, or the given source's; it is kept in the cache under the
     * book, which the reader reads back on the next open.
     */
    @Override
    public void getBookMixAToc(boolean isDefaultSource, String bookId, String sourceId) {
        // Passing null as the source asks for the default table of contents. Otherwise the given
        // sourceId is sent.
        request(bookApi.getBookMixAToc(bookId, isDefaultSource ? null : sourceId), response -> {
            List<BookMixAToc.DataBean> chapters = response.getData();
            // With no data, nothing is cached and the view is not told.
            if (chapters == null) {
                return;
            }
            // The book id is stamped on each chapter before the list is cached and shown.
            for (BookMixAToc.DataBean chapter : chapters) {
                chapter.setBookId(bookId);
            }
            CacheManager.getInstance().saveTocList(AppUtils.getAppContext(), bookId, chapters);
            mView.showBookToc(chapters);
        }, null);
    }

    @Override
    public void getYueWenBookSource(String bookId) {
        request(bookApi.getBookSource(bookId), response -> {
            List<BookSourceBean> sources = response.getData();
            // An empty or missing list counts as a failure, the same as a failed call.
            if (sources == null || sources.isEmpty()) {
                mView.failBookSourceList();
            } else {
                mView.showBookSourceList(sources);
            }
        }, message -> mView.failBookSourceList());
    }

    /**
     * Fetches the chapters' text one after another (the server's by chapter order, a third-party
     * source's by link) and caches each under the site; then finishChapter, or errorChapter with
     * the requested 1-based range when one fails.
     */
    @Override
    public void loadChapters(boolean isDefaultSource, String bookId, List<TxtChapter> chapters, String site) {
        // An empty request returns at once, and the view receives neither finishChapter nor
        // errorChapter.
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        // The list is copied, so later changes to the caller's list do not change which chapters
        // are fetched.
        List<TxtChapter> requested = new ArrayList<>(chapters);
        // For example, chapters at 0-based indexes 4, 5 and 6 give start 5 and end 8: the first
        // chapter's 1-based number, and one past the last chapter's 1-based number.
        int start = requested.get(0).getIndex() + 1;
        int end = requested.get(requested.size() - 1).getIndex() + 2;
        // concatMap fetches the chapters in order, one request at a time. toList then waits for
        // all of them. The retry covers the whole chain, so a resubscription fetches and saves
        // every chapter again from the first one.
        addSubscrebe(Observable.from(requested)
                .concatMap(chapter -> (isDefaultSource
                        ? bookApi.goBookContent(chapter.getLink()).map(content -> content.data)
                        : mBookApi2.getThreeBookContent(chapter.getLink()))
                        .doOnNext(text -> {
                            // Empty text throws, which fails the whole chain just as a network
                            // error would.
                            if (TextUtils.isEmpty(text)) {
                                throw new IllegalStateException("empty chapter " + chapter.getLink());
                            }
                            // Saved under the 1-based chapter number, the same numbering used for
                            // start and end.
                            CacheManager.getInstance().saveChapterFile(bookId, site, chapter.getIndex() + 1, text);
                        }))
                .toList()
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.getMessage());
                        // Reached only once the retry is used up. The view gets the whole
                        // requested range, even if some chapters were already saved.
                        mView.errorChapter(start, end);
                    }

                    @Override
                    public void onNext(List<String> texts) {
                        // toList emits once, after every chapter has been saved, so finishChapter
                        // runs once per load.
                        mView.finishChapter();
                    }
                }));
    }

    @Override
    public void modifyReadingRecord(Context context, String bookId, boolean isDefaultSource, String site, String sourceId) {
        // The answer carries nothing the view needs. A failure is only logged.
        request(bookApi.modifyReadingRecord(token(), bookId, isDefaultSource, site, sourceId), response -> {
        }, null);
    }

    @Override
    public void getReaderThemeData(Context context) {
        // The typed lambda parameter fixes request's response type for this call.
        request(bookApi.getReaderTheme(), (BaseResponse<List<ThemeColorBean>> response) ->
                mView.refreshThemeColor(response.getData()), null);
    }

    @Override
    public void getMoreBookMarks(String bookId) {
        request(bookApi.getBookMarks(token(), bookId), response ->
                mView.refreshBookMarkUI(response.getData()), message -> mView.onBookMarkFail(message));
    }

    /**
     * After the bookmark is saved the list is fetched again, so the drawer shows it.
     */
    @Override
    public void postBookMark(Context context, String bookId, String chapterOrder, String title, String content,
                             String type, int chapterPos, int pagePos) {
        request(bookApi.addBookMark(token(), bookId, chapterOrder, title, content, type, chapterPos, pagePos), response -> {
            mView.postBookMarkFinish();
            // Fetches the bookmark list again, so the drawer includes the new mark.
            getMoreBookMarks(bookId);
        }, message -> mView.onBookMarkFail(message));
    }

    @Override
    public void deleteBookMark(BookMarkItemBean markItemBean) {
        // The same bean is passed back, so the view knows which row to remove.
        request(bookApi.deleteBookMark(token(), markItemBean.getId()), response ->
                mView.deleteBookMark(markItemBean), message -> mView.onBookMarkFail(message));
    }

    @Override
    public void getReadingState(Context context) {
        // Uses NetSubscription2, whose onSuccess receives the ReadingStateBean itself, with no
        // code check in this method.
        addSubscrebe(bookApi.getReadingState(token())
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscription2<ReadingStateBean>() {
                    @Override
                    public void onSuccess(ReadingStateBean bean) {
                        mView.resetReadingDays(bean);
                    }

                    @Override
                    public void onFail(String message) {
                        // A failure is only logged, and the reading days are left as they are.
                        AppLog.e(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.complete();
                    }

                    @Override
                    public void noNetWork() {
                        mView.showError();
                    }
                }));
    }

    /**
     * Puts the book on the user's shelf on the server; add_recommend tells the screens.
     */
    @Override
    public void joinBookRecommend(Context context, BookDetailBean bookDetailBean) {
        // The event carries no payload, only its name.
        request(bookApi.addBookShelf(token(), bookDetailBean.getBookId()), response ->
                EventBus.getDefault().post(new BaseEvent<>("add_recommend", null)), null);
    }

    /**
     * Claims the reading reward; the view shows the day's limit whether the reward was granted or
     * refused for the limit.
     */
    @Override
    public void reportReading(Context context, String bookId, String chapter, String chapterOrder, int chapterPos,
                              int pagePos, String readNum) {
        // Both outcomes call addGoldBack, so the view refreshes after a granted reward and after a
        // refused one.
        request(bookApi.reportReading(token(), bookId, chapter, chapterOrder, chapterPos, pagePos, readNum), response ->
                mView.addGoldBack(), message -> mView.addGoldBack());
    }

    @Override
    public void recordReading(Context context, String bookId, String chapter, String chapterOrder, int chapterPos,
                              int pagePos, String readNum, int minutes) {
        request(bookApi.recordReading(token(), bookId, chapter, chapterOrder, chapterPos, pagePos, readNum, minutes), response ->
                mView.postReadingTimeSucc(), null);
    }
}
