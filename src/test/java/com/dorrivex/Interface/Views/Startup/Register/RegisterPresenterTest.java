/*
 * Drives RegisterPresenterImpl, LoginPresenterImpl and ForgotPasswordPresenterImal against the
 * server from TestSupport.server, with views from view that record each call as text. A new phone
 * gets a code, registers with it and logs in, ending with its account in AccountBean and its
 * memberId in shared preferences. After that, a second registration code is refused, while the
 * forgotten-password path still accepts the phone. view, await and code are also used by
 * LoginPresenterTest and TestSupport.
 */
package com.dorrivex.Interface.Views.Startup.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Views.Startup.ForgotPassword.ForgotPasswordPresenterImal;
import com.dorrivex.Interface.Views.Startup.ForgotPassword.ForgotPasswordView;
import com.dorrivex.Interface.Views.Startup.Login.ILoginView;
import com.dorrivex.Interface.Views.Startup.Login.LoginPresenterImpl;
import com.dorrivex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Register a new phone with the code sent to it, then log in with it (the presenters against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {
    /** A view that records its calls as "name:firstArgument". */
    public static <V> V view(Class<V> type, final List<String> calls) {
        // Every interface method records its name and first argument and returns null. A null
        // argument is written as the text null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            calls.add(m.getName() + (args == null ? "" : ":" + args[0]));
            return null;
        }));
    }

    /** Waits for the call with that name and returns its argument. */
    public static String await(final List<String> calls, final String name) {
        // Polls with until, which idles the main looper, so presenter callbacks delivered there
        // get recorded. It fails when until times out.
        TestSupport.until(() -> find(calls, name) != null);
        return find(calls, name);
    }

    /** The code the server sent to the phone, as the user reads it from the message. */
    public static String code(String phone) {
        // Reads the static CODES map of AccountApi through reflection. The class is loaded with
        // TestSupport's class loader, so it is the same class the server code writes to.
        Map<String, String> codes = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(TestSupport.class.getClassLoader(), "com.dorrivex.stub.AccountApi"), "CODES");
        return codes.get(phone);
    }

    private static String find(List<String> calls, String name) {
        // The first matching record wins and the text after the name and colon is returned. For
        // example, onLoginError:X gives X, and a bare hideLoadingDialog gives the empty string,
        // because Math.min keeps the start within the length.
        for (String c : calls)
            if (c.equals(name) || c.startsWith(name + ":")) return c.substring(Math.min(c.length(), name.length() + 1));
        return null;
    }

    @Test
    public void aNewPhoneRegistersLogsInAndGetsItsAccount() {
        TestSupport.server();
        // The phone is built from the clock, so each run registers a number not used before.
        String phone = String.format("137%08d", System.nanoTime() % 100000000);
        List<String> calls = new ArrayList<>();
        RegisterPresenterImpl register = new RegisterPresenterImpl(view(IRegisterView.class, calls));
        register.getVerificode(phone);
        // The argument is null, written as null by view, because the code reaches only the phone;
        // the test reads it back with code.
        assertEquals("the code goes to the phone, not to the app", "null", await(calls, "onVerificodeLoaded"));
        register.register(phone, code(phone), "abc123", "abc123");
        await(calls, "onRegisterSuccess");

        List<String> loginCalls = new ArrayList<>();
        new LoginPresenterImpl(view(ILoginView.class, loginCalls)).validateCredentials(phone, "abc123");
        await(loginCalls, "onLoginSuccess");
        assertTrue(loginCalls.contains("hideLoadingDialog"));
        AccountBean account = AccountBean.getInstance();
        assertEquals(phone, account.phone);
        assertNotNull(account.memberId);
        // Login must also store memberId in shared preferences, equal to the account's own.
        assertEquals(account.memberId, ContextHelper.getSharedPreferences().getString("memberId", null));

        // the phone is now taken: no second code
        calls.clear();
        register.getVerificode(phone);
        // Once registered, the phone is refused a new registration code, with the server's
        // message.
        assertEquals("该手机号已注册", await(calls, "onVerificodeFailure"));
        List<String> forgot = new ArrayList<>();
        new ForgotPasswordPresenterImal(view(ForgotPasswordView.class, forgot)).getVerificode(phone);
        assertEquals("nor for a forgotten password", "null", await(forgot, "onVerificodeLoaded"));
    }
}
