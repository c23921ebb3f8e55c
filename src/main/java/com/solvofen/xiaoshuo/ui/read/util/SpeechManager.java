package com.solvofen.xiaoshuo.ui.read.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.view.page.PageLoader;
import com.solvofen.xiaoshuo.ui.read.view.page.TxtPage;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Reads the reader's book aloud with Android's TextToSpeech, a page at a time from the open
 * chapter on into the next ones until the book ends, turning the reader's pages as it goes; the
 * progress is the pages read of the chapter. The reader's listening widget follows it through the
 * speech_* events.
 */
public class SpeechManager {

    private static final SpeechManager sInstance = new SpeechManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PageLoader mPageLoader;
    private TextToSpeech mTts;
    private BookDetailBean mBookDetailBean;
    /** The engine is initialised. */
    private boolean mReady;
    /** Reading, not paused. */
    private boolean mSpeaking;
    /** Reading, but the reader had no page to read. */
    private boolean mWaiting;
    /** Id of the page being spoken; the ends of earlier ones are ignored. */
    private int mUtterance;
    private int mMaxProgress;
    private int mCurProgress;

    public static SpeechManager getInstance() {
        return sInstance;
    }

    public void setPageLoader(PageLoader pageLoader) {
        mPageLoader = pageLoader;
    }

    public boolean isInitSpeech() {
        return mTts != null;
    }

    public boolean isSpeaking() {
        return mSpeaking;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getCurProgress() {
        return mCurProgress;
    }

    public BookDetailBean getBookDetailBean() {
        return mBookDetailBean;
    }

    /**
     * Starts reading the reader's book from its current page.
     */
    public void startSpeak(Context context) {
        mBookDetailBean = mPageLoader == null ? null : mPageLoader.getBookInfo();
        mSpeaking = true;
        if (mTts == null) {
            mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onEngineInit(status);
                }
            });
        } else if (mReady) {
            post("speech_speak", null);
            speakPage();
        }
    }

    private void onEngineInit(int status) {
        if (mTts == null) {
            return;
        }
        if (status != TextToSpeech.SUCCESS) {
            ToastUtils.showToast(AppUtils.getResource().getString(R.string.read_speech_init_fail));
            destroyFloatingView();
            return;
        }
        mTts.setLanguage(Locale.CHINA);
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(final String utteranceId) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPageDone(utteranceId);
                    }
                });
            }

            @Override
            public void onError(final String utteranceId) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeaking && utteranceId.equals(String.valueOf(mUtterance))) {
                            toggleSpeak();
                        }
                    }
                });
            }
        });
        mReady = true;
        if (mSpeaking) {
            post("speech_speak", null);
            speakPage();
        }
    }

    private void speakPage() {
        TxtPage page = mPageLoader == null ? null : mPageLoader.getCurPage();
        mWaiting = page == null;
        if (page == null) {
            return;
        }
        mMaxProgress = mPageLoader.getPageCount();
        mCurProgress = page.position;
        post("speech_total_time", mMaxProgress);
        post("speech_current_time", mCurProgress);
        mTts.speak(TextUtils.join("", page.lines), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(++mUtterance));
    }

    /**
     * A page was read: on to the next, into the next chapter after a chapter's last (a chapter
     * still loading is read once it is laid out, see speakRestart), or, at the book's end, stop.
     */
    private void onPageDone(String utteranceId) {
        if (!mSpeaking || !utteranceId.equals(String.valueOf(mUtterance))) {
            return;
        }
        mCurProgress++;
        post("speech_current_time", mCurProgress);
        if (mPageLoader != null) {
            int chapterPos = mPageLoader.getChapterPos();
            int pagePos = mPageLoader.getPagePos();
            if (mPageLoader.skipToNextPage()) {
                if (mPageLoader.getChapterPos() == chapterPos && mPageLoader.getPagePos() == pagePos) {
                    // That turn took away an ad page.
                    mPageLoader.skipToNextPage();
                }
                speakPage();
                return;
            }
        }
        // The book's end: the reader shows its end screen.
        mSpeaking = false;
        post("speech_STOP", null);
    }

    /**
     * Pauses or goes on; after the book was read to its end, it tries the next page first.
     */
    public void toggleSpeak() {
        if (mTts == null) {
            return;
        }
        if (mSpeaking) {
            mSpeaking = false;
            // The page stopped is read again on resuming; an end it still reports is ignored.
            mUtterance++;
            mTts.stop();
            post("speech_PSUSE", null);
            return;
        }
        mSpeaking = true;
        post("speech_resume", null);
        if (mMaxProgress > 0 && mCurProgress >= mMaxProgress && mPageLoader != null) {
            mPageLoader.skipToNextPage();
        }
        if (mReady) {
            speakPage();
        }
    }

    /**
     * A chapter was laid out, or the network is back: reading that waited for its page tries
     * again.
     */
    public void speakRestart() {
        if (mReady && mSpeaking && mWaiting) {
            speakPage();
        }
    }

    /**
     * Ends listening and lets the engine go; the reader then hides its widget.
     */
    public void destroyFloatingView() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            mTts = null;
        }
        mReady = false;
        mSpeaking = false;
        mWaiting = false;
        mMaxProgress = 0;
        mCurProgress = 0;
        mBookDetailBean = null;
        post("speech_STOP", null);
    }

    /**
     * The widget is the reader's own view, so no window outside the reader is left to hide.
     */
    public void hideFloatingView() {
    }

    private static void post(String tag, Integer data) {
        EventBus.getDefault().post(new BaseEvent<>(tag, data));
    }
}
