package camera.ui;

import android.util.Size;

import androidx.camera.core.d_2;

import cameracore.AnalyzerDefaults;
import cameracore.ImageAnalysis;

/**
 * Hands every analysis frame to the controller's listener on the analysis executor thread.
 */
public final class PreviewImageForwarder implements ImageAnalysis.Analyzer {
    public final CameraController controller;

    public PreviewImageForwarder(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public Size getDefaultTargetResolution() {
        // Uses the analyzer defaults without a resolution of its own.
        return AnalyzerDefaults.getDefaultTargetResolution(this);
    }

    @Override
    public final void analyze(d_2 image) {
        CameraController.forwardImage(controller, image);
    }
}
