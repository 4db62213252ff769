/*
 * Callbacks a frame analysis uses to report success, progress, frame transitions, and the face and
 * preview bitmaps it makes.
 */
package scan;

import android.graphics.Bitmap;

import app.layout.FrameTransition;

/**
 * Receives the events of FaceScanner.analyzeFrame.
 */
public interface ScanListener {
    void onSuccess();

    void onProgress(int progress);

    void onFrameTransition(FrameTransition type);

    void onFaceImage(Bitmap image);

    void onPreview(Bitmap image);
}
