/*
 * Tests the plugin's channel handlers through the messenger. send clears reply, dispatches a call
 * and returns what the callback stored, so it sees only replies made during the send; call builds
 * the argument map from alternating keys and values. Before each test the licence URL is set to a
 * closed port and the plugin is attached. awaitLicenceCheck polls the shared store until the
 * licence outcome arrives. SessionStore fields are static and shared between tests, so tests set
 * the fields they depend on before acting.
 */
package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import face.liveness.FrameCount;
import face.liveness.GestureType;
import face.liveness.InstructionConfig;
import face.liveness.Language;
import face.liveness.SessionStore;
import face.liveness.Settings;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import store.ErrorCode;
import tellelix.facade.TelleLixFacade;

@RunWith(RobolectricTestRunner.class)
public class TellelixPluginTest {
    private final BinaryMessenger messenger = new BinaryMessenger();
    /**
     * Last reply seen. Errors are stored as "code: message" and notImplemented as that word, so
     * every outcome compares as a plain value.
     */
    private Object reply;
    private final Context app = RuntimeEnvironment.getApplication();
    private final TellelixPlugin plugin = new TellelixPlugin();

    @Before
    public void attach() {
        SessionStore.licenseUrl = "http://127.0.0.1:9/";
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
    }

    private Object send(String method, Object arguments) {
        // Cleared so a call with no reply returns null instead of the previous reply.
        reply = null;
        messenger.send("com.caldedex.tellelix/plugin", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply = errorCode + ": " + errorMessage;
            }

            @Override
            public void notImplemented() {
                reply = "notImplemented";
            }
        });
        return reply;
    }

    /**
     * Keys sit at even indexes and values at the odd ones after them. An odd count throws
     * ArrayIndexOutOfBoundsException, and a null value is kept as an entry.
     */
    private Object call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return send(method, arguments);
    }

    /** The licence check against the closed port ends in OkHttp's failure callback. */
    private static ErrorCode awaitLicenceCheck() throws InterruptedException {
        // Polls for up to 15 s, idling the main looper every 20 ms so the failure callback can
        // store its error. Returns UNKNOWN_ERROR if nothing arrived by then.
        for (long end = System.currentTimeMillis() + 15000; SessionStore.liteStore.getError() == ErrorCode.UNKNOWN_ERROR
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        return SessionStore.liteStore.getError();
    }

    private static String failure(String message) {
        // Expected toString of a failure reply map: success false, code -1, the given message and
        // no face image.
        return "{success=false, code=-1, message=" + message + ", faceImage=null}";
    }

    @Test
    public void setLanguageReplacesTheGesturePrompts() {
        new TellelixPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));

        assertEquals(true, send("setLanguage", Collections.singletonMap("language", "korean")));

        // Two sample prompts are compared with the KOREA map entries for the same gestures.
        assertEquals(Language.KOREA.getMap().get(GestureType.raise), SessionStore.instructions.raiseMessage);
        assertEquals(Language.KOREA.getMap().get(GestureType.frontal), SessionStore.instructions.frontalMessage);
    }

    @Test
    public void initializeStoresTheSettingsAndStartLivenessStopsAtTokenAndLicence() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onAttachedToActivity(() -> activity);
        // An empty session id makes the first startLiveness below fail on the token.
        SessionStore.sessionId = "";

        assertEquals(true, call("initialize", "url", "http://127.0.0.1:8081/", "userNm", "Jane", "userKey", "key-1",
                "userReqNum", "REQ-1", "siteRequestId", 2));
        Settings settings = SessionStore.settings;
        // siteRequestId is expected back as settings.option, and "url" as SessionStore.serverUrl.
        assertEquals(Arrays.asList("http://127.0.0.1:8081/", "key-1", "Jane", "REQ-1", 2),
                Arrays.asList(SessionStore.serverUrl, settings.userKey, settings.userName, settings.userReqNum, settings.option));
        // userKey is also expected in the preferences file named by Settings.PREFERENCES.
        assertEquals("key-1", app.getSharedPreferences(Settings.PREFERENCES, 0).getString("userKey", null));
        assertEquals(ErrorCode.LICENSE_SERVER_FAIL, awaitLicenceCheck());

        // The token is checked first: the empty id gives the token message although the licence
        // also failed. With an id set, the licence failure is reported.
        assertEquals(failure("SDK initialize fail : The token is empty"), String.valueOf(call("startLiveness")));
        SessionStore.sessionId = "session-1";
        assertEquals(failure("SDK initialize fail : License Validate Fail"), String.valueOf(call("startLiveness")));
    }

    @Test
    public void configureKeepsEarlierValuesForANonUrlAndEmptyFields() throws Exception {
        SessionStore.serverUrl = "http://127.0.0.1:8081/";
        SessionStore.settings.userKey = "key-1";
        SessionStore.settings.userName = "Jane";
        SessionStore.settings.userReqNum = "REQ-1";

        // With a non-URL and empty strings, the test expects every earlier value kept, so a field
        // changes only on a valid, non-empty input.
        TelleLixFacade.Companion.createBuilder(app).configure(app, "not a url", "", "", "", 0);

        assertEquals(Arrays.asList("http://127.0.0.1:8081/", "key-1", "Jane", "REQ-1"), Arrays.asList(SessionStore.serverUrl,
                SessionStore.settings.userKey, SessionStore.settings.userName, SessionStore.settings.userReqNum));
        // Waits for the licence outcome so it reaches the shared store within this test.
        awaitLicenceCheck();
    }

    @Test
    public void startLivenessWithoutActivityAndUnknownMethodsAreRefused() {
        plugin.onAttachedToActivity(() -> Robolectric.buildActivity(Activity.class).setup().get());
        // Detaching leaves no activity, so startLiveness is expected to reply ACTIVITY_ERROR.
        plugin.onDetachedFromActivity();

        assertEquals("ACTIVITY_ERROR: Activity is null", call("startLiveness"));
        assertEquals("notImplemented", call("getPlatformVersion"));
    }

    @Test
    public void setLivenessPassCountSelectsThreeStepsOnlyFor3() {
        // Only 3 selects THREE; 4, null and 2 all select TWO.
        for (Integer steps : Arrays.asList(3, 4, null, 2)) {
            FrameCount expected = Integer.valueOf(3).equals(steps) ? FrameCount.THREE : FrameCount.TWO;
            // The level is preset to the opposite of the expected one, so each assertion proves
            // the call changed it.
            SessionStore.instructions.setLevel(expected == FrameCount.TWO ? FrameCount.THREE : FrameCount.TWO);
            assertEquals(true, call("setLivenessPassCount", "steps", steps));
            assertEquals(expected, SessionStore.instructions.getLevel());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setLogoImageDecodesTheBytesOrNamesTheFault() {
        Bitmap logo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Cleared so the width check reads the bitmap stored by this call.
        SessionStore.lastBitmap = null;

        assertEquals(true, call("setLogoImage", "imageBytes", png.toByteArray()));
        assertEquals(8, SessionStore.lastBitmap.getWidth());
        assertEquals("IMAGE_ERROR: Image bytes are null", call("setLogoImage", "imageBytes", null));
        // Three bytes that form no image give a decode error, distinct from the null-bytes error.
        assertEquals("IMAGE_ERROR: Failed to decode image", call("setLogoImage", "imageBytes", new byte[]{1, 2, 3}));
    }

    @Test
    public void setLanguageReplacesEveryGesturePrompt() {
        // "KOREAN" and "Vietnam" test case-insensitive matching; "klingon" and null fall back to
        // ENGLISH, as the parallel array expects.
        String[] names = {"english", "Vietnam", "laos", "klingon", "KOREAN", null};
        Language[] languages = {Language.ENGLISH, Language.VIETNAM, Language.LAOS, Language.ENGLISH, Language.KOREA,
                Language.ENGLISH};
        InstructionConfig prompts = SessionStore.instructions;
        for (int i = 0; i < names.length; i++) {
            assertEquals(true, call("setLanguage", "language", names[i]));
            // The map's values are compared in order with nine prompt fields, so the map must
            // iterate raise, bending, turn right, turn left, tilt right, tilt left, open mouth,
            // smile, frontal. names[i] labels a failure.
            assertEquals(names[i], new ArrayList<>(languages[i].getMap().values()), Arrays.asList(prompts.raiseMessage,
                    prompts.bendingMessage, prompts.turnRightMessage, prompts.turnLeftMessage, prompts.tiltRightMessage,
                    prompts.tiltLeftMessage, prompts.openMouthMessage, prompts.smileMessage, prompts.frontalMessage));
        }
    }

    @Test
    public void livenessResultsMapToDartCodesAndErrorsReplyAsFailures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Result a host call carries, as startLiveness hands it to the facade's listeners.
        MethodChannel.Result[] recorder = new MethodChannel.Result[1];
        // Replaces the handler with one that only keeps the Result, so startLiveness below is
        // captured without running.
        new MethodChannel(messenger, "com.caldedex.tellelix/plugin").setMethodCallHandler((call, result) -> recorder[0] = result);
        send("startLiveness", null);
        String[] codes = {"VC_SUC", "VC_FAL", "VC_101", "VC_103", "TE_002"};
        // Expected Dart codes for each string code, by position; success is true only for VC_SUC.
        int[] dartCodes = {0, 100, 101, 103, -1};
        for (int i = 0; i < codes.length; i++) {
            // With a null message and image, the reply shows an empty message and a null
            // faceImage.
            TellelixPlugin.handleLivenessResult(activity, plugin, recorder[0], i == 0, codes[i], null, null);
            assertEquals("{success=" + (i == 0) + ", code=" + dartCodes[i] + ", message=, faceImage=null}", reply.toString());
        }
        TellelixPlugin.handleLivenessResult(activity, plugin, recorder[0], true, "VC_SUC", "ok", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertNotNull(((Map<?, ?>) reply).get("faceImage"));

        // The exception's message becomes the message of a failure map with code -1.
        TellelixPlugin.replyError(recorder[0], new IllegalStateException("permission request failed"));
        assertEquals(failure("permission request failed"), reply.toString());
    }
}
