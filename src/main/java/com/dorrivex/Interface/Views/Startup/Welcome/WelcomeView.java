/*
 * Welcome screen actions the presenter triggers: animate, go to login, or show the introduction.
 */
package com.dorrivex.Interface.Views.Startup.Welcome;

public interface WelcomeView {
    void startAnimation();

    void navigateToLogin();

    void showIntroductionView();
}
