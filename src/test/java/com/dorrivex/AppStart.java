package com.dorrivex;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start (README): starts the app's launcher under Robolectric, its host here, through
 * Robolectric's JUnit runner (AppStartRun, which surefire does not run).
 */
public class AppStart {
    public static void main(String[] args) {
        String arch = System.getProperty("os.arch");
        if (arch.equals("amd64") || arch.equals("x86_64")) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(AppStartRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
