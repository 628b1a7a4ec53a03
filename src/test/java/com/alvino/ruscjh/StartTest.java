/*
 * Starts MainActivity once against a local config server whose three answers come from system
 * properties, defaulting to the values the other tests use, and checks that the loading screen is
 * the first destination and a push handler was set. It then waits for any outcome, the consent
 * panel, a loaded page or another destination, and prints which one was reached, so a run with
 * other property values shows where they lead. The server is stopped in finally, so a failed wait
 * does not leave it running.
 */
package com.alvino.ruscjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.ConfigServer;

import com.alvino.ruscjh.screens.BlankFragmentProgressBar;
import com.onesignal.i3_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import push.PushHandler;

/**
 * The start: MainActivity shows the loading screen and registers its push handler, then asks the stub
 * back end. Also the README's start command; -Dshow_ad, -Durl and -Durl2 set the back end's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsLoadingScreenAndAsksTheBackEnd() throws Exception {
        // url is the policy address, show_ad the switch for consent and url2 the bare web host,
        // the same three values ConfigServer answers with.
        ConfigServer backEnd = new ConfigServer(System.getProperty("url", "https://policy.example/privacy"),
                System.getProperty("show_ad", "false"), System.getProperty("url2", "web.example"));
        try {
            Screens.store().edit().putString("configUrl", backEnd.address()).commit();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            assertEquals(R.id.blankFragmentProgressBar, Screens.destination(activity));
            assertTrue(i3_2.n instanceof PushHandler);
            BlankFragmentProgressBar loading = Screens.shown(activity);
            // Any one of the three ends the wait; none within fifteen seconds fails the test.
            Screens.waitUntil("the back end's answer", () -> loading.dialogue.getVisibility() == View.VISIBLE
                    || loading.myProgressWeb.getUrl() != null || Screens.destination(activity) != R.id.blankFragmentProgressBar);
            // getResourceEntryName turns the destination id into its name, for example
            // blankFragmentMenu.
            System.out.println("Screen reached: " + activity.getResources().getResourceEntryName(Screens.destination(activity))
                    + (loading.dialogue.getVisibility() == View.VISIBLE ? " (consent panel shown)" : "")
                    + (loading.myProgressWeb.getUrl() != null ? " (web page " + loading.myProgressWeb.getUrl() + ")" : ""));
        } finally {
            backEnd.stop();
        }
    }
}
