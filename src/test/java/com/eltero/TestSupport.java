/*
 * Shared helpers for the Robolectric tests: start the local server once, drive the main looper
 * until an asynchronous answer has been applied, temporarily redirect the proxy port, and find an
 * added fragment by type.
 */
package com.eltero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.eltero.activity.MainPT1Activity;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Starts the stub server (and points the proxy at it) and waits for its answers. */
public class TestSupport {
    public static void start() throws IOException {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds: the answers arrive from OkHttp's thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10 s limit is wall-clock time. Each pass sleeps 10 ms so the network thread can run,
        // then idles the looper to deliver the callbacks it posted.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stub server's answer");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends the app's requests to the given port instead of the stub while the body runs. */
    public static void proxyTo(int port, Callable<?> body) throws Exception {
        // Saves the current port so the finally block restores it even when the body throws. start
        // must have run first, since setProperty rejects a null value.
        String stub = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            body.call();
        } finally {
            System.setProperty("http.proxyPort", stub);
        }
    }

    public static Fragment fragment(MainPT1Activity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not added");
    }
}
