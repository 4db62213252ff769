/*
 * Adapts CameraController to ImageAnalysis.Analyzer: each frame is passed straight to forwardImage
 * on the analysis executor's thread, so all processing happens in the controller's listener.
 */
package camera.ui;

import android.util.Size;

import androidx.camera.core.ImageProxy;

import androidx.camera.core.ImageAnalysis;

public final class PreviewImageForwarder implements ImageAnalysis.Analyzer {
    public final CameraController controller;

    public PreviewImageForwarder(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public final void analyze(ImageProxy image) {
        CameraController.forwardImage(controller, image);
    }
}
