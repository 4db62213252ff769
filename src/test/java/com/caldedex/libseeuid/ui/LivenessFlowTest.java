/*
 * Drives the liveness screens as a user would: each test opens a screen with Screens.open, feeds
 * camera frames through CameraStandIn (holdPose or showFrame), moves the main looper's clock with
 * idle, and reads the outcome from the next started intent, SessionStore and the latest toast.
 * Before each test a new IdentityServer is started and SessionStore is pointed at it, providers
 * are started and the current liveness action is reset, so every test begins at the frontal pose;
 * the server is stopped afterwards. SessionStore's fields are static and shared by all screens, so
 * tests clear success and faceImage before the session whose result they check.
 */
package com.caldedex.libseeuid.ui;

import static com.caldedex.libseeuid.ui.Screens.await;
import static com.caldedex.libseeuid.ui.Screens.click;
import static com.caldedex.libseeuid.ui.Screens.face;
import static com.caldedex.libseeuid.ui.Screens.holdPose;
import static com.caldedex.libseeuid.ui.Screens.idle;
import static com.caldedex.libseeuid.ui.Screens.next;
import static com.caldedex.libseeuid.ui.Screens.open;
import static com.caldedex.libseeuid.ui.Screens.picture;
import static com.caldedex.libseeuid.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.caldedex.libseeuid.ui.activity.ActiveLivenessActivity;
import com.caldedex.libseeuid.ui.activity.PrepareLivenessActivity;
import com.caldedex.libseeuid.ui.activity.ResultLivenessActivity;
import com.caldedex.libseeuid.ui.activity.SDKHomeActivity;

import com.google.mlkit.vision.face.Face;

import app.liveness.LivenessAction;
import app.ui.binding.ActionPanelBinding;
import app.ui.binding.CameraBinding;
import camerastandin.CameraStandIn;
import face.liveness.SessionStore;
import face.liveness.SessionStore.FlowType;
import identityserver.IdentityServer;
import res.DrawableIds;
import testsupport.AppStart;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LivenessFlowTest {
    /**
     * Started again for every test; the last test builds an unreachable endpoint from its url.
     */
    private IdentityServer server;

    /**
     * LivenessAction keeps its current action across tests, so the reset is what lets the first
     * assertion of a session expect the frontal pose.
     */
    @Before
    public void startServer() throws Exception {
        server = Screens.startServer();
        AppStart.startProviders();
        LivenessAction.Companion.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the resource id the view's drawable was created from, read through Robolectric's
     * shadow, so step indicators can be compared with DrawableIds.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void prepareLivenessStartsTheCheckAndActiveLivenessPassesThreePoses() {
        // Clicking Start on the prepare screen yields the intent that opens the active screen; its
        // controller is kept so its lifecycle can be cycled at the end.
        PrepareLivenessActivity prepare = open(PrepareLivenessActivity.class, null);
        click(prepare, "Start");
        ActivityController<ActiveLivenessActivity> controller = Robolectric.buildActivity(ActiveLivenessActivity.class, next(prepare)).setup();
        ActiveLivenessActivity screen = controller.get();
        CameraBinding binding = screen.getBinding();
        // Clears static results left by earlier screens, so the checks below see only this
        // session's values.
        SessionStore.success = null;
        SessionStore.faceImage = null;

        assertEquals(LivenessAction.frontal, LivenessAction.Companion.getCurrent());
        // Twenty frames of the frontal pose store the captured face; a further second of clock
        // then lets the progress bar reach 100.
        holdPose(20);
        assertNotNull(SessionStore.faceImage);
        idle(1000);
        assertEquals(100, binding.progressBar.getProgress());
        // After the first side pose, the first step icon (galleryButton) shows done and the second
        // (settingsButton) still pending.
        holdPose(10);
        assertEquals(DrawableIds.stepDone, icon(binding.galleryButton));
        assertEquals(DrawableIds.stepPending, icon(binding.settingsButton));
        idle(1000);
        assertTrue(texts(screen).contains(LivenessAction.Companion.getCurrent().getLabel()));
        // The second and third side poses, each held for 10 frames a second apart, complete the
        // three-pose check.
        holdPose(10);
        idle(1000);
        holdPose(10);

        // Finishing the third pose starts the result screen and records success as true.
        assertEquals(ResultLivenessActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(Boolean.TRUE, SessionStore.success);
        // The next session starts again from the frontal pose.
        idle(1000);
        open(ActiveLivenessActivity.class, null);
        assertEquals(LivenessAction.frontal, LivenessAction.Companion.getCurrent());

        // Coming back to the ended session's screen starts a new session there.
        controller.pause().stop().restart().resume();
        idle(5100);
        assertEquals(ResultLivenessActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void activeLivenessFailsOnTimeoutsOrALostFace() {
        // The frontal pose not taken in 5 s.
        ActiveLivenessActivity screen = open(ActiveLivenessActivity.class, null);
        // 5100 ms of clock just passes the 5 s allowed for the frontal pose, so the session ends
        // with success false.
        idle(5100);
        assertEquals(ResultLivenessActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(Boolean.FALSE, SessionStore.success);

        // The face leaves the frame during a side pose.
        SessionStore.success = null;
        screen = open(ActiveLivenessActivity.class, null);
        holdPose(20);
        idle(1000);
        // A frame with no faces, shown after the frontal pose has been taken, ends the session
        // with the disappearance toast.
        CameraStandIn.showFrame(picture());
        // Zero milliseconds runs the queued tasks without moving the clock.
        idle(0);
        assertEquals("Face has disappeared!", ShadowToast.getTextOfLatestToast());
        assertEquals(ResultLivenessActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(Boolean.FALSE, SessionStore.success);
        idle(1000);

        // Each side pose times out and is retried with the next; the third try ends the session.
        SessionStore.success = null;
        screen = open(ActiveLivenessActivity.class, null);
        holdPose(20);
        idle(1000);
        // Each 6000 ms with no matching frames times out one side pose; after two timeouts success
        // is still unset, and the third ends the session.
        idle(6000);
        idle(6000);
        assertEquals(null, SessionStore.success);
        idle(6000);
        assertEquals(ResultLivenessActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(Boolean.FALSE, SessionStore.success);
    }

    @Test
    public void tenFramesWithTwoFacesFailTheSessionAndTheNextOneCountsAfresh() {
        // The same frontal face is shown twice per frame, so every frame has two faces.
        Face face = face(LivenessAction.frontal);
        ActiveLivenessActivity screen = open(ActiveLivenessActivity.class, null);
        // Ten two-face frames end the session with the multiple-face toast and a result screen.
        for (int i = 0; i < 10; i++) {
            CameraStandIn.showFrame(picture(), face, face);
            idle(0);
        }
        assertEquals("Multiple Face detection!", ShadowToast.getTextOfLatestToast());
        assertEquals(ResultLivenessActivity.class.getName(), next(screen).getComponent().getClassName());
        idle(1000);

        SessionStore.success = null;
        open(ActiveLivenessActivity.class, null);
        // A single two-face frame in the next session leaves success unset, which shows that the
        // count restarted with the session.
        CameraStandIn.showFrame(picture(), face, face);
        idle(0);
        assertNull(SessionStore.success);
    }

    @Test
    public void resultScreenShowsEachFlowsResultAndTheFaceCheck() {
        // The Liveness flow shows its result without any face match score.
        SessionStore.flowType = FlowType.Liveness;
        SessionStore.success = true;
        ResultLivenessActivity liveness = open(ResultLivenessActivity.class, null);
        assertTrue(texts(liveness).containsAll(java.util.List.of("Liveness result", "Verification succeeded")));
        assertTrue(!texts(liveness).contains("Face match score"));
        click(liveness, "Home");
        assertEquals(SDKHomeActivity.class.getName(), next(liveness).getComponent().getClassName());

        // One JPEG at quality 90 is used as both the front image and the face image, so the
        // server's comparison is expected to return a score of 1.0.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        for (FlowType flow : new FlowType[] {FlowType.FaceMatching, FlowType.FullSet}) {
            SessionStore.flowType = flow;
            SessionStore.frontImage = jpeg.toByteArray();
            SessionStore.faceImage = jpeg.toByteArray();
            ResultLivenessActivity result = open(ResultLivenessActivity.class, null);
            ActionPanelBinding binding = (ActionPanelBinding) result.getBinding();
            // The score comes back from the server on another thread, so await keeps running the
            // looper until the text shows it.
            await(() -> binding.scoreText.getText().toString().equals("1.0"));
            assertTrue(texts(result).containsAll(java.util.List.of("Face matching result", "Captured face", "Verification succeeded")));
            // Pressing back on the result screen leads to the home screen.
            result.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(SDKHomeActivity.class.getName(), next(result).getComponent().getClassName());
        }

        // flowType is still FullSet from the loop's last round; with success false the screen
        // shows the failure text and "-" instead of a score.
        SessionStore.success = false;
        ResultLivenessActivity failed = open(ResultLivenessActivity.class, null);
        assertTrue(texts(failed).contains("Verification failed"));
        assertEquals("-", ((ActionPanelBinding) failed.getBinding()).scoreText.getText().toString());

        SessionStore.success = true;
        // Appending "gone/" to the server url points the request at a path the server doesn't
        // serve; the test expects a toast starting with "No endpoint" and the loading view hidden.
        SessionStore.serverUrl = server.url() + "gone/";
        ResultLivenessActivity error = open(ResultLivenessActivity.class, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("No endpoint"));
        assertEquals(android.view.View.GONE, ((ActionPanelBinding) error.getBinding()).loadingView.getVisibility());
    }
}
