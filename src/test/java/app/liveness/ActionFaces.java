package app.liveness;

import static com.google.mlkit.vision.face.FaceContour.LEFT_EYE;
import static com.google.mlkit.vision.face.FaceContour.LEFT_EYEBROW_BOTTOM;
import static com.google.mlkit.vision.face.FaceContour.LOWER_LIP_TOP;
import static com.google.mlkit.vision.face.FaceContour.RIGHT_EYE;
import static com.google.mlkit.vision.face.FaceContour.RIGHT_EYEBROW_BOTTOM;
import static com.google.mlkit.vision.face.FaceContour.UPPER_LIP_BOTTOM;
import static com.google.mlkit.vision.face.FaceContour.UPPER_LIP_TOP;

import android.graphics.PointF;
import android.graphics.Rect;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

/**
 * Test helper: the stand-in face that shows a LivenessAction (head angles, eyes, smile, lip and
 * brow contours), inside a 480x640 picture.
 */
public final class ActionFaces {
    public static final Rect BOX = new Rect(140, 200, 340, 440);

    public static Face face(LivenessAction action) {
        float x = action == LivenessAction.raise ? 20 : action == LivenessAction.bending ? -20 : 0;
        float y = action == LivenessAction.turn_left ? 20 : action == LivenessAction.turn_right ? -20 : 0;
        float z = action == LivenessAction.tilt_right ? 20 : action == LivenessAction.tilt_left ? -20 : 0;
        boolean smile = action == LivenessAction.smile;
        return face(x, y, z, action == LivenessAction.anyEyeClose ? 0.1f : 0.9f, smile ? 0.9f : 0.1f,
                smile ? 0 : 10, action == LivenessAction.open_mouth ? 20 : 5, 80);
    }

    /**
     * Upper lip 10 thick, its top bent up by bend at point 5, the mouth open by gap; brow bottoms
     * brow above eyes whose outer corners are 160 apart.
     */
    public static Face face(float x, float y, float z, Float eyeOpen, Float smiling, float bend, float gap, float brow) {
        return new Face(BOX, x, y, z, eyeOpen, eyeOpen, smiling,
                contour(UPPER_LIP_TOP, 200, 400, bend), contour(UPPER_LIP_BOTTOM, 200, 410, 0),
                contour(LOWER_LIP_TOP, 200, 410 + gap, 0), contour(RIGHT_EYE, 160, 300, 0),
                contour(LEFT_EYE, 240, 300, 0), contour(RIGHT_EYEBROW_BOTTOM, 120, 300 - brow, 0),
                contour(LEFT_EYEBROW_BOTTOM, 280, 300 - brow, 0));
    }

    private static FaceContour contour(int type, float left, float y, float bend) {
        PointF[] points = new PointF[11];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(left + 10 * i, i == 5 ? y - bend : y);
        }
        return new FaceContour(type, points);
    }
}
