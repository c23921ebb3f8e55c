/*
 * Drives the splash, first-favorite and main screens against the server. Preferences set before
 * each launch choose the path taken: first run, later run, or straight to MainActivity. launch
 * builds the splash from the package's launch intent, and nextStarted takes and checks the next
 * started intent. idleFor only advances the looper clock, while waitUntil also gives background
 * threads real time. The assertions cover navigation, stored preferences, dialogs shown and the
 * server's report counts.
 */
package com.solvofen.xiaoshuo.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.dialog.CheckPremissionDialog;
import com.solvofen.xiaoshuo.dialog.UpdateApkDialog;
import com.solvofen.xiaoshuo.ui.bookstack.activity.FirstFavoriteNewActivity;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.main.activity.SplashActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and home jobs: the app launched as Android launches it, on a first run and a later
 * one; home's tabs and back key; the update prompt; the ad settings from the server.
 */
public class HomeJobsTest extends AppTestBase {

    /**
     * Set per test instance; each test gets a fresh application from Robolectric, so preferences
     * do not carry over between tests.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final SharedPreferencesUtil mPrefs = SharedPreferencesUtil.getInstance();

    private SplashActivity launch() {
        // The intent the package manager gives for launching this package, so the splash starts as
        // it would from the home screen.
        Intent launcher = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Intent nextStarted(android.app.Activity activity, Class<?> expected) {
        // Removes the intent from the shadow's queue; if nothing was started, getComponent on null
        // throws and the test fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void idleFor(long millis) {
        // Runs only tasks due within the given span of looper time; unlike waitUntil, it waits for
        // no background thread.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstRunAsksForPermissionsThenAPreferenceAndGoesHome() {
        SplashActivity splash = launch();
        // With FIRST_INSTALL unset, the splash shows the permission explanation at once on
        // creation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckPremissionDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The confirm tap leads to a system permission request, answered here with every
        // permission granted.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(mApp).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Two seconds of looper time let the splash's delayed start after the grant run.
        idleFor(2000);

        // On a first run, the splash goes to FirstFavoriteNewActivity marked fromfirst and
        // finishes itself.
        Intent favorite = nextStarted(splash, FirstFavoriteNewActivity.class);
        assertTrue(favorite.getBooleanExtra("fromfirst", false));
        assertTrue(splash.isFinishing());
        FirstFavoriteNewActivity choose = Robolectric.buildActivity(FirstFavoriteNewActivity.class, favorite).setup().get();
        // Picking female clears FIRST_INSTALL and stores the female gender before MainActivity is
        // started.
        choose.findViewById(R.id.tv_favor_female).performClick();
        assertFalse(mPrefs.getBoolean(Constant.FIRST_INSTALL, true));
        assertEquals(Constant.Gender.FEMALE, mPrefs.getString(Constant.USER_SEX, null));
        Intent home = nextStarted(choose, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // After the first-run pick, home opens on pager page 1; the tabs test, which starts
        // MainActivity directly, opens on page 0.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void laterRunGoesHomeOnTheSplashsNoAdAnswer() {
        // FIRST_INSTALL false together with the permissions already granted takes the later-run
        // path, which shows no dialog.
        mPrefs.putBoolean(Constant.FIRST_INSTALL, false);
        // An ad source with an empty second part keeps that part's default.
        mPrefs.putString(ADConstants.AD_SPLASH_SOURCE, "1:");
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Baseline count; the check below asks only for more than this, so it holds whatever count
        // the server starts from.
        int failed = server().countReports("reportAction", "ad1fail");
        SplashActivity splash = launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // One second of clock for the splash's timers, then real time for the ad layer's no-ad
        // answer to start home.
        idleFor(1000);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent home = nextStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // Starting from an unset record, the splash stores 1 for this run's source; AdsJobsTest
        // starts from 1 and ends at 2.
        assertEquals(1, mPrefs.getInt(ADConstants.RECORD_AD_SPLASH_SOURCE, 0));
        waitUntil(() -> server().countReports("reportAction", "ad1fail") > failed);
        waitUntil(() -> server().countReports("postAdsRecord", "LOADING") == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // isShown holds only if the tab bar and every ancestor are visible and attached to a
        // window.
        assertTrue(main.findViewById(R.id.tab).isShown());
    }

    @Test
    public void tabsSwitchWithThePagerAndBackTwiceExits() {
        mPrefs.putBoolean(Constant.FIRST_USER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        ViewGroup tabs = main.findViewById(R.id.tab);
        assertEquals(0, pager.getCurrentItem());
        // Tab and pager stay in step both ways: a tab tap moves the pager, and a pager move
        // reselects the matching tab.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        // The welfare icon opens NewWelfareActivity without changing the pager's page.
        main.findViewById(R.id.iv_home_welfare).performClick();
        nextStarted(main, NewWelfareActivity.class);
        assertEquals(3, pager.getCurrentItem());

        // Both back presses are sent with no looper time between them: the first only shows
        // exit_tips, the second finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptShowsForTheNewerVersionAndIgnoreKeepsItAway() {
        mPrefs.putBoolean(Constant.FIRST_USER, false);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The server answers with version 2.6.5, and the prompt's title names it.
        assertTrue(((TextView) prompt.findViewById(R.id.tv_title)).getText().toString().contains("2.6.5"));
        prompt.findViewById(R.id.update_ignore).performClick();
        assertFalse(prompt.isShowing());
        // The first activity is destroyed so only the second one below can show dialogs.
        first.pause().stop().destroy();

        // Clears the recorded dialogs, so the ignored prompt from the first activity is not
        // counted by the check further down.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad settings arrive after the version answer was asked for; give the version time too.
        waitUntil(() -> mPrefs.getString(ADConstants.AD_LIU_SOURCE, null) != null);
        // 25 steps of 40 ms give a second of looper time after the ad settings land.
        for (int i = 0; i < 25; i++) {
            idleFor(40);
        }
        // No update prompt among the dialogs shown since the reset: the ignore choice holds for a
        // later MainActivity.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof UpdateApkDialog);
        }
        assertFalse(again.isFinishing());
    }

    @Test
    public void adSettingsFromTheServerAreStored() {
        mPrefs.putBoolean(Constant.FIRST_USER, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The other values are read as soon as the splash source appears, so they must be stored
        // no later than it.
        waitUntil(() -> mPrefs.getString(ADConstants.AD_SPLASH_SOURCE, null) != null);
        // Each getter's default is the opposite of the expected value, so a key that was never
        // written fails its assertion.
        assertTrue(mPrefs.getBoolean(ADConstants.AD_VIDEO_SWITCH, false));
        assertTrue(mPrefs.getBoolean(ADConstants.AD_VIDEO_RED_PACKET_SWITCH, false));
        assertFalse(mPrefs.getBoolean(ADConstants.AD_LIU_SWITCH, true));
        assertEquals("1:1", mPrefs.getString(ADConstants.AD_SPLASH_SOURCE, null));
        assertEquals("5:5", mPrefs.getString(ADConstants.AD_LIU_SOURCE, null));
        assertEquals(4, mPrefs.getInt(ADConstants.AD_LIU_INDEX, 0));
        assertEquals(1, mPrefs.getInt(ADConstants.AD_LIU_TYPE, 0));
        assertEquals(4, mPrefs.getInt(ADConstants.AD_SPLASH_TIME, 0));
    }
}
