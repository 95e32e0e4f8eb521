/*
 * Keeps the first-launch flag in shared preferences under the key isFirst.
 */
package com.dorrivex.Interface.Views.Startup.Welcome;

import com.dorrivex.Interface.Helper.ContextHelper;

public class WelcomeModelImpl implements WelcomeModel {
    @Override
    public boolean isFirst() {
        // A missing entry reads as true, so a fresh install counts as a first launch.
        return ContextHelper.getSharedPreferences().getBoolean("isFirst", true);
    }

    @Override
    public void setFirst(boolean first) {
        ContextHelper.getSharedPreferences().edit().putBoolean("isFirst", first).commit();
    }
}
