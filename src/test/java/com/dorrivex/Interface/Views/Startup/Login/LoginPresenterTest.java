/*
 * Checks that LoginPresenterImpl refuses an empty password with onInputError alone, and passes on
 * the server's refusal of a wrong password, hiding the loading dialog afterwards.
 */
package com.dorrivex.Interface.Views.Startup.Login;

import static com.dorrivex.Interface.Views.Startup.Register.RegisterPresenterTest.await;
import static com.dorrivex.Interface.Views.Startup.Register.RegisterPresenterTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrivex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Log-in refusals: an empty field before any request, a wrong password from the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Test
    public void anEmptyFieldAndAWrongPasswordAreRefused() {
        // The phone is built from the clock's last eight digits, so runs rarely reuse a number.
        // loginAs registers it with TestSupport.PASSWORD, which differs from abc999.
        String phone = String.format("136%08d", System.nanoTime() % 100000000);
        TestSupport.loginAs(phone);
        List<String> calls = new ArrayList<>();
        LoginPresenterImpl presenter = new LoginPresenterImpl(view(ILoginView.class, calls));
        presenter.validateCredentials(phone, "");
        // The only call is onInputError with its message, so no loading dialog is shown for an
        // empty field.
        assertEquals("[onInputError:请输入密码]", calls.toString());
        calls.clear();
        presenter.validateCredentials(phone, "abc999");
        assertEquals("密码错误", await(calls, "onLoginError"));
        assertTrue(calls.contains("hideLoadingDialog"));
    }
}
