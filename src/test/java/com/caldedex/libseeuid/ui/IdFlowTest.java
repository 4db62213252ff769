/*
 * Exercises the identity-card flow: PrepareIdActivity reading frames from CameraStandIn,
 * FaceInspector's frontal check, and the result screens that upload the card to a local
 * IdentityServer. The chosen flow and the card bytes pass between screens through static
 * SessionStore fields, so each case sets flowType, frontImage or serverUrl before opening a
 * screen. The server is started for each test and stopped after it, and the app's providers are
 * started before any screen opens.
 */
package com.caldedex.libseeuid.ui;

import static com.caldedex.libseeuid.ui.Screens.await;
import static com.caldedex.libseeuid.ui.Screens.click;
import static com.caldedex.libseeuid.ui.Screens.face;
import static com.caldedex.libseeuid.ui.Screens.next;
import static com.caldedex.libseeuid.ui.Screens.open;
import static com.caldedex.libseeuid.ui.Screens.picture;
import static com.caldedex.libseeuid.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.caldedex.libseeuid.ui.activity.PrepareIdActivity;
import com.caldedex.libseeuid.ui.activity.PrepareLivenessActivity;
import com.caldedex.libseeuid.ui.activity.ResultIDActivity;
import com.caldedex.libseeuid.ui.activity.ResultIDInfoActivity;
import com.caldedex.libseeuid.ui.activity.ResultOCRActivity;
import com.caldedex.libseeuid.ui.activity.ResultPassportActivity;
import com.caldedex.libseeuid.ui.activity.ResultVerificationIDActivity;
import com.caldedex.libseeuid.ui.activity.SDKHomeActivity;

import androidx.camera.core.ImageProxy;

import app.face.FaceInspector;
import app.liveness.LivenessAction;
import camerastandin.CameraStandIn;
import face.liveness.SessionStore;
import face.liveness.SessionStore.FlowType;
import identityserver.IdentityServer;
import testsupport.AppStart;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdFlowTest {
    private IdentityServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer();
        AppStart.startProviders();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void prepareIdStoresTheCardAndOpensTheFlowsResultScreen() {
        Object[][] flows = {
                {FlowType.Authentic, ResultVerificationIDActivity.class},
                {FlowType.OCR, ResultOCRActivity.class},
                {FlowType.Passport, ResultPassportActivity.class},
                {FlowType.FaceMatching, ResultIDActivity.class},
                {FlowType.FullSet, ResultIDInfoActivity.class}};
        for (Object[] flow : flows) {
            // Clearing frontImage makes any card kept in this round visible to the checks below.
            SessionStore.flowType = (FlowType) flow[0];
            SessionStore.frontImage = null;
            PrepareIdActivity screen = open(PrepareIdActivity.class, null);
            // A frame shown without a face and one with the head turned left must both be passed
            // over: nothing stored and the screen still open.
            CameraStandIn.showFrame(picture());
            CameraStandIn.showFrame(picture(), face(LivenessAction.turn_left));
            // Runs pending work before checking that nothing was kept.
            Screens.idle(0);
            assertNull(SessionStore.frontImage);
            assertFalse(screen.isFinishing());

            // A frontal face is accepted: the card is stored, the flow's result screen starts and
            // the preparing screen finishes.
            CameraStandIn.showFrame(picture(), face(LivenessAction.frontal));
            assertEquals(((Class<?>) flow[1]).getName(), next(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
            // The whole card: the picture's width, from above the face to below it.
            Bitmap card = SessionStore.INSTANCE.getFrontBitmap();
            assertEquals(240, card.getWidth());
            assertEquals(320, card.getHeight());
        }
    }

    @Test
    public void frontalCheckClosesAFrameWithNoImage() {
        boolean[] closed = new boolean[1];
        // An ImageProxy whose every method returns null, so it has no image; it notes whether
        // close was called at any point.
        ImageProxy frame = (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[] {ImageProxy.class},
                (proxy, method, args) -> {
                    closed[0] |= method.getName().equals("close");
                    return null;
                });
        // The frontal check must release the frame even when there is nothing to inspect.
        FaceInspector.INSTANCE.checkFrontalFace(frame, null);
        assertTrue(closed[0]);
    }

    @Test
    public void eachIdResultScreenShowsTheServersAnswerOrItsError() throws Exception {
        // The card is the test picture as JPEG at quality 90, and its byte count appears in the
        // server's replies.
        ByteArrayOutputStream card = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.JPEG, 90, card);
        // Expected reply lines quote the card's size in bytes and its 240 x 320 pixel dimensions.
        String single = "Server received identityCard: " + card.size() + " bytes, 240 x 320 px";
        String batch = "Batch upload: identityCard, " + card.size() + " bytes, 240 x 320 px";
        // OCR and Passport use the batch upload, verification and face matching the single one,
        // and the FullSet screen shows both.
        Object[][] screens = {
                {ResultVerificationIDActivity.class, new String[] {single}},
                {ResultOCRActivity.class, new String[] {batch}},
                {ResultPassportActivity.class, new String[] {batch}},
                {ResultIDActivity.class, new String[] {single}},
                {ResultIDInfoActivity.class, new String[] {single, batch}}};
        for (Object[] screen : screens) {
            SessionStore.serverUrl = server.url();
            SessionStore.frontImage = card.toByteArray();
            Activity result = open((Class<? extends Activity>) screen[0], null);
            await(() -> texts(result).containsAll(List.of((String[]) screen[1])));

            // A base URL with an unknown path makes the server answer that no endpoint matches,
            // which the screen shows as a toast.
            SessionStore.serverUrl = server.url() + "gone/";
            SessionStore.frontImage = card.toByteArray();
            // Toasts are reset first so the wait below is for this screen's toast, not one from an
            // earlier round.
            ShadowToast.reset();
            Activity failed = open((Class<? extends Activity>) screen[0], null);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No endpoint POST /gone/identity/upload"));
        }
    }

    @Test
    public void idResultButtonsGoOnToLivenessHomeOrBack() throws Exception {
        // An empty card, as only navigation is checked here.
        SessionStore.frontImage = new byte[0];
        ResultIDActivity result = open(ResultIDActivity.class, null);
        click(result, "Next: Liveness check");
        assertEquals(PrepareLivenessActivity.class.getName(), next(result).getComponent().getClassName());
        // Home opens SDKHomeActivity and finishes the result screen.
        click(result, "Home");
        assertEquals(SDKHomeActivity.class.getName(), next(result).getComponent().getClassName());
        assertTrue(result.isFinishing());

        // Back closes both the OCR and the verification result screens.
        for (Class<? extends Activity> screen : List.of(ResultOCRActivity.class, ResultVerificationIDActivity.class)) {
            Activity back = open(screen, null);
            click(back, "Back");
            assertTrue(back.isFinishing());
        }
    }
}
