/*
 * Checks how OnObjectCallBackListener and OnArrayCallBackListener read a reply body. Status 1
 * decodes data into the listener's type, and status 0 reports errorMsg or a text mapped from
 * errorCode. Status -1 and a body that cannot be parsed both end in onFailure, as does a failed
 * request. Every listener built here appends its result to got, with failures prefixed by
 * failure:, so one list shows which callback ran and with what.
 */
package com.dorrivex.Interface.Listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.http.RequestManager;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.VerifyBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The reply envelope {status, data, errorCode, errorMsg} as the object and array listeners read it. */
@RunWith(RobolectricTestRunner.class)
public class OnCallBackListenerTest {
    /**
     * reply clears this before each body, so each check sees exactly one result.
     */
    private final List<Object> got = new ArrayList<>();

    private OnObjectCallBackListener<AccountBean> account() {
        return new OnObjectCallBackListener<AccountBean>() {
            public void onSuccess(AccountBean data) { got.add(data); }
            public void onFailure(String error) { got.add("failure:" + error); }
        };
    }

    private OnArrayCallBackListener<VerifyBean> verifies() {
        return new OnArrayCallBackListener<VerifyBean>() {
            public void onSuccess(ArrayList<VerifyBean> data) { got.add(data); }
            public void onFailure(String error) { got.add("failure:" + error); }
        };
    }

    /** Hands a reply body on as RequestManager does, then runs what was posted. */
    private Object reply(RequestManager.RequestListener listener, String body) {
        got.clear();
        listener.onSuccess(body, new HashMap<String, String>(), "url", 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void status1DecodesTheDataForEachKindOfListener() {
        // The object listener builds an AccountBean from data, with memberId as the string 7 and
        // weight as the float 60.5.
        AccountBean a = (AccountBean) reply(account(), "{\"status\":1,\"data\":{\"memberId\":\"7\",\"weight\":60.5}}");
        assertEquals("7", a.memberId);
        assertEquals(60.5f, a.weight, 0);
        // The array listener builds one VerifyBean per array element, keeping their order.
        ArrayList<VerifyBean> list = (ArrayList<VerifyBean>) reply(verifies(), "{\"status\":1,\"data\":[{\"verify\":\"1\"},{\"verify\":\"2\"}]}");
        assertEquals("2", list.get(1).verify);
        // With T as HashMap, the data object becomes a map of its keys, here tn to 42.
        HashMap<String, String> map = (HashMap<String, String>) reply(new OnObjectCallBackListener<HashMap<String, String>>() {
            public void onSuccess(HashMap<String, String> data) { got.add(data); }
            public void onFailure(String error) { got.add("failure:" + error); }
        }, "{\"status\":1,\"data\":{\"tn\":\"42\"}}");
        assertEquals("42", map.get("tn"));
        // T String and a raw listener get the data as sent
        assertEquals("{\"tn\":\"42\"}", reply(new OnObjectCallBackListener<String>() {
            public void onSuccess(String data) { got.add(data); }
            public void onFailure(String error) { got.add("failure:" + error); }
        }, "{\"status\":1,\"data\":{\"tn\":\"42\"}}"));
        // A listener with no type argument gets the plain data value, the string done.
        assertEquals("done", reply(new OnObjectCallBackListener() {
            public void onSuccess(Object data) { got.add(data); }
            public void onFailure(String error) { got.add("failure:" + error); }
        }, "{\"status\":1,\"data\":\"done\"}"));
    }

    @Test
    public void status0AndMinus1AndABadBodyReachOnFailure() {
        // With no mapping for the code, status 0 passes errorMsg to onFailure.
        assertEquals("failure:wrong", reply(account(), "{\"status\":0,\"errorCode\":\"2003\",\"errorMsg\":\"wrong\"}"));
        HashMap<String, String> codes = new HashMap<>();
        codes.put("2003", "mapped");
        // After this static call, errorCode 2003 gives the text mapped instead of errorMsg, for
        // the array listener as well.
        OnCallBackListener.initErrorCodeMap(codes);
        assertEquals("failure:mapped", reply(verifies(), "{\"status\":0,\"errorCode\":\"2003\",\"errorMsg\":\"wrong\"}"));
        // Status -1 gives the server_error string for both kinds of listener, with no errorMsg in
        // the body.
        assertEquals("failure:" + ContextHelper.getString(R.string.server_error), reply(account(), "{\"status\":-1}"));
        assertEquals("failure:" + ContextHelper.getString(R.string.server_error), reply(verifies(), "{\"status\":-1}"));
        // A body that is not JSON still ends in onFailure with a non-empty message, rather than in
        // a success or in no callback at all.
        String bad = (String) reply(verifies(), "<html>");
        assertTrue(bad, bad.startsWith("failure:") && bad.length() > "failure:".length());
    }

    @Test
    public void aTransportErrorReachesOnFailure() {
        TestSupport.server();
        got.clear();
        // This is a real post through RequestManager to the path noSuchCall. The failure must
        // carry a message and not the text null.
        RequestManager.getInstance().post(ContextHelper.getString(R.string.server_url) + "noSuchCall",
                new HashMap<String, String>(), account(), 0);
        // Volley delivers on the main looper, which until idles while it waits.
        TestSupport.until(() -> !got.isEmpty());
        String error = (String) got.get(0);
        assertTrue(error, error.startsWith("failure:") && !error.equals("failure:null"));
    }
}
