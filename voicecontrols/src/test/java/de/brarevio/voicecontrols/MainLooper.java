package de.brarevio.voicecontrols;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Robolectric's main looper is paused: broadcasts and AsyncTask results arrive only when it is idled.
 */
public class MainLooper {

    /**
     * Idles the main looper until the condition holds, while background threads do their work; fails
     * after 20 seconds.
     */
    public static void idleUntil(String strWhat, BooleanSupplier condition) throws InterruptedException {
        long lEnd = System.currentTimeMillis() + 20000;
        // One idle runs before the first check, so work that is already queued counts without any
        // sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < lEnd) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked again after the loop, so a result delivered by the last idle
        // still passes. With 20 ms sleeps that is about 1000 rounds.
        assertTrue("timed out waiting for " + strWhat, condition.getAsBoolean());
    }
}
