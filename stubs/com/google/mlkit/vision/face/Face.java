// Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served): a detected
// face as the stand-in detector hands it out. Only the members the SDK reads.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.util.SparseArray;

public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final Float smilingProbability;
    private final SparseArray<FaceContour> contours = new SparseArray<>();

    public Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ,
            Float leftEyeOpenProbability, Float rightEyeOpenProbability, Float smilingProbability,
            FaceContour... contours) {
        this.boundingBox = boundingBox;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
        for (FaceContour contour : contours) {
            this.contours.put(contour.getFaceContourType(), contour);
        }
    }

    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    /** Null when the face carries no contour of that type (or contours were not requested). */
    public FaceContour getContour(int contourType) {
        return contours.get(contourType);
    }

    /** The same face without contours, as a detector with CONTOUR_MODE_NONE reports it. */
    Face withoutContours() {
        return new Face(boundingBox, headEulerAngleX, headEulerAngleY, headEulerAngleZ,
                leftEyeOpenProbability, rightEyeOpenProbability, smilingProbability);
    }
}
