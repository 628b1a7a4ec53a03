/*
 * Drives MainActivity under Robolectric against a local ConfigServer and checks each way out of
 * the loading screen: the consent panel with its accept, decline and policy link, the encrypted
 * web address and what is saved for the next start, the no-connection panel, the web client's
 * routing of addresses and errors, back presses, file choosing, downloads and opened
 * notifications. setUp points the app's "configUrl" setting at a fresh server and clears static
 * Adjust and i3_2 state, which would otherwise carry from one test to the next in the same JVM.
 * Work on the app's background threads is awaited with Screens.waitUntil, while delayed work on
 * the main thread is run forward with settle, which moves the looper's clock instead of sleeping.
 */
package com.alvino.ruscjh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.screens.helpers.DownloadStartListener;

import backend.ConfigServer;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.alvino.ruscjh.screens.BlankFragmentPolicy;
import com.alvino.ruscjh.screens.BlankFragmentProgressBar;
import com.onesignal.i3_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import push.PushHandler;

/** The start screen's jobs: consent, the web page and what it leads to, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProgressBarFlowTest.ShadowFileChooserParams.class)
public class ProgressBarFlowTest {
    /** Robolectric has no WebView provider to parse a chooser's result: the platform's rule, for one file. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[] {data.getData()} : null;
        }
    }

    /**
     * Made anew for every test; a test may replace it, as the no-connection test does, and
     * tearDown then stops whichever server is current.
     */
    private ConfigServer backEnd;
    /**
     * Set by launch; a test that builds a second activity overwrites it so the Screens helpers
     * read the current one.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Policy address, show_ad "false" and the bare web host; with "false" the app shows the
        // consent panel before loading any page.
        backEnd = new ConfigServer("https://policy.example/privacy", "false", "web.example");
        // Committed before the activity is built, so the app finds this address in the shared
        // store when it starts.
        Screens.store().edit().putString("configUrl", backEnd.address()).commit();
        // A null attribution forgets a campaign left by an earlier test, and the emptied event
        // list lets counts start from zero.
        Adjust.attributionReceived(null);
        Adjust.trackedEvents.clear();
        // Cleared so that a later check of told sees only a call made in this test.
        i3_2.told = null;
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    private BlankFragmentProgressBar launch() {
        // setup() runs create, start, resume and visible, so the navigation host exists and the
        // loading screen is the primary fragment when Screens.shown reads it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Screens.shown(activity);
    }

    private BlankFragmentProgressBar launchUntilConsent() {
        BlankFragmentProgressBar screen = launch();
        // The panel appears only after the back end has answered on a background thread, so this
        // polls rather than checking once.
        Screens.waitUntil("the consent panel", () -> screen.dialogue.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** A next start with a saved address, once the page is loading. */
    private BlankFragmentProgressBar launchSaved(String address) {
        // The same pair the accept path saves (see the first test), so this start loads the saved
        // address without going through consent.
        Screens.store().edit().putBoolean("url", true).putString("webUrlSave", address).commit();
        BlankFragmentProgressBar screen = launch();
        assertEquals(address, loadedUrl(screen));
        return screen;
    }

    private static String loadedUrl(BlankFragmentProgressBar screen) {
        // getLastLoadedUrl stays null until the app calls loadUrl, which comes after background
        // work, hence the wait.
        Screens.waitUntil("the web page", () -> shadowOf(screen.myProgressWeb).getLastLoadedUrl() != null);
        return shadowOf(screen.myProgressWeb).getLastLoadedUrl();
    }

    /**
     * Reverses the app's encryption of the page's query: the base64 PKCS#8 private key in the test
     * resources, which must match the app's public key for this to succeed, decrypts the edata
     * parameter with RSA and PKCS#1 padding into the plain query text.
     */
    private static String decryptEdata(String url) throws Exception {
        byte[] keyBytes;
        try (InputStream in = ProgressBarFlowTest.class.getResourceAsStream("/rsa_private_key.b64")) {
            keyBytes = Base64.decode(new String(in.readAllBytes(), StandardCharsets.US_ASCII), Base64.DEFAULT);
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes)));
        // An address without edata gives null here and the decode throws, failing the test.
        byte[] edata = Base64.decode(Uri.parse(url).getQueryParameter("edata"), Base64.DEFAULT);
        return new String(cipher.doFinal(edata), StandardCharsets.UTF_8);
    }

    private void settle(long millis) {
        // Only the main looper is advanced: postDelayed work that falls due runs without real
        // waiting, but other threads are not awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void acceptingConsentTracksAndLoadsTheEncryptedWebAddress() throws Exception {
        // Set before launch, so when the app sets its attribution listener the config hands it the
        // campaign at once and "campaign=spring" ends the query.
        Adjust.attributionReceived(new AdjustAttribution("spring"));
        BlankFragmentProgressBar screen = launchUntilConsent();
        assertTrue((screen.privacyLink.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        // Accepting hides the panel and shows the spinner at once, before any page has loaded.
        screen.acceptButton.performClick();
        assertEquals(View.GONE, screen.dialogue.getVisibility());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        String url = loadedUrl(screen);

        // One event for the accept; trackEvent keeps events only after onCreate, so this also
        // shows that the app started Adjust.
        assertEquals(1, Adjust.trackedEvents.size());
        assertTrue(url, url.startsWith("https://web.example/?edata="));
        // Worked example: with no advertising id ad_id is the text null, rand_ad_id is the
        // screen's random key, deviceID is the id made at Adjust.onCreate and campaign comes from
        // the attribution above, always in this order.
        assertEquals("ad_id=null&rand_ad_id=" + screen.getRandomKey() + "&deviceID=" + Adjust.getAdid() + "&campaign=spring",
                decryptEdata(url));
        // The page is requested with an X-Requested-With header of app-view passed as an extra
        // header to loadUrl.
        assertEquals("app-view", shadowOf(screen.myProgressWeb).getLastAdditionalHttpHeaders().get("X-Requested-With"));
        // What the next start reads: the loaded address and the url flag; of the config's values,
        // telegraphKey holds the policy address and privacy_Key the web host, as the keys stand.
        assertEquals(url, Screens.store().getString("webUrlSave", null));
        assertTrue(Screens.store().getBoolean("url", false));
        assertEquals("https://policy.example/privacy", Screens.store().getString("telegraphKey", null));
        assertEquals("web.example", Screens.store().getString("privacy_Key", null));
    }

    @Test
    public void showAdOtherThanFalseGoesStraightToTheWebAddressWithoutCampaign() throws Exception {
        // Any value other than "false" skips consent and loads the page directly; the attribution
        // was cleared in setUp, so no campaign pair is added.
        backEnd.showAd = "true";
        BlankFragmentProgressBar screen = launch();
        String url = loadedUrl(screen);
        assertEquals(View.GONE, screen.dialogue.getVisibility());
        assertFalse(decryptEdata(url).contains("campaign"));
    }

    @Test
    public void decliningSavesCheckUserAndOpensTheMenuAfterTheDelay() {
        BlankFragmentProgressBar screen = launchUntilConsent();
        // CheckUser is saved at once, so later starts go to the menu, but the move is delayed:
        // still on the loading screen after 1000 ms and on the menu by 1500 ms.
        screen.dismissButton.performClick();
        assertTrue(Screens.store().getBoolean("CheckUser", false));
        settle(1_000);
        assertEquals(R.id.blankFragmentProgressBar, Screens.destination(activity));
        settle(500);
        assertEquals(R.id.blankFragmentMenu, Screens.destination(activity));
    }

    @Test
    public void privacyLinkOpensThePolicyWithTheConfigsAddress() {
        launchUntilConsent().privacyLink.performClick();
        // A short settle runs the work the click posted to the main looper before the destination
        // is read.
        settle(10);
        assertEquals(R.id.blankFragmentPolicy, Screens.destination(activity));
        BlankFragmentPolicy policy = Screens.shown(activity);
        // The policy screen loads the config's url value, the same one saved as telegraphKey.
        assertEquals("https://policy.example/privacy", shadowOf((WebView) policy.binding.content).getLastLoadedUrl());
    }

    @Test
    public void nextStartsFollowWhatWasSaved() {
        BlankFragmentProgressBar screen = launchSaved("https://web.example/?edata=saved");
        // A start with a saved page registers back handling with the dispatcher, which the back
        // test relies on.
        assertTrue(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
        // The first activity is finished before a second is built on the same store, which still
        // holds url and webUrlSave.
        activity.finish();

        // CheckUser true takes the second start to the menu even though a saved page address
        // remains.
        Screens.store().edit().putBoolean("CheckUser", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(10);
        assertEquals(R.id.blankFragmentMenu, Screens.destination(activity));
    }

    @Test
    public void unreachableBackEndShowsTheNoConnectionPanelWhoseControlsRetryOrPlay() throws Exception {
        backEnd.stop();
        // Nothing listens on loopback port 1, so the config request is refused and the app shows
        // the no-connection panel with the spinner hidden.
        Screens.store().edit().putString("configUrl", "http://127.0.0.1:1/config").commit();
        BlankFragmentProgressBar screen = launch();
        Screens.waitUntil("the no-connection panel", () -> screen.constrainLeaut.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network Wi-Fi transport before the retry, so the app's retry sees a
        // connected network.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // A fresh server on a new port: the retry reads configUrl again, so this time an answer
        // comes and the consent panel appears.
        backEnd = new ConfigServer("https://policy.example/privacy", "false", "web.example");
        Screens.store().edit().putString("configUrl", backEnd.address()).commit();
        activity.findViewById(R.id.retryButton).performClick();
        assertEquals(View.GONE, screen.constrainLeaut.getVisibility());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        Screens.waitUntil("the consent panel", () -> screen.dialogue.getVisibility() == View.VISIBLE);

        // Once the page counts as loaded, retry reloads the WebView instead of asking the back
        // end; one reload in all shows the earlier retry did not reload.
        screen.setPageLoaded(true);
        activity.findViewById(R.id.retryButton).performClick();
        assertEquals(1, shadowOf(screen.myProgressWeb).getReloadInvocations());

        // The game button goes to the menu without any page.
        activity.findViewById(R.id.toGameButton).performClick();
        settle(10);
        assertEquals(R.id.blankFragmentMenu, Screens.destination(activity));
    }

    @Test
    public void webClientShowsThePageAndRoutesAddresses() {
        BlankFragmentProgressBar screen = launchSaved("https://web.example/");
        WebView web = screen.myProgressWeb;
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Finishing the page shows the WebView and hides both the spinner and the no-connection
        // panel.
        client.onPageFinished(web, "https://web.example/");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.constrainLeaut.getVisibility());

        // tel: addresses are not loaded; the app starts a dial intent for them and reports the
        // address as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        // With checkActivities on, Robolectric throws for intents nothing resolves; the app
        // catches that and toasts, for tg: and then for tel:, hence two toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "tg:resolve?domain=x"));
        assertEquals("The application is not installed..", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
        assertEquals(2, ShadowToast.shownToastCount());

        // Other web addresses load in the same WebView with the same header, not in a separate
        // app.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals("https://other.example/page", shadowOf(web).getLastLoadedUrl());
        assertEquals("app-view", shadowOf(web).getLastAdditionalHttpHeaders().get("X-Requested-With"));

        shadowOf(web).setCanGoBack(true);
        // Of two 404s, only the main-frame one sends the page back in history, so goBack is called
        // once.
        for (boolean mainFrame : new boolean[] {false, true}) {
            client.onReceivedHttpError(web, new WebResourceRequest() {
                @Override public Uri getUrl() { return Uri.parse("https://other.example/page"); }
                @Override public boolean isForMainFrame() { return mainFrame; }
                @Override public boolean isRedirect() { return false; }
                @Override public boolean hasGesture() { return false; }
                @Override public String getMethod() { return "GET"; }
                @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
            }, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", Map.of(), null));
        }
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // An address like this one makes the app leave the page: it saves CheckUser, calls
        // i3_2.g(true) and moves to the menu.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://someone.wixsite.com/x"));
        assertTrue(Screens.store().getBoolean("CheckUser", false));
        assertEquals(Boolean.TRUE, i3_2.told);
        settle(10);
        assertEquals(R.id.blankFragmentMenu, Screens.destination(activity));
    }

    @Test
    public void backGoesBackInThePageElseWarnsAndPassesWithinTwoSeconds() {
        BlankFragmentProgressBar screen = launchSaved("https://web.example/");
        shadowOf(screen.myProgressWeb).setCanGoBack(true);
        // With history, back goes back in the page rather than leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(screen.myProgressWeb).getGoBackInvocations());

        shadowOf(screen.myProgressWeb).setCanGoBack(false);
        // Without history the first press only toasts; the second follows at once and finishes the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserAnswersThePageOnceWithTheChosenFileOrNull() {
        BlankFragmentProgressBar screen = launchSaved("https://web.example/");
        WebChromeClient chrome = shadowOf(screen.myProgressWeb).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> page = answers::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[0]; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
        };

        assertTrue(chrome.onShowFileChooser(screen.myProgressWeb, page, params));
        // The chooser is started for result with request code 328, and the result must come back
        // under the same code.
        assertEquals(328, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri chosen = Uri.parse("content://files/1");
        activity.onActivityResult(328, Activity.RESULT_OK, new Intent().setData(chosen));
        // A second result for the same code adds nothing: the app answers the page once and drops
        // its callback.
        activity.onActivityResult(328, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[] {chosen}, answers.get(0));

        chrome.onShowFileChooser(screen.myProgressWeb, page, params);
        // A cancel answers the page with null through the shadow's parseResult, so the page is not
        // left waiting.
        activity.onActivityResult(328, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void downloadIsQueuedIntoDownloadsUnderTheGuessedName() {
        BlankFragmentProgressBar screen = launchUntilConsent();
        // The listener needs only the screen; it queues one request whose title and file in the
        // public Downloads folder both come from report.pdf, the name the address and the content
        // disposition give alike.
        new DownloadStartListener(screen).onDownloadStart("https://web.example/files/report.pdf", "agent",
                "attachment; filename=\"report.pdf\"", "application/pdf", 10);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath()
                .endsWith(Environment.DIRECTORY_DOWNLOADS + "/report.pdf"));
    }

    @Test
    public void openedNotificationBringsMainActivityToTheFront() {
        launch();
        // By the time setup returns the app has set its handler, so opening a notification is
        // passed on at once.
        assertTrue(i3_2.n instanceof PushHandler);
        i3_2.open("notification-1");
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        // REORDER_TO_FRONT brings a running MainActivity forward instead of stacking a new one.
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }
}
