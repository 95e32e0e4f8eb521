/*
 * Steps through up to ten screens. For each one it advances the main looper until the current
 * activity starts another, prints the visible texts and, when graphics are native, saves a PNG. It
 * then builds the next activity from the started intent. If nothing is started but a visible
 * ViewPager with an adapter exists, it jumps to the pager's last page and clicks it. The loop
 * stops at the first screen that starts nothing.
 */
package com.dorrivex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.sofo.Views.Startup.Welcome.WelcomeActivity;
import com.dorrivex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Run by AppStart: the stand-in server, then WelcomeActivity; each screen the app's own code moves
 * to is started in turn, printed, and drawn to target/screens where native graphics runs. Where a
 * screen waits on its introduction pages, it pages to the last one and taps it, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartRun {
    @Test
    public void start() throws Exception {
        // StubServer is started before WelcomeActivity is built, so the requests made during its
        // setup have something to reach.
        StubServer.start();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int screen = 1; screen <= 10; screen++) {
            Intent next = null;
            // Waits for at most 40 rounds of 100 ms of looper time, about 4 s in all. Each round
            // also sleeps 10 ms of real time, so background threads can post their results back to
            // the looper.
            for (int i = 0; i < 40 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                next = shadowOf(activity).getNextStartedActivity();
            }
            show(screen, activity);
            // find returns the first visible ViewPager in depth-first order, so a hidden pager is
            // skipped.
            ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
            if (next == null && pager != null && pager.getAdapter() != null) {
                System.out.println("  (taps through the " + pager.getAdapter().getCount() + " introduction pages)");
                // Jumping without animation puts the pager on its last page before the click.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                pager.performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) break;
            // The next screen is built from the started intent itself, so its extras reach it.
            // setup drives create, start and resume.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    private static void show(int screen, Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ": " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(root);
        // Without native graphics mode, which AppStart sets only on amd64 and x86_64 hosts, only
        // the text is printed.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        try {
            // A zero width or height makes createBitmap throw. The catch turns that, and any other
            // drawing failure, into a printed note.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named by screen number and class, for example
            // target/screens/1-WelcomeActivity.png.
            File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file);
        } catch (Throwable e) {
            System.out.println("  (no picture: " + e + ")");
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty input still shows what it asks
            // for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + text.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A visible match returns at once, without searching its own children.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
