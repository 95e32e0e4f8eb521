package com.dorrivex.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartModelImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartModelImpl;
import com.dorrivex.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Shared by the brand and control centre tests: a member, screens, texts, dialogs, a server outage. */
public final class BrandControlSupport {
    private BrandControlSupport() {
    }

    /** A new member, logged in as the app does (the chart tables' singletons start afresh). */
    public static Member login() {
        try {
            for (Class<?> c : new Class<?>[]{PedometerChartModelImpl.class, ExerciseBikeChartModelImpl.class})
                for (Field f : c.getDeclaredFields())
                    if (f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Member.ALL.get(TestSupport.loginAs(String.format("137%08d", System.nanoTime() % 100000000)).memberId);
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen the activity asked for last (checked to be of the type). */
    public static <A extends Activity> A startNext(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) throw new AssertionError(next);
        return start(type, next);
    }

    /** Every text under the view, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog fragment of the type shown on the screen (or in its fragments), once there. */
    public static <F extends DialogFragment> F dialog(FragmentActivity a, Class<F> type) {
        Object[] box = new Object[1];
        TestSupport.until(() -> {
            box[0] = find(a.getSupportFragmentManager().getFragments(), type);
            return box[0] != null;
        });
        return type.cast(box[0]);
    }

    /** The shown dialog fragment of the type, or null. */
    public static <F extends DialogFragment> F shown(FragmentActivity a, Class<F> type) {
        return type.cast(find(a.getSupportFragmentManager().getFragments(), type));
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (in != null) return in;
        }
        return null;
    }

    public static String texts(DialogFragment f) {
        return f == null ? "" : texts(f.getView());
    }

    /** The call fails on the stand-in server while the job runs; the area's calls are then set up again. */
    public static void outage(String api, Runnable job) {
        StubServer s = TestSupport.server();
        s.api(api, p -> {
            throw new StubServer.Fail("9999", "服务暂停");
        });
        try {
            job.run();
        } finally {
            BrandApi.register(s);
            ControlApi.register(s);
        }
    }
}
