// Stand-in for ML Kit face detection. No served package detects faces, so this detector answers
// each frame with the faces registered for that frame's image (see FrameFaces); it invents none.
// Contours are dropped unless the options ask for them, as the real detector does.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        for (Face face : FrameFaces.of(image.getMediaImage())) {
            faces.add(options.contourMode == FaceDetectorOptions.CONTOUR_MODE_ALL ? face : face.withoutContours());
        }
        return Tasks.forResult(faces);
    }
}
