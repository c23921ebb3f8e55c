package com.solvofen.xiaoshuo;

import android.app.Activity;
import android.widget.EditText;

import com.solvofen.xiaoshuo.server.ReplacementServer;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the replacement server runs in-process (its address in the
 * system property xiaoshuo.api.url, set before each test), and waitUntil drives
 * the main looper while Rx work on io threads finishes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static ReplacementServer sServer;
    private static int sPort;

    @BeforeClass
    public static void startServer() throws IOException {
        if (sServer == null) {
            sServer = ReplacementServer.start(sPort);
            sPort = sServer.getPort();
        }
        // Each Robolectric sandbox (one per graphics mode) has its own copy of this class and so its
        // own server: the app, which reads the address when it makes its API, is pointed at this one.
        System.setProperty("xiaoshuo.api.url", "http://127.0.0.1:" + sPort + "/");
    }

    /** Each test starts from the seed data: no user, shelf or report of another test. */
    @Before
    public void restartServer() throws IOException {
        startServer();
        sServer.reset();
    }

    /**
     * Runs what the test left posted (ButterKnife re-enables its taps from a posted runnable), then
     * drops the default EventBus: the screens a test leaves open stay registered on it, and would
     * answer the next test's events (a login, say) with calls of their own.
     */
    @After
    public void idleMainLooper() throws ReflectiveOperationException {
        shadowOf(getMainLooper()).idle();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The running server (its state, reset(), countReports...). */
    protected static ReplacementServer server() {
        return sServer;
    }

    /** Stops the server, for the offline paths; the next test gets it back on the same address, emptied. */
    protected static void stopServer() {
        sServer.stop();
        sServer = null;
    }

    /** Idles the main looper until the condition holds; fails after about 20 s (slow machines). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 20 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in as a user does: LoginActivity, phone and password typed, the button tapped, then waits
     * for the server's answer. Returns RESULT_OK once logged in, else RESULT_CANCELED (the reason is
     * ShadowToast's latest text).
     */
    protected static int loginThroughLoginActivity(String phone, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity activity = login.get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        ShadowToast.reset();
        activity.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        int result = shadowOf(activity).getResultCode();
        login.pause().stop().destroy();
        return result;
    }
}
