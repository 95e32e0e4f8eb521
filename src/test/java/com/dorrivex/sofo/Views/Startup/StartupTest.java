/*
 * Drives login, registration, the agreement and the forgotten-password flow against the server
 * started before each test, reading results from the Member records that server keeps. Input
 * errors are checked by toast right after the click, while server replies are awaited with done or
 * until. Valid codes come from RegisterPresenterTest.code, and wrong() gives a code that cannot
 * match.
 */
package com.dorrivex.sofo.Views.Startup;

import static com.dorrivex.Interface.Views.Startup.Register.RegisterPresenterTest.code;
import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Widget.DialogFragment.LoadingDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.Startup.ForgotPassword.ForgotPasswordActivity;
import com.dorrivex.sofo.Views.Startup.Login.LoginActivity;
import com.dorrivex.sofo.Views.Startup.Register.AgreementActivity;
import com.dorrivex.sofo.Views.Startup.Register.RegisterActivity;
import com.dorrivex.stub.Member;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Log in, remember the password, register, the agreement and a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Before
    public void setUp() {
        // Starts the server so requests from the screens get answers.
        TestSupport.server();
    }

    /**
     * Finds the account for a phone by linear search; null means no account exists, as after a
     * refused registration.
     */
    private static Member member(String phone) {
        for (Member m : Member.ALL.values()) if (phone.equals(m.phone)) return m;
        return null;
    }

    /** A code other than the one sent. */
    private static String wrong(String code) {
        // Gives "111111" when the sent code is "000000" and "000000" otherwise, so the result
        // never equals the code.
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void loginChecksEachFieldAndShowsTheServersRefusal() {
        String phone = phone();
        TestSupport.loginAs(phone);
        LoginActivity a = start(LoginActivity.class);
        // Each row holds the phone, the password and the expected toast. These checks run before
        // any request, so each toast is read right after the click.
        String[][] cases = {{"", "abc123", "请输入手机号"}, {phone, "", "请输入密码"}, {"12345", "abc123", "请输入正确的手机号"},
                {phone, "abc", "密码只能有6~16位由数字、大小写字母组成"}};
        for (String[] c : cases) {
            type(a, R.id.mPhoneEditText, c[0]);
            type(a, R.id.mPasswordEditText, c[1]);
            click(a, R.id.mLoginButton);
            assertEquals(c[2], toast());
        }
        type(a, R.id.mPhoneEditText, phone);
        type(a, R.id.mPasswordEditText, "wrong123");
        click(a, R.id.mLoginButton);
        done(a);
        // A well-formed but wrong password reaches the server, whose refusal is shown while the
        // login screen stays open.
        assertEquals("密码错误", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rememberedPasswordLogsInAtTheNextStart() {
        String phone = phone();
        TestSupport.loginAs(phone);
        // Clearing the account makes the login screen start as on a new launch, with the saved
        // phone already filled in.
        AccountBean.setInstance(null);
        LoginActivity a = start(LoginActivity.class);
        assertEquals(phone, text(a, R.id.mPhoneEditText));
        type(a, R.id.mPasswordEditText, TestSupport.PASSWORD);
        // Checking remember-password is what lets the next start log in without anything being
        // typed.
        click(a, R.id.mRememberPasswordCheckBox);
        click(a, R.id.mLoginButton);
        TestSupport.until(a::isFinishing);
        started(a, MainActivity.class);

        // The second start logs in on its own from the saved password and goes home.
        AccountBean.setInstance(null);
        LoginActivity again = start(LoginActivity.class);
        started(again, MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(member(phone).memberId, AccountBean.getInstance().memberId);
    }

    @Test
    public void registerChecksTheCodeAndPasswordsThenCreatesTheAccount() {
        RegisterActivity a = start(RegisterActivity.class);
        click(a, R.id.mGetVerificodeTextView);
        assertEquals("请输入手机号", toast());
        String phone = phone();
        type(a, R.id.mAccountEditText, phone);
        type(a, R.id.mPasswordEditText, "pass1234");
        type(a, R.id.mConfirmPasswordEditText, "pass1234");
        // Registering before a code is requested is refused locally, and the loading dialog must
        // not stay up.
        click(a, R.id.mRegisterButton);
        assertEquals("请先获取验证码", toast());
        assertNull("the loading dialog must go after an input error", shown(a, LoadingDialogFragment.class));

        click(a, R.id.mGetVerificodeTextView);
        // Reads the presenter's verificodeSent field by reflection and waits for it, so the code
        // exists before it is typed.
        TestSupport.until(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(a, "registerPresenter"), "verificodeSent"));
        type(a, R.id.mVerificodeEditText, wrong(code(phone)));
        click(a, R.id.mRegisterButton);
        done(a);
        assertEquals("the server refuses a wrong code", "验证码错误", toast());
        // The refused registration creates no account.
        assertNull(member(phone));
        type(a, R.id.mVerificodeEditText, code(phone));
        // With the right code but passwords that differ, the request is refused before it is sent,
        // again leaving no loading dialog.
        type(a, R.id.mConfirmPasswordEditText, "pass12345");
        click(a, R.id.mRegisterButton);
        assertEquals("两次输入密码不一致", toast());
        assertNull(shown(a, LoadingDialogFragment.class));

        type(a, R.id.mConfirmPasswordEditText, "pass1234");
        click(a, R.id.mRegisterButton);
        TestSupport.until(a::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals("pass1234", member(phone).password);

        // Requesting a code again for the same phone is refused because the account now exists.
        RegisterActivity twice = start(RegisterActivity.class);
        type(twice, R.id.mAccountEditText, phone);
        click(twice, R.id.mGetVerificodeTextView);
        TestSupport.until(() -> "该手机号已注册".equals(toast()));
    }

    @Test
    public void agreementOpensFromRegister() {
        RegisterActivity a = start(RegisterActivity.class);
        click(a, R.id.mAgreementTextView);
        AgreementActivity agreement = follow(a, AgreementActivity.class);
        assertEquals(agreement.getString(R.string.label_agreement), agreement.getTitle().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        ForgotPasswordActivity a = start(ForgotPasswordActivity.class);
        // This phone has no account, so the code request fails and the server's refusal must be
        // shown.
        type(a, R.id.mAccountEditText, phone());
        click(a, R.id.mGetVerificodeTextView);
        done(a);
        assertEquals("a failed code request must reach the user", "该手机号未注册", toast());

        String phone = phone();
        // A second phone is given an account so that the reset can succeed.
        TestSupport.loginAs(phone);
        type(a, R.id.mAccountEditText, phone);
        type(a, R.id.mPasswordEditText, "newpass99");
        click(a, R.id.mConfirmButton);
        assertEquals("请先获取验证码", toast());
        click(a, R.id.mGetVerificodeTextView);
        done(a);
        type(a, R.id.mVerificodeEditText, wrong(code(phone)));
        click(a, R.id.mConfirmButton);
        done(a);
        assertEquals("验证码错误", toast());
        type(a, R.id.mVerificodeEditText, code(phone));
        click(a, R.id.mConfirmButton);
        TestSupport.until(a::isFinishing);
        assertEquals(a.getString(R.string.toast_forgot_password_success), toast());
        // The server's record holds the new password after the reset.
        assertEquals("newpass99", member(phone).password);
    }
}
