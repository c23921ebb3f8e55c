/*
 * Bound service that caches a book's chapters to local files. startDownload passes a task's node
 * to downloadBook, which emits a slice of the chapter list on an io thread. The subscriber's
 * onNext calls download for each chapter and blocks until that chapter's request ends, so chapters
 * are fetched one after another. Per-book subscribers are kept in mSubMap by book id for pause and
 * stop, every Rx subscription also joins one CompositeSubscription that onDestroy cancels, and
 * results flow out through the task's DownloadListener, DownloadQueue and EventBus.
 */
package com.solvofen.xiaoshuo.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.api.BookApi2;
import com.solvofen.xiaoshuo.api.support.Logger;
import com.solvofen.xiaoshuo.api.support.LoggingInterceptor;
import com.solvofen.xiaoshuo.bean.BookContent;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.download.bean.DownloadMessage;
import com.solvofen.xiaoshuo.download.bean.DownloadNode;
import com.solvofen.xiaoshuo.download.bean.DownloadProgress;
import com.solvofen.xiaoshuo.download.bean.DownloadTask;
import com.solvofen.xiaoshuo.download.listener.DownloadListener;
import com.solvofen.xiaoshuo.download.manager.DownloadQueue;
import com.solvofen.xiaoshuo.manager.CacheManager;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.utils.AppLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DownloadBookService extends Service {

    /**
     * Both API fields are assigned in onCreate from the application component, so they are null
     * until the service has been created.
     */
    public BookApi bookApi;
    public BookApi2 bookApi2;


    private final IBinder binder = new ServiceBinder();
    /**
     * Maps a book id to its running subscriber; a new download of the same book overwrites the
     * entry without unsubscribing the old one.
     */
    private HashMap<String, Subscriber> mSubMap;

    /** 订阅管理类 */
    protected CompositeSubscription mCompositeSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        LoggingInterceptor interceptor = new LoggingInterceptor(new Logger());
        interceptor.setLevel(LoggingInterceptor.Level.BODY);
        bookApi = ReaderApplication.getsInstance().getAppComponent().getReaderApi();
        bookApi2 = ReaderApplication.getsInstance().getAppComponent().getReaderApi2();
        // The map is created here, so pause, stop and download must not run before onCreate.
        mSubMap = new HashMap<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /** 更新进度 **/
    public void post(DownloadProgress progress) {
        // Progress goes to EventBus subscribers, not to the task's listener.
        EventBus.getDefault().post(progress);
    }

    private void post(DownloadMessage message) {
            EventBus.getDefault().post(message);
    }

    /** 传入要下载的小说节点 **/
    public void startDownload(DownloadTask task) {

        if (task == null) {
            return;
        }

        // downloadBook reads the node without a null check, so the task has to carry one.
        DownloadNode node = task.getNode();

        downloadBook(node, task);
    }

    public void pauseDownload(DownloadTask task) {

        if (task == null) {
            return;
        }

        // 获取小说下载节点
        DownloadNode node = task.getNode();
        // bookId stays null when the task has no node, so the map lookup below matches only a null
        // key.
        String bookId = null;

        if (node != null) {
            bookId = node.getBookId();
            // The pause state is set and the listener told before the stream is cancelled.
            node.setState(DownState.PAUSE);
        }
        // 回调暂停事件
        if (task.getListener() != null) {
            task.getListener().onPuase();
        }

        // 取消该下载
        if (mSubMap.containsKey(bookId)) {
            // Unsubscribing stops this book's chapter stream, and removing the entry lets a later
            // start register a fresh subscriber.
            mSubMap.get(bookId).unsubscribe();
            mSubMap.remove(bookId);
        }
    }

    /**
     * Unlike a pause, a stop leaves the node state and listener untouched and only cancels the
     * stream; the node must be non-null.
     */
    public void stopDownload(DownloadTask task) {

        if (task == null) {
            return;
        }

        DownloadNode node = task.getNode();
        String bookId = node.getBookId();

        if (mSubMap.containsKey(bookId)) {
            mSubMap.get(bookId).unsubscribe();
            mSubMap.remove(bookId);
        }
    }

    public void pauseAll() {

        // Both bulk methods act on the tasks DownloadQueue reports as downloading; startAll
        // resumes each one from its node's current position.
        Collection<DownloadTask> taskList = DownloadQueue.getInstance().getDownloadingTasks();
        for (DownloadTask task : taskList) {
            pauseDownload(task);
        }
    }

    public void startAll() {

        Collection<DownloadTask> taskList = DownloadQueue.getInstance().getDownloadingTasks();
        for (DownloadTask task : taskList) {
            startDownload(task);
        }
    }

    /** 下载小说 **/
    public synchronized void downloadBook(DownloadNode node, DownloadTask downTask) {
        //书籍章节目录

        final List<BookMixAToc.DataBean> list = node.getTocList();
        // Slice bounds come from the node; a null list or an invalid range means no emission and
        // no listener callbacks.
        final String source = node.getSourceSite();
        final String bookId = node.bookId;

        // For example, current 5 gives start 4, so the slice begins at list index 4, which onNext
        // saves as chapter 5; a current of 0 or below starts at index 0.
        final int start = node.current > 0 ? node.current - 1 : 0;
        final int end = node.end;

        // One-element arrays let the anonymous callbacks update the count even though Java
        // requires captured locals to be final.
        final int[] failureCount = {0};
        final DownloadListener listener = downTask.getListener();

        Subscriber subscriber = new Subscriber<BookMixAToc.DataBean>() {

            @Override
            public void onStart() {
                super.onStart();
                AppLog.e( "DownloadService: start!" );
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onCompleted() {
                AppLog.e( "DownloadService: completed!" );

                // A single failed chapter ends the run as paused rather than complete, so the book
                // is not marked finished in the queue.
                if(failureCount[0]>0){
                    DownloadQueue.getInstance().pauseTask(bookId);
                    if (listener != null) {
                        listener.onPuase();
                    }
                }else{
                    DownloadQueue.getInstance().completeTask(bookId);

                    if (listener != null) {
                        // Progress is set to end only when a listener exists, right before
                        // onComplete.
                        downTask.onTaskProgressUpdate(end);
                        listener.onComplete();
                    }
                }

                AppLog.e(bookId+"缓存完成，失败"+failureCount[0]+"章");
                // A refresh event with a null payload is posted whether the run paused or
                // completed.
                EventBus.getDefault().post(new BaseEvent<>(Event.REFRESH_READ_THEME_COLOR,null));
            }

            @Override
            public void onError(Throwable e) {

                // An error marks the task failed in the queue but does not call the listener.
                DownloadQueue.getInstance().failedTask(bookId);
                AppLog.e("DownloadService Error: " + e.toString());
            }

            @Override
            public void onNext(BookMixAToc.DataBean bean) {
                AppLog.e("DownloadService Next: "+bean.chapterTitle);

                // indexOf returns the first element equal to bean; that index plus one is the
                // 1-based chapter number, so index 0 is saved as chapter 1.
                int index = list.indexOf(bean);
                BookMixAToc.DataBean item = list.get(index);

                int result = download(source,item.chapterOrder,bookId,item.chapterTitle,index+1,downTask);
                // download returns 1 on success, 0 on failure, or -1 if its wait is interrupted;
                // anything but 1 counts as a failed chapter.
                if(result!=1){
                    failureCount[0]++;
                }

            }
        };

        // The subscriber is registered before the range check, so pause and stop can find it even
        // when nothing will be emitted.
        mSubMap.put(bookId, subscriber);

        // Example: with 100 chapters, current 1 and end 100, the check passes and subList(0, 100)
        // streams every chapter; an end of 101 fails the check and nothing runs.
        if (list != null && !list.isEmpty() && end>(start)  && end <= list.size()) {

               Subscription subscription =  Observable.from(list.subList(start, end))
                    .filter(new Func1<BookMixAToc.DataBean, Boolean>() {
                        @Override
                        public Boolean call(BookMixAToc.DataBean dataBean) {      //filter决定是否触发subscriber.onNext(bean);
                            AppLog.e("DownloadService NotFilter 请求: "+dataBean.chapterTitle);
                            return true;
                        }
                    })
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(subscriber);

               // Joining the composite lets onDestroy cancel the stream as well.
               addSubscribe(subscription);
        }

    }

    /**
     * Looks up the book's BookSourceBean in LitePal. If the first match has a non-empty link, the
     * chapter text comes from bookApi2 as a plain string; otherwise it comes from bookApi as a
     * BookContent. The request callbacks arrive on the main thread, while this method blocks the
     * calling io thread until they set the flag.
     */
    private int download(final String source, final String chapterOrder, final String bookId, final String title, final  int chapter, final DownloadTask downTask) {

        // -1 means pending, 1 success and 0 failure; an array lets the callbacks write it.
        final int[] flag = {-1};

        List <BookSourceBean> list  =  LitePal.where("bookId=?",bookId).find(BookSourceBean.class);
        BookSourceBean bean = null;
        // When several rows match, only the first is used.
        if(list.size()>0){
            bean = list.get(0);
        }

        if( bean!=null && !TextUtils.isEmpty(bean.getLink())){
            addSubscribe(bookApi2.getThreeBookContent(chapterOrder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                            // onNext has already set the result; an empty chapter stays a failure.
                            if (flag[0] == -1) flag[0] =1;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request counts as a failed chapter.
                            flag[0] =0;
                        }

                        @Override
                        public void onNext(String content) {

                            // Null or empty text is a failure and nothing is saved.
                            if(!TextUtils.isEmpty(content)){
                                CacheManager.getInstance().saveDownloadChapterFile(bookId, source, chapter, content);
                                // Progress is reported with the 1-based chapter number, not the
                                // list index.
                                downTask.onTaskProgressUpdate(chapter);
                                AppLog.e("DownloadService: 完成"+title+" : "+content);
                                flag[0] =1;
                            }else{
                                flag[0] =0;
                            }
                        }
                    }));
        }else{
            addSubscribe(bookApi.goBookContent(chapterOrder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BookContent>() {
                        @Override
                        public void onCompleted() {
                            // onNext has already set the result; an empty chapter stays a failure.
                            if (flag[0] == -1) flag[0] =1;
                        }

                        @Override
                        public void onError(Throwable e) {
                            flag[0] =0;
                        }

                        @Override
                        public void onNext(BookContent bean) {

                            // Only a null response counts as a failure; its data is saved as it
                            // is, even when empty.
                            if(bean!=null){
                                CacheManager.getInstance().saveDownloadChapterFile(bookId, source, chapter, bean.data);
                                downTask.onTaskProgressUpdate(chapter);
                                AppLog.e("DownloadService: 完成"+title+" : "+bean.data);
                                flag[0] =1;
                            }else{
                                flag[0] =0;
                            }
                        }
                    }));
        }


        // 阻塞等待本章请求结束
        while (flag[0]==-1){
            // Polls every 100 ms. An interrupt (a pause unsubscribing) ends the wait.
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }

        // After an interrupt the flag can still be -1, which the caller counts as a failure.
        return flag[0];
    }

    // 取消订阅
    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // Once unsubscribed, a CompositeSubscription unsubscribes anything added later at
            // once, so later downloads would be cancelled as soon as they start.
            mCompositeSubscription.unsubscribe();
        }
    }

    // 添加订阅
    protected void addSubscribe(Subscription subscribe) {
        // The composite is created lazily on the first add.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request and chapter stream that was added through addSubscribe.
        unSubscribe();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class ServiceBinder extends Binder {
        public DownloadBookService getService() {
            // Bound clients get the live service from this and call its download methods directly.
            return DownloadBookService.this;
        }
    }

}
