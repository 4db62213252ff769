package com.caldedex.libseeuid.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.liveness.LivenessAction;
import camerastandin.CameraStandIn;
import face.liveness.SessionStore;
import identityserver.IdentityServer;

/**
 * What a user does and sees on the screens: open one, wait for the next, read its texts, draw it.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the identity-server stand-in and points the SDK at it; the licence url goes to a
     * closed loopback port, where the licence check is refused.
     */
    public static IdentityServer startServer() throws IOException {
        IdentityServer server = IdentityServer.start(0);
        SessionStore.serverUrl = server.url();
        SessionStore.licenseUrl = "http://127.0.0.1:9/";
        return server;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the activity opened next (waiting for it; the camera permission request aside). */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Opens the screen the activity started next. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Activity activity) throws ClassNotFoundException {
        Intent intent = next(activity);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Clicks the shown control with this text or description. */
    public static void click(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("No control " + label + " in " + texts(activity));
        }
        view.performClick();
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())
                || label.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The texts of the shown views, top to bottom (image buttons by their description). */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into target/screens/NAME.png. */
    public static File png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A camera picture: a card with a face on it. */
    public static Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.LTGRAY);
        new Canvas(picture).drawRect(new Rect(70, 100, 170, 220), new android.graphics.Paint());
        return picture;
    }

    /** Shows the camera frames of a face holding the pose the screen asks for. */
    public static void holdPose(int frames) {
        LivenessAction pose = LivenessAction.Companion.getCurrent();
        for (int i = 0; i < frames; i++) {
            CameraStandIn.showFrame(picture(), face(pose));
            idle(0);
        }
    }

    /** A face doing what the action asks (lips drawn open, pressed into a smile or closed). */
    public static Face face(LivenessAction action) {
        float x = action == LivenessAction.raise ? 20 : action == LivenessAction.bending ? -20 : 0;
        float y = action == LivenessAction.turn_left ? 20 : action == LivenessAction.turn_right ? -20 : 0;
        float z = action == LivenessAction.tilt_right ? 20 : action == LivenessAction.tilt_left ? -20 : 0;
        boolean open = action == LivenessAction.open_mouth;
        PointF[] upperTop = new PointF[9];
        PointF[] upperBottom = new PointF[9];
        PointF[] lowerTop = new PointF[9];
        for (int i = 0; i < 9; i++) {
            upperTop[i] = new PointF(80 + i * 10, i == 5 && action != LivenessAction.smile ? 190 : 200);
            upperBottom[i] = new PointF(80 + i * 10, 205);
            lowerTop[i] = new PointF(80 + i * 10, open ? 230 : 206);
        }
        return new Face(new Rect(70, 100, 170, 220), x, y, z, 0.9f, 0.9f, 0.1f,
                new FaceContour(FaceContour.UPPER_LIP_TOP, upperTop),
                new FaceContour(FaceContour.UPPER_LIP_BOTTOM, upperBottom),
                new FaceContour(FaceContour.LOWER_LIP_TOP, lowerTop));
    }
}
