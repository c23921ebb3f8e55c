package com.solvofen.xiaoshuo.ad;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.main.activity.SplashActivity;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The display-ad job on the splash's 穿山甲 turn (the 广点通 turn is in HomeJobsTest): the ad layer
 * answers no ad, the failure is reported and the app goes home. The reward video is in
 * ReaderExtrasJobsTest, the server's ad settings in HomeJobsTest.
 */
public class AdsJobsTest extends AppTestBase {

    @Test
    public void theSplashsCsjTurnAnswersNoAdSoTheAppGoesHome() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.putBoolean(Constant.FIRST_INSTALL, false);
        prefs.putInt(ADConstants.RECORD_AD_SPLASH_SOURCE, 1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, prefs.getInt(ADConstants.RECORD_AD_SPLASH_SOURCE, 0));
        waitUntil(() -> server().countReports("reportAction", "ad1fail") == 1);
    }
}
