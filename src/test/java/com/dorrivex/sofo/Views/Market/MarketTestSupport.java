package com.dorrivex.sofo.Views.Market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.R;
import com.dorrivex.TestSupport;
import com.dorrivex.stub.Member;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Shared by the market tests: a new member, screens, their texts and dialogs. */
public final class MarketTestSupport {
    private MarketTestSupport() {
    }

    /** A new member, logged in as the app does; its state on the stand-in server. */
    public static Member login() {
        return Member.ALL.get(TestSupport.loginAs(String.format("139%08d", System.nanoTime() % 100000000)).memberId);
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen the activity asked for last. */
    public static Activity startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Every text under the view, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown dialog fragment of the type, once it is there. */
    public static <F extends Fragment> F dialog(FragmentActivity a, Class<F> type) {
        Object[] box = new Object[1];
        TestSupport.until(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) box[0] = f;
            return box[0] != null;
        });
        return type.cast(box[0]);
    }

    /** Taps a row of a select dialog (SelectDialogFragment and its kinds). */
    public static void pick(Fragment selectDialog, int row) {
        ListView list = selectDialog.getView().findViewById(R.id.mItemListView);
        list.performItemClick(null, row, row);
    }
}
