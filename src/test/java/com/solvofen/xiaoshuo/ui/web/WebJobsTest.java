/*
 * Checks that the web screens load the right address into their WebView and that the task page's
 * script bridge can start a reward video. Each test starts a screen from mCaller, takes the
 * recorded start intent with nextStarted, and builds the started activity from it; that order is
 * needed because the intent exists only after startActivity runs. loadedUrl then waits until the
 * WebView has a last loaded URL and returns it. The task test logs in first, because the token
 * saved by UserManager is expected in the task page's query string.
 */
package com.solvofen.xiaoshuo.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.web.activity.TaskWebActivity;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screens: each page type from the server's address (or the built-in page without the
 * server), and the task page's bridge to a reward video.
 */
public class WebJobsTest extends AppTestBase {

    /**
     * The application context; UserManager stores the logged-in user through it.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    /** The screen the pages are started from. */
    private final Activity mCaller = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void webActivityOpensEachPageTypeAtTheServersAddress() {
        // Names are looked up by the type value itself, so each name must sit at the index of its
        // constant. Slot 0 holds null and would only be reached by a type whose value is 0.
        String[] pages = {null, "disclaimer", "privacy", "agreement", "faq", "task_rule"};
        for (int type = WebActivity.WEB_DISCLAIMER_TYPE; type <= WebActivity.WEB_TASK_RULE; type++) {
            WebActivity.startActivity(mCaller, type);
            // Each pass consumes one started intent, so each startActivity call is paired with
            // exactly one nextStarted. For the "faq" entry the expected address is the
            // xiaoshuo.api.url property followed by "page/faq.html".
            assertEquals(System.getProperty("xiaoshuo.api.url") + "page/" + pages[type] + ".html", loadedUrl(
                    Robolectric.buildActivity(WebActivity.class, nextStarted()).setup()));
        }
    }

    @Test
    public void withoutTheServerTheFaqOpensItsBuiltInPage() {
        // With the server stopped, the FAQ is expected at the fixed address below rather than
        // under xiaoshuo.api.url.
        stopServer();
        WebActivity.startActivity(mCaller, WebActivity.WEB_FAQ);
        assertEquals("http://novel-site.example/wszs/FAQ.html",
                loadedUrl(Robolectric.buildActivity(WebActivity.class, nextStarted()).setup()));
    }

    @Test
    public void taskPageStartsARewardVideoThroughTheBridgeAndThePageReportsTheAward() throws Exception {
        // Logs in through the API directly, blocking for the first answer, to get a user with a
        // token. Saving it on the next line is what lets TaskWebActivity append that token.
        UserInfo user = ReaderApplication.getsInstance().getAppComponent().getReaderApi()
                .phoneLogin("13900000011", "secret").toBlocking().first().getData();
        UserManager.getInstance().saveUserInfo(mContext, user);
        String page = System.getProperty("xiaoshuo.api.url") + "page/task.html";
        TaskWebActivity.startActivity(mCaller, "看视频领现金", page);
        ActivityController<TaskWebActivity> task = Robolectric.buildActivity(TaskWebActivity.class, nextStarted()).setup();
        WebView web = task.get().findViewById(R.id.ac_web_view);
        // The page address gains a "?token=" query with the saved user's token.
        assertEquals(page + "?token=" + user.getToken(), loadedUrl(task));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals("看视频领现金",
                ((TextView) task.get().findViewById(R.id.tv_center_toolbar_title)).getText().toString());

        // The bridge is the object the page registered under the name "android". Its class is not
        // referenced here, so startVideoAd is found by name. setAccessible lets invoke succeed
        // even when the declaring class itself is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method startVideoAd = bridge.getClass().getMethod("startVideoAd");
        startVideoAd.setAccessible(true);
        startVideoAd.invoke(bridge);

        // After the video, the activity reports back by loading a javascript: URL. That call
        // becomes the WebView's last loaded URL, which is the signal waited for here.
        waitUntil(() -> "javascript:reportAward()".equals(shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Removes and returns the oldest intent the caller started, or null when none is queued.
     */
    private Intent nextStarted() {
        return shadowOf(mCaller).getNextStartedActivity();
    }

    private static String loadedUrl(ActivityController<?> controller) {
        WebView web = controller.get().findViewById(R.id.ac_web_view);
        // The URL is not always loaded by the end of setup, so this waits for it instead of
        // reading it at once.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }
}
