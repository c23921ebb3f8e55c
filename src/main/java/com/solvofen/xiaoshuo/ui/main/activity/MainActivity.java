/*
 * Hosts the app's main screen: a ViewPager of four fragments kept in step with a bottom
 * CommonTabLayout, plus a floating welfare icon. initDatas attaches both presenters, registers for
 * EventBus events and network-change broadcasts, starts ad polling and the download queue, builds
 * the pages and tabs, and picks the first page, and onDestroy releases those again. setCurrentItem
 * switches the page and reports the visit. EventBus events posted from other screens switch pages,
 * hide or show the tab bar, or refresh the ad settings, which refreshAdsOperation writes into
 * shared preferences.
 */
package com.solvofen.xiaoshuo.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ad.contract.AppAdsContract;
import com.solvofen.xiaoshuo.ad.enums.AdType;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.dialog.NewUserLoginDialog;
import com.solvofen.xiaoshuo.download.NetReceiver;
import com.solvofen.xiaoshuo.download.manager.DownloadQueue;
import com.solvofen.xiaoshuo.manager.ActionBuryManager;
import com.solvofen.xiaoshuo.manager.AdManager;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.BookStackFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.HomeTopRankFragment;
import com.solvofen.xiaoshuo.ui.main.adapter.MainTabAdapter;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.main.bean.TabEntity;
import com.solvofen.xiaoshuo.ui.main.contract.MainContract;
import com.solvofen.xiaoshuo.ui.main.presenter.MainPresenter;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyNewFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.RecommendFragment;
import com.solvofen.xiaoshuo.ui.read.util.SpeechManager;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.StatusBarTextUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.utils.update.UpdateUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainContract.View, AppAdsContract.View {

    @Bind(R.id.ll_main)
    RelativeLayout llMain;
    /**
     * There are five titles but only four tabs are built: initDatas uses indices 0, 1, 3 and 4, so
     * tab 2 shows mTitles[3].
     */
    private String[] mTitles = {"书架", "书城", "精选•免费", "排行榜", "我的"};
    @Bind(R.id.tab)
    CommonTabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Inject
    MainPresenter mPresenter;
    @Inject
    AdsPresenter mAdPresenter;
    /**
     * Time in ms of the last back press that showed the exit toast. Its start value of 0 makes the
     * first press always show the toast.
     */
    private long currentBackPressedTime = 0;
    private static final int BACK_PRESSED_INTERVAL = 2000;
    private NetReceiver mReceiver;
    @Bind(R.id.iv_home_welfare)
    ImageView mIvWelfare;
    /**
     * Static flag that is true between onResume and onPause, so other code can ask whether this
     * screen is in front without holding a reference to it.
     */
    public static boolean isForeground;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the main component from the app component and injects mPresenter and
        // mAdPresenter. Both must be set before initDatas uses them.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_main_layout;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLogo(R.mipmap.logo);
        setTitle("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands an intent that reopens this existing activity to OpenInstall with wakeUpAdapter,
        // just as initDatas does for the launch intent.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    public void initDatas() {
        AdManager.getInstance().startPolling();
        // The presenters are attached before goVersion and getAdsOperation, so their replies reach
        // showVersion and refreshAdsOperation on this activity.
        mPresenter.attachView(this);
        mAdPresenter.attachView(this);
        ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription,
                "app");
        // Reports startup cost only when the stored start time is positive. For example, with
        // app_init_time 1000 and now 4500, the cost is 3500 ms, sent as first_all.
        long time = SharedPreferencesUtil.getInstance().getLong("app_init_time");
        if (time > 0) {
            long cost = System.currentTimeMillis() - time;
            ActionBuryManager.reportTimeAction(mPresenter.bookApi, mPresenter.mCompositeSubscription,
                    "first_all", String.valueOf(cost));
        }
        // This registration must come before any post meant for recommendEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mPresenter.goVersion(BuildConfig.VERSION_NAME, "com.solvofen.xiaoshuo");
        mAdPresenter.getAdsOperation();
        //初始化下载队列
        DownloadQueue.getInstance().initQueue();
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        // Listens for connectivity changes while the activity lives; onDestroy unregisters this
        // same receiver instance.
        mReceiver = new NetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
        // The page order fixes the positions used by setCurrentItem and the tabs: four pages at 0
        // to 3.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());
        fragments.add(new BookStackFragment());
        fragments.add(new HomeTopRankFragment());
        fragments.add(new MyNewFragment());
        MainTabAdapter mMainTabAdapter = new MainTabAdapter(getSupportFragmentManager());
        mMainTabAdapter.setData(fragments);
        // With four pages and a limit of 4, every page stays attached instead of being rebuilt
        // when it is swiped away.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mMainTabAdapter);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(mTitles[0], R.mipmap.tab_shujia_home_selected, R.mipmap.tab_shujia_home_default));
        tabEntities.add(new TabEntity(mTitles[1], R.mipmap.tab_shuku_home_selected, R.mipmap.tab_shuku_home_default));
        tabEntities.add(new TabEntity(mTitles[3], R.mipmap.tab_bangdan_home_selected, R.mipmap.tab_bangdan_home_default));
        tabEntities.add(new TabEntity(mTitles[4], R.mipmap.tab_wode_home_selected, R.mipmap.tab_wode_home_default));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps go through setCurrentItem, so the page changes and the visit is
                // reported.
                setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes only move the tab indicator here; setCurrentItem and its report are not
                // called for them.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The flag defaults to true when it was never written, so a first run shows the new-user
        // dialog and opens page 1 instead of page 0.
        if (SharedPreferencesUtil.getInstance().getBoolean("first_user", true)) {
            NewUserLoginDialog newUserLoginDialog = new NewUserLoginDialog(this);
            newUserLoginDialog.show();
            setCurrentItem(1);
        } else {
            setCurrentItem(0);
        }


    }


    @Override
    public void configViews() {
        // mContext is cast to Activity, so it must refer to one.
        StatusBarTextUtils.setLightStatusBar((Activity) mContext, true);
    }

    /**
     * Moves the pager to the given position and reports a view action named for that page.
     * Positions 0 to 3 each report the name matching the page built at that index.
     */
    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
        switch (position) {
            case 0:
                ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription,
                        "书架");
                break;
            case 1:
                ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription,
                        "书库");
                break;
            case 2:
                ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription,
                        "排行榜");
                break;
            case 3:
                ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription,
                        "我的");
                break;
            case 4:
                ActionBuryManager.reportAction(mPresenter.bookApi, mPresenter.mCompositeSubscription,
                        "我的");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The hidden-bar case is checked before the exit timer, so Back first leaves edit
            // mode. The posted event also brings back the welfare icon through recommendEvent, and
            // the press is consumed.
            if (!tabLayout.isShown()) {
                //如果是编辑状态的话，返回到非编辑状态
                EventBus.getDefault().post(new BaseEvent<>("tab_book_manager_to_gone", null));
                tabLayout.setVisibility(View.VISIBLE);
                return true;
            }
            // Exit needs two presses within 2000 ms. A press at 10000 after none shows the toast
            // and stores 10000. A press at 11500 gives 1500, which is not over 2000, so finish()
            // runs; one at 12500 instead would restart the timer.
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtils.showToast(getString(R.string.exit_tips));
                return true;
            }
            // After finish, the event still goes on to super.dispatchKeyEvent.
            finish();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // The Menu key is consumed on both key-down and key-up, so it never reaches the
            // options menu.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // Calls setOptionalIconsVisible(true) through reflection so overflow items show their
        // icons. The exact-class check skips subclasses and other Menu types. Any reflection
        // failure is printed and ignored, and the panel is still prepared.
        if (menu != null) {
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }


    @Override
    public void showVersion(AppVersionBean data) {
        // Shows the update dialog only for non-null data while the flag keyed by the current
        // version name is true; that flag defaults to true when never written.
        if (null != data && SharedPreferencesUtil.getInstance().getBoolean(BuildConfig.VERSION_NAME, true)) {
            UpdateUtil.getInstance().initUpdateDialog(this, data);
        }

    }

    @Override
    public void showError() {
        ToastUtils.showSingleToast("同步异常");
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        // Hides the speech floating view when leaving the screen, but only while the
        // permission-hint flag is true (default true) and speech has been initialised.
        if (SharedPreferencesUtil.getInstance().getBoolean("hint_apply_permission", true)) {
            if (SpeechManager.getInstance().isInitSpeech()) {
                SpeechManager.getInstance().hideFloatingView();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Undoes initDatas: unregisters from EventBus, closes the download queue, detaches the
        // presenters, unregisters the receiver and destroys the ad manager.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DownloadQueue.getInstance().closeQueue();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (null != mAdPresenter) {
            // EventBus is unregistered above, so no refresh_ad_switch event can reach mAdPresenter
            // once it is set to null here.
            mAdPresenter.detachView();
            mAdPresenter = null;
        }
        wakeUpAdapter = null;
        unregisterReceiver(mReceiver);
        AdManager.getInstance().destroy();
        AppUtils.destroy(this);

    }

    @OnClick(R.id.iv_home_welfare)
    public void onViewClicked(View view) {
        // Only the welfare icon id is handled, and it opens NewWelfareActivity; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_home_welfare:
                startActivity(new Intent(this, NewWelfareActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取OpenInstall数据集合
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        // OpenInstall calls this with channel and business data, both for the launch intent and
        // for intents that arrive through onNewIntent.
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取业务参数
            String bindData = appData.getData();
        }
    };

    /**
     * Runs on the main thread because it changes views. The tag chooses the action, and tags with
     * empty cases are accepted and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recommendEvent(BaseEvent event) {
        switch (event.mTag) {
            // These two tags end and start edit mode: the tab bar and the welfare icon are shown
            // or hidden together.
            case "tab_book_manager_to_gone":
                tabLayout.setVisibility(View.VISIBLE);
                mIvWelfare.setVisibility(View.VISIBLE);
                break;
            case "tab_book_manager_to_show":
                tabLayout.setVisibility(View.GONE);
                mIvWelfare.setVisibility(View.GONE);
                break;
            case "tab_book_cache":
                break;
            case "tab_book_all_selected":
                break;
            case "tab_book_remove":
                break;
            case "tab_book_message":
                break;
            case "all_add_recommend":
                setCurrentItem(1);
                break;
            case "form_welfare_tohome":
                // mData must be an Integer here, or the cast throws. A code of 0 opens page 1, and
                // any other code opens page 0.
                int taskCode = (Integer) event.mData;
                if (0 == taskCode) {
                    setCurrentItem(1);
                } else {
                    setCurrentItem(0);
                }
                break;
            case "finish_favor_new_page":
                setCurrentItem(1);
                break;
            case "go_recommend_shelf":
                setCurrentItem(0);
                break;
            case "refresh_ad_switch":
                // Fetches the ad switches again; the reply arrives in refreshAdsOperation.
                mAdPresenter.getAdsOperation();
                break;
            case "report_api_error_msg":
                // mData must be a String; it is reported as the description of an api_error
                // action.
                String extra = (String) event.mData;
                ActionBuryManager.reportDescAction(mPresenter.bookApi, mPresenter.mCompositeSubscription, "api_error", extra);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshAdsOperation(Map<String, String> adsMap) {
        // Does nothing for a null or empty map. Otherwise each switch stores the map value parsed
        // with Boolean.valueOf, so a missing key or any text other than true (in any case) stores
        // false.
        if (null != adsMap && !adsMap.isEmpty()) {
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_SPLASH_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.SPLASH))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_LIU_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.INFO_LIU))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_BANNER_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.BANNER))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_VIDEO_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.VIDEO))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_BOOK_DETAIL, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.BOOK_DETAIL))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_SEARCH_RESULT, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.SEARCH_LIST))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_CLASSIFY_LIST, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.CLASSIFY_LIST))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_SPEECH_VIDEO_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.SPEECH_VIDEO))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_SPEECH_VIDEO_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.SPEECH_VIDEO))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_LIU_LAST_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.INFO_LIU_LAST))));
            SharedPreferencesUtil.getInstance().putBoolean(ADConstants.AD_VIDEO_RED_PACKET_SWITCH, Boolean.valueOf(adsMap.get(AdType.getStringType(AdType.AD_VIDEO_RED_PACKET))));
            // The lines below need numeric 2-setting, 2-type and 1-setting values. A missing or
            // non-numeric value throws NumberFormatException, and the keys after it are not
            // written.
            Integer infoListScrollInterval = Integer.valueOf(adsMap.get("2-setting"));
            // The stream ad interval is at least 4: 3 or less stores 4, so 2 gives 4, while 6
            // stays 6.
            SharedPreferencesUtil.getInstance().putInt(ADConstants.AD_LIU_INDEX, infoListScrollInterval <= 3 ? 4 : infoListScrollInterval);
            // String.valueOf turns a missing source into the text null rather than a null
            // reference.
            String infoListSource = String.valueOf(adsMap.get("2-source"));
            SharedPreferencesUtil.getInstance().putString(ADConstants.AD_LIU_SOURCE, infoListSource);
            int infoListType = Integer.parseInt(adsMap.get("2-type"));
            SharedPreferencesUtil.getInstance().putInt(ADConstants.AD_LIU_TYPE,infoListType);
            Integer splashTiming = Integer.valueOf(adsMap.get("1-setting"));
            // The splash time falls back to 4 when the value is 0 or negative; 5 stays 5.
            SharedPreferencesUtil.getInstance().putInt(ADConstants.AD_SPLASH_TIME, splashTiming > 0 ? splashTiming : 4);
            String splashSource = String.valueOf(adsMap.get("1-source"));
            SharedPreferencesUtil.getInstance().putString(ADConstants.AD_SPLASH_SOURCE, splashSource);
        }
    }
}
