package com.dravedex.ksgcarshare;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Work on other threads (HTTP replies, AsyncTask, Glide) posts its result to the main looper,
 * which Robolectric runs only when a test idles it.
 */
public final class Idle {
    private Idle() {
    }

    public static void until(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            Thread.sleep(10);
        }
    }

    public static void now() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
