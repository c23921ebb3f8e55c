/*
 * Wires the reading screen's layout to NewReadActivity. bind looks up each view by resource id in
 * source and stores it in the matching field of target, and for clickable views it installs a
 * listener that forwards to target.onClick. Some views get a listener but no field, so onClick has
 * to tell clicks apart by the view it is given. unbind clears the same fields bind sets, so a view
 * added to or removed from one method needs the same change in the other.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

/**
 * T can be NewReadActivity or a subclass of it; the binder writes the fields directly from another
 * class in the same package, so those fields can't be private.
 */
public class NewReadActivity$$ViewBinder<T extends NewReadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is not in source's view tree, and castView throws if
        // the view is not of the field's type; the quoted text names the field in that error. A
        // failure stops bind partway, leaving the fields above already set and those below it
        // still null.
        target.mAblTopMenu = finder.castView(finder.findRequiredView(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'"), R.id.read_abl_top_menu, "field 'mAblTopMenu'");
        target.mTvBookReadTocTitle = finder.castView(finder.findRequiredView(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'"), R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'");
        // The found view is kept in the local so that the same object gets both the field and the
        // click listener; the local is reused for each later view that needs both.
        View view = finder.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onClick'");
        target.mTvBookReadToc = finder.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession
        // after the first, so a fast double tap here does not call onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every listener in bind calls this same onClick with the clicked view, so onClick
                // must branch on that view, for example on its id, to know which control was
                // pressed.
                target.onClick(v);
            }
        });
        target.mLlBottomMenu = finder.castView(finder.findRequiredView(source, R.id.llBookReadBottom, "field 'mLlBottomMenu'"), R.id.llBookReadBottom, "field 'mLlBottomMenu'");
        target.mRlBookReadRoot = finder.castView(finder.findRequiredView(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'"), R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
        // The reminder layout is both stored and clickable, so the whole container reports clicks,
        // not just a child view.
        view = finder.findRequiredView(source, R.id.layout_ll_reminder, "field 'mLlReminder' and method 'onClick'");
        target.mLlReminder = finder.castView(view, R.id.layout_ll_reminder, "field 'mLlReminder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLoadingLayout = finder.castView(finder.findRequiredView(source, R.id.ac_read_loading_layout, "field 'mLoadingLayout'"), R.id.ac_read_loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.tvBookReadMore, "field 'mTvBookReadMore' and method 'onClick'");
        target.mTvBookReadMore = finder.castView(view, R.id.tvBookReadMore, "field 'mTvBookReadMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ivBookReadAloud, "field 'mIvBookReadAloud' and method 'onClick'");
        target.mIvBookReadAloud = finder.castView(view, R.id.ivBookReadAloud, "field 'mIvBookReadAloud'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ivBookReadSource, "field 'mIvBookReadSource' and method 'onClick'");
        target.mIvBookReadSource = finder.castView(view, R.id.ivBookReadSource, "field 'mIvBookReadSource'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onClick'");
        target.mTvBookReadMode = finder.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name mTvBookAddShelf and the id tvBookReadAddShelf don't match, so search by
        // the id when tracing this view in the layout.
        view = finder.findRequiredView(source, R.id.tvBookReadAddShelf, "field 'mTvBookAddShelf' and method 'onClick'");
        target.mTvBookAddShelf = finder.castView(view, R.id.tvBookReadAddShelf, "field 'mTvBookAddShelf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSbChapterProgress = finder.castView(finder.findRequiredView(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'"), R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'");
        target.mRlChapterChange = finder.castView(finder.findRequiredView(source, R.id.rl_book_read_chapter_change, "field 'mRlChapterChange'"), R.id.rl_book_read_chapter_change, "field 'mRlChapterChange'");
        target.mTvBookReadChapter = finder.castView(finder.findRequiredView(source, R.id.tv_book_read_chapter, "field 'mTvBookReadChapter'"), R.id.tv_book_read_chapter, "field 'mTvBookReadChapter'");
        target.mTvBookReadProgress = finder.castView(finder.findRequiredView(source, R.id.tv_book_read_progress, "field 'mTvBookReadProgress'"), R.id.tv_book_read_progress, "field 'mTvBookReadProgress'");
        target.progressBarNextPage = finder.castView(finder.findRequiredView(source, R.id.pb_nextPage, "field 'progressBarNextPage'"), R.id.pb_nextPage, "field 'progressBarNextPage'");
        target.mTvRequestNotNet = finder.castView(finder.findRequiredView(source, R.id.ac_read_tv_request_not_net, "field 'mTvRequestNotNet'"), R.id.ac_read_tv_request_not_net, "field 'mTvRequestNotNet'");
        target.mDlSlide = finder.castView(finder.findRequiredView(source, R.id.read_dl_slide, "field 'mDlSlide'"), R.id.read_dl_slide, "field 'mDlSlide'");
        target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.ac_read_tab_layout, "field 'mTabLayout'"), R.id.ac_read_tab_layout, "field 'mTabLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.ac_read_vp, "field 'mViewPager'"), R.id.ac_read_vp, "field 'mViewPager'");
        target.mLlLeft = finder.castView(finder.findRequiredView(source, R.id.ac_read_ll_left, "field 'mLlLeft'"), R.id.ac_read_ll_left, "field 'mLlLeft'");
        // There is no castView step on this line or the next, so the field's declared type must
        // accept whatever findRequiredView returns for these ids.
        target.adView = finder.findRequiredView(source, R.id.adClick, "field 'adView'");
        target.adVideoView = finder.findRequiredView(source, R.id.adVideoClick, "field 'adVideoView'");
        // mAdBannerView is the view that AdBannerCallback hides through activity.gone when a
        // banner load fails, so it has to be bound before any banner request reports back.
        target.mAdBannerView = finder.castView(finder.findRequiredView(source, R.id.ac_read_ad_banner, "field 'mAdBannerView'"), R.id.ac_read_ad_banner, "field 'mAdBannerView'");
        // mAdCover is stored without a cast and without a listener; whatever clicks it handles
        // must be set up elsewhere in the activity.
        target.mAdCover = finder.findRequiredView(source, R.id.ac_read_ad_cover, "field 'mAdCover'");
        target.mPvPage = finder.castView(finder.findRequiredView(source, R.id.read_pv_page, "field 'mPvPage'"), R.id.read_pv_page, "field 'mPvPage'");
        // The animator container is stored and also made clickable, so taps on it reach onClick
        // with this view.
        view = finder.findRequiredView(source, R.id.ac_read_rl, "field 'mRlAnimator' and method 'onClick'");
        target.mRlAnimator = finder.castView(view, R.id.ac_read_rl, "field 'mRlAnimator'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ac_read_heart_number, "field 'mTvHeartNumber' and method 'onClick'");
        target.mTvHeartNumber = finder.castView(view, R.id.ac_read_heart_number, "field 'mTvHeartNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gold_model, "field 'mTvGoldModel' and method 'onClick'");
        target.mTvGoldModel = finder.castView(view, R.id.tv_gold_model, "field 'mTvGoldModel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPbAward = finder.castView(finder.findRequiredView(source, R.id.ac_read_pb_award, "field 'mPbAward'"), R.id.ac_read_pb_award, "field 'mPbAward'");
        target.mIvHongbao = finder.castView(finder.findRequiredView(source, R.id.ac_read_iv_hongbao, "field 'mIvHongbao'"), R.id.ac_read_iv_hongbao, "field 'mIvHongbao'");
        target.mRlSpeechLayout = finder.castView(finder.findRequiredView(source, R.id.ac_read_speech_layout, "field 'mRlSpeechLayout'"), R.id.ac_read_speech_layout, "field 'mRlSpeechLayout'");
        // The speech float views below belong to the read-aloud overlay held in mRlSpeechLayout;
        // the cover and toggle are stored and clickable, while the progress bar is stored only.
        view = finder.findRequiredView(source, R.id.speech_float_iv_cover, "field 'mIvCover' and method 'onClick'");
        target.mIvCover = finder.castView(view, R.id.speech_float_iv_cover, "field 'mIvCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.speech_float_iv_toggle, "field 'mIvToggle' and method 'onClick'");
        target.mIvToggle = finder.castView(view, R.id.speech_float_iv_toggle, "field 'mIvToggle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.speech_float_progressBar, "field 'mProgressBar'"), R.id.speech_float_progressBar, "field 'mProgressBar'");
        ((View) finder.findRequiredView(source, R.id.ivBack,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here to the end of bind, the views are only given a click listener and never
            // stored, so the activity can't reach them later; to change one of them in code, add a
            // field here and a matching null assignment in unbind.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvBookReadSettings,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.read_tv_pre_chapter,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The previous and next chapter buttons also go through onClick, so chapter paging
            // from the menu is decided there by the clicked view.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.read_tv_next_chapter,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvBookReadDownload,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvBookReadVIP,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ac_read_tv_auto_paging,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvBookReadBrightness,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.speech_float_iv_close,
                "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The close button on the speech float is the last listener set; if bind got this far,
            // every required view above was found and cast.
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * unbind sets each field that bind assigned back to null so the activity stops holding those
     * views; it does not remove the click listeners set in bind, which still refer to target.
     */
    public void unbind(T target) {
        target.mAblTopMenu = null;
        target.mTvBookReadTocTitle = null;
        target.mTvBookReadToc = null;
        target.mLlBottomMenu = null;
        target.mRlBookReadRoot = null;
        target.mLlReminder = null;
        target.mLoadingLayout = null;
        target.mTvBookReadMore = null;
        target.mIvBookReadAloud = null;
        target.mIvBookReadSource = null;
        target.mTvBookReadMode = null;
        target.mTvBookAddShelf = null;
        target.mSbChapterProgress = null;
        target.mRlChapterChange = null;
        target.mTvBookReadChapter = null;
        target.mTvBookReadProgress = null;
        target.progressBarNextPage = null;
        target.mTvRequestNotNet = null;
        target.mDlSlide = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLlLeft = null;
        target.adView = null;
        target.adVideoView = null;
        target.mAdBannerView = null;
        target.mAdCover = null;
        target.mPvPage = null;
        target.mRlAnimator = null;
        target.mTvHeartNumber = null;
        target.mTvGoldModel = null;
        target.mPbAward = null;
        target.mIvHongbao = null;
        target.mRlSpeechLayout = null;
        target.mIvCover = null;
        target.mIvToggle = null;
        target.mProgressBar = null;
    }
}
