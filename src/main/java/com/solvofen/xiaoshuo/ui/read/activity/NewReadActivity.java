/*
 * Runs the book reading screen: it resolves the book from the launching intent, builds a page
 * loader on the page view, and fills the table of contents from the presenter, a stored download
 * node or the cached list, opening a chapter once the loader is waiting for one. The presenter
 * answers through the BookReadContract.View callbacks, while page-view callbacks drive the menus,
 * auto paging, banner refresh and the CSJ and GDT in-page ads. A one-second HandlerTimer counts
 * reading time after page turns, persists it and reports each finished cycle. configViews must
 * build the loader before anything that uses it, and onDestroy releases it.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ad.enums.AdAction;
import com.solvofen.xiaoshuo.ad.enums.AdContentType;
import com.solvofen.xiaoshuo.ad.enums.AdDownloadStatus;
import com.solvofen.xiaoshuo.ad.enums.AdType;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.ad.view.AdBannerView;
import com.solvofen.xiaoshuo.base.HandlerTimer;
import com.solvofen.xiaoshuo.base.NotFloatBaseActivity;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.bean.support.ThemeColorBean;
import com.solvofen.xiaoshuo.common.AdCallback;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerBookComponent;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.dialog.ChooseBookSourceDialog;
import com.solvofen.xiaoshuo.dialog.CommonConfirmDialog;
import com.solvofen.xiaoshuo.dialog.DetailDownloadDialog;
import com.solvofen.xiaoshuo.dialog.DownloadBookDialog;
import com.solvofen.xiaoshuo.dialog.ReadAddShelfDialog;
import com.solvofen.xiaoshuo.dialog.ReadGoldHindDialog;
import com.solvofen.xiaoshuo.dialog.TimingDismissDialog;
import com.solvofen.xiaoshuo.download.DownState;
import com.solvofen.xiaoshuo.download.activity.DownloadCenterActivity;
import com.solvofen.xiaoshuo.download.bean.DownloadNode;
import com.solvofen.xiaoshuo.download.bean.DownloadTask;
import com.solvofen.xiaoshuo.download.manager.DownloadBookManager;
import com.solvofen.xiaoshuo.download.manager.DownloadQueue;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.manager.CacheManager;
import com.solvofen.xiaoshuo.manager.ReadRecordManager;
import com.solvofen.xiaoshuo.manager.ThemeManager;
import com.solvofen.xiaoshuo.manager.UserBookRecommendManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.popupwindow.ReadBookMorePopupWindow;
import com.solvofen.xiaoshuo.ui.bookmark.mvp.model.response.BookMarkItemBean;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordBean;
import com.solvofen.xiaoshuo.ui.read.contract.BookReadContract;
import com.solvofen.xiaoshuo.ui.read.dialog.AutoReadSettingDialog;
import com.solvofen.xiaoshuo.ui.read.dialog.BrightnessSettingDialog;
import com.solvofen.xiaoshuo.ui.read.dialog.ReadSettingDialog;
import com.solvofen.xiaoshuo.ui.read.fragment.BookDetailFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.DirectoryListFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.MarkListFragment;
import com.solvofen.xiaoshuo.ui.read.presenter.BookReadPresenter;
import com.solvofen.xiaoshuo.ui.read.util.SpeechManager;
import com.solvofen.xiaoshuo.ui.read.util.readTools.BrightnessUtils;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.util.readTools.SystemBarUtils;
import com.solvofen.xiaoshuo.ui.read.util.readTools.SystemUtil;
import com.solvofen.xiaoshuo.ui.read.view.page.PageLoader;
import com.solvofen.xiaoshuo.ui.read.view.page.PageMode;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;
import com.solvofen.xiaoshuo.ui.read.view.page.PageView;
import com.solvofen.xiaoshuo.ui.read.view.page.TxtChapter;
import com.solvofen.xiaoshuo.ui.read.view.page.TxtPage;
import com.solvofen.xiaoshuo.ui.welfare.bean.ReadingStateBean;
import com.solvofen.xiaoshuo.utils.AppLog;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.DateUtil;
import com.solvofen.xiaoshuo.utils.FileUtils;
import com.solvofen.xiaoshuo.utils.LogUtils;
import com.solvofen.xiaoshuo.utils.NetUtil;
import com.solvofen.xiaoshuo.utils.ScreenUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.StatusBarTextUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.utils.glide.GlideRoundTransform;
import com.solvofen.xiaoshuo.view.progressbar.RoundProgressBar;
import com.solvofen.xiaoshuo.view.tablayout.SlidingTabLayout;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.exceptions.LitePalSupportException;

/**
 * Acts as the presenter's view: the presenter pushes book detail, sources, tables of contents,
 * chapter results, bookmarks and reading state back through the contract methods, and this class
 * hands them on to the page loader and the drawer fragments.
 */
public class NewReadActivity extends NotFloatBaseActivity implements BookReadContract.View {
    /**
     * Intent extra keys read by initIntent; a ReadRecordBean under BOOK_RECORD takes precedence
     * over the separate id, title and SD-flag extras.
     */
    public static final String BOOK_ID = "book_id";
    public static final String BOOK_TITLE = "book_title";
    public static final String BOOK_RECORD = "book_record";
    public static final String INTENT_SD = "is_from_SD";
    /**
     * Message codes for mHandler: WHAT_CATEGORY re-highlights the loader's current chapter in the
     * directory, WHAT_CHAPTER asks the loader to open the chapter it is waiting for.
     */
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;
    /**
     * Request codes matched in onActivityResult; each ad-video route returns with its own code and
     * gets its own follow-up (reopen the chapter, queue a download, start read-aloud), while
     * READ_TO_LOGIN_CODE reloads bookmarks and reading state after a login.
     */
    public static final int READ_TO_VIDEO_CODE = 102;
    public static final int READ_DOWNLOAD_TO_VIDEO_CODE = 103;
    public static final int READ_TO_SPEECH_VIDEO_CODE = 104;
    private static final int READ_TO_LOGIN_CODE = 101;
    @Bind(R.id.read_pv_page)
    PageView mPvPage;
    @Bind(R.id.ac_read_ad_cover)
    View mAdCover;

    @Bind(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @Bind(R.id.ac_read_vp)
    ViewPager mViewPager;
    @Bind(R.id.ac_read_tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.ac_read_ll_left)
    LinearLayout mLlLeft;
    // 加载进度条
    @Bind(R.id.ac_read_loading_layout)
    RelativeLayout mLoadingLayout;

    private BookDetailFragment mBookDetailFragment;
    private DirectoryListFragment mDirectoryFragment;
    private MarkListFragment mMarkListFragment;
    /***************view****************/
    @Bind(R.id.ivBookReadSource)
    ImageView mIvBookReadSource;
    @Bind(R.id.ivBookReadAloud)
    ImageView mIvBookReadAloud;
    @Bind(R.id.tvBookReadMore)
    TextView mTvBookReadMore;
    @Bind(R.id.ac_read_iv_hongbao)
    ImageView mIvHongbao;
    @Bind(R.id.ac_read_pb_award)
    ProgressBar mPbAward;
    @Bind(R.id.ac_read_rl)
    RelativeLayout mRlAnimator;
    // 网络加载不到 提示
    @Bind(R.id.ac_read_tv_request_not_net)
    TextView mTvRequestNotNet;
    @Bind(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @Bind(R.id.ac_read_heart_number)
    TextView mTvHeartNumber;
    @Bind(R.id.tvBookReadTocTitle)
    TextView mTvBookReadTocTitle;
    @Bind(R.id.tv_gold_model)
    TextView mTvGoldModel;
    @Bind(R.id.llBookReadBottom)
    LinearLayout mLlBottomMenu;
    @Bind(R.id.ac_read_speech_layout)
    RelativeLayout mRlSpeechLayout;
    @Bind(R.id.rlBookReadRoot)
    RelativeLayout mRlBookReadRoot;
    @Bind(R.id.speech_float_iv_toggle)
    ImageView mIvToggle;
    @Bind(R.id.speech_float_iv_cover)
    ImageView mIvCover;
    @Bind(R.id.speech_float_progressBar)
    RoundProgressBar mProgressBar;

    @Bind(R.id.tv_book_read_chapter)
    TextView mTvBookReadChapter;

    @Bind(R.id.rl_book_read_chapter_change)
    RelativeLayout mRlChapterChange;
    @Bind(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;

    @Bind(R.id.tv_book_read_progress)
    TextView mTvBookReadProgress;

    @Bind(R.id.layout_ll_reminder)
    RelativeLayout mLlReminder;

    @Bind(R.id.tvBookReadToc)
    TextView mTvBookReadToc;
    @Bind(R.id.tvBookReadAddShelf)
    TextView mTvBookAddShelf;
    @Bind(R.id.tvBookReadMode)
    TextView mTvBookReadMode;

    /**
     * Countdown bar for auto paging; autoPage sets its max to the interval in milliseconds,
     * upHpbNextPage drains it, and resetReadThemeColor picks its thumb to match the page style.
     */
    @Bind(R.id.pb_nextPage)
    SeekBar progressBarNextPage;
    // 自动翻页
    private boolean autoPage = false;
    @Inject
    BookReadPresenter mPresenter;
    private AutoReadSettingDialog mAutoSettingDialog;
    /***************params**************/
    private boolean isRegistered = false;
    /**
     * The three system settings watched by mBrightObserver; the adjust setting has no constant in
     * Settings.System, so its URI is built from the plain key.
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");

    private String mBookId;
    private String mChapterOrder;
    private String mBookTitle;
    private boolean mIsFromSD;

    /**
     * True while chapters come from the service's own source; taken from a stored download node,
     * the read record or the book detail, and passed along with every setChapterOpen, loadChapters
     * and getBookMixAToc call.
     */
    private boolean isDefaultSource = true;
    /**
     * Filled from LitePal in openBook or by the download dialog's callback; the
     * READ_DOWNLOAD_TO_VIDEO_CODE result saves and queues whatever node is held here.
     */
    private DownloadNode mDownloadNode;

    /**
     * Table of contents behind the directory, the chapter seek bar, bookmarks and downloads;
     * showBookToc refills this same list in place, so every reader of the field sees the latest
     * chapters.
     */
    private List<BookMixAToc.DataBean> mChapterList = new ArrayList<>();
    private List<BookSourceBean> mBooksSourceData;
    /**
     * Starts as an empty bean so getSite() can be called before any source is known; replaced by
     * the first stored source in openBook or by the user's choice in chooseBookSource, and its
     * site is what chapter requests use.
     */
    private BookSourceBean mCurrentSourceBean = new BookSourceBean();
    private String mCSJCodeId;
    /**
     * Number of CSJ and GDT ads loaded in the current run; handleAd compares them with the
     * configured run lengths to alternate between the two.
     */
    private int CSJ_liu_number = 0;
    private int GDT_liu_number = 0;
    /***************params**************/
    private ReadSettingDialog mSettingDialog;
    private BrightnessSettingDialog mBrightnessSettingDialog;
    PageLoader mPageLoader;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private Animation mRightInAnim;
    private Animation mRightOutAnim;

    //语音播放动画
    private Animation mSpeechAnimation;

    private ChooseBookSourceDialog mBookSourceDialog;
    private BookDetailBean mBookDetail;

    @Inject
    AdsPresenter mAdPresenter;

    TextView mTvAdClose;
    TextView mTvAdTitle;
    TextView mTvAdDesc;
    TextView mBtVideoAd;
    TextView mTvAdCreative;
    @Bind(R.id.adClick)
    View adView;
    @Bind(R.id.adVideoClick)
    View adVideoView;

    ViewGroup mOutSiteLayout;

    TextView mTvLastAdTitle;
    TextView mTvLastAdDesc;
    TextView mTvLastAdCreative;

    View mAdView;
    View mLastAdView;

    /**
     * Last batch of chapters the loader asked for, kept so the reload button can request exactly
     * the same chapters again.
     */
    private List<TxtChapter> mRequestChapters;
    /**
     * Static, so shared by every instance of the activity in the process; starts at 1 and is
     * updated by chapter requests, directory and bookmark jumps, then used by errorChapter and by
     * the reopen after an ad video.
     */
    private static int mChapterPos = 1;
    /**
     * Static handler bound to the looper of the thread that loads the class; it carries the
     * auto-page, progress and keep-screen callbacks, which is why onDestroy removes them by
     * instance.
     */
    private static Handler mPageHandler = new Handler();
    private Runnable upHpbNextPage;
    private Runnable autoPageRunnable;
    View mCoverPageView;
    View mReloadLayout;
    /**
     * Milliseconds left until the next automatic page turn; upHpbNextPage subtracts upHpbInterval
     * (10 ms) on each tick to move the countdown bar.
     */
    private int nextPageTime;
    private int upHpbInterval = 10;
    private long mStartReadTime;

    /**
     * Together these gate banner refresh: flipOver records a page turn since the last banner
     * request, timeEnough that ten seconds have passed since a banner was shown, and a refresh
     * fires from whichever side becomes true last.
     */
    private boolean flipOver;// 是否翻过页
    private boolean timeEnough;

    //屏幕保持常亮: -1 keeps it on while auto paging turns the pages
    private int screenTimeOut = -1;
    private Runnable keepScreenRunnable;

    /**
     * Launches a book by id; isSD marks a local file whose chapters the loader reads itself
     * instead of asking the network.
     */
    public static void startActivity(Context context, String bookTitle, String bookId, boolean isSD) {
        context.startActivity(new Intent(context, NewReadActivity.class)
                .putExtra(BOOK_TITLE, bookTitle)
                .putExtra(BOOK_ID, bookId).putExtra(INTENT_SD, isSD));
    }

    /**
     * Launches from a saved read record; initIntent restores the id, title and chapter position
     * from it and derives the local flag from the file system.
     */
    public static void startActivity(Context context, ReadRecordBean readRecordBean) {
        context.startActivity(new Intent(context, NewReadActivity.class)
                .putExtra(BOOK_RECORD, readRecordBean));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter and mAdPresenter, which initDatas, configViews and the polling timer
        // all call into.
        DaggerBookComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initDatas() {
        // Attaches as the presenter's view and subscribes to EventBus for notifyEvent; onDestroy
        // undoes both.
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the new launch; the book is then re-resolved and
        // reopened on the existing page loader, without rebuilding any widgets.
        super.onNewIntent(intent);
        setIntent(intent);
        initIntent(intent);
        openBook();
    }

    @Override
    public void configViews() {
        StatusBarTextUtils.setLightStatusBar((Activity)mContext,  false);
        // Order matters: initIntent fills mBookDetail that initPagerWidget hands to the page view,
        // initAASet passes the resulting mPageLoader to the auto-read dialog, and openBook needs
        // both the loader and the intent data.
        initIntent(null);
        initPagerWidget();
        initAASet();
        openBook();
        hideReadMenu();

        // The reading timer starts last, once the saved daily total can be restored and the loader
        // exists for saveRecord.
        startPolling();
    }

    private void initIntent(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }
        // A fresh detail each time, so a launch through onNewIntent carries nothing over from the
        // previous book.
        mBookDetail = new BookDetailBean();
        ReadRecordBean readRecordBean = (ReadRecordBean) intent.getSerializableExtra(BOOK_RECORD);
        if (readRecordBean != null) {
            mBookId = readRecordBean.getBookId();
            mBookTitle = readRecordBean.getName();
            mChapterPos = readRecordBean.getChapterPos();
            // A local book's id is its file's path; it reopens with the local loader, as from the shelf.
            mIsFromSD = new File(mBookId).isFile();
            mBookDetail.setBookId(mBookId);
            mBookDetail.setTitle(mBookTitle);
            mBookDetail.setLocal(mIsFromSD);

            // Saves the record's position through ReadRecordManager before the book is opened from
            // it.
            ReadRecordManager.getInstance().saveReadRecordPosition(readRecordBean);
        } else {
            mBookDetail = new BookDetailBean();
            mBookId = intent.getStringExtra(BOOK_ID);
            mBookTitle = intent.getStringExtra(BOOK_TITLE);
            mIsFromSD = intent.getBooleanExtra(INTENT_SD, false);
            mBookDetail.setBookId(mBookId);
            mBookDetail.setTitle(mBookTitle);
            mBookDetail.setLocal(mIsFromSD);
            // Seeds the detail with any cached table of contents so chapters exist before the
            // network answers; showBookDetail copies these over into the server's detail.
            mBookDetail.setBookChapters(CacheManager.getInstance().getTocList(mContext, mBookId));
            ReadRecordManager.getInstance().initReadRecord(mBookId, mChapterOrder);
            // Reports a "read" action for the book; every later page turn reports a "page" action
            // the same way.
            ActionBuryManager.reportReadAction(mPresenter.bookApi,
                    mPresenter.mCompositeSubscription, "read", mBookId);

        }
    }

    //判断是电量广播还是时间广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery intent's "level" extra is passed on raw, 0 if absent; ACTION_TIME_TICK
            // arrives once a minute and refreshes the clock drawn on the page.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * The Handler is created on the thread building the activity, so onChange runs there;
     * registerBrightObserver and unregisterBrightObserver tie it to onStart and onStop.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Callbacks without a URI are routed into the two-argument form with null, which
            // matches no setting and ends in the final log-only branch.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // Changes caused by the app itself, and all changes while the settings dialog says
            // brightness does not follow the system, are ignored.
            if (selfChange || (mSettingDialog != null && !mSettingDialog.isBrightFollowSystem())) {
                return;
            }

            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                Log.d(TAG, "亮度模式改变");
            } else if (BRIGHTNESS_URI.equals(uri) && !ReadSettingManager.getInstance().isBrightnessAuto()) {
                Log.d(TAG, "亮度模式为手动模式 值改变");
                // In manual mode a system change is overridden by re-applying the app's stored
                // brightness to the window.
                BrightnessUtils.setBrightness(NewReadActivity.this, ReadSettingManager.getInstance().getBrightness());
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && ReadSettingManager.getInstance().isBrightnessAuto()) {
                Log.d(TAG, "亮度模式为自动模式 值改变");
                // In auto mode the window goes back to the default brightness so the system value
                // shows through.
                BrightnessUtils.setDefaultBrightness(NewReadActivity.this);
            } else {
                Log.d(TAG, "亮度调整 其他");
            }
        }
    };

    private void initAASet() {
        // Battery and time broadcasts feed the page's status line; the receiver stays registered
        // until onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
        // Applies the stored manual brightness at start; auto mode leaves the window at its
        // default.
        if (!ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        // Runnables are kept in fields so autoPage and onDestroy can remove the exact instances
        // they posted.
        autoPageRunnable = () -> nextPage();
        upHpbNextPage = () -> upHpbNextPage();
        // Needs mPageLoader, so initPagerWidget must already have run.
        mAutoSettingDialog = new AutoReadSettingDialog(this, mPageLoader);
        mBrightnessSettingDialog = new BrightnessSettingDialog(this);
        // The theme data answers through refreshThemeColor, the only place mSettingDialog is
        // created; until then the settings button returns without doing anything.
        mPresenter.getReaderThemeData(mContext);
        // Bookmarks and reading state belong to the user, so they are fetched only when logged in;
        // guests instead see the gold-mode button that leads to login.
        if (UserManager.getInstance().isLogin(mContext)) {
            mPresenter.getMoreBookMarks(mBookId);
            mPresenter.getReadingState(mContext);
        } else {
            visible(mTvGoldModel);
        }

        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Captured on every change and used when the finger lifts, so the chapter jump happens
            // once per drag rather than on each step.
            int chapterPos = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                chapterPos = mSbChapterProgress.getProgress();
                AppLog.d(TAG, "onProgressChanged------" + chapterPos + "----" + mChapterList.size());
                // The label shows position over chapter count, rounded half-up to two decimals:
                // progress 1 of 3 chapters gives 33.333 and shows 33.33%. The guard skips
                // labelling while the list is empty or shorter than the progress.
                if (!mChapterList.isEmpty() && mChapterList.size() > progress) {
                    mTvBookReadChapter.setText(mChapterList.get(progress).getChapterTitle());
                    float scale = (float) chapterPos / mChapterList.size();
                    float scalePercent = new BigDecimal(scale * 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    mTvBookReadProgress.setText(scalePercent + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AppLog.d(TAG, "onStartTrackingTouch");
                if (mRlChapterChange.getVisibility() != View.VISIBLE) {
                    mRlChapterChange.startAnimation(mBottomInAnim);
                    mRlChapterChange.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppLog.d(TAG, "onStopTrackingTouch");
                // Jumps only when the chosen chapter differs from the open one, avoiding a reload
                // of the same chapter; the preview panel and top bar then close and the directory
                // highlight is resynced.
                if (chapterPos != mPageLoader.getChapterPos()) {
                    mPageLoader.skipToChapter(chapterPos);
                }
                if (mRlChapterChange.getVisibility() == View.VISIBLE) {
                    mRlChapterChange.startAnimation(mBottomOutAnim);
                    mRlChapterChange.setVisibility(View.GONE);
                }
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    // 关闭
                    mAblTopMenu.startAnimation(mTopOutAnim);
                    mAblTopMenu.setVisibility(View.GONE);
                }
            }
        });

        // A book already on the shelf never shows the add-to-shelf button; toggleMenu keeps the
        // same rule when showing the menu.
        if (UserBookRecommendManager.getInstance().getRecommendBook(mBookId) != null) {
            mTvBookAddShelf.setVisibility(View.GONE);
        }

    }

    private void initPagerWidget() {
        ADConstants.READ_BOTTOM_BANNER_HEIGHT = 0;

        // The loader is built from mBookDetail, so initIntent must have filled it; SpeechManager
        // gets the same loader so read-aloud follows these pages, and onDestroy clears it again.
        mPageLoader = mPvPage.getPageLoader(mBookDetail);
        SpeechManager.getInstance().setPageLoader(mPageLoader);
        initPageCallback();
        // Posted so the system bars are hidden once the page view is attached.
        mPvPage.post(() -> hideSystemBar());
        initTopMenu();// 顶部菜单
        initBottomMenu(); // 底部菜单
        initMenuAnim(); // 动画
        initSpeechLayout();// 语音小窗
        initDrawerLayout(); // 抽屉
        // The banner, in-page ad and chapter-end ad are requested up front so their views can
        // already exist when the page view asks through ReaderAdListener.
        handleBannerAd();

        handleAd();

        handleLastAd();
        resetReadThemeColor();

        initReLoadLayout();
    }

    private void initSpeechLayout() {
        // Mirrors SpeechManager's state in the floating read-aloud widget: shown only once speech
        // is initialised, with the pause or play icon by isSpeaking and the progress from its
        // current and maximum values.
        mRlSpeechLayout.setVisibility(SpeechManager.getInstance().isInitSpeech() ? View.VISIBLE : View.GONE);
        mIvToggle.setImageResource(SpeechManager.getInstance().isSpeaking() ? R.mipmap.zanting_neirong_default : R.mipmap.bofang_neirong_default);
        mProgressBar.setMax(SpeechManager.getInstance().getMaxProgress());
        mProgressBar.setProgress(SpeechManager.getInstance().getCurProgress());
        if (SpeechManager.getInstance().getBookDetailBean() != null) {
            Glide.with(mContext)
                    .load(SpeechManager.getInstance().getBookDetailBean().getCoverImg()).asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.cover_default)
                    .into(new BitmapImageViewTarget(mIvCover) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The cover bitmap is wrapped in a circular drawable so the floating
                            // widget shows a round cover.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvCover.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    private void initDrawerLayout() {
        // Locked closed, so the drawer cannot be swiped open and only opens through openDrawer
        // from the table-of-contents button.
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);

        PageStyle pageStyle = ReadSettingManager.getInstance().getPageStyle();
        // Night mode overrides the chosen page style for colours; every theming step in this class
        // applies the same rule.
        if (ReadSettingManager.getInstance().isNightMode()) {
            pageStyle = PageStyle.NIGHT;
        }
        mLlLeft.setBackgroundColor(AppUtils.getResource().getColor(pageStyle.getBgColor()));
        mTabLayout.setTextUnselectColor(AppUtils.getResource().getColor(pageStyle.getFontColor()));
        mTabLayout.setTextSelectColor(AppUtils.getResource().getColor(pageStyle.getFontColor()));

        // A limit of 2 keeps all three tabs alive, so the fragments hold their data while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        // 其他详情List
        final String[] tabTitles = {
                "目录", "书签",
                "详情"
        };

        ArrayList<Fragment> fragments = new ArrayList<>();
        mBookDetailFragment = new BookDetailFragment();
        mDirectoryFragment = new DirectoryListFragment();
        mMarkListFragment = new MarkListFragment();
        // The fragment order must match tabTitles: directory, bookmarks, detail.
        fragments.add(mDirectoryFragment);//tab0
        fragments.add(mMarkListFragment);//tab1
        fragments.add(mBookDetailFragment);//tab2
        mTabLayout.setViewPager(mViewPager, tabTitles, NewReadActivity.this, fragments);

        // A directory tap stores the chapter index and order, opens that chapter at its first page
        // and closes the drawer.
        mDirectoryFragment.setOnItemClickListener((bookChapterBean, chapter) -> {
            mChapterPos = chapter;
            mChapterOrder = bookChapterBean.chapterOrder;
            mPageLoader.skipToChapter(mChapterPos);
            mPageLoader.skipToPage(0);
            mDlSlide.closeDrawer(Gravity.START);
        });

        mMarkListFragment.setOnMarkClickListener(new MarkListFragment.OnMarksClickListener() {
            @Override
            public void onChooseMarkClick(int position, BookMarkItemBean markItemBean) {
                if (markItemBean == null) {
                    return;
                }
                // A bookmark stores the chapter index in start and the page index in end, the same
                // pair onClickAddMark passes to postBookMark.
                mChapterPos = markItemBean.getStart();
                mPageLoader.skipToChapter(markItemBean.getStart());
                mPageLoader.skipToPage(markItemBean.getEnd());
                mDlSlide.closeDrawer(Gravity.START);
            }

            @Override
            public void onDeleteClick(BookMarkItemBean markItemBean) {
                mPresenter.deleteBookMark(markItemBean);
            }
        });

    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_read_new_layout;
    }

    private void initTopMenu() {
        // From KitKat on, the top bar is padded by the status bar height so its content starts
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    private void initBottomMenu() {
        // In full-screen mode the bottom menu is lifted by the navigation bar height so the bar
        // does not cover it; otherwise the margin is reset to 0.
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            mLlBottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            mLlBottomMenu.setLayoutParams(params);
        }
    }

    /**
     * 隐藏阅读界面的菜单显示
     *
     * @return 是否隐藏成功
     */
    private boolean hideReadMenu() {
        // Closes at most one thing per call, checking in this order: the menus, then the settings,
        // auto-read and brightness dialogs; the result says whether anything was closed.
        if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        } else if (mAutoSettingDialog != null && mAutoSettingDialog.isShowing()) {
            mAutoSettingDialog.dismiss();
            return true;
        } else if (mBrightnessSettingDialog != null && mBrightnessSettingDialog.isShowing()) {
            mBrightnessSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    private void showSystemBar() {
        // The navigation bar is only shown again in full-screen mode, while the status bar always
        // returns with the menu.
        SystemBarUtils.showUnStableStatusBar(this);
        if (ReadSettingManager.getInstance().isFullScreen()) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    private void hideSystemBar() {
        SystemBarUtils.hideStableStatusBar(this);
        SystemBarUtils.hideStableNavBar(this);
    }

    /**
     * 显示菜单
     */
    private void toggleMenu(boolean hideStatusBar) {

        // Returns before any menu animation is touched, so while auto paging the menus never show.
        if (autoPage) {
            // 自动翻页显示设置/隐藏设置
            if (mAutoSettingDialog.isShowing()) {
                mAutoSettingDialog.dismiss();
            } else {
                mAutoSettingDialog.show();
            }
            return;
        }

        // Loads the animations on first use; later calls return at once.
        initMenuAnim();

        // Hiding starts each out-animation before setting GONE; showing sets VISIBLE before
        // starting the in-animation so the slide is actually drawn.
        if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
            // 关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mTvBookAddShelf.startAnimation(mRightOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvBookAddShelf.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);

            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);
            // The add-to-shelf button slides in only for books not yet on the shelf.
            if (UserBookRecommendManager.getInstance().getRecommendBook(mBookId) == null) {
                mTvBookAddShelf.setVisibility(View.VISIBLE);
                mTvBookAddShelf.startAnimation(mRightInAnim);
            }

            showSystemBar();
        }
    }

    private void initMenuAnim() {
        // mTopInAnim doubles as the flag that every animation below has been loaded.
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mRightInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        mRightOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mRightOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);

        //语音播放图标动画
        mSpeechAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        // One linear full turn every ten seconds, repeated without end, spins the read-aloud
        // cover; notifyEvent and onResume start it and pause or stop events clear it.
        mSpeechAnimation.setDuration(10000);
        mSpeechAnimation.setInterpolator(new LinearInterpolator());
        mSpeechAnimation.setRepeatCount(Animation.INFINITE);
        mSpeechAnimation.setRepeatMode(Animation.RESTART);
        mSpeechAnimation.setFillAfter(true);
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void showError() {
        hideDialog();
    }

    /**
     * 打开书本，设置书本信息
     */
    private void openBook() {
        mTvBookReadTocTitle.setText(mBookTitle);
        // A local book needs no network: the loader rebuilds its chapter list from the file and
        // the chapter opens directly. Online books ask the presenter for a reading-record update,
        // the detail and the alternative sources, whose answers arrive in showBookDetail and
        // showBookSourceList.
        if (mIsFromSD) {
            mPageLoader.refreshChapterList();
            finishChapter();
        } else {
            mPresenter.modifyReadingRecord(mContext, mBookId, true, "", "");
            mPresenter.getBookDetail(mBookId);
            mPresenter.getYueWenBookSource(mBookId);
        }

        // Stored data then takes over without waiting for the network: a download node supplies
        // the source flag and table of contents, else a read record plus the cached list does.
        // Either path shows the toc, opens the chapter and returns early.
        try {
            List<DownloadNode> downloadNodes = LitePal.where("bookId=?", mBookId).find(DownloadNode.class);
            List<BookSourceBean> sourceBeans = LitePal.where("bookId=?", mBookId).find(BookSourceBean.class);
            // The first stored source for the book becomes current; with none, the empty bean
            // stays.
            if (sourceBeans.size() > 0) {
                mCurrentSourceBean = sourceBeans.get(0);
            }
            if (downloadNodes != null && !downloadNodes.isEmpty()) {
                mDownloadNode = downloadNodes.get(0);

                isDefaultSource = mDownloadNode.isServiceSource();
                mPageLoader.setChapterOpen(false, mCurrentSourceBean.getSite(), isDefaultSource);
                showBookToc(mDownloadNode.getTocList());
                finishChapter();
                return;
            }
        } catch (LitePalSupportException e) {}

        // Without a download node, the read record tells whether the default source was in use and
        // which site; with no cached toc the screen waits for the presenter's showBookToc.
        if (ReadRecordManager.getInstance().getReadRecord(mBookId) != null) {
            isDefaultSource = ReadRecordManager.getInstance().isDefaultBookSource(mBookId);
            mCurrentSourceBean.setSite(ReadRecordManager.getInstance().getReadRecord(mBookId).getBookSource());
            mPageLoader.setChapterOpen(false, mCurrentSourceBean.getSite(), isDefaultSource);
            List<BookMixAToc.DataBean> tocList = CacheManager.getInstance().getTocList(mContext, mBookId);
            if (tocList != null && !tocList.isEmpty()) {
                showBookToc(tocList);
                finishChapter();
                return;
            }
        }

    }

    private void initPageCallback() {
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int chapterCount, int currentChapter) {
                // Reaching a current chapter equal to the chapter count opens the book-complete
                // screen; a book with no chapters never does.
                if (chapterCount > 0 && chapterCount == currentChapter && mBookDetail != null) {
                    // 跳转阅读完成的页面
                    ReadCompleteActivity.startActivity(mContext, mBookId, mBookDetail.getName(), mBookDetail.getFinish());
                }
                // The seek bar runs from 0 to the last chapter index: 120 chapters give a max of
                // 119, and 0 chapters a max of 0 rather than -1.
                mSbChapterProgress.setMax(Math.max(0, chapterCount - 1));
                mSbChapterProgress.setProgress(currentChapter);
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                afterStartRead();
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                mRequestChapters = requestChapters;
                // Offline, a hint shows for three seconds, yet the chapters are still requested so
                // the presenter can answer through finishChapter or errorChapter.
                if (!NetUtil.isNetEnable()) {
                    mTvRequestNotNet.setVisibility(View.VISIBLE);
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mTvRequestNotNet != null && mTvRequestNotNet.getVisibility() == View.VISIBLE) {
                                mTvRequestNotNet.setVisibility(View.GONE);
                            }
                        }
                    }, 3000);
                }
                mChapterPos = mPageLoader.getChapterPos();
                mPresenter.loadChapters(isDefaultSource, mBookId, requestChapters, mCurrentSourceBean.getSite());
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {

            }

            @Override
            public void onPageChange(int pos) {

            }

            @Override
            public void onPageCountChange(int count) {
                // Restarts read-aloud whenever the chapter's page count changes.
                SpeechManager.getInstance().speakRestart();
            }

        });

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Every touch hides the system bars; the result is false when the touch closed a
                // menu or dialog and true otherwise.
                hideSystemBar();
                return !hideReadMenu();
            }

            @Override
            public void center() {
                toggleMenu(true);
            }

            @Override
            public void prePage() {
                // Each page turn refills the 30-second window in which the polling timer counts
                // reading time and marks flipOver; if ten seconds have passed since the last
                // banner, a new one is requested at once and both flags cleared.
                animatorTime = 30; // 翻页，重新开始计时
                flipOver = true;
                if (timeEnough && !AdManager.getInstance().isFreeAd()) {
                    handleBannerAd(); // 翻页请求一个广告
                    timeEnough = false;
                    flipOver = false;
                }
                ActionBuryManager.reportReadAction(mPresenter.bookApi,
                        mPresenter.mCompositeSubscription, "page", mBookId);
            }

            @Override
            public void nextPage() {
                animatorTime = 30; // 翻页，重新开始计时
                flipOver = true;
                if (timeEnough && !AdManager.getInstance().isFreeAd()) {
                    handleBannerAd();// 翻页请求一个广告
                    timeEnough = false;
                    flipOver = false;
                }
                // Restarts the auto-page countdown from the full interval, or tears it down when
                // auto paging is off.
                autoPage();
                ActionBuryManager.reportReadAction(mPresenter.bookApi,
                        mPresenter.mCompositeSubscription, "page", mBookId);
            }

            @Override
            public void cancel() {

            }
        });

        // The page view pulls its ad and reload views on demand; each getter returns whatever view
        // the latest successful load left, or null before one has loaded, and the two request
        // callbacks ask for fresh ones.
        mPvPage.setReaderAdListener(new PageView.ReaderAdListener() {
            @Override
            public View getCoverPageView() {
                return mCoverPageView;
            }

            @Override
            public View getAdView() {
                return mAdView;
            }

            @Override
            public View getLastAdView() {
                return mLastAdView;
            }

            @Override
            public View getButtonView() {
                return mReloadLayout;
            }

            @Override
            public void onRequestAd() {
                handleAd();
            }

            @Override
            public void onRequestLastAd() {
                handleLastAd();

            }
        });
    }

    private void startAdVideoActivity(String title, int requestCode, boolean isRead) {
        AdVideoActivity.startActivity(this, title, requestCode, isRead);
    }

    private void handleAd() {
        // The AD_LIU_SOURCE string holds the CSJ and GDT run lengths, default 5:5. With 5:5, CSJ
        // loads until five succeed, which resets the GDT count; GDT then loads five, which resets
        // CSJ, so the two alternate in runs of five. A CSJ error resets GDT but leaves CSJ below
        // its limit, so CSJ is tried again; a GDT error resets CSJ to 0, handing the next request
        // back to CSJ.
        String adLiu = SharedPreferencesUtil.getInstance().getString(ADConstants.AD_LIU_SOURCE, "5:5");
        int CSJLiu = 5;
        int GDTLiu = 5;
        if (!TextUtils.isEmpty(adLiu)) {
            // The limit -1 keeps empty fields, so "3:" splits into "3" and an empty string and the
            // GDT length stays at 5.
            String[] liuNumbers = adLiu.split(":", -1);
            if (!TextUtils.isEmpty(liuNumbers[0])) {
                CSJLiu = Integer.valueOf(liuNumbers[0]);
            }
            if (!TextUtils.isEmpty(liuNumbers[1])) {
                GDTLiu = Integer.valueOf(liuNumbers[1]);
            }
        }

        // 配置文件满足要求的情况下才请求
        if (!AdManager.getInstance().isFreeAd() && SharedPreferencesUtil.getInstance().getBoolean(ADConstants.AD_LIU_SWITCH, true)) {
            if (CSJ_liu_number < CSJLiu ) {
                int AD_CSJ = SharedPreferencesUtil.getInstance().getInt(ADConstants.AD_LIU_TYPE, 1);
                if (NetUtil.isWifiConnected() && AD_CSJ ==  AdContentType.getContentType(AdContentType.ALL))  {
                    mCSJCodeId = ADConstants.getCSJLliuID();
                } else {
                    mCSJCodeId = ADConstants.getCSJLliuID();
                }
                // Copied into an effectively final local so the callback can compare the counter
                // against it.
                int finalCSJLiu = CSJLiu;
                AdManager.getInstance().loadListAd(mCSJCodeId , new AdCallback<List<TTFeedAd>>() {
                    @Override
                    public void onAdDataSuccess(List<TTFeedAd> list) {
                        // Only the first ad of the returned batch is used.
                        initCSJAdView(list.get(0));
                        CSJ_liu_number ++;
                        if (CSJ_liu_number == finalCSJLiu) {
                            GDT_liu_number = 0;
                        }
                    }

                    @Override
                    public void onError() {
                        GDT_liu_number = 0;
                    }

                });
            } else {
                if(GDT_liu_number < GDTLiu) {
                    int finalGDTLiu = GDTLiu;
                    AdManager.getInstance().loadGDT_RenderAD("GDT_LIU_POSITION_ID", 1, new AdCallback<List<NativeUnifiedADData>>() {
                        @Override
                        public void onAdDataSuccess(List<NativeUnifiedADData> list) {
                            initGDTAdView(list.get(0));
                            GDT_liu_number ++;
                            if (GDT_liu_number == finalGDTLiu) {
                                CSJ_liu_number = 0;
                            }
                        }

                        @Override
                        public void onError() {
                            CSJ_liu_number = 0;
                        }
                    });
                }
            }
        }
    }

    private void handleLastAd() {
        // 添加一个章节末尾广告
        if (!AdManager.getInstance().isFreeAd() && SharedPreferencesUtil.getInstance().getBoolean(ADConstants.AD_LIU_LAST_SWITCH, true)) {
            // Errors are ignored, so mLastAdView keeps whatever earlier ad view it held.
            AdManager.getInstance().loadGDT_RenderAD("GDT_LAST_POSITION_ID", 1, new AdCallback<List<NativeUnifiedADData>>() {
                @Override
                public void onAdDataSuccess(List<NativeUnifiedADData> list) {
                    initGDTLastAdView(list.get(0));
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void initReLoadLayout() {
        // The reload button reopens the loader on the current source and requests the chapters the
        // loader last asked for.
        mReloadLayout = LayoutInflater.from(this).inflate(R.layout.layout_center_button_outsit, null, false);
        TextView textView = mReloadLayout.findViewById(R.id.reload_tv_button);
        textView.setOnClickListener(v -> {
            mPageLoader.setChapterOpen(false, mCurrentSourceBean.getSite(), isDefaultSource);
            mPresenter.loadChapters(isDefaultSource, mBookId, mRequestChapters, mCurrentSourceBean.getSite());
        });
    }

    private void initCSJAdView(TTFeedAd ttFeedAd) {
        if (ttFeedAd == null) {
            return;
        }

        // Each load inflates a fresh view and replaces mAdView and the text fields that
        // resetReadThemeColor recolours later.
        mAdView = LayoutInflater.from(this).inflate(R.layout.layout_csj_center_ad_outsit, null, false);
        mOutSiteLayout = mAdView.findViewById(R.id.ad_outsite_layout);
        mBtVideoAd = mAdView.findViewById(R.id.tv_video_ad_bt);
        ImageView iv = mAdView.findViewById(R.id.ad_iv_image);
        mTvAdTitle = mAdView.findViewById(R.id.ad_tv_title);
        mTvAdDesc = mAdView.findViewById(R.id.ad_tv_desc);
        mTvAdCreative = mAdView.findViewById(R.id.ad_btn_native_creative);
        ImageView adlogo = mAdView.findViewById(R.id.ad_iv_logo);
        // Video ads place the SDK's own player view into the video frame, only when that view has
        // no parent, since a view cannot sit in two parents.
        if(ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
            FrameLayout flVideo = mAdView.findViewById(R.id.ad_fl_video);
            ImageView ivVideoPlay = mAdView.findViewById(R.id.ad_top_iv_play);
            ivVideoPlay.setVisibility(View.VISIBLE);
            View adView = ttFeedAd.getAdView();
            if (adView != null) {
                if (adView.getParent() == null) {
                    flVideo.removeAllViews();
                    flVideo.addView(adView);
                }
            }
        }
        if(isFinishing()) {
            return;
        }

        // Uses the first image of the ad's image list, rounded by GlideRoundTransform.
        Glide.with(this).load(ttFeedAd.getImageList().get(0).getImageUrl()).asBitmap().transform(new GlideRoundTransform(mContext)).into(iv);
        mTvAdTitle.setText(ttFeedAd.getTitle());
        mTvAdDesc.setText(ttFeedAd.getDescription());
        adlogo.setImageBitmap(ttFeedAd.getAdLogo());
        // The free-video link is underlined over its whole text; tapping it starts the ad video
        // whose RESULT_OK reopens the current chapter in onActivityResult.
        final String videoString = getString(R.string.draw_ad_video_free);
        SpannableString spannableString = new SpannableString(videoString);
        spannableString.setSpan(new UnderlineSpan(), 0, videoString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBtVideoAd.setText(spannableString);
        boolean isNight = ReadSettingManager.getInstance().isNightMode();
        PageStyle pageStyle = ReadSettingManager.getInstance().getPageStyle();
        if (isNight) {
            pageStyle = PageStyle.NIGHT;
        }
        ThemeManager.setViewThemeBackground(mAdView, pageStyle);
        mTvAdDesc.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        mTvAdTitle.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        mBtVideoAd.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        mBtVideoAd.setOnClickListener(v -> startAdVideoActivity(getString(R.string.ac_ad_video_title), READ_TO_VIDEO_CODE, true));
        // Download ads get this activity to run the download from and a listener that reports its
        // progress.
        if (ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            (ttFeedAd).setActivityForDownloadApp(((Activity) mContext));
            mTvAdCreative.setText("开始下载");
            registerAdDownloadListener(ttFeedAd);
        }
        mTvAdCreative.setText(ttFeedAd.getButtonText());
        // The outer layout is registered as an ordinary click and the button as a creative click,
        // which registerAdListener reports differently.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mOutSiteLayout);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mTvAdCreative);
        registerAdListener(mOutSiteLayout, ttFeedAd, clickViews, creativeViews);
    }

    private void registerAdListener(View adContainer, TTFeedAd ad, List<View> clickViews, List<View> creativeViews) {
        // Shows and non-download creative clicks are reported against mCSJCodeId, the code id of
        // the latest CSJ request.
        ad.registerViewForInteraction((ViewGroup) adContainer, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                AppLog.d("ad_log", "（liu）广告被点击--" + ad.getTitle());
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                AppLog.d("ad_log", "（liu）广告创建点击--" + ad.getTitle());
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // 下载类广告的点击由下载监听上报
                    return;
                }
                AdManager.getInstance().postAdsRecord(mCSJCodeId, AdType.INFO_LIU, AdAction.CLICK, AdDownloadStatus.STATELESS);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                AppLog.d("ad_log", "（liu）广告展示--" + ad.getTitle());
                AdManager.getInstance().postAdsRecord(mCSJCodeId, AdType.INFO_LIU, AdAction.SHOW, AdDownloadStatus.STATELESS);
            }

        });
    }

    private void registerAdDownloadListener(TTFeedAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            // Stops DOWNLOADING from being reported on every progress callback: it is sent once
            // per active stretch and re-armed by a pause, failure or finish.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                AppLog.d("ad_log", "（liu）准备--" + ad.getTitle());
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    AppLog.d("ad_log", "（liu）下载中...");
                    AdManager.getInstance().postAdsRecord(mCSJCodeId, AdType.INFO_LIU, AdAction.DOWNLOAD, AdDownloadStatus.DOWNLOADING);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                mHasShowDownloadActive = false;
                AppLog.d("ad_log", "（liu）暂停下载");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                mHasShowDownloadActive = false;
                AppLog.d("ad_log", "（liu）下载失败");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                mHasShowDownloadActive = false;
                AppLog.d("ad_log", "（liu）下载完成！--" + ad.getTitle());
                AdManager.getInstance().postAdsRecord(mCSJCodeId, AdType.INFO_LIU, AdAction.DOWNLOAD, AdDownloadStatus.DOWNLOADED);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AppLog.d("ad_log", "（liu）安装完成");
                AdManager.getInstance().postAdsRecord(mCSJCodeId, AdType.INFO_LIU, AdAction.DOWNLOAD, AdDownloadStatus.INSTALLED);
            }
        });
    }

    private void initGDTAdView(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return;
        }

        // Built like the CSJ view, but the SDK binds clicks itself through bindAdToView on the
        // NativeAdContainer.
        mAdView = LayoutInflater.from(this).inflate(R.layout.layout_gdt_center_ad_outsit, null, false);
        mOutSiteLayout = mAdView.findViewById(R.id.ad_outsite_layout);
        mBtVideoAd = mAdView.findViewById(R.id.tv_video_ad_bt);
        NativeAdContainer nativeAdContainer = mAdView.findViewById(R.id.native_ad_container);
        ImageView iv = mAdView.findViewById(R.id.ad_iv_image);
        mTvAdTitle = mAdView.findViewById(R.id.ad_tv_title);
        mTvAdDesc = mAdView.findViewById(R.id.ad_tv_desc);
        mTvAdCreative = mAdView.findViewById(R.id.ad_btn_native_creative);
        MediaView mediaView = mAdView.findViewById(R.id.ad_fl_video);
        if(isFinishing()) {
            return;
        }

        Glide.with(this).load(nativeUnifiedADData.getImgUrl()).asBitmap().transform(new GlideRoundTransform(mContext)).into(iv);
        mTvAdTitle.setText(nativeUnifiedADData.getTitle());
        mTvAdDesc.setText(nativeUnifiedADData.getDesc());
        mTvAdCreative.setText("查看详情");
        final String videoString = getString(R.string.draw_ad_video_free);
        SpannableString spannableString = new SpannableString(videoString);
        spannableString.setSpan(new UnderlineSpan(), 0, videoString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBtVideoAd.setText(spannableString);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mTvAdCreative);
        clickViews.add(iv);
        clickViews.add(mOutSiteLayout);
        nativeUnifiedADData.bindAdToView(this, nativeAdContainer, null, clickViews);
        // Taps on the button and the outer layout are forwarded to the image, so all of them take
        // the image's click path.
        mTvAdCreative.setOnClickListener(v -> iv.performClick());
        mOutSiteLayout.setOnClickListener(v -> iv.performClick());
        // 视频类广告
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            // When the video autoplays it starts muted; the media listener's callbacks are all
            // left empty.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(0)
                    .build();
            nativeUnifiedADData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(AdError error) {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }
            });
        }
        boolean isNight = ReadSettingManager.getInstance().isNightMode();
        PageStyle pageStyle = ReadSettingManager.getInstance().getPageStyle();
        if (isNight) {
            pageStyle = PageStyle.NIGHT;
        }
        ThemeManager.setViewThemeBackground(mAdView, pageStyle);
        mTvAdDesc.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        mTvAdTitle.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        mBtVideoAd.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));

        mBtVideoAd.setOnClickListener(v -> startAdVideoActivity(getString(R.string.ac_ad_video_title), READ_TO_VIDEO_CODE, true));
    }

    private void initGDTLastAdView(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return;
        }
        // Chapter-end ad view held in mLastAdView for getLastAdView; unlike the in-page views it
        // is not recoloured by resetReadThemeColor.
        mLastAdView = LayoutInflater.from(this).inflate(R.layout.layout_chapter_last_ad_view, null, false);
        NativeAdContainer nativeAdContainer = mLastAdView.findViewById(R.id.last_native_ad_container);
        ImageView iv = mLastAdView.findViewById(R.id.last_ad_iv_image);
        mTvLastAdTitle = mLastAdView.findViewById(R.id.last_ad_tv_title);
        mTvLastAdDesc = mLastAdView.findViewById(R.id.last_ad_tv_desc);
        mTvLastAdCreative = mLastAdView.findViewById(R.id.last_ad_btn_native_creative);
        if(isFinishing()) {
            return;
        }

        Glide.with(this).load(nativeUnifiedADData.getImgUrl()).asBitmap().transform(new GlideRoundTransform(mContext)).into(iv);
        mTvLastAdTitle.setText(nativeUnifiedADData.getTitle());
        mTvLastAdDesc.setText(nativeUnifiedADData.getDesc());
        mTvLastAdCreative.setText("查看详情");
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mTvLastAdCreative);
        clickViews.add(iv);
        clickViews.add(mLastAdView);

        nativeUnifiedADData.bindAdToView(this, nativeAdContainer, null, clickViews);
        mTvLastAdCreative.setOnClickListener(v -> iv.performClick());
        mLastAdView.setOnClickListener(v -> iv.performClick());

        boolean isNight = ReadSettingManager.getInstance().isNightMode();
        PageStyle pageStyle = ReadSettingManager.getInstance().getPageStyle();
        if (isNight) {
            pageStyle = PageStyle.NIGHT;
        }
        ThemeManager.setViewThemeBackground(mLastAdView, pageStyle);
        mTvLastAdDesc.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        mTvLastAdTitle.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
    }

    /**
     * The request is delayed by 600 ms; empty results and errors hide the banner, and ad-free
     * users or a closed AD_BANNER_SWITCH hide it without any request.
     */
    private void handleBannerAd() {
        if (!AdManager.getInstance().isFreeAd()
                && SharedPreferencesUtil.getInstance().getBoolean(ADConstants.AD_BANNER_SWITCH, true)) {
            new Handler().postDelayed(() -> {
                AdManager.getInstance().loadBannerAd(new AdCallback<List<TTNativeAd>>() {
                    @Override
                    public void onAdDataSuccess(List<TTNativeAd> ttNativeAds) {
                        if (ttNativeAds != null && !ttNativeAds.isEmpty()) {
                            // 显示广告
                            showAdBanner(ttNativeAds);
                            return;
                        }
                        gone(mAdBannerView);
                    }

                    @Override
                    public void onError() {
                        gone(mAdBannerView);
                    }
                });
            }, 600);
        } else {
            gone(mAdBannerView);
        }
    }

    /**
     * Banner slot below the page; showAdBanner re-measures the page view whenever it appears or
     * disappears.
     */
    @Bind(R.id.ac_read_ad_banner)
    AdBannerView mAdBannerView;

    /**
     * resetViewHeight runs only when the banner's visibility actually flips, so the page is
     * re-measured once per show or hide. Null or empty input hides the banner, which
     * onActivityResult uses after an ad video.
     */
    final void showAdBanner(List<TTNativeAd> ads) {
        if(null == ads || ads.isEmpty()) {
            if(isVisible(mAdBannerView)) {
                gone(mAdBannerView);
                mPvPage.resetViewHeight();
            }
        } else {
            mAdBannerView.setData(ads.get(0));
            if(!isVisible(mAdBannerView)) {
                visible(mAdBannerView);
                mPvPage.resetViewHeight();
            }
        }
        // Ten seconds after any banner update timeEnough is set; if a page was turned meanwhile
        // the next banner is requested now, otherwise the next prePage or nextPage requests it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timeEnough = true;
                if (flipOver && !AdManager.getInstance().isFreeAd()) {
                    handleBannerAd();// 翻页请求一个广告
                    flipOver = false;
                    timeEnough = false;
                }
            }
        }, 1000 * 10);
    }

    @Override
    public void showBookDetail(BookDetailBean bookDetailBean) {
        // Copies the chapters seeded from the cache onto the new detail before it replaces
        // mBookDetail, so the loader keeps the chapters it already has.
        bookDetailBean.setBookChapters(mBookDetail.getBookChapters());
        mBookDetail = bookDetailBean;
        mPageLoader.setBookInfo(bookDetailBean);
        isDefaultSource = bookDetailBean.isServiceSource();
        mBookDetailFragment.setData(bookDetailBean);

        // Only the service's own source has its toc fetched here; other sources get theirs once
        // showBookSourceList picks one.
        if (isDefaultSource) {
            mPresenter.getBookMixAToc(true, mBookId, null);
        }

    }

    @Override
    public void refreshThemeColor(List<ThemeColorBean> readThemeColor) {
        // The settings dialog needs the theme colours, so it exists only after this callback.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader, readThemeColor);
    }

    @Override
    public void showBookSourceList(List<BookSourceBean> booksSourceList) {
        mBooksSourceData = booksSourceList;

        // Picks the source whose link matches the stored one, the last match winning, or index 0
        // when none match, nothing is stored or the database read fails; the list must hold at
        // least one source. Each sourceId is first set from the bean's id, since chooseBookSource
        // passes it on.
        int choosePos = 0;
        try {
            List<BookSourceBean> storedSources = LitePal.where("bookId=?", mBookId).find(BookSourceBean.class);
            for (int i = 0; i < mBooksSourceData.size(); i++) {
                mBooksSourceData.get(i).setSourceId(String.valueOf(mBooksSourceData.get(i).getId()));
                if (storedSources != null && !storedSources.isEmpty()) {
                    if (TextUtils.equals(mBooksSourceData.get(i).getLink(), storedSources.get(0).getLink())) {
                        choosePos = i;
                    }
                }
            }
        } catch (Exception e) {
        }

        mPageLoader.setChapterOpen(false, mCurrentSourceBean.getSite(), isDefaultSource);
        mBookSourceDialog = new ChooseBookSourceDialog(mContext, mBooksSourceData);
        // Applies the selection at once, which also requests that source's toc and records the
        // choice.
        chooseBookSource(choosePos, mBooksSourceData.get(choosePos));
        visible(mIvBookReadSource);
    }

    @Override
    public void failBookSourceList() {
        //失败 是暂时没有其他可换源选择
        gone(mIvBookReadSource);
    }

    @Override
    public void errorChapter(int start, int end) {
        // 如果当前加载状态是 正在加载
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            // The presenter's range is one-based and end-exclusive: with mChapterPos 4 the chapter
            // is 5, so a failed range of 3 to 8 marks it as errored while 5 to 5 would not; a
            // loader that is no longer loading is left alone.
            int currentChapter = mChapterPos + 1;
            if (currentChapter >= start && currentChapter < end) {
                mPageLoader.chapterError();
            }
        }
    }

    @Override
    public void finishChapter() {
        // 正在加载时打开章节
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            // Posted through mHandler so openChapter runs after the current callback returns; a
            // loader that is not loading already shows a chapter and is not reopened.
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
        }

        afterStartRead();
    }

    @Override
    public void refreshBookMarkUI(List<BookMarkItemBean> markItemBeans) {
        mMarkListFragment.setData(markItemBeans);
    }

    @Override
    public void deleteBookMark(BookMarkItemBean markItemBean) {
        mPresenter.getMoreBookMarks(mBookId);
    }

    @Override
    public void onBookMarkFail(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void postReadingTimeSucc() {
        // The minutes have been posted, so the counted seconds restart from 0.
        recordTime = 0;
    }

    @Override
    public void postBookMarkFinish() {
    }

    @Override
    public void showBookToc(List<BookMixAToc.DataBean> bookChapters) {
        // A null or empty toc is ignored, leaving the previous list and loader state in place.
        if(bookChapters == null ||  bookChapters.isEmpty()) {
            return;
        }
        mDirectoryFragment.setData(bookChapters, mCurrentSourceBean == null ? "" : mCurrentSourceBean.getSite());
        mHandler.sendEmptyMessage(WHAT_CATEGORY);
        // Cleared and refilled rather than replaced, so every holder of mChapterList sees the new
        // chapters.
        mChapterList.clear();
        mChapterList.addAll(bookChapters);
        // The loader's book info gets the same list before the loader rebuilds its chapters from
        // it.
        mPageLoader.getBookInfo().setBookChapters(bookChapters);
        mPageLoader.refreshChapterList();
    }

    /**
     * Created on the thread building the activity; both message codes are removed in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CATEGORY:
                    mDirectoryFragment.setDurChapter(mPageLoader.getChapterPos());
                    break;
                case WHAT_CHAPTER:
                    mPageLoader.openChapter();
                    break;
            }
        }
    };

    /**
     * 成功开始阅读
     */
    private void afterStartRead() {
        // Shows the first-use reminder with both menus until the reminder is tapped and
        // "user_first_used" is stored.
        if (mLlReminder.getVisibility() != View.VISIBLE
                && !SharedPreferencesUtil.getInstance().getBoolean("user_first_used")) {
            visible(mLlReminder);
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetReadingDays(ReadingStateBean readingStateBean) {
        if (readingStateBean == null) {
            return;
        }

        final List<ReadingStateBean.RecordsBean> records = readingStateBean.getRecords();
        if (records == null || records.isEmpty()) {
            initGoldAnimator();
            return;
        }
        ReadingStateBean.RecordsBean recordsBean = records.get(0);
        // Today's reward is capped when the latest record ends today, has a positive day count,
        // and that count equals the span DateUtil.daysOfTwoDate gives between its start and end;
        // otherwise the progress animator shows.
        int intervalDays = DateUtil.daysOfTwoDate(new Date(recordsBean.getStartDate()), new Date(recordsBean.getEndDate()));
        // 今日是否能拿到奖励啦
        if (DateUtil.isToday(new Date(recordsBean.getEndDate())) && recordsBean.getDays() > 0 && intervalDays == recordsBean.getDays()) {
            mTvGoldModel.setText("今日奖励已到上限");
            mTvGoldModel.setTextColor(getResources().getColor(R.color.color_A7866E));
            mTvGoldModel.setBackground(getResources().getDrawable(R.drawable.bg_button_stroke_a7866e_15));
            visible(mTvGoldModel);
        } else {
            initGoldAnimator();
        }
    }

    private void initGoldAnimator() {
        if (!isVisible(mRlAnimator)) {
            visible(mRlAnimator);
        }
        gone(mTvGoldModel);
        // The award bar fills over progressEnoughTime seconds, one reporting cycle of the polling
        // timer.
        mPbAward.setMax(progressEnoughTime);
    }

    @Override
    public void addGoldBack() {
        gone(mRlAnimator);
        visible(mTvGoldModel);
        mTvGoldModel.setText("今日奖励已到上限");
        mTvGoldModel.setTextColor(getResources().getColor(R.color.color_A7866E));
        mTvGoldModel.setBackground(getResources().getDrawable(R.drawable.bg_button_stroke_a7866e_15));
        // Other screens refresh their gold count from this event.
        EventBus.getDefault().post(new BaseEvent<>("refresh_gold_number", null));
    }

    /**
     * 切换夜间模式
     */
    private void changedMode() {
        // Flips the stored mode; the loader applies it and the event lets resetReadThemeColor,
        // here and in any other subscriber, recolour the screen.
        boolean isNight = !ReadSettingManager.getInstance().isNightMode();
        mPageLoader.setNightMode(isNight);

        EventBus.getDefault().post(new BaseEvent<>("refresh_read_theme_color", null));
    }

    /***************************************下载逻辑*********************************************/
    public void downloadBook() {
        DownloadNode downloadNode = new DownloadNode();
        downloadNode.setSourceSite(mCurrentSourceBean.getSite());
        downloadNode.setBookId(mBookId);
        downloadNode.setName(mBookTitle);
        downloadNode.setCoverImg(mBookDetail.getCoverImg());
        downloadNode.setAuthor(mBookDetail.getAuthor());
        downloadNode.setFinish(mBookDetail.getFinish());
        downloadNode.setWordNum(mBookDetail.getWordNum());
        downloadNode.setIntro(mBookDetail.getIntro());
        downloadNode.setKeywords(mBookDetail.getKeywords());
        downloadNode.setTocList(mChapterList);
        // Stored one-based: loader chapter index 0 becomes current 1.
        downloadNode.setCurrent(mPageLoader.getChapterPos() + 1);
        downloadNode.setState(DownState.WAIT);
        File filePath = FileUtils.getDownloadBookDir(mBookId);
        downloadNode.setFilePath(filePath.getPath());
        final DownloadBookDialog downloadBookDialog = new DownloadBookDialog(mContext, downloadNode);
        downloadBookDialog.setDialogClickCallback(new DownloadBookDialog.DialogClickCallback() {
            @Override
            public void onItemClick(DownloadNode downloadNode) {
                // The chosen node is only held here; it is saved and queued in onActivityResult
                // when READ_DOWNLOAD_TO_VIDEO_CODE returns RESULT_OK.
                mDownloadNode = downloadNode;
                hideReadMenu();
                downloadBookDialog.dismiss();
            }

            @Override
            public void onClickToDownloadCenter() {
                downloadBookDialog.dismiss();
            }
        });

        downloadBookDialog.show();

    }

    /***************************************换源逻辑*********************************************/
    /**
     * 选择 换源
     */
    private void chooseBookSource(int position, BookSourceBean choosedBean) {
        // Clears every selection flag so only the chosen source ends up marked; the chosen bean is
        // bound to this book's id and updated through LitePal, the table openBook reads stored
        // sources from.
        for (BookSourceBean sourceBean : mBooksSourceData) {
            sourceBean.setSelected(false);
        }

        choosedBean.setBookId(mBookId);
        choosedBean.update();
        mCurrentSourceBean = choosedBean;
        mBooksSourceData.get(position).setSelected(true);
        mBookSourceDialog.setData(mBooksSourceData);
        // Switching source reopens the loader on the new site, fetches that source's toc and
        // records the choice in the reading record.
        mPageLoader.setChapterOpen(false, choosedBean.getSite(), isDefaultSource);
        mPresenter.getBookMixAToc(isDefaultSource, mBookId, choosedBean.getSourceId());
        mPresenter.modifyReadingRecord(mContext, mBookId, false, choosedBean.getSite(), choosedBean.getSourceId());
    }
    /***************************************换源逻辑*********************************************/

    /***************************************自动翻页*********************************************/
    // 自动翻页
    private void autoPage() {
        // Removing both callbacks first lets each call restart from a clean state, so repeated
        // page turns never stack timers.
        mPageHandler.removeCallbacks(upHpbNextPage);
        mPageHandler.removeCallbacks(autoPageRunnable);

        if (autoPage) {
            progressBarNextPage.setVisibility(View.VISIBLE);
            // The interval is stored in seconds: 8 gives 8000 ms, which 800 progress ticks of 10
            // ms drain to 0 while the page turn fires at 8000 ms.
            nextPageTime = ReadSettingManager.getInstance().getAutoPageSeconds() * 1000;
            progressBarNextPage.setMax(nextPageTime);
            // 定时更新hpbNextPage
            mPageHandler.postDelayed(upHpbNextPage, upHpbInterval);
            // 定时自动下一页
            mPageHandler.postDelayed(autoPageRunnable, nextPageTime);
        } else {
            progressBarNextPage.setVisibility(View.INVISIBLE);
            // Released once auto paging stops; a manual page turn (which also lands here) leaves
            // the window's flags, and its layout, alone.
            if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
                keepScreenOn(false);
            }
        }
    }

    private void upHpbNextPage() {
        // Reposts itself without end; only the removeCallbacks in autoPage and onDestroy stop it.
        nextPageTime -= upHpbInterval;
        if (progressBarNextPage != null) {
            progressBarNextPage.setProgress(nextPageTime);
        }
        mPageHandler.postDelayed(upHpbNextPage, upHpbInterval);
    }

    private void autoPageStop() {
        // Used when an outside event ends auto paging: closes any open menu, then clears the
        // timers and the keep-screen flag through autoPage.
        hideReadMenu();
        autoPage = false;
        autoPage();
    }

    // 自动翻页
    private void nextPage() {
        // Run on the UI thread because a page turn changes views; each automatic turn also
        // refreshes the keep-screen-on state first.
        runOnUiThread(() -> {
            screenOffTimerStart();
            if (mPageLoader != null) {
                mPageLoader.skipToNextPage();
            }
        });
    }

    /**
     * 屏幕常亮
     */
    public void keepScreenOn(boolean isScreenOn) {
        if (isScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 屏幕保持常亮
     */
    private void screenOffTimerStart() {
        // A negative timeout keeps the screen on for as long as auto paging runs. Otherwise the
        // screen stays on for the gap between this timeout and the system one: 60 s against a
        // 30000 ms system setting keeps it on 30000 ms longer, and a longer system timeout clears
        // the flag.
        if (screenTimeOut < 0) {
            keepScreenOn(true);
            return;
        }
        int screenOffTime = 1000 * screenTimeOut - SystemUtil.getScreenOffTime(this);
        if (screenOffTime > 0) {
            mPageHandler.removeCallbacks(keepScreenRunnable);
            keepScreenOn(true);
            mPageHandler.postDelayed(keepScreenRunnable, screenOffTime);
        } else {
            keepScreenOn(false);
        }
    }

    @OnClick({R.id.tvBookReadSettings,
            R.id.read_tv_next_chapter, R.id.read_tv_pre_chapter,
            R.id.tvBookReadToc, R.id.tvBookReadAddShelf, R.id.tvBookReadMode,
            R.id.tvBookReadMore, R.id.ivBookReadSource, R.id.ivBookReadAloud, R.id.ac_read_tv_auto_paging,
            R.id.tvBookReadDownload, R.id.speech_float_iv_toggle, R.id.speech_float_iv_cover, R.id.tvBookReadBrightness,
            R.id.ivBack, R.id.tv_gold_model, R.id.ac_read_rl, R.id.layout_ll_reminder, R.id.speech_float_iv_close,
            R.id.tvBookReadVIP})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBookReadSettings:
                // The settings dialog opens with the menu closed, and does nothing until
                // refreshThemeColor has created it.
                if (isVisible(mLlBottomMenu)) {
                    //隐藏
                    hideReadMenu();
                }
                if(mSettingDialog == null) {
                    return;
                }
                if (mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                } else {
                    mSettingDialog.show();
                }
                break;
            case R.id.read_tv_next_chapter:
                // Chapter jumps resync the directory highlight and close only the top bar, leaving
                // the bottom menu open for further jumps.
                mPageLoader.skipNextChapter();
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    // 关闭
                    mAblTopMenu.startAnimation(mTopOutAnim);
                    mAblTopMenu.setVisibility(View.GONE);
                }
                break;
            case R.id.read_tv_pre_chapter:
                mPageLoader.skipPreChapter();
                mHandler.sendEmptyMessage(WHAT_CATEGORY);

                if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    // 关闭
                    mAblTopMenu.startAnimation(mTopOutAnim);
                    mAblTopMenu.setVisibility(View.GONE);
                }
                break;
            case R.id.tvBookReadToc:
                hideReadMenu();
                mDlSlide.openDrawer(Gravity.START);
                break;
            case R.id.tvBookReadAddShelf:
                // Saves the book locally and on the server; without a book detail nothing is
                // saved.
                if (UserBookRecommendManager.getInstance().getRecommendBook(mBookId) == null) {
                    if (mBookDetail != null) {
                        UserBookRecommendManager.getInstance().saveRecommendBook(mBookDetail);
                        mPresenter.joinBookRecommend(mContext, mBookDetail);
                    } else {
                        ToastUtils.showToast("获取书籍详情有误");
                    }
                } else {
                    ToastUtils.showToast("书架中已存在");
                }
                break;
            case R.id.tvBookReadMode:
                changedMode();
                break;
            case R.id.tvBookReadMore:
                ReadBookMorePopupWindow morePopup = new ReadBookMorePopupWindow(this);
                // measure(0, 0) gives the content's wanted width before showing, so the popup's
                // right edge lines up with the More button, 30 px below it.
                morePopup.getContentView().measure(0, 0);
                int width = morePopup.getContentView().getMeasuredWidth();
                morePopup.showAsDropDown(mTvBookReadMore, mTvBookReadMore.getWidth()
                        - width, 30);
                morePopup.setOnClickListener(new ReadBookMorePopupWindow.OnPopupClickListener() {
                    @Override
                    public void onClickDetail() {
                        BookDetailActivity.startActivity(mContext, mBookId);
                        hideReadMenu();
                    }

                    @Override
                    public void onClickAddMark() {
                        if (UserManager.getInstance().isLogin(mContext)) {
                            int chapterPos = mPageLoader.getChapterPos();
                            int pagePos = mPageLoader.getPagePos();

                            TxtPage curPage = mPageLoader.getCurPage();
                            if(curPage == null) {
                                return;
                            }
                            String content = "";
                            if(curPage.lines == null || curPage.lines.isEmpty()) {
                                content = "";
                            } else {
                                // On a page at position 0 the second line is used as the bookmark
                                // text, and on other pages (or a first page of one line) the first line.
                                if(pagePos == 0 && curPage.lines.size() > 1) {
                                    content = curPage.lines.get(1);
                                } else {
                                    content = curPage.lines.get(0);
                                }
                            }
                            // A bookmark needs the chapter order, so it is posted only with
                            // network and when the toc covers the current chapter.
                            if (NetUtil.toastNetWorkAvailable() && mChapterList != null && mChapterList.size() > chapterPos) {
                                mPresenter.postBookMark(mContext, mBookId, mChapterList.get(chapterPos).chapterOrder, curPage.title, content, "0", chapterPos, pagePos);
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }

                    @Override
                    public void onDismiss() {
                        hideReadMenu();
                    }
                });
                break;
            case R.id.ivBookReadSource:
                hideReadMenu();
                if (mBookSourceDialog != null) {
                    // The listener is set again on every open; the dialog exists only after
                    // showBookSourceList.
                    mBookSourceDialog.setOnChooseSourceClickListener((position, bean) -> chooseBookSource(position, bean));
                    mBookSourceDialog.show();
                }
                break;
            case R.id.ivBookReadAloud:
                hideReadMenu();
                handleSpeech();
                break;
            case R.id.speech_float_iv_toggle:
                SpeechManager.getInstance().toggleSpeak();
                break;
            case R.id.speech_float_iv_cover:
                ReadAloudActivity.startActivity(this, SpeechManager.getInstance().getBookDetailBean().getBookId());
                break;
            case R.id.tvBookReadDownload:
                downloadBook();
                break;
            case R.id.tvBookReadBrightness:
                hideReadMenu();
                if (mBrightnessSettingDialog != null) {
                    if (mBrightnessSettingDialog.isShowing()) {
                        mBrightnessSettingDialog.dismiss();
                    } else {
                        mBrightnessSettingDialog.show();
                    }
                }
                break;
            case R.id.ac_read_tv_auto_paging:
                hideReadMenu();
                // Auto paging is refused in scroll mode; otherwise the button toggles it and
                // starts or stops the countdown.
                if (ReadSettingManager.getInstance().getPageMode() == PageMode.SCROLL) {
                    ToastUtils.showShort("当前翻页模式不支持自动翻页！");
                    return;
                }
                autoPage = !autoPage;
                autoPage();
                break;
            case R.id.ivBack:
                // The back arrow mirrors the back key: a book not on the shelf first offers to add
                // it while "first_hint_add_shelf" is true.
                if (UserBookRecommendManager.getInstance().getRecommendBook(mBookId) == null && mBookDetail != null
                        && SharedPreferencesUtil.getInstance().getBoolean("first_hint_add_shelf", true)) {
                    showJoinBookShelfDialog(mBookDetail, true);
                } else {
                    finish();
                }
                break;
            case R.id.tv_gold_model:
                if (!UserManager.getInstance().isLogin(mContext)) {
                    // Login returns through READ_TO_LOGIN_CODE, which reloads bookmarks and
                    // reading state.
                    startActivityForResult(new Intent(this, LoginActivity.class), READ_TO_LOGIN_CODE);
                }
                break;
            case R.id.layout_ll_reminder:
                hideReadMenu();
                gone(mLlReminder);
                // Stored so afterStartRead never shows the reminder again.
                SharedPreferencesUtil.getInstance().putBoolean("user_first_used", true);
                break;
            case R.id.speech_float_iv_close:
                SpeechManager.getInstance().destroyFloatingView();
                mRlSpeechLayout.setVisibility(View.GONE);
                break;
            case R.id.ac_read_rl:
                ReadGoldHindDialog readGoldHindDialog = new ReadGoldHindDialog(mContext,
                        getString(R.string.ac_read_gold_dialog_title),
                        getString(R.string.ac_read_gold_dialog_content));
                readGoldHindDialog.setOnConfirmClickListener(() -> hideReadMenu());
                readGoldHindDialog.show();
                break;
            case R.id.tvBookReadVIP:
                startAdVideoActivity(getString(R.string.ac_ad_video_title), READ_TO_VIDEO_CODE, true);
                break;
            default:
        }
    }

    private void handleSpeech() {
        // Read-aloud needs network. When speech is not yet unlocked and the speech video switch is
        // on (off by default), the user confirms an ad video whose return, whatever its result,
        // opens read-aloud; otherwise read-aloud opens directly.
        if (!NetUtil.isNetWorkAvailable()) {
            new TimingDismissDialog(this,
                    "", getString(R.string.dialog_confirm_not_net)
            ).show();
            return;
        }
        // 判断是否有激励广告，有直接播放
        if (!AdManager.getInstance().isSpeech() && SharedPreferencesUtil.getInstance().getBoolean(ADConstants.AD_SPEECH_VIDEO_SWITCH, false)) {
            CommonConfirmDialog dialog = new CommonConfirmDialog(this,
                    "", getString(R.string.dialog_confirm_video_ad_content));
            dialog.setOnConfirmClickListener(new CommonConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    startAdVideoActivity("听书准备中", READ_TO_SPEECH_VIDEO_CODE, false);
                }

                @Override
                public void onCloseClick() {
                }
            });
            dialog.show();
        } else {
            ReadAloudActivity.startActivity(this, mBookId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(BaseEvent baseEvent) {
        // Runs on the main thread for every BaseEvent; the speech tags keep the floating widget's
        // icon, spin and progress in step, and the two time events carry an Integer in mData.
        switch (baseEvent.mTag) {
            case "ac_read_get_ad_list":
                handleAd();
                break;
            case "add_recommend":
                mTvBookAddShelf.setVisibility(View.GONE);
                break;
            case "refresh_read_theme_color":
                resetReadThemeColor();
                break;
            case "push_out_auto_page":
                autoPageStop();
                break;
            case "speech_speak":
            case "speech_resume":
                mIvToggle.setImageResource(R.mipmap.zanting_neirong_default);
                mIvCover.startAnimation(mSpeechAnimation);
                break;
            case "speech_PSUSE":
            case "speech_STOP":
                mIvToggle.setImageResource(R.mipmap.bofang_neirong_default);
                mIvCover.clearAnimation();
                break;
            case "speech_current_time":
                if (mProgressBar != null) {
                    mProgressBar.setProgress((Integer) baseEvent.mData);
                }
                break;
            case "speech_total_time":
                if (mProgressBar != null) {
                    mProgressBar.setMax((Integer) baseEvent.mData);
                }
                break;
            default:
        }
    }

    private void resetReadThemeColor() {
        PageStyle pageStyle = ReadSettingManager.getInstance().getPageStyle();
        boolean isNight = ReadSettingManager.getInstance().isNightMode();
        if (isNight) {
            pageStyle = PageStyle.NIGHT;
        }
        // Each page background gets an auto-page thumb of matching colour; NIGHT shares the thumb
        // of BG_3.
        if (pageStyle == PageStyle.BG_0) {
            progressBarNextPage.setThumb(AppUtils.getResource().getDrawable(R.mipmap.bofang_yellow_yueduye_default));
        } else if (pageStyle == PageStyle.BG_1) {
            progressBarNextPage.setThumb(AppUtils.getResource().getDrawable(R.mipmap.bofang_green_yueduye_default));
        } else if (pageStyle == PageStyle.BG_2) {
            progressBarNextPage.setThumb(AppUtils.getResource().getDrawable(R.mipmap.bofang_pink_yueduye_default));
        } else if (pageStyle == PageStyle.BG_3 || pageStyle == PageStyle.NIGHT) {
            progressBarNextPage.setThumb(AppUtils.getResource().getDrawable(R.mipmap.bofang_biack_yueduye_default));
        } else if (pageStyle == PageStyle.BG_4) {
            progressBarNextPage.setThumb(AppUtils.getResource().getDrawable(R.mipmap.bofang_white_yueduye_default));
        }
        if (mAdView != null) {
            ThemeManager.setViewThemeBackground(mAdView, pageStyle);
        }
        if (mTvAdClose != null) {
            mTvAdClose.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
            mTvAdClose.setBackground(ThemeManager.getSortDrawable(pageStyle));
        }
        if (mTvAdDesc != null) {
            mTvAdDesc.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        }
        if (mTvAdTitle != null) {
            mTvAdTitle.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        }
        if (mBtVideoAd != null) {
            mBtVideoAd.setTextColor(ContextCompat.getColor(mContext, pageStyle.getOtherColor()));
        }

        // The ad cover overlay shows only at night.
        mAdCover.setVisibility(pageStyle == PageStyle.NIGHT ? View.VISIBLE: View.GONE);

        mLlLeft.setBackgroundColor(AppUtils.getResource().getColor(pageStyle.getBgColor()));
        mTabLayout.setTextUnselectColor(AppUtils.getResource().getColor(pageStyle.getFontColor()));
        mTabLayout.setTextSelectColor(AppUtils.getResource().getColor(pageStyle.getFontColor()));

        // The mode button offers the opposite mode, so at night it shows the day icon and label.
        Drawable icChange = ContextCompat.getDrawable(this, isNight ? R.mipmap.rijian_neirong_default : R.mipmap.yejian_neirong_default);
        icChange.setBounds(0, 0, icChange.getMinimumWidth(), icChange.getMinimumHeight());
        mTvBookReadMode.setCompoundDrawables(null, icChange, null, null);
        mTvBookReadMode.setText(isNight ? getString(R.string.menu_main_day_mode) : getString(R.string.menu_main_night_mode));
        mIvBookReadSource.setImageResource(isNight ? R.mipmap.button_yejian_huanyuan_default : R.mipmap.button_rijian_huanyuan_default);
        mIvBookReadAloud.setImageResource(isNight ? R.mipmap.tingshu_yejian_neirong_default : R.mipmap.tingshu_neirong_default);
        if (mBookSourceDialog != null) {
            mBookSourceDialog.initData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The observer lives between onStart and onStop, so system brightness changes are followed
        // only while the screen is visible.
        registerBrightObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartReadTime = System.currentTimeMillis();
        // Restores the floating read-aloud widget, spinning the cover again if speech is still
        // playing.
        if (SpeechManager.getInstance().isInitSpeech() && mRlSpeechLayout != null) {
            mRlSpeechLayout.setVisibility(View.VISIBLE);
            if (SpeechManager.getInstance().isSpeaking()) {
                mIvCover.startAnimation(mSpeechAnimation);
            }
            initSpeechLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIvCover != null) {
            mIvCover.clearAnimation();
        }
        // Pausing flushes the counted minutes and the shelf progress; a "read_time" event goes out
        // only from ten whole minutes, so 605 recorded seconds give 10 and qualify.
        int minutes = postReadTime();
        if (minutes >= 10) {
            EventBus.getDefault().post(new BaseEvent<>("read_time", minutes));
        }
        EventBus.getDefault().post(new BaseEvent<>("read_progress", null));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stop time lets startPolling tell whether the saved total belongs to today.
        SharedPreferencesUtil.getInstance().putLong("read_save_time", System.currentTimeMillis());
        unregisterBrightObserver();
    }


    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null && !isRegistered) {
                ContentResolver cr = getContentResolver();
                // Unregistering first guards against a double registration; any failure is logged
                // instead of thrown.
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, "register mBrightObserver error! " + t);
        }
    }

    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case READ_TO_VIDEO_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // After a successful ad video the banner is hidden, a notice shown and the
                    // current chapter reopened.
                    showAdBanner(null);
                    ReadGoldHindDialog readGoldHindDialog = new ReadGoldHindDialog(mContext,
                            getString(R.string.ac_read_complete_dialog_title),
                            getString(R.string.ac_read_complete_dialog_content));
                    readGoldHindDialog.show();
                    mPageLoader.setChapterOpen(false, mCurrentSourceBean.getSite(), isDefaultSource);
                    mPageLoader.skipToChapter(mChapterPos);
                }
                break;
            case READ_TO_LOGIN_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    afterStartRead();
                    hideReadMenu();
                    mPresenter.getMoreBookMarks(mBookId);
                    mPresenter.getReadingState(mContext);
                }
                break;
            case READ_TO_SPEECH_VIDEO_CODE:
                // Opens read-aloud whatever the video's result code.
                ReadAloudActivity.startActivity(this, mBookId);
                break;
            case READ_DOWNLOAD_TO_VIDEO_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (mDownloadNode == null) {
                        return;
                    }
                    // Saves the node, queues it as a new task and notifies the queue, then offers
                    // to open the download centre.
                    DownloadBookManager.getInstance().saveBookDownloadTask(mDownloadNode);
                    DownloadQueue.getInstance().addTask(new DownloadTask(mDownloadNode), true);
                    DownloadQueue.getInstance().notifyChanged();
                    final DetailDownloadDialog detailDownloadDialog = new DetailDownloadDialog(mContext,
                            getString(R.string.dialog_download_hind),
                            getString(R.string.dialog_download_content),
                            getString(R.string.dialog_download_watch_center),
                            getString(R.string.dialog_download_next));
                    detailDownloadDialog.setOnConfirmClickListener(new DetailDownloadDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            NewReadActivity.this.startActivity(new Intent(mContext, DownloadCenterActivity.class));
                        }

                        @Override
                        public void onCloseClick() {
                        }
                    });
                    detailDownloadDialog.show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when enabled; returning the loader's result means a refused
        // turn reports the key as unhandled.
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                toggleMenu(true);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back first closes the menu, then may offer the shelf dialog, and only then
                // leaves.
                if (isVisible(mLlBottomMenu)) {
                    //隐藏菜单
                    hideReadMenu();
                    return true;
                }
                if (UserBookRecommendManager.getInstance().getRecommendBook(mBookId) == null && mBookDetail != null
                        && SharedPreferencesUtil.getInstance().getBoolean("first_hint_add_shelf", true)) {
                    showJoinBookShelfDialog(mBookDetail, true);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The loader is closed before being nulled and detached from SpeechManager; the static
        // mPageHandler's callbacks are removed explicitly because that handler outlives this
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AdManager.getInstance().destroyAdNative();
        try {
            // Unregistering a receiver that was never registered throws, which is logged and
            // ignored.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            LogUtils.e("Receiver not registered");
        }
        if (handlerTimer != null && timerTask != null) {
            handlerTimer.cancel(timerTask);
        }
        // 取消所有Handler请求
        mHandler.removeMessages(WHAT_CATEGORY);
        mHandler.removeMessages(WHAT_CHAPTER);
        mPageHandler.removeCallbacks(upHpbNextPage);
        mPageHandler.removeCallbacks(autoPageRunnable);

        mPageLoader.closeBook();
        mPageLoader = null;
        SpeechManager.getInstance().setPageLoader(null);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mAdPresenter != null) {
            mAdPresenter.detachView();
            mAdPresenter = null;
        }
    }

    /**
     * Seconds of reading still to count since the last page turn; each turn resets it to 30 and
     * counting stops at 0, so an untouched page stops earning after 30 seconds.
     */
    private int animatorTime = 30;

    /**
     * Seconds read today, persisted under "read_total_time" on every tick.
     */
    private int awardingProgress = 0;
    /**
     * One reporting cycle: 10 * 60 = 600 seconds.
     */
    private int progressEnoughTime = 10 * 60;

    /**
     * Cycles already reported; compared with awardingProgress / progressEnoughTime.
     */
    private int preNumber = 0;
    /**
     * Seconds read since the last successful time post; divided by 60 to get minutes.
     */
    private int recordTime = 0;

    private void startPolling() {
        long saveTime = SharedPreferencesUtil.getInstance().getLong("read_save_time", 0);
        // A total saved today resumes with its cycles counted, e.g. 1300 s restores preNumber 2 so
        // those two cycles are not reported again; a total from another day is reset to 0.
        if (DateUtil.isToday(new Date(saveTime))) {
            awardingProgress = SharedPreferencesUtil.getInstance().getInt("read_total_time", 0);
            preNumber = awardingProgress / progressEnoughTime;
        } else {
            //时间不一样，清空时间和进度
            SharedPreferencesUtil.getInstance().putInt("read_total_time", 0);
            awardingProgress = 0;
        }
        // Ticks every second after a one-second start, on the main-looper handler behind
        // handlerTimer.
        timerTask = handlerTimer.schedule(new Runnable() {
            @Override
            public void run() {
                if (animatorTime > 0) {
                    animatorTime--;
                    awardingProgress++;
                    recordTime++;
                }

                if (animatorTime > 0 && mPbAward != null) {
                    // The bar shows the seconds into the current cycle, e.g. 1300 % 600 = 100;
                    // mIvHongbao is visible only during the first five seconds of each cycle.
                    int singleTime = awardingProgress % progressEnoughTime;
                    mPbAward.setProgress(singleTime >= progressEnoughTime ? progressEnoughTime : singleTime);
                    if (singleTime >= 5 && mIvHongbao.getVisibility() != View.INVISIBLE) {
                        mIvHongbao.setVisibility(View.INVISIBLE);
                    } else if (singleTime < 5 && mIvHongbao.getVisibility() != View.VISIBLE) {
                        mIvHongbao.setVisibility(View.VISIBLE);
                    }
                }
                // 发送到服务器，看是否可以增加金币
                if (awardingProgress / progressEnoughTime > preNumber && mPageLoader != null) {
                    ReadRecordBean readRecordBean = mPageLoader.saveRecord();
                    if (readRecordBean != null && UserManager.getInstance().isLogin(mContext)) {
                        preNumber++;
                        mPresenter.reportReading(mContext, mBookId, readRecordBean.getChapter(),
                                readRecordBean.getChapterOrder(),
                                readRecordBean.getChapterPos(), readRecordBean.getPagePos(), String.valueOf(readRecordBean.getRead_num()));
                        mPresenter.recordReading(mContext, mBookId, readRecordBean.getChapter(),
                                readRecordBean.getChapterOrder(),
                                readRecordBean.getChapterPos(), readRecordBean.getPagePos(), String.valueOf(readRecordBean.getRead_num()), recordTime / 60);
                    }
                }
                // Saved on every tick so a restart within the same day resumes the total.
                SharedPreferencesUtil.getInstance().putInt("read_total_time", awardingProgress);
                AppLog.d(TAG,
                        "Polling--" + animatorTime);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    private int postReadTime() {
        // Whole minutes only: 125 seconds give 2.
        int minutes = recordTime / 60;
        if (mPageLoader != null) {
            ReadRecordBean readRecordBean = mPageLoader.saveRecord();
            if (readRecordBean == null) {
                return minutes;
            }
            if (minutes > 0 && UserManager.getInstance().isLogin(mContext)) {
                mPresenter.recordReading(mContext, mBookId, readRecordBean.getChapter(), readRecordBean.getChapterOrder(), readRecordBean.getChapterPos(), readRecordBean.getPagePos(), String.valueOf(readRecordBean.getRead_num()), minutes);
            }
            // The shelf progress is saved even when no minutes are posted.
            UserBookRecommendManager.getInstance().saveBookRecommendProgress(readRecordBean);
        }
        return minutes;
    }

    private HandlerTimer.TimerTask timerTask;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs its tasks through a main-looper handler, so timer ticks may touch views directly.
     */
    private HandlerTimer handlerTimer = new HandlerTimer(handler);
    private void showJoinBookShelfDialog(BookDetailBean bookDetail, boolean isExit) {
        // Confirming adds mBookDetail to the shelf locally and on the server; with isExit either
        // button also closes the reading screen.
        ReadAddShelfDialog dialog = new ReadAddShelfDialog(mContext, mBookTitle);
        dialog.setOnConfirmClickListener(new ReadAddShelfDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                //当前数据库没有 就加入书架，在退出
                UserBookRecommendManager.getInstance().saveRecommendBook(mBookDetail);
                mPresenter.joinBookRecommend(mContext, mBookDetail);

                if (isExit) {
                    finish();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (isExit) {
                    finish();
                }
            }
        });
        dialog.show();
    }
}
