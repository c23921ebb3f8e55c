/*
 * Sets up process-wide state once, when the process starts. It publishes this instance through a
 * static field and builds the Dagger component that activities later fetch through
 * getAppComponent. It then opens the LitePal store, records the first-launch time and starts the
 * third-party SDKs. sInstance stays null until onCreate runs, and BaseActivity reads the component
 * through it during its own onCreate.
 */
package com.solvofen.xiaoshuo;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fm.openinstall.OpenInstall;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerAppComponent;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.manager.WeChatManager;
import com.solvofen.xiaoshuo.module.BookApiModule;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import org.litepal.LitePal;

/**
 * The application: builds the app component and starts the utilities, the store and the SDKs.
 * The first start's time is kept as app_init_time.
 */
public class ReaderApplication extends Application {

    private static ReaderApplication sInstance;
    private AppComponent mAppComponent;

    public static ReaderApplication getsInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the helpers started below and any activity can already reach the
        // application through getsInstance.
        sInstance = this;
        AppUtils.init(this);
        mAppComponent = DaggerAppComponent.builder()
                .bookApiModule(new BookApiModule())
                .build();
        LitePal.initialize(this);
        // Writes only while the stored value reads 0. Once set, the first-launch time is never
        // overwritten on later starts.
        if (SharedPreferencesUtil.getInstance().getLong(Constant.APP_INIT_TIME) == 0) {
            SharedPreferencesUtil.getInstance().putLong(Constant.APP_INIT_TIME, System.currentTimeMillis());
        }
        WeChatManager.getInstance().init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        OpenInstall.init(this);
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId(ADConstants.getCSJAppID())
                .appName(getString(R.string.app_name))
                .build());
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
