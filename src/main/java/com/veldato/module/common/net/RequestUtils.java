/*
 * Sends HTTP requests with HttpURLConnection on a shared thread pool, reads the body as a JSON
 * envelope and posts one callback to the main thread per request. getRequest builds the query from
 * RequestParams and sends a GET; postRequest sends a JSON body as a POST. A code of 0 yields
 * onSuccess with the data member; any other code, a missing code, or any exception yields onError.
 */
package com.veldato.module.common.net;

import android.os.Handler;
import android.os.Looper;

import com.veldato.module.common.net.request.RequestParams;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the server off the main thread. The server answers {"code", "msg", "data"}: code 0 hands
 * the data to onSuccess, any other code its msg to onError, as does a failed connection.
 */
public class RequestUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void getRequest(String url, RequestParams params, RequestCallback callback) {
        // Null params leave the URL as given.
        request(params == null ? url : params.appendTo(url), null, callback);
    }

    public static void postRequest(String url, JSONObject body, RequestCallback callback) {
        // body must not be null: toString runs on the caller's thread, and a non-null body is what
        // makes send use POST.
        request(url, body.toString(), callback);
    }

    private static void request(String url, String body, RequestCallback callback) {
        executor.execute(() -> {
            String data = null;
            String error;
            try {
                JSONObject answer = new JSONObject(send(url, body));
                // A missing code reads as -1, so an answer without one counts as an error.
                if (answer.optInt("code", -1) == 0) {
                    data = answer.optString("data");
                    error = null;
                } else {
                    error = answer.optString("msg", "请求失败");
                }
            } catch (Exception e) {
                // Covers timeouts, I/O errors, a body that is not a JSON object, and an HTTP
                // status of 400 or above, where getInputStream throws.
                error = "网络连接失败: " + e.getMessage();
            }
            // Copies for the lambda below, which cannot capture data and error because neither is
            // effectively final.
            String result = data;
            String message = error;
            mainHandler.post(() -> {
                if (message == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(message);
                }
            });
        });
    }

    private static String send(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 seconds each for connecting and for reading.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
