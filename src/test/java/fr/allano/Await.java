package fr.allano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import java.util.function.BooleanSupplier;

/** Test support of the older libraries. until: runs the main looper until the condition holds (at most 20 s), as the app's threads deliver. */
public final class Await {

    private Await() {
    }

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
