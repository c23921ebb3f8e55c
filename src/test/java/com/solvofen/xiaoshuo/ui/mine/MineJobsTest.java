/*
 * Drives the mine tab of MainActivity and the SettingActivity it opens under Robolectric, setting
 * up account state first through blocking BookApi calls. Each test logs a phone number in with
 * login(), which calls the server and also stores the user in UserManager, so the screens built
 * afterwards see a logged-in session. hostMineTab() then builds the home screen, switches it to
 * tab index 3 and flushes the main looper. Grid entries are found by their FunctionBean name
 * rather than by position. Every click helper idles the main looper, so posted work has run before
 * the next assertion.
 */
package com.solvofen.xiaoshuo.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.dialog.UpdateApkDialog;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.FeedBackActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.SettingActivity;
import com.solvofen.xiaoshuo.ui.mine.bean.FunctionBean;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyNewFragment;
import com.solvofen.xiaoshuo.ui.welfare.activity.MineEarningsActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordNewDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab and settings against the replacement server: the user's header and balances, the
 * grid, logout, the invite code, rating the app, the cache and the update.
 */
public class MineJobsTest extends AppTestBase {

    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Taken from the application's component, as the app's own screens take theirs, so calls made
     * here change what those screens later load.
     */
    private final BookApi mApi = ReaderApplication.getsInstance().getAppComponent().getReaderApi();

    /**
     * Earns coins, checks the header and where the tab's entries lead, then logs out from settings
     * and checks that the header resets and the welfare entry now leads to login.
     */
    @Test
    public void mineTabShowsTheUserAndOpensItsScreensThenSettingsLogoutShowsLoggedOut() {
        UserInfo user = login("13900000001");
        // The daily sign, then reporting and claiming the watch-video task, give the user a
        // balance. The assert below rejects "0", so the header check cannot pass on an empty
        // account.
        mApi.dailySign(user.getToken()).toBlocking().first();
        mApi.reportTask(user.getToken(), MyNewFragment.WATCH_VIDEO_TASK).toBlocking().first();
        mApi.getTaskAward(user.getToken(), MyNewFragment.WATCH_VIDEO_TASK).toBlocking().first();
        String coins = mApi.getUserAward(user.getToken(), 1).toBlocking().first().getData().getNum();
        assertNotEquals("0", coins);
        // Stored before the tab is built so that its read-time view picks the value up. The test
        // expects the stored 150 to be shown as the two-minute text.
        SharedPreferencesUtil.getInstance().putInt("read_total_time", 150);

        ActivityController<MainActivity> host = hostMineTab();
        Activity activity = host.get();
        // The balances arrive asynchronously from the server, so this polls until both the coin
        // count and today's record match. "0.30" is the value the test expects for today after the
        // sign and the task.
        waitUntil(() -> coins.equals(text(activity, R.id.fg_mine_tv_coin))
                && "0.30".equals(text(activity, R.id.today_record_tv)));
        assertEquals(user.getName(), text(activity, R.id.fg_mine_tv_nick_name));
        assertEquals("已登录", text(activity, R.id.fg_mine_tv_head));
        assertEquals("2分钟", text(activity, R.id.fg_mine_tv_read_time));

        click(activity, R.id.rl_welfare_center);
        assertEquals(NewWelfareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.my_record_ll);
        Intent earnings = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineEarningsActivity.class.getName(), earnings.getComponent().getClassName());
        // The earnings screen must open on tab 1; getIntExtra would return the default 0 if the
        // extra were missing.
        assertEquals(1, earnings.getIntExtra("tab", 0));
        // isShown requires the view and all of its ancestors to be visible, so the click below
        // reaches an entry a user could actually see.
        assertTrue(activity.findViewById(R.id.rl_myTodaySign).isShown());
        click(activity, R.id.rl_myTodaySign);
        assertEquals(RecordNewDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickGridItem(activity, "意见反馈");
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ActivityController<SettingActivity> setting = openSettings(host);
        click(setting.get(), R.id.logout_layout);
        // Logout asks for confirmation in a dialog, and the confirm button is what finishes the
        // settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(setting.get().isFinishing());
        // openSettings paused home the way real navigation would. Resuming it here and idling lets
        // the tab redraw from the logged-out state before the checks.
        host.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(UserManager.getInstance().isLogin(mContext));
        assertEquals("立即登录", text(activity, R.id.fg_mine_tv_nick_name));
        assertEquals("登录后可同步书架、领取奖励", text(activity, R.id.fg_mine_tv_head));
        assertEquals("0", text(activity, R.id.fg_mine_tv_coin));
        assertEquals("0", text(activity, R.id.today_record_tv));
        click(activity, R.id.rl_welfare_center);
        assertEquals("com.solvofen.xiaoshuo.ui.login.activity.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Binds a second user to the first user's invite code through the grid's dialog, then checks
     * the inviter's count and that the grid entry is gone.
     */
    @Test
    public void inviteCodeIsBoundOnceAndItsEntryGoes() {
        String inviter = login("13900000002").getToken();
        String code = mApi.getInvitationInfo(inviter).toBlocking().first().getData().getInvitation_code();
        // Logging the invitee in replaces the inviter in UserManager, so the tab opens as the
        // invitee while the inviter's token is still held for the count check.
        login("13900000003");
        ActivityController<MainActivity> host = hostMineTab();
        Activity activity = host.get();

        clickGridItem(activity, "输入邀请码");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_invite_code)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The preference flag marks the end of the bind, so the toast and count checks only run
        // after the server has answered.
        waitUntil(() -> SharedPreferencesUtil.getInstance().getBoolean("is_invite_code", false));

        assertEquals("邀请码绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", mApi.getInvitationInfo(inviter).toBlocking().first().getData().getInvitation_count());
        host.pause().resume();
        // After the pause and resume, gridIndex returns -1 when no entry has that name, so the
        // entry must have been removed.
        assertEquals(-1, gridIndex(activity, "输入邀请码"));
    }

    /**
     * Waits until the fragment's mTaskData field is set, taps the rating entry, cancels the market
     * screen and expects the grade task to be counted once.
     */
    @Test
    public void ratingTheAppReportsTheRatingTask() {
        UserInfo user = login("13900000004");
        ActivityController<MainActivity> host = hostMineTab();
        Activity activity = host.get();
        MyNewFragment fragment = mineTab(host);
        waitUntil(() -> field(fragment, "mTaskData") != null);

        clickGridItem(activity, "给APP评分");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.solvofen.xiaoshuo", market.getDataString());
        // Even a cancelled result from the market screen should count: the wait below polls until
        // the grade task count is exactly 1.
        shadowOf(activity).receiveResult(market, Activity.RESULT_CANCELED, null);

        waitUntil(() -> gradeTaskCount(user.getToken()) == 1);
    }

    @Test
    public void settingsClearsTheCacheAndOffersTheNewVersionForInstall() throws IOException {
        SettingActivity activity = openSettings(hostMineTab()).get();
        // 2048 + 1024 bytes make 3 KB, split between the internal and external cache directories,
        // so the clear has to reach both.
        write(new File(mContext.getCacheDir(), "chapter.txt"), 2048);
        write(new File(mContext.getExternalCacheDir(), "cover.png"), 1024);

        click(activity, R.id.cleanCache_layout);
        // At least the 3 KB written here (home may have cached images too).
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().matches("已清除缓存([3-9]|\\d\\d+)\\.\\d\\dKB|已清除缓存.*MB"));
        assertFalse(new File(mContext.getCacheDir(), "chapter.txt").exists());
        assertFalse(new File(mContext.getExternalCacheDir(), "cover.png").exists());

        // The version arrives asynchronously into mVersion. The update tap waits for it so that
        // the dialog has a version to show.
        waitUntil(() -> field(activity, "mVersion") != null);
        click(activity, R.id.update_layout);
        UpdateApkDialog dialog = (UpdateApkDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V2.6.5", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_yes).performClick();

        // Downloading the APK takes time, so this polls the application's started activities until
        // the install intent appears.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(mContext.getExternalFilesDir(null), "download/xiaoshuo-2.6.5.apk").length() > 0);
    }

    private UserInfo login(String phone) {
        // Every account uses the same password. The returned user supplies the token that the
        // direct API calls need.
        UserInfo user = mApi.phoneLogin(phone, "secret").toBlocking().first().getData();
        UserManager.getInstance().saveUserInfo(mContext, user);
        return user;
    }

    /** Home, switched to its mine tab. */
    private static ActivityController<MainActivity> hostMineTab() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 3 selects the tab. Idling lets its fragment attach and run its first load before
        // any views are read.
        home.get().setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    /** Settings as the mine tab's grid opens it, home paused behind it. */
    private static ActivityController<SettingActivity> openSettings(ActivityController<MainActivity> home) {
        clickGridItem(home.get(), "设置");
        // Robolectric only records the started intent, so that same intent is used to build
        // SettingActivity by hand.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    private static MyNewFragment mineTab(ActivityController<MainActivity> home) {
        // Looks for the tab by type among the home screen's fragments. If none is found, the
        // AssertionError fails the test rather than returning null.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewFragment) return (MyNewFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    private int gradeTaskCount(String token) {
        // Returns the grade task's count from the server's task list, or -1 if the task is not
        // listed, so the caller's wait keeps polling until the count is exactly 1.
        List<TaskStatusBean> tasks = mApi.getUserTasks(token, false).toBlocking().first().getData();
        for (TaskStatusBean task : tasks) {
            if (task.getTaskId() == MyNewFragment.GRADE_APP_TASK) return task.getCount();
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static int gridIndex(Activity activity, String name) {
        RecyclerView grid = activity.findViewById(R.id.my_rcy);
        // Reads the adapter's data rather than its views, so entries are found even before they
        // are laid out. The unchecked cast is why the warning is suppressed.
        List<FunctionBean> items = ((BaseRcyAdapter<FunctionBean, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(name)) return i;
        }
        return -1;
    }

    private static void clickGridItem(Activity activity, String name) {
        RecyclerView grid = activity.findViewById(R.id.my_rcy);
        int index = gridIndex(activity, name);
        assertTrue(name, index >= 0);
        // The grid has no size until it is measured. Measuring it 1080 wide and at most 1920 high,
        // then laying it out, creates the view holders that findViewHolderForAdapterPosition
        // needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the target's own class, not its superclasses.
            // Reflection errors are rethrown as AssertionError so that callers need no throws
            // clause.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void write(File file, int bytes) throws IOException {
        // The parent directory is created first because the stream cannot create missing folders.
        // The file is filled with the given number of zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
