/*
 * Welcome flow contract: start, end the animation, and leave the introduction.
 */
package com.dorrivex.Interface.Views.Startup.Welcome;

public interface WelcomePresenter {
    void initialize();

    void introducted();

    void onAnimationEnd();
}
