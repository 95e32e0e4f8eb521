/*
 * Stand-in backend: the account calls of the app (see StubServer). A verification code is made
 * here (no message is sent, nor is the code handed back); register, log in and reset a forgotten
 * password check the code sent and the member's phone and password.
 */
package com.dorrivex.stub;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.VerifyBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static com.dorrivex.stub.StubServer.need;

class AccountApi {
    static final String REGISTERED = "该手机号已注册";
    static final String NOT_REGISTERED = "该手机号未注册";
    static final String WRONG_PASSWORD = "密码错误";
    static final String WRONG_VERIFY = "验证码错误";
    /** The last code handed out, by phone. */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.api("getRegisterVerify", p -> verify(p, false));
        s.api("getVerify", p -> verify(p, true));
        s.api("register", p -> {
            String phone = need(p, "phone");
            if (byPhone(phone) != null) throw new StubServer.Fail("2001", REGISTERED);
            String password = need(p, "password");
            checkVerify(phone, p);
            Member m = new Member();
            int n = Member.ALL.size() + 1;
            while (Member.ALL.containsKey(String.valueOf(n))) n++;
            m.memberId = String.valueOf(n);
            m.phone = phone;
            m.password = password;
            m.nickname = phone;
            Member.ALL.put(m.memberId, m);
            return m.memberId;
        });
        s.api("login", p -> {
            Member m = byPhone(need(p, "phone"));
            if (m == null) throw new StubServer.Fail("2002", NOT_REGISTERED);
            if (!m.password.equals(need(p, "password"))) throw new StubServer.Fail("2003", WRONG_PASSWORD);
            AccountBean a = new AccountBean();
            a.memberId = m.memberId;
            a.phone = m.phone;
            a.nickname = m.nickname;
            a.header_img = m.header_img;
            a.weight = m.weight;
            a.height = m.height;
            a.age = m.age;
            a.saveBodyInfo = m.weight > 0 && m.height > 0;
            return a;
        });
        s.api("findBackPassword", p -> {
            Member m = byPhone(need(p, "phone"));
            if (m == null) throw new StubServer.Fail("2002", NOT_REGISTERED);
            String password = need(p, "password");
            checkVerify(m.phone, p);
            m.password = password;
            return "";
        });
    }

    /** A new code for a phone that must (or must not) be registered already. */
    private static VerifyBean verify(Map<String, String> p, boolean registered) throws StubServer.Fail {
        String phone = need(p, "phone");
        if (registered && byPhone(phone) == null) throw new StubServer.Fail("2002", NOT_REGISTERED);
        if (!registered && byPhone(phone) != null) throw new StubServer.Fail("2001", REGISTERED);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        return new VerifyBean();
    }

    /** The code sent must be the last one handed out for the phone; it is used up. */
    private static void checkVerify(String phone, Map<String, String> p) throws StubServer.Fail {
        if (!need(p, "verify").equals(CODES.get(phone))) throw new StubServer.Fail("2004", WRONG_VERIFY);
        CODES.remove(phone);
    }

    static Member byPhone(String phone) {
        for (Member m : Member.ALL.values())
            if (phone.equals(m.phone)) return m;
        return null;
    }
}
