package com.dorrivex.Interface.Base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.android.http.RequestManager;
import com.dorrivex.Interface.Helper.AddressHelper;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnCallBackListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * The application: sets up the helpers, the request queue and the saved language.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * Must run on the main thread: the results of requests are posted to the handler made here.
     */
    public static void init(Context context) {
        ContextHelper.init(context);
        ContextHelper.getHandler();
        OnCallBackListener.initErrorCodeMap(new HashMap<String, String>());
        AddressHelper.init(context);
        RequestManager.getInstance().init(context);
        setLanguage(ContextHelper.getLanguage());
    }

    /**
     * The app's strings (ContextHelper.getString) and the screens built from now on use the locale.
     */
    public static void setLanguage(Locale locale) {
        Resources resources = ContextHelper.getContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
