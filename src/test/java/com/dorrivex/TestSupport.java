package com.dorrivex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;
import com.dorrivex.Interface.Views.Startup.Login.LoginModelImpl;
import com.dorrivex.Interface.Views.Startup.Register.RegisterPresenterTest;
import com.dorrivex.stub.StubServer;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

/** Shared by the tests: the stand-in server (and an outage of a call), looper idling and a logged-in member. */
public final class TestSupport {
    public static final String PASSWORD = "abc123";

    private TestSupport() {
    }

    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The call fails on the stand-in server while the job runs, and answers as before afterwards. */
    public static void outage(String api, Runnable job) {
        Map<String, StubServer.Api> apis = ReflectionHelpers.getField(server(), "apis");
        StubServer.Api real = apis.put(api, p -> {
            throw new StubServer.Fail("9999", "服务暂停");
        });
        try {
            job.run();
        } finally {
            apis.put(api, real);
        }
    }

    /** Idles the main looper (where Volley delivers) until the condition holds; fails after 10 s. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper for a while, letting replies arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > end);
    }

    /** Registers the phone on the stand-in server (if new) and logs in as the app does. */
    public static AccountBean loginAs(String phone) {
        server();
        final Object[] box = new Object[2];
        HttpHelper.getRegisterVerify(phone, false, new OnObjectCallBackListener<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean bean) {
                box[0] = RegisterPresenterTest.code(phone);
            }

            @Override
            public void onFailure(String error) {
                box[0] = "";
            }
        });
        until(() -> box[0] != null);
        if (!"".equals(box[0])) {
            box[1] = null;
            HttpHelper.register(phone, PASSWORD, (String) box[0], new OnObjectCallBackListener<String>() {
                @Override
                public void onSuccess(String data) {
                    box[1] = "ok";
                }

                @Override
                public void onFailure(String error) {
                    box[1] = error;
                }
            });
            until(() -> box[1] != null);
        }
        box[1] = null;
        HttpHelper.login(phone, PASSWORD, new OnObjectCallBackListener<AccountBean>() {
            @Override
            public void onSuccess(AccountBean bean) {
                box[1] = bean;
            }

            @Override
            public void onFailure(String error) {
                throw new AssertionError(error);
            }
        });
        until(() -> box[1] != null);
        AccountBean bean = (AccountBean) box[1];
        new LoginModelImpl(null).saveAccountBean(bean);
        return bean;
    }
}
