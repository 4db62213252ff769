/*
 * Holds at most one CameraController, shared through the static instance. A screen calls
 * startCamera and then resume in its onResume, and stopCamera in its onPause.
 */
package camera;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import camera.ui.CameraController;
import listener.ImageListener;

/**
 * One camera for the face screens: startCamera sets it up for a screen, resume opens it and
 * stopCamera releases it.
 */
public final class CameraManager {
    public static final CameraManager instance = new CameraManager();

    /**
     * Null before startCamera and after stopCamera; resume does nothing while it is null.
     */
    private CameraController controller;

    public static CameraManager getInstance() {
        return instance;
    }

    public CameraController getController() {
        return controller;
    }

    public void startCamera(AppCompatActivity owner, Context context, PreviewView preview, int lensFacing, ImageListener listener) {
        // Releases the previous screen's controller before a new one is made.
        stopCamera();
        // Only builds the controller; resume is what calls its startCamera.
        controller = new CameraController(owner, context, preview, listener, lensFacing);
    }

    public void resume() {
        if (controller != null) {
            controller.startCamera();
        }
    }

    public void stopCamera() {
        if (controller != null) {
            controller.releaseCamera();
            controller = null;
        }
    }
}
