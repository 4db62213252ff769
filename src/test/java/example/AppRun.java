package example;

import android.app.Activity;

import com.caldedex.libseeuid.ui.Screens;
import com.caldedex.libseeuid.ui.SplashActivity;

import face.liveness.SessionStore;
import identityserver.IdentityServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the SDK app from its launcher screen against the identity server stand-in, as a user
 * would, and prints what each reached screen shows; each screen is also saved as target/screens/*.png.
 * Run: mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        IdentityServer server = IdentityServer.start(0);
        SessionStore.serverUrl = server.url();
        SessionStore.licenseUrl = "http://127.0.0.1:9/";
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash, "1-splash");
            Activity home = Screens.openNext(splash);
            Screens.await(() -> !SessionStore.sessionId.isEmpty());
            Screens.idle(0);
            show(home, "2-home");
        } finally {
            server.stop();
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + Screens.png(screen, name) + ")");
        for (String text : Screens.texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
