package app.listener;

import android.graphics.Bitmap;

import app.layout.FrameTransition;

/**
 * Receives the events of FaceInspector.processImage: a face leaving the frame or more faces, the
 * frontal frame, and the completion of the expected action.
 */
public interface FrameListener {
    void onTransition(FrameTransition type);

    void onFrame(Bitmap image);

    void onComplete();

    void onImage(Bitmap image);

    void onProgress(int percent);
}
