/*
 * Launches SplashActivity with a launcher intent and then plays the host's part in a loop. Each
 * step advances the main looper clock by 100 ms and taps the permission explanation's confirm
 * button when it shows. It grants and answers each new permission request, and builds each
 * activity the current one starts. The loop ends after 600 steps, or once 8 s of wall time pass
 * with no new activity. Every activity shown gets its name printed and a numbered PNG of its decor
 * view, and the last one gets a second shot at the end.
 */
package com.solvofen.xiaoshuo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solvofen.xiaoshuo.dialog.CheckPremissionDialog;
import com.solvofen.xiaoshuo.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as Android's launcher does, against the replacement server. It does
 * the host's part: it grants the permissions the app asks for as a user would, lets the clock run,
 * starts each activity the app starts, and prints each one's name with a screenshot under
 * target/screens/. Run by name: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    /**
     * Counts screenshots across every shot call of one test run, so file names sort in the order
     * the screens appeared: the first is 01-SplashActivity.png.
     */
    private int mShots;

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The wildcard type lets the same variable later hold whatever activity class the app
        // starts next.
        ActivityController<? extends Activity> current = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shown(current.get());
        // getLastRequestedPermission keeps returning the same request on every step, so the
        // identity check below answers each request only once.
        ShadowActivity.PermissionsRequest answered = null;
        long quietSince = System.currentTimeMillis();
        // Example: if the last new activity appears at wall time T, the loop runs until T + 8000
        // ms, unless the 600-step cap comes first.
        for (int step = 0; step < 600 && System.currentTimeMillis() - quietSince < 8_000; step++) {
            // idleFor runs delayed posts such as splash timers, while the real sleep gives work on
            // background threads time to post its results back.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Activity activity = current.get();
            // The latest dialog may be one already dismissed, hence the isShowing check before
            // tapping.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof CheckPremissionDialog && dialog.isShowing()) {
                // The user taps the permission explanation's button.
                dialog.findViewById(R.id.tv_confirm).performClick();
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                // The system's permission prompt: the user allows everything asked for.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // One result per requested permission, all granted, delivered to the activity as
                // the system would after the prompt.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                answered = request;
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // getNextStartedActivity removes the intent from the shadow's queue, so each start is
            // followed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component is the system's (the permission prompt answered above).
            if (next != null && next.getComponent() != null) {
                // A finishing activity is destroyed; one still running is only stopped, because it
                // stays behind the new one and is never resumed here.
                if (activity.isFinishing()) {
                    current.pause().stop().destroy();
                } else {
                    current.pause().stop();
                }
                // asSubclass throws ClassCastException if the named component is not an Activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The started intent is passed on so its extras reach the new activity.
                current = Robolectric.buildActivity(cls, next).setup();
                shown(current.get());
                quietSince = System.currentTimeMillis();
            }
        }
        shot(current.get());
    }

    private void shown(Activity activity) throws Exception {
        System.out.println("StartApp: " + activity.getClass().getName());
        // 500 ms of looper time lets the first layout and posted work run before the screenshot.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        shot(activity);
    }

    private void shot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already have been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A relative path, resolved against the test JVM's working directory; if mkdirs fails, the
        // FileOutputStream below throws instead.
        File dir = new File("target/screens");
        dir.mkdirs();
        // ++mShots pre-increments and %02d pads to two digits, so shot 3 of MainActivity becomes
        // 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++mShots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; try-with-resources closes
            // the file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: screenshot " + file);
    }
}
