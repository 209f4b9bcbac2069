package com.veldato.dejiang;

import android.os.Looper;
import android.widget.ArrayAdapter;

import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestCallback;
import com.veldato.module.common.net.RequestUtils;

import org.json.JSONObject;

import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server at the app's setting once, and waits on the main looper. */
public final class TestServer {
    public static StubServer server;

    public static StubServer start() throws Exception {
        if (server == null) {
            try {
                server = new StubServer(URI.create(RequestUrl.HOST).getPort());
            } catch (BindException e) {
                // Already running: the README's launcher command runs against a started server.
            }
        }
        return server;
    }

    /** Calls the server as the app does, returning the data of its answer or the error message. */
    public static String post(String path, String json) throws Exception {
        String[] answer = new String[1];
        RequestUtils.postRequest(RequestUrl.HOST + path, new JSONObject(json), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(String error) {
                answer[0] = "error: " + error;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** The rows that a list shows. */
    public static String items(ArrayAdapter<String> adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items.toString();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", ok);
    }
}
