/*
 * Tests LivenessModuleActivity, opened either directly with createIntent or through
 * TelleLixFacade, whose result passes through a ProxyActivity to a listener. setUp resets the
 * static state that carries over between sessions (SessionStore fields, FaceScanner's flags and
 * face count, the current LivenessAction, the frame level THREE) and builds a 480x640 frame
 * picture. Frames are fed through CameraStandIn by show, each followed by 100 ms of clock, and
 * hold repeats one action's face until the screen moves on. Outcomes are read from the finished
 * activity's result intent extras, from the upload view model and SessionStore, or from the
 * listener after handBackResult.
 */
package com.caldedex.libseeuid.ui.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.camera.core.AspectRatio;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.face.FaceScanner;
import app.identity.ImageUploadViewModel;
import app.liveness.ActionFaces;
import app.liveness.LivenessAction;
import camera.CameraManager;
import camerastandin.CameraStandIn;
import com.google.mlkit.vision.face.Face;
import com.gun0912.tedonactivityresult.ProxyActivity;
import face.liveness.FrameCount;
import face.liveness.ResultCode;
import face.liveness.SessionStore;
import identityserver.IdentityServer;
import model.RecoverResult;
import model.VoteResult;
import tellelix.facade.LivenessSession;
import tellelix.facade.TelleLixFacade;
import testsupport.AppStart;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LivenessModuleActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the listener's four arguments in order: success, code, message and bitmap; they stay
     * null unless handBackResult delivers a result.
     */
    private final Object[] result = new Object[4];
    private IdentityServer server;
    private Bitmap picture;
    private ActivityController<LivenessModuleActivity> screen;
    /**
     * proxy and request are set only by startThroughFacade, and handBackResult needs both.
     */
    private ActivityController<ProxyActivity> proxy;
    private Intent request;

    @Before
    public void setUp() throws Exception {
        AppStart.startProviders();
        server = IdentityServer.start(0);
        SessionStore.serverUrl = server.url();
        SessionStore.licenseUrl = "http://127.0.0.1:9/";
        SessionStore.faceImage = null;
        SessionStore.recoverResponse = null;
        SessionStore.instructions.setLevel(FrameCount.THREE);
        LivenessAction.Companion.reset();
        // FaceScanner keeps its timer, finished flag and face count statically, so each test
        // clears them to begin a fresh session.
        FaceScanner.timerStarted = false;
        FaceScanner.finished = false;
        FaceScanner.faceCount = 0;
        picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 160, 140));
    }

    @After
    public void tearDown() {
        // Only tests that opened a screen have one to destroy.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Opens the screen without the facade, so no listener receives its result; tests check the
     * result intent instead.
     */
    private LivenessModuleActivity start() {
        screen = Robolectric.buildActivity(LivenessModuleActivity.class,
                LivenessModuleActivity.Companion.createIntent(app, new LivenessSession())).setup();
        return screen.get();
    }

    /** As the facade runs it: requestLiveness through TedRxOnActivityResult's proxy, which starts the screen. */
    private LivenessModuleActivity startThroughFacade() {
        // requestLiveness from a throwaway activity starts the ProxyActivity; the proxy then
        // starts the module screen for a result, and that request intent builds the screen and is
        // kept for handBackResult.
        TelleLixFacade.Builder builder = TelleLixFacade.Companion.createBuilder(app).withStep(FrameCount.THREE);
        builder.setResultListener((success, code, message, bitmap) -> {
            result[0] = success;
            result[1] = code;
            result[2] = message;
            result[3] = bitmap;
        });
        builder.requestLiveness(Robolectric.buildActivity(Activity.class).setup().get());
        proxy = Robolectric.buildActivity(ProxyActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        request = shadowOf(proxy.get()).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(LivenessModuleActivity.class, request).setup();
        return screen.get();
    }

    private void handBackResult() {
        // Hands the finished screen's result code and intent to the proxy as the answer to the
        // request, which is what calls the listener that fills result.
        ShadowActivity finished = shadowOf(screen.get());
        shadowOf(proxy.get()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
    }

    /** One camera frame showing the faces, then 100 ms of the screen's clock. */
    private void show(Face... faces) {
        CameraStandIn.showFrame(picture, faces);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Shows the action's face until the screen moves on to another action or ends. */
    private void hold(LivenessAction action) {
        // At most 40 frames, which is 4 s of clock, and it stops as soon as the current action
        // changes or the screen is finishing.
        for (int i = 0; i < 40 && LivenessAction.Companion.getCurrent() == action && !screen.get().isFinishing(); i++) {
            show(ActionFaces.face(action));
        }
    }

    /** Runs the main looper (and waits for the identity server's answers) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of looper work with a 10 ms sleep each, about 10 s; if the condition
        // never holds, the final assertion fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent assertResult(boolean success, String code) {
        ShadowActivity finished = shadowOf(screen.get());
        // A failed session also finishes with RESULT_OK; the outcome is carried in the extras.
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, finished.getResultCode());
        Intent data = finished.getResultIntent();
        // The default !success makes a missing extra fail the check instead of matching by chance.
        assertEquals(success, data.getBooleanExtra("EXTRA_FACE_ON_RESULT", !success));
        assertEquals(code, data.getStringExtra("EXTRA_FACE_ON_CODE"));
        assertEquals(ResultCode.valueOf(code).getMessage(), data.getStringExtra("EXTRA_FACE_ON_MSG"));
        return data;
    }

    private static LiveData<Object> votes(LivenessModuleActivity activity) {
        // The vote state comes from the activity's own ImageUploadViewModel, filled once the vote
        // upload returns.
        return new ViewModelProvider(activity).get(ImageUploadViewModel.class).getVoteState();
    }

    @Test
    public void frontalFaceAndRequestedGesturesEndWithSuccessHandedBackToTheListener() throws Exception {
        LivenessModuleActivity activity = startThroughFacade();
        // The three step icons in order; after each of the first two gestures its icon is expected
        // to switch to ic_step_on.
        ImageView[] steps = {activity.getBinding().galleryButton, activity.getBinding().settingsButton, activity.getBinding().torchButton};
        hold(LivenessAction.frontal);
        String[] gestures = new String[3];
        for (int step = 0; step < 3; step++) {
            // The gesture names are recorded in the order asked, to compare with the mode types
            // the vote reports.
            gestures[step] = LivenessAction.Companion.getCurrent().name();
            hold(LivenessAction.Companion.getCurrent());
            if (step < 2) {
                assertEquals(res.R.drawable.ic_step_on, shadowOf(steps[step].getDrawable()).getCreatedFromResId());
            }
        }

        Intent data = assertResult(true, "VC_SUC");
        // The returned face is cut to ActionFaces.BOX, so its size matches the box.
        Bitmap face = BitmapFactory.decodeByteArray(data.getByteArrayExtra("EXTRA_FACE_ON_FACE"), 0, data.getByteArrayExtra("EXTRA_FACE_ON_FACE").length);
        assertEquals(ActionFaces.BOX.width(), face.getWidth());
        assertEquals(ActionFaces.BOX.height(), face.getHeight());
        // The uploads reached the identity server: the vote with the captured face and its gestures,
        // the recover with the open-mouth asset (64x64).
        LiveData<Object> votes = votes(activity);
        await(() -> votes.getValue() != null && SessionStore.recoverResponse != null);
        assertTrue(((VoteResult) votes.getValue()).getPassed());
        assertEquals(Arrays.asList(gestures), ((VoteResult) votes.getValue()).getModeTypes());
        assertEquals(64, ((RecoverResult) SessionStore.recoverResponse).getWidth());

        handBackResult();
        assertArrayEquals(new Object[]{true, "VC_SUC", ResultCode.VC_SUC.getMessage()}, Arrays.copyOf(result, 3));
        // The listener's bitmap is 480 wide, the same width as the frame picture.
        assertEquals(480, ((Bitmap) result[3]).getWidth());
    }

    @Test
    public void cancelledScreenGivesUnErr() {
        // Pressing back before any frame ends the session with UN_ERR and no bitmap.
        startThroughFacade().getOnBackPressedDispatcher().onBackPressed();
        handBackResult();
        assertArrayEquals(new Object[]{false, "UN_ERR", ResultCode.UN_ERR.getMessage(), null}, result);
    }

    @Test
    public void twoFacesForTenFramesEndWithVc103() {
        start();
        Face face = ActionFaces.face(LivenessAction.frontal);
        // Nine two-face frames leave the screen running; the tenth ends it with VC_103.
        for (int i = 0; i < 9; i++) {
            show(face, face);
        }
        assertFalse(screen.get().isFinishing());
        show(face, face);
        assertResult(false, "VC_103");

        // The next session counts its own multi-face frames.
        screen.pause().stop().destroy();
        start();
        show(face, face);
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void cameraAsksForTheStandardRatioNearestTheScreens() {
        start();
        // Robolectric's screen is 320 x 470 px, nearer 4:3 than 16:9.
        assertEquals(AspectRatio.RATIO_4_3, CameraManager.getInstance().getController().computeAspectRatio());
    }

    @Test
    public void leavingTheFrameFailsDuringAGestureOnly() {
        start();
        // An empty frame before the frontal pose is taken does not end the session; after it, the
        // same frame ends it with VC_101.
        show();
        assertFalse(screen.get().isFinishing());
        hold(LivenessAction.frontal);
        show();
        assertResult(false, "VC_101");
    }

    @Test
    public void gestureNeverShownFailsAtTheAttemptLimit() {
        start();
        hold(LivenessAction.frontal);
        // Up to 200 steps of 100 ms, which is 20 s, with no gesture shown, until the attempts run
        // out with VC_FAL.
        for (int i = 0; i < 200 && !screen.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertResult(false, "VC_FAL");
    }

    @Test
    public void nullFrameEndsWithTe002() {
        start();
        // A frame with no picture ends the session with TE_002 and stores no face image.
        CameraStandIn.showNoFrame();
        assertResult(false, "TE_002");
        assertNull(SessionStore.faceImage);
    }

    @Test
    public void uploadErrorEndsWithHtErr() throws InterruptedException {
        // With the server url on a closed port and no frames shown, the test waits for the screen
        // to finish and expects HT_ERR.
        SessionStore.serverUrl = "http://127.0.0.1:9/";
        start();
        await(() -> screen.get().isFinishing());
        assertEquals("HT_ERR", shadowOf(screen.get()).getResultIntent().getStringExtra("EXTRA_FACE_ON_CODE"));
    }
}
