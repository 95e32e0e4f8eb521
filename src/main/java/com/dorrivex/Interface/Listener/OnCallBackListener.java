/*
 * Decodes a JSON envelope from an HTTP response into one success or failure callback. onSuccess
 * reads status, data, errorMsg and errorCode. Status 1 posts the data string, and status -1 posts
 * a generic server-error text. Status 0 posts the text found for errorCode in the shared static
 * map, or the server's errorMsg if there is none. Posted results go through ContextHelper's
 * handler. Transport errors and parse exceptions call onFailure directly, on the calling thread.
 */
package com.dorrivex.Interface.Listener;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.http.RequestManager;
import com.google.gson.Gson;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OnCallBackListener implements RequestManager.RequestListener {
    public static final Gson GSON = new Gson();
    /**
     * 默认显示  progressDialog
     */
    private boolean isShowDialog = true;

    /**
     * Shared by all listeners. It must be set through initErrorCodeMap before any status-0
     * response arrives; otherwise the lookup throws and the catch reports the exception message
     * instead.
     */
    public static HashMap<String, String> errorCode;

    public static void initErrorCodeMap(HashMap<String, String> errorCode) {
        OnCallBackListener.errorCode = errorCode;
    }

    public OnCallBackListener() {
        this(true);
    }

    public OnCallBackListener(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onError(String error, String url, int action) {
        onFailure(error);
    }

    @Override
    public void onSuccess(String data, Map<String, String> headers, String url, int action) {
        System.out.println("OnCallBackListener.response = " + data);
        try {
            ResultBean resultBean = getResultBean(data);
            // A status other than -1, 0 or 1 matches no case, so neither callback runs.
            switch (resultBean.status) {
                case -1:
                    postFailure(ContextHelper.getString(R.string.server_error));
                    break;
                case 0:
                    // Example: errorCode "E1" with errorMsg "bad" uses the mapped text if the map
                    // holds "E1"; otherwise it uses "bad".
                    String errorMsg = errorCode.get(resultBean.errorCode);
                    if (TextUtils.isEmpty(errorMsg))
                        errorMsg = resultBean.errorMsg;
                    postFailure(errorMsg);
                    break;
                case 1:
                    postSuccess(resultBean.data);
                    break;
            }
        } catch (Exception e) {
            onFailure(e.getMessage());
            System.out.println("Exception:" + e.getMessage());
        }

    }

    @NonNull
    private ResultBean getResultBean(String data) throws JSONException {
        JSONObject result = new JSONObject(data);
        ResultBean resultBean = new ResultBean();
        resultBean.data = result.optString("data");
        resultBean.status = result.optInt("status");
        resultBean.errorMsg = result.optString("errorMsg");
        resultBean.errorCode = result.optString("errorCode");
        return resultBean;
    }

    private void postFailure(final String error) {
        ContextHelper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                onFailure(error);
            }
        });
    }

    private void postSuccess(final String result) {
        ContextHelper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    public abstract void onSuccess(String data);

    public abstract void onFailure(String error);

    public static class ResultBean {
        public String data;
        public int status;
        public String errorMsg;
        public String errorCode;
    }
}
