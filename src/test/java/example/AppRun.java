/*
 * Drives the app end to end under Robolectric. It starts the identity server and content
 * providers, launches the splash activity, and moves through the app by clicking labelled buttons
 * and taking the activity each click opens. For each of five flows it sets a card picture and a
 * frontal face on the camera, then waits until the result screen mentions a byte count. The last
 * result screen leads into the liveness check, which runs until the success message appears. Each
 * screen passed to show is numbered in visiting order through the shared counter, and the server
 * is stopped even when a step throws.
 */
package example;

import static com.caldedex.libseeuid.ui.Screens.await;
import static com.caldedex.libseeuid.ui.Screens.click;
import static com.caldedex.libseeuid.ui.Screens.openNext;
import static com.caldedex.libseeuid.ui.Screens.texts;

import android.app.Activity;

import com.caldedex.libseeuid.ui.Screens;
import com.caldedex.libseeuid.ui.SplashActivity;

import app.liveness.LivenessAction;
import camerastandin.CameraStandIn;
import face.liveness.SessionStore;
import identityserver.IdentityServer;
import testsupport.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the SDK app from its launcher screen against the identity server stand-in and goes through
 * every screen as a user would (the camera stand-in shows a card, then a face taking each pose);
 * prints what each reached screen shows and saves it as target/screens/NN-Screen.png.
 * Run: mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    /**
     * Screens passed to show so far; show pre-increments it, so the first screen is numbered 01
     * and saved names sort in visiting order.
     */
    private int shown;

    @Test
    public void run() throws Exception {
        IdentityServer server = Screens.startServer();
        AppStart.startProviders();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash);
            // Idles 2000 ms before openNext looks for the activity the splash screen started.
            Screens.idle(2000);
            Activity home = openNext(splash);
            // Home is captured only after SessionStore holds a non-empty session id.
            await(() -> !SessionStore.sessionId.isEmpty());
            show(home);
            click(home, "Settings");
            Activity settings = show(openNext(home));
            click(settings, "Close");

            Activity result = null;
            for (String flow : new String[] {"Authentic", "OCR", "Passport", "Full Set", "Face Matching"}) {
                // From the second flow on, the previous result screen is left through its Home
                // button, giving a new home activity on which to click the next flow.
                if (result != null) {
                    click(result, "Home");
                    home = show(openNext(result));
                }
                click(home, flow);
                Activity prepare = show(openNext(home));
                // Sets the camera content before the capture screen is opened.
                CameraStandIn.showFrame(Screens.picture(), Screens.face(LivenessAction.frontal));
                Activity answered = openNext(prepare);
                // All texts are joined with spaces, so " bytes" matches even when it directly
                // follows the previous text view.
                await(() -> String.join(" ", texts(answered)).contains(" bytes"));
                result = show(answered);
            }

            // By now result is the Face Matching result screen, the only one from which the
            // liveness check is entered here.
            click(result, "Next: Liveness check");
            Activity prepareLiveness = show(openNext(result));
            click(prepareLiveness, "Start");
            Activity liveness = show(openNext(prepareLiveness));
            Screens.holdPose(20);
            // Three rounds of a 1000 ms idle followed by a hold; the liveness screen is captured
            // only in the first round, so it appears once in the numbered output.
            for (int pose = 0; pose < 3; pose++) {
                Screens.idle(1000);
                if (pose == 0) {
                    show(liveness);
                }
                Screens.holdPose(10);
            }
            Activity livenessResult = openNext(liveness);
            // Unlike the byte-count check, this needs one text element equal to the whole message.
            await(() -> texts(livenessResult).contains("Verification succeeded"));
            show(livenessResult);
        } finally {
            server.stop();
        }
    }

    /**
     * Builds the name from the counter and the activity's simple class name, prints it with what
     * Screens.png returns and each text indented, and returns the same activity so calls nest as
     * show(openNext(...)).
     */
    private Activity show(Activity screen) throws Exception {
        String name = String.format("%02d-%s", ++shown, screen.getClass().getSimpleName());
        System.out.println("== " + name + " (" + Screens.png(screen, name) + ")");
        for (String text : texts(screen)) {
            System.out.println("   " + text);
        }
        return screen;
    }
}
