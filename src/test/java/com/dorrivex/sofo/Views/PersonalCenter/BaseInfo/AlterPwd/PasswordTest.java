/*
 * Drives the login-password and pay-password screens against the stub member. Each test changes a
 * password through the UI, then reads member().password or payPassword to see whether the server
 * stub stored it. viaCode is the shared path through the code screen. In it, an empty code is
 * stopped in the app, while a wrong code goes on to the next screen and is refused by the server
 * only when the new password is sent.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login password and the pay password: set with a code, changed, recovered. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Every test begins from this settings screen.
     */
    private static AlterPwdActivity settings() {
        AlterPwdActivity a = start(AlterPwdActivity.class);
        done(a);
        return a;
    }

    /** From the password settings through the code screen to the new pay password, typed twice; a wrong code is refused. */
    private static SetPayPwdActivity viaCode(AlterPwdActivity a, int title) {
        // The title passed in must match on both the code screen and the final screen; this is how
        // the set flow and the recover flow are told apart.
        GetVerifiActivity g = follow(a, GetVerifiActivity.class);
        assertEquals(g.getString(title), g.getTitle().toString());
        click(g, R.id.mGetVerificodeTextView);
        done(g);
        click(g, R.id.btn_ok);
        assertNull("no code typed goes nowhere", shadowOf(g).getNextStartedActivity());
        // Kept to prove that the refused attempt left the stored pay password unchanged.
        String payPassword = member().payPassword;
        type(g, R.id.edt_code, "x");
        click(g, R.id.btn_ok);
        SetPayPwdActivity wrong = follow(g, SetPayPwdActivity.class);
        // The pay password is typed twice, as entry and confirmation.
        for (int i = 0; i < 2; i++) type(wrong, R.id.gpv_pwd, "333333");
        click(wrong, R.id.btn_ok);
        done(wrong);
        assertEquals("the server refuses a wrong code", "验证码错误", toast());
        assertEquals(payPassword, member().payPassword);
        // Back on the code screen, the code the stub issued under the key "pay" is typed and
        // accepted.
        type(g, R.id.edt_code, member().codes.get("pay"));
        click(g, R.id.btn_ok);
        SetPayPwdActivity s = follow(g, SetPayPwdActivity.class);
        assertEquals(s.getString(title), s.getTitle().toString());
        return s;
    }

    @Test
    public void loginPasswordNeedsEachFieldAndTheOldPassword() {
        String phone = phone();
        TestSupport.loginAs(phone);
        AlterPwdActivity settings = settings();
        click(settings, R.id.tv_alterloginpwd);
        AlterLoginPwdActivity a = follow(settings, AlterLoginPwdActivity.class);
        // Each round taps OK with one field still empty and expects that field's hint, then fills
        // it; the account gets the user's phone and the other two get a wrong password, so the
        // fourth tap reaches the server and fails on the old password.
        int[] fields = {R.id.edt_account, R.id.edt_oldpwd, R.id.edt_newpwd};
        int[] refusals = {R.string.hint_phone, R.string.hint_oldpwd, R.string.hint_newpwd};
        for (int i = 0; i < fields.length; i++) {
            click(a, R.id.btn_ok);
            assertEquals(a.getString(refusals[i]), toast());
            type(a, fields[i], i == 0 ? phone : "wrong99");
        }
        click(a, R.id.btn_ok);
        done(a);
        assertEquals("密码错误", toast());
        type(a, R.id.edt_oldpwd, TestSupport.PASSWORD);
        type(a, R.id.edt_newpwd, "changed88");
        click(a, R.id.btn_ok);
        done(a);
        assertEquals(a.getString(R.string.alterSuccess), toast());
        assertEquals("changed88", member().password);
    }

    @Test
    public void payPasswordIsSetWithACodeOnTheFirstTap() {
        login();
        AlterPwdActivity a = settings();
        click(a, R.id.tv_alterpaypwd);
        // With no pay password stored, the first tap shows a dialog that must be confirmed before
        // the code screen opens.
        confirm(a);
        SetPayPwdActivity s = viaCode(a, R.string.setpaypwd);
        type(s, R.id.gpv_pwd, "123456");
        // After the first entry, the label changes to ask for the repeat.
        assertEquals(s.getString(R.string.text_label3), text(s, R.id.tv_label));
        type(s, R.id.gpv_pwd, "654321");
        // Entries that differ keep the OK button visible and show the not-same toast.
        assertEquals(View.VISIBLE, click(s, R.id.btn_ok).getVisibility());
        assertEquals(s.getString(R.string.notsame), toast());
        type(s, R.id.gpv_pwd, "123456");
        click(s, R.id.btn_ok);
        done(s);
        assertEquals(s.getString(R.string.doneSuccess), toast());
        assertEquals("123456", member().payPassword);
    }

    @Test
    public void payPasswordIsChangedWithTheOldOneAndRecoveredWithACode() {
        login();
        member().payPassword = "123456";
        AlterPwdActivity a = settings();
        // The first round gives a wrong old password and is refused, the second gives the right
        // one; in both rounds the new password 111111 is typed twice.
        String[][] tries = {{"000000", "支付密码错误"}, {"123456", a.getString(R.string.alterSuccess)}};
        for (String[] attempt : tries) {
            click(a, R.id.tv_alterpaypwd);
            AlterPayPwdActivity alter = follow(a, AlterPayPwdActivity.class);
            for (String pwd : new String[]{attempt[0], "111111", "111111"}) type(alter, R.id.gpv_pwd, pwd);
            click(alter, R.id.btn_ok);
            done(alter);
            assertEquals(attempt[1], toast());
        }
        assertEquals("111111", member().payPassword);

        // Recovery goes through the code screen instead of the old password and replaces whatever
        // is stored.
        click(a, R.id.tv_forgetpaypwd);
        SetPayPwdActivity s = viaCode(a, R.string.forgetpaypwd);
        type(s, R.id.gpv_pwd, "222222");
        type(s, R.id.gpv_pwd, "222222");
        click(s, R.id.btn_ok);
        done(s);
        assertTrue(s.isFinishing());
        assertEquals("222222", member().payPassword);
    }
}
