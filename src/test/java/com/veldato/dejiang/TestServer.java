package com.veldato.dejiang;

import android.os.Looper;

import com.veldato.module.common.Model.RequestUrl;

import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;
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

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
