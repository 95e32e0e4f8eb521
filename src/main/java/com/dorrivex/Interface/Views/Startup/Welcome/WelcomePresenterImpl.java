/*
 * Runs the welcome sequence: initialize starts the view's animation, and onAnimationEnd then shows
 * the introduction on first launch or goes to login. introducted then leads from the introduction
 * to login.
 */
package com.dorrivex.Interface.Views.Startup.Welcome;

public class WelcomePresenterImpl implements WelcomePresenter {
    private WelcomeView welcomeView;
    private WelcomeModel welcomeModel;

    public WelcomePresenterImpl(WelcomeView welcomeView) {
        this.welcomeView = welcomeView;
        welcomeModel = new WelcomeModelImpl();
    }

    @Override
    public void onAnimationEnd() {
        if (welcomeModel.isFirst()) {
            welcomeView.showIntroductionView();
            // The flag is cleared as soon as the introduction is shown, so it appears only once
            // even if left without calling introducted.
            welcomeModel.setFirst(false);
        } else {
            welcomeView.navigateToLogin();
        }
    }

    @Override
    public void initialize() {
        welcomeView.startAnimation();
    }

    @Override
    public void introducted() {
        welcomeModel.setFirst(false);
        welcomeView.navigateToLogin();
    }
}
