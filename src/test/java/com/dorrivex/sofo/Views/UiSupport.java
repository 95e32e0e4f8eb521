package com.dorrivex.sofo.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartModelImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartModelImpl;
import com.dorrivex.Interface.Widget.DialogFragment.LoadingDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBodyInfoDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.stub.Member;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Random;

/** Drives the screens in tests: members, start, type, click, texts, dialogs, toasts, waiting for replies. */
public final class UiSupport {
    private static int next = new Random().nextInt(50000000);

    private UiSupport() {
    }

    /** A phone number no member has yet. */
    public static String phone() {
        return String.format("137%08d", next++);
    }

    /** A new member, logged in as the app does (the chart tables' singletons start afresh); its state on the stand-in server. */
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
        return Member.ALL.get(TestSupport.loginAs(phone()).memberId);
    }

    /** The logged-in member's state on the stand-in server. */
    public static Member member() {
        return Member.ALL.get(AccountBean.getInstance().memberId);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The intent of the next screen the activity started (asserted to be of the given class). */
    public static Intent started(Activity a, Class<?> type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Starts the next screen the activity started, as the system would. */
    public static <T extends Activity> T follow(Activity a, Class<T> type) {
        return start(type, started(a, type));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
        return v;
    }

    /** Taps the title bar's text menu. */
    public static void menu(Activity a) {
        click(a, R.id.title_text_menu);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every visible text under the view, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of the dialog, or "" for none. */
    public static String texts(DialogFragment d) {
        return d == null ? "" : texts(d.getView());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen's requests are answered (its loading dialog is gone). */
    public static void done(FragmentActivity a) {
        TestSupport.until(() -> shown(a, LoadingDialogFragment.class) == null);
    }

    /** The dialog of this class the screen (or one of its pages) shows, once it is there. */
    public static <D extends DialogFragment> D dialog(FragmentActivity a, Class<D> type) {
        TestSupport.until(() -> shown(a, type) != null);
        return shown(a, type);
    }

    /** The dialog of this class the screen (or one of its pages) shows, or null. */
    public static <D extends DialogFragment> D shown(FragmentActivity a, Class<D> type) {
        idle();
        return find(a.getSupportFragmentManager(), type);
    }

    private static <D extends DialogFragment> D find(FragmentManager fm, Class<D> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null
                    && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return type.cast(f);
            if (f.isAdded()) {
                D d = find(f.getChildFragmentManager(), type);
                if (d != null) return d;
            }
        }
        return null;
    }

    public static void clickIn(DialogFragment d, int id) {
        d.getView().findViewById(id).performClick();
        idle();
    }

    /** Confirms the prompt the screen shows. */
    public static void confirm(FragmentActivity a) {
        clickIn(dialog(a, PromptDialogFragment.class), R.id.mOKTextView);
    }

    /** Picks height and weight in the body data dialog the screen shows, and confirms. */
    public static void bodyInfo(FragmentActivity a, int cm, int kg) {
        View v = dialog(a, SelectBodyInfoDialogFragment.class).getView();
        ((NumberPicker) v.findViewById(R.id.mHeightNumberPicker)).setValue(cm - 30);
        ((NumberPicker) v.findViewById(R.id.mWeightNumberPicker)).setValue(kg - 30);
        v.findViewById(R.id.mConfirmImageView).performClick();
        idle();
    }

    /** Picks a row of the list dialog the screen shows. */
    public static void pick(FragmentActivity a, int row) {
        pick(dialog(a, SelectDialogFragment.class), row);
    }

    /** Taps a row of the list dialog (SelectDialogFragment and its kinds). */
    public static void pick(DialogFragment list, int row) {
        ((ListView) list.getView().findViewById(R.id.mItemListView)).performItemClick(null, row, row);
        idle();
    }
}
