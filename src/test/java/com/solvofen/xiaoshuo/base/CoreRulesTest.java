package com.solvofen.xiaoshuo.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.ui.welfare.adapter.MineEarningsAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserSignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.WelfareContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.EarningsBottomViewHolder;
import com.solvofen.xiaoshuo.ui.welfare.viewHolder.WelfareSignViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared rules the screens rest on: the sign-streak calendar days the sign card
 * shows, a list adapter's footer over null data, and a presenter's requests ended on detach.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class CoreRulesTest extends AppTestBase {

    @Test
    public void signCardShowsStreakDaysMissedDaysAndTodaysButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        WelfareSignViewHolder card = new WelfareSignViewHolder(host.getLayoutInflater(), parent, R.layout.item_welfare_sign_layout);
        parent.addView(card.itemView);
        List<String> missTaps = new ArrayList<>();
        card.setHeadClickListener(new WelfareSignViewHolder.OnHeadClickListener() {
            @Override
            public void onMissSignOnClick(String startTime) {
                missTaps.add(startTime);
            }

            @Override
            public void onButtonClick(android.view.View view, Object object) {
            }
        });

        // A 3-day streak begun late on day -4 covers days -4..-2 (calendar days, not 24-hour spans).
        card.setData(signs(streak(-4, 23, 3)));
        shadowOf(getMainLooper()).idle();
        RecyclerView days = card.itemView.findViewById(R.id.sign_ry);
        // Cells run from day -10 (position 0) to day +3; position 10 is today.
        assertEquals(Arrays.asList("补签", "已签", "已签", "已签", "补签"), states(days, 5, 9));
        // Today, unsigned, is neither signed nor missed: the card offers the sign button instead.
        assertFalse(Arrays.asList("已签", "补签").contains(states(days, 10, 10).get(0)));
        assertEquals("已连续签到3天", text(card.itemView, R.id.sign_always));
        assertEquals("漏签7天，补签后连续签到4天", text(card.itemView, R.id.sign_lose));
        assertEquals("立即签到", text(card.itemView, R.id.tv_sign_get));
        assertTrue(card.itemView.findViewById(R.id.tv_sign_get).isEnabled());
        // A missed day asks for a make-up with its local midnight; a signed day asks nothing.
        days.findViewHolderForAdapterPosition(9).itemView.performClick();
        days.findViewHolderForAdapterPosition(8).itemView.performClick();
        // Today, unsigned, and an upcoming day are no missed days: no make-up either.
        days.findViewHolderForAdapterPosition(10).itemView.performClick();
        days.findViewHolderForAdapterPosition(11).itemView.performClick();
        assertEquals(Arrays.asList(String.valueOf(at(-1, 0))), missTaps);

        // Latest streak first: one running since yesterday covers today; an older one stays shown.
        card.setData(signs(streak(-1, 23, 2), streak(-8, 0, 2)));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("已签", "已签", "补签"), states(days, 2, 4));
        assertEquals(Arrays.asList("已签", "已签"), states(days, 9, 10));
        assertEquals("已签到", text(card.itemView, R.id.tv_sign_get));
        assertFalse(card.itemView.findViewById(R.id.tv_sign_get).isEnabled());
    }

    @Test
    public void earningsAdapterShowsOnlyItsFooterForNullDataAndTheFooterTakesNoItemClick() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        MineEarningsAdapter adapter = new MineEarningsAdapter(host);
        List<Integer> clicks = new ArrayList<>();
        adapter.setRecyclerViewCallBack((position, data) -> clicks.add(position));
        list.setAdapter(adapter);

        adapter.setData(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof EarningsBottomViewHolder);
        list.getChildAt(0).performClick();

        UserAwardRecordBean record = new UserAwardRecordBean();
        record.setNum("+10");
        adapter.setData(new ArrayList<>(Arrays.asList(record)));
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("+10", text(list.getChildAt(0), R.id.tv_earnings_num));
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof EarningsBottomViewHolder);
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(0), clicks);
    }

    @Test
    public void aRequestInFlightWhenThePresenterDetachesNeverReachesTheView() {
        List<String> before = new CopyOnWriteArrayList<>();
        List<String> after = new CopyOnWriteArrayList<>();
        WelfarePresenter presenter = presenter(before);
        presenter.getTaskList();
        presenter.detachView();
        // Attached again, as WelfareFragment is when its view comes back: only the new call answers.
        presenter.attachView(view(after));
        presenter.getTaskList();
        waitUntil(() -> after.contains("complete"));
        // A later call's answer is in, so the first one's would be too.
        List<String> later = new CopyOnWriteArrayList<>();
        presenter(later).getTaskList();
        waitUntil(() -> later.contains("complete"));
        assertTrue(before.isEmpty());
        assertEquals(Arrays.asList("refreshTaskList", "complete"), after);
    }

    // ---------------------------------------------------------------------------------------

    private static WelfarePresenter presenter(List<String> calls) {
        WelfarePresenter presenter = new WelfarePresenter(ReaderApplication.getsInstance().getAppComponent().getReaderApi());
        presenter.attachView(view(calls));
        return presenter;
    }

    /** A welfare view that records the names of the calls it gets. */
    private static WelfareContract.View view(List<String> calls) {
        return (WelfareContract.View) Proxy.newProxyInstance(WelfareContract.View.class.getClassLoader(),
                new Class<?>[]{WelfareContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }

    /** Epoch ms of the local day `offset` days from today at the hour. */
    private static long at(int offset, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static UserSignBean streak(int firstDay, int hour, int days) {
        UserSignBean bean = new UserSignBean();
        bean.setCreateTime(String.valueOf(at(firstDay, hour)));
        bean.setNumber(days);
        return bean;
    }

    private static WelfareViewBean signs(UserSignBean... streaks) {
        WelfareViewBean bean = new WelfareViewBean();
        bean.setSignList(Arrays.asList(streaks));
        return bean;
    }

    /** The state texts of the day cells from position `from` to `to`. */
    private static List<String> states(RecyclerView days, int from, int to) {
        List<String> out = new ArrayList<>();
        for (int p = from; p <= to; p++) out.add(text(days.findViewHolderForAdapterPosition(p).itemView, R.id.tv_sign_state));
        return out;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
