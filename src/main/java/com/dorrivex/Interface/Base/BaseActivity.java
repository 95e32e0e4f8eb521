package com.dorrivex.Interface.Base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dorrivex.Interface.Widget.DialogFragment.LoadingDialogFragment;

/**
 * Screen base: sets the layout of getContentView, then calls initContentView. The loading dialog
 * may be shown and hidden any number of times, in any order, also after the screen is gone.
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseView {

    protected String TAG = getClass().getSimpleName();
    private LoadingDialogFragment loadingDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLanguage();
        setContentView(getContentView());
        initContentView();
    }

    public abstract int getContentView();

    protected void initContentView() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    /**
     * This screen takes the language of the app (BaseApplication.setLanguage), its manifest label
     * too.
     */
    private void applyLanguage() {
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = getApplicationContext().getResources().getConfiguration().locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
            int label = info.labelRes != 0 ? info.labelRes : info.applicationInfo.labelRes;
            if (label != 0) setTitle(label);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen again in place (e.g. in a new language). It stays the same instance, so a
     * result set before is still given to the caller.
     */
    public void refreshActivity() {
        applyLanguage();
        setContentView(getContentView());
        initContentView();
    }

    @Override
    public void showLoadingDialog() {
        FragmentManager manager = getSupportFragmentManager();
        boolean shown = loadingDialogFragment != null && loadingDialogFragment.getFragmentManager() != null
                && !loadingDialogFragment.isRemoving();
        if (shown || manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.show(manager, TAG);
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialogFragment != null && loadingDialogFragment.getFragmentManager() != null) {
            loadingDialogFragment.dismissAllowingStateLoss();
        }
        loadingDialogFragment = null;
    }
}
