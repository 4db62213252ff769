/*
 * Exercises the splash, home and settings screens against a local IdentityServer started for each
 * test by Screens. Static SessionStore fields carry the state the screens read and write, so tests
 * reset sessionId, apiKey or flowType before acting and read them afterwards. Screens' helpers
 * open activities, press buttons by their label, fetch the next started activity and wait for
 * conditions.
 */
package com.caldedex.libseeuid.ui;

import static com.caldedex.libseeuid.ui.Screens.await;
import static com.caldedex.libseeuid.ui.Screens.click;
import static com.caldedex.libseeuid.ui.Screens.next;
import static com.caldedex.libseeuid.ui.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.caldedex.libseeuid.ui.activity.PrepareIdActivity;
import com.caldedex.libseeuid.ui.activity.PrepareLivenessActivity;
import com.caldedex.libseeuid.ui.activity.SDKHomeActivity;
import com.caldedex.libseeuid.ui.activity.SettingActivity;

import app.ui.binding.KeypadBinding;
import face.liveness.SessionStore;
import face.liveness.SessionStore.FlowType;
import identityserver.IdentityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private IdentityServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer();
        // An empty session id lets the home test see a fetched token take its place.
        SessionStore.sessionId = "";
        SessionStore.apiKey = "demo-key";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent home = null;
        // Polls up to 30 times, idling 100 ms each, about three seconds at most, until the splash
        // starts its next activity.
        for (int i = 0; i < 30 && home == null; i++) {
            Screens.idle(100);
            home = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(SDKHomeActivity.class.getName(), home.getComponent().getClassName());
        // At least 2000 ms of uptime must have passed between creating the splash and home
        // starting.
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeFetchesTheSessionTokenOrToastsWhenTheServerIsDown() {
        SDKHomeActivity home = open(SDKHomeActivity.class, null);
        // The loading layout is hidden once the token request ends, so its GONE state marks
        // completion.
        View loading = ((KeypadBinding) home.getBinding()).loadingLayout;
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals(32, SessionStore.sessionId.length());

        // With the server stopped, a fresh home screen must show the network toast, hide loading
        // again and leave the session id empty.
        server.stop();
        SessionStore.sessionId = "";
        SDKHomeActivity offline = open(SDKHomeActivity.class, null);
        await(() -> "Network Access Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, ((KeypadBinding) offline.getBinding()).loadingLayout.getVisibility());
        assertEquals("", SessionStore.sessionId);
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesHome() throws InterruptedException {
        SDKHomeActivity home = open(SDKHomeActivity.class, null);
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the two-second window lapse, so the next press counts as a first
        // press again and only the third press, inside the window, closes the screen.
        Thread.sleep(2100);
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachHomeButtonSetsItsFlowAndOpensItsScreen() {
        SDKHomeActivity home = open(SDKHomeActivity.class, null);
        Object[][] buttons = {
                {"Authentic", FlowType.Authentic, PrepareIdActivity.class},
                {"OCR", FlowType.OCR, PrepareIdActivity.class},
                {"Face Matching", FlowType.FaceMatching, PrepareIdActivity.class},
                {"Full Set", FlowType.FullSet, PrepareIdActivity.class},
                {"Passport", FlowType.Passport, PrepareIdActivity.class},
                {"Liveness", FlowType.Liveness, PrepareLivenessActivity.class},
                {"Settings", null, SettingActivity.class}};
        for (Object[] button : buttons) {
            // Cleared before each click so the assertion sees only what this button set; Settings
            // leaves it null.
            SessionStore.flowType = null;
            click(home, (String) button[0]);
            assertEquals(button[1], SessionStore.flowType);
            assertEquals(((Class<?>) button[2]).getName(), next(home).getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowTheSettingsAndEitherButtonClosesThem() {
        // A fresh settings screen for each button, since the click finishes the one before.
        for (String button : new String[] {"Close", "Back"}) {
            SettingActivity settings = open(SettingActivity.class, null);
            // The settings list the running server's URL.
            assertTrue(Screens.texts(settings).contains("Server URL: " + server.url()));
            click(settings, button);
            assertTrue(settings.isFinishing());
        }
    }
}
