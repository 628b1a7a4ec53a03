/*
 * Static helpers the tests share: the app's "sharedKEys" preferences, the navigation host in
 * MainActivity with its current destination and shown fragment, and a poll that runs the main
 * looper while the app's background threads finish.
 */
package com.alvino.ruscjh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the tests share: the app's store, the screen shown, and waiting for background work. */
final class Screens {
    private Screens() {
    }

    static SharedPreferences store() {
        // The same file the app reads, so values written here before launch are what it starts
        // from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedKEys", Context.MODE_PRIVATE);
    }

    static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static int destination(MainActivity activity) {
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MainActivity activity) {
        // The primary navigation fragment is the destination now shown; a wrong T fails with a
        // ClassCastException where the caller assigns it.
        return (T) host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper until the condition holds; background threads work meanwhile. */
    static void waitUntil(String what, BooleanSupplier condition) {
        // Fifteen seconds of wall time, not looper time, since the awaited work runs on real
        // threads.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idle runs all that is due on the main looper, so results the threads posted take
            // effect; the short sleep gives them time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
