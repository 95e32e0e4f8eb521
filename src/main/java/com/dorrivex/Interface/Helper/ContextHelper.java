/*
 * Keeps a context in a static field and offers static shortcuts to resources, system services,
 * shared preferences and a Handler. init must run before the other calls, since they all read
 * mContext, directly or through getContext(). The language string saved in the preferences file
 * drives getLanguage() and also the label column that ChartSQLiteOpenHelper picks.
 */
package com.dorrivex.Interface.Helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.util.Locale;

public class ContextHelper {

    /**
     * Whatever context init receives is held statically, so it stays reachable for the life of the
     * process.
     */
    private static Context mContext;
    public static final String FILE_NAME = "sofo.xml";
    private static final String LANGUAGE = "language";
    private static File rootFile;
    private static Handler handler;


    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    public static SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Maps the saved name back to a Locale: "zh" and "en" give fixed locales, and anything else,
     * such as "en_US" saved from Locale.US, falls back to the device default.
     */
    public static Locale getLanguage() {
        Locale locale;
        switch (getLanguageName()) {
            case "zh":
                locale = Locale.CHINESE;
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            default:
                locale = Locale.getDefault();
        }
        return locale;
    }

    public static String getLanguageName() {
        // Defaults to Locale.CHINESE.toString(), which is "zh", when nothing has been saved.
        return getSharedPreferences().getString(LANGUAGE, Locale.CHINESE.toString());
    }

    public static String getString(@StringRes int strId) {
        return mContext.getString(strId);
    }

    @NonNull
    public static String getString(@StringRes int resId, Object... formatArgs) {
        return mContext.getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    public static int getDimen(@DimenRes int dimenId) {
        // Returns the dimension converted to whole pixels for the current display.
        return mContext.getResources().getDimensionPixelSize(dimenId);
    }

    public static int[] getIntArray(@ArrayRes int arrayId) {
        return mContext.getResources().getIntArray(arrayId);
    }

    public static String[] getStringArray(@ArrayRes int arrayId) {
        return mContext.getResources().getStringArray(arrayId);
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(@DrawableRes int imageId) {
        return mContext.getResources().getDrawable(imageId);
    }

    public static File getDir() {
        return mContext.getCacheDir();
    }

    @SuppressWarnings("deprecation")
    public static int getDisplayWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @SuppressWarnings("deprecation")
    public static PowerManager.WakeLock newWakeLock() {
        PowerManager pm = ((PowerManager) getContext().getSystemService(Context.POWER_SERVICE));
        // Only creates the lock; the caller must acquire and release it.
        return pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyTag");
    }

    public static void saveLanguage(Locale locale) {
        if (locale != null) {
            SharedPreferences.Editor edit = getSharedPreferences().edit();
            // Stores locale.toString(), so Locale.ENGLISH saves "en" while a region locale saves a
            // longer string such as "en_US". commit writes synchronously, and a null locale leaves
            // the saved value unchanged.
            edit.putString(LANGUAGE, locale.toString());
            edit.commit();
        }
    }

    public static View inflate(@LayoutRes int id) {
        return View.inflate(mContext, id, null);
    }

    public static Handler getHandler() {
        // Created lazily; a Handler built without arguments binds to the calling thread's Looper,
        // so the thread of the first call decides where posted work runs.
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    public static ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

}
