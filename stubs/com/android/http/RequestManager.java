/*
 * Stands in for the request wrapper com.android.http.RequestManager, which no registry serves:
 * a singleton over one Volley RequestQueue that POSTs form fields (or GETs raw bytes) and hands
 * the reply to a listener on the main thread (Volley's delivery runs there).
 */
package com.android.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private RequestQueue queue;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /** Makes the request queue (a new application, as under tests, gets a new one). */
    public void init(Context context) {
        if (queue != null) queue.stop();
        // no disk cache and no HttpClient stack (Volley.newRequestQueue links Apache's HttpClient)
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    /** Replies of post(): the body as UTF-8 text. */
    public interface RequestListener {
        void onRequest();

        void onSuccess(String response, Map<String, String> headers, String url, int actionId);

        void onError(String errorMsg, String url, int actionId);
    }

    /** Replies of download(): the raw body. */
    public interface LoadListener {
        void onSuccess(byte[] data, String url, int actionId);

        void onError(String errorMsg, String url, int actionId);
    }

    /** POSTs the params as form fields (null values are left out). */
    public void post(final String url, Map<String, String> params, final RequestListener listener, final int actionId) {
        final Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet())
            if (e.getValue() != null) form.put(e.getKey(), e.getValue());
        listener.onRequest();
        send(Request.Method.POST, url, form, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse r) {
                listener.onSuccess(new String(r.data, StandardCharsets.UTF_8), r.headers, url, actionId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(message(error), url, actionId);
            }
        });
    }

    /** GETs the bytes at url. */
    public void download(final String url, final LoadListener listener, final int actionId) {
        send(Request.Method.GET, url, null, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse r) {
                listener.onSuccess(r.data, url, actionId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(message(error), url, actionId);
            }
        });
    }

    private static String message(VolleyError error) {
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }

    private void send(int method, String url, final Map<String, String> form,
                      final Response.Listener<NetworkResponse> ok, Response.ErrorListener failed) {
        Request<NetworkResponse> request = new Request<NetworkResponse>(method, url, failed) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }

            @Override
            protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response, null);
            }

            @Override
            protected void deliverResponse(NetworkResponse response) {
                ok.onResponse(response);
            }
        };
        request.setShouldCache(false);
        // one try only: a repeated POST would do its work twice
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue.add(request);
    }
}
