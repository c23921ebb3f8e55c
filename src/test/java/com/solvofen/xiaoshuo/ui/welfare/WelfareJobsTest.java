/*
 * Drives the welfare screens end to end with Robolectric and checks what they show once the
 * server's answers arrive. Each test logs in through the login screen, builds the activity under
 * test (often with an intent extra such as auto_sign or tab), then waits on texts, labels, dialogs
 * or toasts. Some tests also call BookApi directly through api() and token(), either to set up
 * server state beforehand or to confirm it afterwards. The helpers text, texts, collect and row
 * search the view tree, and row only sees list rows that are currently attached. The tall screen
 * qualifier in @Config gives the lists room to attach more rows at once.
 */
package com.solvofen.xiaoshuo.ui.welfare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyNewFragment;
import com.solvofen.xiaoshuo.ui.read.ReaderJobsTest;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;
import com.solvofen.xiaoshuo.ui.read.view.page.PageLoader;
import com.solvofen.xiaoshuo.ui.read.view.page.PageView;
import com.solvofen.xiaoshuo.ui.welfare.activity.MineEarningsActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordNewDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ShareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountInfoActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welfare jobs, each from its start against the replacement server: the task lists of both
 * welfare screens, sign-in and make-up sign-in, video and new-system tasks, earnings, withdrawal,
 * the Alipay account, the invitation code and the record detail.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class WelfareJobsTest extends AppTestBase {

    /**
     * Used to build intents and to read the stored token.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void welfareActivityLoadsItsTasks() {
        // The phone numbers differ between tests, so server-side state such as sign-ins and task
        // progress starts fresh for each.
        login("13700000001");
        // A video seen before, with today's video task still to do: the task shows that count.
        SharedPreferencesUtil.getInstance().putInt("WATCH_VIDEO_ADS", 1);
        WelfareActivity screen = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        waitUntil(() -> texts(screen).contains("看视频"));
        // The button of the 看视频 row reflects the stored WATCH_VIDEO_ADS count of 1.
        assertEquals("已看1次", text(row(screen.findViewById(R.id.fm_welfare_rcy), "看视频"), R.id.tv_welfare_item_button));
        List<String> texts = texts(screen);
        assertTrue(texts.contains(screen.getString(R.string.fm_welfare_new_task)));
        assertTrue(texts.contains(screen.getString(R.string.fm_welfare_day_task)));
        assertTrue(texts.contains(screen.getString(R.string.ac_welfare_sign_now)));
        assertFalse(texts.contains("幸运抽奖"));
    }

    @Test
    public void newWelfareActivityLoadsItsTasks() {
        login("13700000002");
        NewWelfareActivity screen = Robolectric.buildActivity(NewWelfareActivity.class).setup().get();
        // The 0/3 progress text appears only once the task list has arrived, so it serves as the
        // load signal.
        waitUntil(() -> texts(screen).contains("0/3"));
        List<String> texts = texts(screen);
        assertTrue(texts.contains("新手任务"));
        assertTrue(texts.contains("看视频"));
        assertTrue(texts.contains("+0.30"));
    }

    @Test
    public void dailySignInAddsCoinsShowsTheStreakAndASecondOneIsRefused() {
        login("13700000003");
        // RecommendFragment's sign icon opens the welfare centre with auto_sign.
        NewWelfareActivity screen = Robolectric.buildActivity(NewWelfareActivity.class,
                new Intent(mContext, NewWelfareActivity.class).putExtra("auto_sign", true)).setup().get();
        // The sign button is disabled once the automatic sign-in answer has been applied. The
        // reward dialog should then already be showing.
        waitUntil(() -> !screen.findViewById(R.id.tv_sign_get).isEnabled());
        // The dialog title carries the coins just earned, 10 for the first day.
        assertTrue(dialogTitle().contains("10"));
        assertEquals("已连续签到1天", text(screen, R.id.tv_sign_days));
        assertEquals(screen.getString(R.string.fm_welfare_have_sign), text(screen, R.id.tv_sign_get));
        // Confirms on a separate earnings screen that the 10 coins were credited on the server.
        assertCoinsShownByMineEarnings("10");

        // Tapped again (the button is already disabled): the server refuses.
        screen.findViewById(R.id.tv_sign_get).performClick();
        // The refusal arrives as a toast carrying the server's message.
        waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // Still 10, so the refused second sign-in credited nothing.
        assertCoinsShownByMineEarnings("10");
    }

    @Test
    public void aMissedDayIsSignedAfterARewardVideo() {
        login("13700000004");
        NewWelfareActivity screen = Robolectric.buildActivity(NewWelfareActivity.class,
                new Intent(mContext, NewWelfareActivity.class).putExtra("auto_sign", true)).setup().get();
        // Waiting for today's automatic sign-in first leaves yesterday as the only missed day.
        // That is why the cell below shows the make-up label.
        waitUntil(() -> "已连续签到1天".equals(text(screen, R.id.tv_sign_days)));
        RecyclerView days = screen.findViewById(R.id.sign_ry);
        // Cells run from ten days ago to three days ahead: position 9 is yesterday.
        View yesterday = days.findViewHolderForAdapterPosition(9).itemView;
        assertEquals(screen.getString(R.string.welfare_sign_item_repair), text(yesterday, R.id.tv_sign_state));
        // Tapping the missed day runs the reward video and then the make-up sign-in. The streak
        // becomes 2 because yesterday and today are now both signed.
        yesterday.performClick();
        waitUntil(() -> "已连续签到2天".equals(text(screen, R.id.tv_sign_days)));
        // The view holder is looked up again because the strip may rebind its cells after the
        // refresh.
        assertEquals(screen.getString(R.string.welfare_sign_item_signed),
                text(days.findViewHolderForAdapterPosition(9).itemView, R.id.tv_sign_state));
    }

    @Test
    public void theWatchVideoTaskPaysItsReward() {
        login("13700000005");
        WelfareActivity screen = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        waitUntil(() -> texts(screen).contains("看视频"));
        // The first-login task is reported by itself once the list is in: 100 coins.
        waitUntil(() -> "已完成".equals(text(row(screen.findViewById(R.id.fm_welfare_rcy), "首次登录"), R.id.tv_welfare_item_button)));
        row(screen.findViewById(R.id.fm_welfare_rcy), "看视频").performClick();
        // The dialog titled 恭喜 is the reward popup shown after the video.
        waitUntil(() -> "恭喜".equals(dialogTitle()));
        waitUntil(() -> "已完成".equals(text(row(screen.findViewById(R.id.fm_welfare_rcy), "看视频"), R.id.tv_welfare_item_button)));
        // 120 is the 100 coins from the first-login task plus the 20 coins from the video task;
        // the record detail test sees the same +20 and total.
        assertCoinsShownByMineEarnings("120");
    }

    @Test
    public void aNewSystemTaskReportedToItsTargetClaimsItsAward() {
        login("13700000006");
        NewWelfareActivity screen = Robolectric.buildActivity(NewWelfareActivity.class).setup().get();
        waitUntil(() -> texts(screen).contains("0/3"));
        RecyclerView tasks = screen.findViewById(R.id.fm_welfare_rcy);
        // The first tap reports the task. With a target of 1, progress reaches 1/1 and the button
        // turns into the claim button 领取.
        row(tasks, "看视频").performClick();
        waitUntil(() -> "领取".equals(text(row(tasks, "看视频"), R.id.tv_task_button)));
        assertEquals("1/1", text(row(tasks, "看视频"), R.id.tv_task_progress));
        // The second tap claims the award, which is paid in cash: the balance rises from 0 to
        // 0.30.
        row(tasks, "看视频").performClick();
        waitUntil(() -> "已领取".equals(text(row(tasks, "看视频"), R.id.tv_task_button)));
        waitUntil(() -> "0.30".equals(text(screen, R.id.tv_welfare_balance)));
    }

    @Test
    public void halfAnHourReadInTheReaderCompletesTheDailyReadingTaskWhichIsClaimed() {
        login("13700000010");
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        NewReadActivity.startActivity(shelf, "雾港灯塔", "1001", false);
        ActivityController<NewReadActivity> reader = Robolectric.buildActivity(NewReadActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
        PageView page = reader.get().findViewById(R.id.read_pv_page);
        // Taps only turn pages once the chapter has finished loading.
        waitUntil(() -> page.getPageLoader(null).getPageStatus() == PageLoader.STATUS_FINISH);
        // A page turned every 30 s for 35 minutes, then the reader left: it records the minutes
        // read every 10 minutes and on leaving (each record drops the seconds in flight).
        for (int i = 0; i < 70; i++) {
            // 70 passes of 30 seconds each make 2100 seconds, which is 35 minutes.
            ReaderJobsTest.tap(reader.get(), i % 2 == 0 ? 0.9f : 0.1f);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        // Pausing the reader triggers the record made on leaving. The wait below then checks
        // through the API that the server holds at least 30 minutes.
        reader.pause();
        waitUntil(() -> api().getReadTime(token()).toBlocking().first().getData() >= 30);

        NewWelfareActivity screen = Robolectric.buildActivity(NewWelfareActivity.class).setup().get();
        RecyclerView tasks = screen.findViewById(R.id.fm_welfare_rcy);
        // Waits both for the row to appear and for its button to become claimable, since the task
        // state may arrive after the list itself.
        waitUntil(() -> texts(screen).contains("阅读领奖") && "领取".equals(text(row(tasks, "阅读领奖"), R.id.tv_task_button)));
        assertEquals("3/3", text(row(tasks, "阅读领奖"), R.id.tv_task_progress));
        // The reader paid today's reading reward: the strip (ten days ago to three ahead) marks
        // today, position 10, and not yesterday.
        RecyclerView strip = screen.findViewById(R.id.reading_ry);
        String read = screen.getString(R.string.welfare_reading_item_done);
        assertEquals(read, text(strip.findViewHolderForAdapterPosition(10).itemView, R.id.tv_reading_state));
        // Yesterday's cell shows an empty label because no reading was paid that day.
        assertEquals("", text(strip.findViewHolderForAdapterPosition(9).itemView, R.id.tv_reading_state));
        row(tasks, "阅读领奖").performClick();
        waitUntil(() -> "已领取".equals(text(row(tasks, "阅读领奖"), R.id.tv_task_button)));
        // Claiming the reading task adds 0.20 to the cash balance.
        waitUntil(() -> "0.20".equals(text(screen, R.id.tv_welfare_balance)));
    }

    @Test
    public void mineEarningsListsCoinRecordsOnTab1AndCashRecordsOnTab2() {
        login("13700000007");
        BookApi api = api();
        // Sets up one coin record (the 10-coin sign-in) and one cash record (the 0.30 video award)
        // directly through the API before the screen opens.
        api.dailySign(token()).toBlocking().first();
        api.reportTask(token(), MyNewFragment.WATCH_VIDEO_TASK).toBlocking().first();
        api.getTaskAward(token(), MyNewFragment.WATCH_VIDEO_TASK).toBlocking().first();

        MineEarningsActivity screen = Robolectric.buildActivity(MineEarningsActivity.class,
                new Intent(mContext, MineEarningsActivity.class).putExtra("tab", 1)).setup().get();
        // Tab 1 is the coin tab: it shows the sign-in reward and not the video's cash record.
        waitUntil(() -> texts(screen).contains("签到奖励"));
        assertTrue(texts(screen).contains("+10"));
        assertFalse(texts(screen).contains("看视频"));
        // The balance comes in its own answer, which may follow the list's.
        waitUntil(() -> "10".equals(text(screen, R.id.ac_mine_earnings_shengyu_yuanbao)));

        // This tap switches to the cash tab. There the list and the balance swap to the 0.30 video
        // award and the sign-in record disappears.
        screen.findViewById(R.id.ac_mine_earnings_tv_yue).performClick();
        waitUntil(() -> texts(screen).contains("看视频"));
        assertTrue(texts(screen).contains("+0.30"));
        assertFalse(texts(screen).contains("签到奖励"));
        waitUntil(() -> "0.30".equals(text(screen, R.id.ac_mine_earnings_shengyu_yuanbao)));
    }

    @Test
    public void withdrawalShowsTheBoundAccountSubmitsAndASumOverTheBalanceIsRefused() {
        login(FUNDED_PHONE, FUNDED_PASSWORD);
        // Binds an Alipay account through the API so that the withdrawal screen has an account to
        // show.
        api().bindingZhifubao(token(), "alipay45@example.com").toBlocking().first();
        Activity earnings = Robolectric.buildActivity(MineEarningsActivity.class,
                new Intent(mContext, MineEarningsActivity.class).putExtra("tab", 2)).setup().get();
        // 45.00 is the funded account's starting cash balance.
        waitUntil(() -> "45.00".equals(text(earnings, R.id.ac_mine_earnings_shengyu_yuanbao)));

        WithDrawActivity draw = openWithdrawal(earnings);
        waitUntil(() -> "支付宝  alipay45@example.com".equals(text(draw, R.id.tv_with_draw_account)));
        draw.findViewById(R.id.ac_with_draw_tv_commit).performClick();
        // The withdrawal screen finishes itself once the server accepts the request; the toast is
        // checked after that.
        waitUntil(draw::isFinishing);
        assertEquals("提现申请已提交，预计1-3个工作日到账", ShadowToast.getTextOfLatestToast());

        // The earnings screen still shows 45.00: the server refuses 30 more out of the 15.00 left.
        WithDrawActivity again = openWithdrawal(earnings);
        again.findViewById(R.id.ac_with_draw_tv_commit).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAlipayAccountScreenBindsAndReturnsTheChosenAccount() {
        login("13700000009");
        ZhifubaoAccountActivity accounts = Robolectric.buildActivity(ZhifubaoAccountActivity.class).setup().get();
        // With no account bound, tapping the card opens the account-info screen to bind one.
        accounts.findViewById(R.id.ac_zhifubao_account_cardView).performClick();
        Intent bind = shadowOf(accounts).getNextStartedActivity();
        assertEquals(ZhifubaoAccountInfoActivity.class.getName(), bind.getComponent().getClassName());
        ZhifubaoAccountInfoActivity info = Robolectric.buildActivity(ZhifubaoAccountInfoActivity.class, bind).setup().get();
        ((EditText) info.findViewById(R.id.et_zhifubao_account)).setText("13700000009");
        info.findViewById(R.id.tv_zhifubao_commit).performClick();
        // The info screen closes after the server confirms the binding. The account screen then
        // shows the bound number.
        waitUntil(info::isFinishing);
        waitUntil(() -> "13700000009".equals(text(accounts, R.id.ac_zhifubao_account_tv_account)));

        // Once an account is bound, the same tap instead finishes the screen. It returns the
        // account in the "data" extra with RESULT_OK, so the check right after needs no waiting.
        accounts.findViewById(R.id.ac_zhifubao_account_cardView).performClick();
        assertTrue(accounts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
        UserBindingZhifubaoBean chosen = (UserBindingZhifubaoBean) shadowOf(accounts).getResultIntent().getSerializableExtra("data");
        assertEquals("13700000009", chosen.getPhone());
    }

    @Test
    public void shareActivityShowsTheUsersInvitationCode() {
        login("13700000010");
        NewWelfareActivity welfare = Robolectric.buildActivity(NewWelfareActivity.class).setup().get();
        waitUntil(() -> texts(welfare).contains("0/3"));
        row(welfare.findViewById(R.id.fm_welfare_rcy), "邀请好友").performClick();
        Intent intent = shadowOf(welfare).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Waits until the code has loaded, recognised by its YQ prefix.
        waitUntil(() -> text(share, R.id.tv_invitation_code).startsWith("YQ"));
        String code = text(share, R.id.tv_invitation_code);
        assertEquals("0", text(share, R.id.tv_invitation_count));

        // A friend binding the code shown counts as this user's invitation.
        login("13700000011");
        // A code of 1 in the answer means the binding was accepted.
        assertEquals(1, api().bindingInvitationCode(token(), code).toBlocking().first().getCode());
        login("13700000010");
        // A fresh screen, built without an intent, fetches the invitation count again.
        ShareActivity again = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitUntil(() -> "1".equals(text(again, R.id.tv_invitation_count)));
        assertEquals(code, text(again, R.id.tv_invitation_code));
    }

    @Test
    public void theRecordDetailListsIncome() {
        login("13700000012");
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        waitUntil(() -> texts(welfare).contains("看视频"));
        row(welfare.findViewById(R.id.fm_welfare_rcy), "看视频").performClick();
        waitUntil(() -> "已完成".equals(text(row(welfare.findViewById(R.id.fm_welfare_rcy), "看视频"), R.id.tv_welfare_item_button)));

        RecordNewDetailActivity detail = Robolectric.buildActivity(RecordNewDetailActivity.class,
                new Intent(mContext, RecordNewDetailActivity.class).putExtra("title", "明细")).setup().get();
        waitUntil(() -> texts(detail).contains("看视频"));
        assertEquals("明细", text(detail, R.id.tv_title));
        assertTrue(texts(detail).contains("+20"));
        assertTrue(texts(detail).contains("首次登录"));
        // Today's total is 120: 100 coins from first login plus 20 from the video task.
        waitUntil(() -> "120".equals(text(detail, R.id.tv_record_today)));
    }

    // ---------------------------------------------------------------------------------------

    private static final String FUNDED_PHONE = "13900000045";
    /**
     * With FUNDED_PHONE, these credentials log into the account whose cash balance starts at
     * 45.00, as the withdrawal test expects.
     */
    private static final String FUNDED_PASSWORD = "welfare45";

    private void login(String phone) {
        // Accounts other than the funded one use "pw" followed by the phone number as their
        // password.
        login(phone, "pw" + phone);
    }

    /** Logs in through the login screen, as the welfare entries send a guest there. */
    private void login(String phone, String password) {
        // The login helper returns the login screen's result code, and only RESULT_OK counts as a
        // successful login.
        assertEquals(Activity.RESULT_OK, loginThroughLoginActivity(phone, password));
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null until a dialog has been shown. Conditions that compare a constant with this
        // value therefore stay false instead of throwing.
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), R.id.tv_title);
    }

    private String token() {
        // The token is read on every call, so it always belongs to whoever logged in last.
        return UserManager.getInstance().getToken(mContext);
    }

    private static BookApi api() {
        return ReaderApplication.getsInstance().getAppComponent().getReaderApi();
    }

    /** Waits until the earnings screen's coin tab shows the coin balance (its layout shows "0" first). */
    private void assertCoinsShownByMineEarnings(String coins) {
        // A fresh earnings screen is built on tab 1 so the balance comes from a new server answer.
        Activity screen = Robolectric.buildActivity(MineEarningsActivity.class,
                new Intent(mContext, MineEarningsActivity.class).putExtra("tab", 1)).setup().get();
        // Both parts must hold. The residue label proves the coin tab is the one shown, and the
        // figure must match the expected coins.
        waitUntil(() -> screen.getString(R.string.ac_mine_earnings_yuanbao_residue).equals(text(screen, R.id.ac_mine_earnings_yuanbao1))
                && coins.equals(text(screen, R.id.ac_mine_earnings_shengyu_yuanbao)));
        // Finishing the screen stops it from lingering under later steps.
        screen.finish();
    }

    private WithDrawActivity openWithdrawal(Activity earnings) {
        // The earnings screen's hint button starts the withdrawal screen. It is then built from
        // the recorded intent.
        earnings.findViewById(R.id.ac_mine_earnings_tv_hint_button1).performClick();
        Intent intent = shadowOf(earnings).getNextStartedActivity();
        return Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null when the id is not in the tree.
        return view == null ? null : view.getText().toString();
    }

    /** Every text shown under the screen's content. */
    private static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        // Starts from the decor view, so dialogs are not included but the toolbar and content are.
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Visibility is not checked, so hidden and empty TextViews are collected too, including
        // EditTexts and buttons. The walk is depth first, parents before children.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows currently attached to the RecyclerView are searched. Rows scrolled out or not
        // yet laid out are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            // The first attached row that shows the text wins, so with duplicate texts the topmost
            // matching row is returned.
            if (texts.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
