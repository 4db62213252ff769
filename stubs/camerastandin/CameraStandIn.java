// Stand-in for the camera device: there is no camera under Robolectric. It makes frames over a
// picture, registers the faces that picture shows for the ML Kit face-detection stand-in, and hands
// each frame to the camera the app opened through CameraManager, on CameraController's analyzer
// path (forwardImage), as CameraX's image analysis would.
package camerastandin;

import android.graphics.Bitmap;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FrameFaces;

import camera.CameraManager;
import camera.ui.CameraController;

public final class CameraStandIn {
    private static long timestamp;

    private CameraStandIn() {
    }

    /**
     * Delivers one upright frame showing the picture and the given faces; answers whether the
     * app's pipeline has closed the frame by the time this returns.
     */
    public static boolean showFrame(Bitmap picture, Face... faces) {
        StandInImageProxy frame = new StandInImageProxy(picture, 0, timestamp += 33_000_000L);
        FrameFaces.register(frame.getImage(), faces);
        CameraController.forwardImage(openCamera(), frame);
        return frame.isClosed();
    }

    /**
     * The camera gave no image.
     */
    public static void showNoFrame() {
        CameraController.forwardImage(openCamera(), null);
    }

    private static CameraController openCamera() {
        CameraController controller = CameraManager.getInstance().getController();
        if (controller == null) {
            throw new IllegalStateException("No screen has opened the camera");
        }
        return controller;
    }
}
