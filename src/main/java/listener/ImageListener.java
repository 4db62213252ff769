package listener;

import androidx.camera.core.ImageProxy;

/**
 * Receives each camera frame; a null frame means the camera gave no image.
 */
public interface ImageListener {
    void onImage(ImageProxy image);
}
