package com.solvofen.xiaoshuo.api;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyFragment;
import com.solvofen.xiaoshuo.ui.welfare.activity.WelfareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The server calls as the screens make them: the old-system daily sign-in and its
 * record on the welfare screen, the mine tab's coins after it, and a call that finds no server.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class ServerCallsTest extends AppTestBase {

    @Test
    public void dailySignInShowsTodaySignedAndTheMineTabCountsItsCoins() {
        assertEquals(Activity.RESULT_OK, loginThroughLoginActivity("13600000021", "sign21"));
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        // The first-login task (100 coins) reports itself once the list is in.
        waitUntil(() -> "已完成".equals(text(row(welfare, "首次登录"), R.id.tv_welfare_item_button)));

        row(welfare, 0).findViewById(R.id.tv_sign_get).performClick();
        waitUntil(() -> "已签到".equals(text(row(welfare, 0), R.id.tv_sign_get)));
        RecyclerView days = row(welfare, 0).findViewById(R.id.sign_ry);
        assertEquals("已签", text(days.findViewHolderForAdapterPosition(10).itemView, R.id.tv_sign_state));
        assertEquals("已连续签到1天", text(row(welfare, 0), R.id.sign_always));

        // Resumed but never drawn: MyFragment resizes its app bar on every layout pass, so a drawn
        // one never lets the main looper go idle.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        waitUntil(() -> "110".equals(text(host.getWindow().getDecorView(), R.id.fg_mine_tv_coin)));
    }

    @Test
    public void withNoServerTheGuestTaskListEndsInItsOfflinePath() throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String shared = System.getProperty("xiaoshuo.api.url");
        System.setProperty("xiaoshuo.api.url", "http://127.0.0.1:" + closed + "/");
        WelfareActivity welfare;
        try {
            welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        } finally {
            System.setProperty("xiaoshuo.api.url", shared);
        }
        SwipeRefreshLayout refresh = welfare.findViewById(R.id.pull_to_refresh_layout);
        // noNetWork hands the screen one blank task: it lays out its titles around no tasks.
        waitUntil(() -> !refresh.isRefreshing());
        RecyclerView tasks = welfare.findViewById(R.id.fm_welfare_rcy);
        assertEquals(3, tasks.getAdapter().getItemCount());
        waitUntil(() -> row(welfare, welfare.getString(R.string.fm_welfare_day_task)) != null);
    }

    // ---------------------------------------------------------------------------------------

    /** The task list row that shows the text, or null. */
    private static View row(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.fm_welfare_rcy);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The task list row bound to the position (0: the sign card), or null. */
    private static View row(Activity screen, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(R.id.fm_welfare_rcy)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
