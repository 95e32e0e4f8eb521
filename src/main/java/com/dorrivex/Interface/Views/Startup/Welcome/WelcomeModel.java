/*
 * Contract for reading and storing whether the app is on its first launch.
 */
package com.dorrivex.Interface.Views.Startup.Welcome;

public interface WelcomeModel {
    boolean isFirst();

    void setFirst(boolean first);
}
