/*
 * Drives the listening screen from SpeechManager's shared state. configViews finds the views,
 * starts speech for this book when needed, draws the toggle icon and progress bar from
 * SpeechManager, and asks the presenter for the book's detail, which comes back in showBookDetail.
 * While the screen lives, EventBus events tagged speech_ redraw that state. The toggle button
 * pauses or resumes, and the exit button removes the floating view and closes. initDatas attaches
 * the presenter and registers for events, and onDestroy undoes both.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.NotFloatBaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerBookComponent;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.contract.ReadAloudContract;
import com.solvofen.xiaoshuo.ui.read.presenter.ReadAloudPresenter;
import com.solvofen.xiaoshuo.ui.read.util.SpeechManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * 听书: reads the reader's book aloud through SpeechManager, shows the book, the progress in the
 * chapter and play / pause; leaving it keeps the reading going under the reader's widget.
 */
public class ReadAloudActivity extends NotFloatBaseActivity implements ReadAloudContract.View, View.OnClickListener {
    public static final String BOOK_ID = "book_id";

    /**
     * Filled by the DaggerBookComponent injection in setupActivityComponent.
     */
    @Inject
    ReadAloudPresenter mPresenter;

    private ImageView mIvCover;
    private TextView mTvName;
    private TextView mTvAuthor;
    private ProgressBar mPb;
    private ImageView mIvToggle;

    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, ReadAloudActivity.class).putExtra(BOOK_ID, bookId));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBookComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_read_aloud_layout;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
        mCenterToolbarTitle.setText(R.string.read_aloud_title);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Reading starts unless this book is already being read.
     */
    @Override
    public void configViews() {
        mIvCover = findViewById(R.id.ac_read_aloud_iv_cover);
        mTvName = findViewById(R.id.ac_read_aloud_tv_name);
        mTvAuthor = findViewById(R.id.ac_read_aloud_tv_author);
        mPb = findViewById(R.id.ac_read_aloud_pb);
        mIvToggle = findViewById(R.id.ac_read_aloud_iv_toggle);
        mIvToggle.setOnClickListener(this);
        findViewById(R.id.ac_read_aloud_tv_exit).setOnClickListener(this);

        String bookId = getIntent().getStringExtra(BOOK_ID);
        SpeechManager speech = SpeechManager.getInstance();
        // Example: if book A is already being read and the screen opens for A, nothing restarts.
        // If it opens for B, or no book is set, or speech was never started, startSpeak begins
        // again. TextUtils.equals treats two nulls as equal.
        if (!speech.isInitSpeech() || speech.getBookDetailBean() == null
                || !TextUtils.equals(bookId, speech.getBookDetailBean().getBookId())) {
            speech.startSpeak(this);
        }
        // Drawn at once rather than waiting for the first speech event.
        refreshSpeech();
        mPresenter.getBookDetail(bookId);
    }

    private void refreshSpeech() {
        SpeechManager speech = SpeechManager.getInstance();
        // The icon follows isSpeaking. The bar's maximum is set before its progress so the
        // progress is not clamped to an old maximum.
        mIvToggle.setImageResource(speech.isSpeaking() ? R.mipmap.zanting_neirong_default : R.mipmap.bofang_neirong_default);
        mPb.setMax(speech.getMaxProgress());
        mPb.setProgress(speech.getCurProgress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(BaseEvent event) {
        // Any tag starting with speech_ triggers a full redraw; events with a null tag or any
        // other tag are ignored.
        if (event.mTag != null && event.mTag.startsWith("speech_")) {
            refreshSpeech();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ac_read_aloud_iv_toggle) {
            // The icon is not changed here; refreshSpeech redraws it when a speech_ event arrives.
            SpeechManager.getInstance().toggleSpeak();
        } else {
            // Every other click is the exit text; unlike back navigation, it also removes
            // SpeechManager's floating view.
            SpeechManager.getInstance().destroyFloatingView();
            finish();
        }
    }

    @Override
    public void showBookDetail(BookDetailBean bean) {
        mTvName.setText(bean.getName());
        mTvAuthor.setText(bean.getAuthor());
        // The default cover shows while Glide loads the image.
        Glide.with(this).load(bean.getCoverImg()).placeholder(R.mipmap.cover_default).into(mIvCover);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls undo what initDatas set up.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
