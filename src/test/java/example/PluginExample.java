/*
 * Acts as the Flutter host for the plugin. It attaches the plugin to a messenger and an activity,
 * then sends channel calls, and a single callback prints each reply with its method name. After
 * initialize it polls the licence store, idling the main looper, until the error leaves
 * UNKNOWN_ERROR or 15 s pass, so later calls run after the check has ended. It then sets the pass
 * count, a logo from real PNG bytes and from null, and the language. It calls startLiveness twice,
 * first with an empty session id and then with one set, and ends with getPlatformVersion.
 */
package example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import face.liveness.SessionStore;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import plugin.TellelixPlugin;
import store.ErrorCode;

/**
 * The Flutter host's part: attaches TellelixPlugin to the stand-in engine and to an activity, sends each
 * channel method as a Dart app would and prints every reply. The licence server is a closed loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * The same messenger goes into the plugin binding and is used by send, which is how these
     * calls reach the plugin.
     */
    private final BinaryMessenger messenger = new BinaryMessenger();

    /**
     * Prints each of the three reply kinds with the method name, so one run lists every call's
     * outcome in order.
     */
    private void send(String method, Object arguments) {
        messenger.send("com.caldedex.tellelix/plugin", new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) {
                System.out.println(method + " -> success " + result);
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
                System.out.println(method + " -> error " + errorCode + " " + errorMessage);
            }

            public void notImplemented() {
                System.out.println(method + " -> notImplemented");
            }
        });
    }

    @Test
    public void run() throws Exception {
        SessionStore.licenseUrl = "http://127.0.0.1:9/";
        // Clearing the session id makes the first startLiveness run with an empty token.
        SessionStore.sessionId = "";
        TellelixPlugin plugin = new TellelixPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the plugin an activity; startLiveness needs one attached.
        plugin.onAttachedToActivity(() -> activity);

        Map<String, Object> settings = new HashMap<>();
        settings.put("url", "http://127.0.0.1:8081/");
        settings.put("userNm", "Jane Doe");
        settings.put("userKey", "user-key-0001");
        settings.put("userReqNum", "REQ-42");
        // siteRequestId is sent as an Integer, while the other settings are strings.
        settings.put("siteRequestId", 1);
        send("initialize", settings);
        // Each pass idles the main looper so callbacks posted there run, then sleeps 50 ms. The
        // loop ends once the stored error differs from UNKNOWN_ERROR or 15 s have passed.
        for (long end = System.currentTimeMillis() + 15000; SessionStore.liteStore.getError() == ErrorCode.UNKNOWN_ERROR
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        System.out.println("licence check -> " + SessionStore.liteStore.getError());
        send("setLivenessPassCount", Collections.singletonMap("steps", 3));
        Bitmap logo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        send("setLogoImage", Collections.singletonMap("imageBytes", png.toByteArray()));
        // A second logo call with null bytes shows the error reply.
        send("setLogoImage", Collections.singletonMap("imageBytes", null));
        send("setLanguage", Collections.singletonMap("language", "korean"));
        // Runs with an empty session id after the licence check has already ended.
        send("startLiveness", null);
        // The host app gets its session token from the identity server (AuthViewModel.submitIdentityCheck).
        SessionStore.sessionId = "session-of-the-host";
        // Repeated with a session id set, so the reply shows the next check startLiveness makes.
        send("startLiveness", null);
        send("getPlatformVersion", null);
    }
}
