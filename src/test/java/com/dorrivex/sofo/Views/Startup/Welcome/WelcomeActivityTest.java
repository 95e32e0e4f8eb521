/*
 * Starts the splash and advances the main looper past its delay. On the first start, the
 * introduction pager is shown and only a click on its last page opens login. A second start skips
 * the pager and goes straight to login, where a registered phone and password open the home
 * screen.
 */
package com.dorrivex.sofo.Views.Startup.Welcome;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.Startup.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start: the splash, the introduction of a first start, the login screen, then home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static WelcomeActivity splash() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Advancing the looper by DELAY_MILLIS runs the splash's delayed step without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.DELAY_MILLIS));
        return welcome;
    }

    @Test
    public void firstStartIntroducesThenLaterStartsGoToLoginWhereAnAccountOpensHome() {
        WelcomeActivity first = splash();
        ViewPager pager = first.findViewById(R.id.mViewPager);
        assertTrue(pager.getAdapter().getCount() > 1);
        pager.performClick();
        // A click while the first page is showing starts nothing.
        assertNull("only the last page leads on", shadowOf(first).getNextStartedActivity());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        pager.performClick();
        started(first, LoginActivity.class);

        WelcomeActivity second = splash();
        // The first start is remembered, so this second start shows no pager.
        assertNull(second.findViewById(R.id.mViewPager));
        LoginActivity login = follow(second, LoginActivity.class);
        String phone = phone();
        TestSupport.loginAs(phone);
        type(login, R.id.mPhoneEditText, phone);
        type(login, R.id.mPasswordEditText, TestSupport.PASSWORD);
        click(login, R.id.mLoginButton);
        // Logging in goes through the server, so the test waits for the next activity to start
        // before following it.
        TestSupport.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }
}
