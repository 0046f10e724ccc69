package com.dravator.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravator.testsupport.Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app under Robolectric, its host here. Robolectric creates the app's
 * Application from the manifest (with the backend stand-in started, see TestApplication), the
 * launcher activity is started, and the app goes on by itself; where it waits for a user (the
 * privacy notice) this accepts. Each screen reached is printed (activity, fragments, visible texts)
 * and drawn to target/screens/NN-Activity.png.
 *
 *     mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String LAUNCHER = "com.dravator.main.mvp.ui.activity.SplashActivity";
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), LAUNCHER);
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            next = null;
            for (int wait = 0; wait < 20 && next == null && !activity.isFinishing(); wait++) {
                // the stand-in answers on OkHttp threads: give them real time too
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                acceptNotice();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) { // a page that moves on in onCreate (the guide) is finishing already
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            print(screen, activity);
            if (next != null && next.getComponent() == null) { // not a page of the app (e.g. a system screen)
                System.out.println("=== then: " + next);
                next = null;
            }
        }
    }

    /** The privacy notice waits for the user: press its accept button ("我知道了" in this app). */
    private static void acceptNotice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return;
        }
        for (View view : Screen.views(dialog.getWindow().getDecorView())) {
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            if (view.isShown() && (text.contains("同意") && !text.contains("不同意") || text.equals("我知道了"))
                    && view.hasOnClickListeners()) {
                System.out.println("  (privacy notice: " + text + ")");
                view.performClick();
                return;
            }
        }
    }

    private static void print(int screen, Activity activity) throws Exception {
        StringBuilder out = new StringBuilder("=== screen " + screen + ": " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append("\n  fragment ").append(fragment.getClass().getName());
            }
        }
        View root = activity.getWindow().getDecorView();
        for (View view : Screen.views(root)) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                out.append("\n  text: ").append(((TextView) view).getText());
            }
        }
        System.out.println(out);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  screenshot: " + file.getPath());
        }
    }
}
