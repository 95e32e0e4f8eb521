/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * with in-memory state seeded from the data files in stubs/data. Every call is POST /api/<name>
 * with form fields and answers the envelope {status, data, errorCode, errorMsg} that
 * OnCallBackListener reads. Tests start it in-process; main() runs it alone.
 */
package com.dorrivex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** The port of the app's setting server_url. */
    public static final int PORT = 8090;
    public static final Gson GSON = new Gson();
    private static StubServer running;

    /** One call of the API: returns the reply's data (serialized by Gson) or throws Fail. */
    public interface Api {
        Object call(Map<String, String> p) throws Fail;
    }

    /** A refused call: status 0 with the server's errorCode and errorMsg. */
    public static class Fail extends Exception {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        AccountApi.register(this);
        MarketApi.register(this);
        PersonalApi.register(this);
        OrderApi.register(this);
        BrandApi.register(this);
        ControlApi.register(this);
    }

    public void api(String name, Api api) {
        apis.put(name, api);
    }

    /** Serves bytes at GET /files/<name>; returns the address the app gets for them. */
    public String file(String name, byte[] body) {
        files.put(name, body);
        return "http://127.0.0.1:" + PORT + "/files/" + name;
    }

    /** Starts the server once per class loader (tests share it) and returns it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer s = new StubServer();
            // a Robolectric sandbox of another configuration loads these classes again: stop its server
            Object other = System.getProperties().get(StubServer.class.getName());
            if (other instanceof HttpServer) ((HttpServer) other).stop(0);
            for (int tries = 0; s.http == null; tries++) {
                try {
                    s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                } catch (BindException e) { // another run on this machine has the port: wait for it
                    if (tries == 900) throw e;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException i) {
                        throw e;
                    }
                }
            }
            s.http.createContext("/", s::handle);
            s.http.setExecutor(Executors.newFixedThreadPool(4));
            s.http.start();
            System.getProperties().put(StubServer.class.getName(), s.http);
            running = s;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            body = files.get(path.substring(7));
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        } else if (path.startsWith("/api/") && apis.containsKey(path.substring(5))) {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (this) {
                    data = apis.get(path.substring(5)).call(p);
                }
                reply.put("status", 1);
                reply.put("data", data instanceof String ? data : GSON.toJsonTree(data));
            } catch (Fail f) {
                reply.put("status", 0);
                reply.put("errorCode", f.code);
                reply.put("errorMsg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("status", -1);
            }
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } else {
            code = 404;
            body = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Reads a data file of stubs/data (on the class path as /data/NAME). */
    public static JsonElement data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/data/" + name)) {
            return JsonParser.parseString(new String(read(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a binary file of stubs/data. */
    public static byte[] bytes(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/data/" + name)) {
            return read(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A required field, else a refusal with code 1001. */
    public static String need(Map<String, String> p, String key) throws Fail {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail("1001", "missing " + key);
        return v;
    }
}
