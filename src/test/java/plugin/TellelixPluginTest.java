package plugin;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import face.liveness.GestureType;
import face.liveness.Language;
import face.liveness.SessionStore;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TellelixPluginTest {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private Object reply;

    private Object send(String method, Object arguments) {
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

    @Test
    public void setLanguageReplacesTheGesturePrompts() {
        new TellelixPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));

        assertEquals(true, send("setLanguage", Collections.singletonMap("language", "korean")));

        assertEquals(Language.KOREA.getMap().get(GestureType.raise), SessionStore.instructions.raiseMessage);
        assertEquals(Language.KOREA.getMap().get(GestureType.frontal), SessionStore.instructions.frontalMessage);
    }
}
