/*
 * Checks FaceStateDetector.detect, which turns one ML Kit Face into six slot codes: the x, y and z
 * head angles, the eyes, the lips and the brows. Faces come from ActionFaces, so each rule is
 * probed by moving one measurement across its threshold while the others stay neutral. In these
 * results 0 is neutral, 1 and 2 are the two directions or states a slot can take, and -1 marks a
 * lip or brow slot with nothing to measure.
 */
package app.face;

import static org.junit.Assert.assertArrayEquals;

import app.liveness.ActionFaces;
import app.liveness.LivenessAction;

import com.google.mlkit.vision.face.Face;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceStateDetectorTest {
    /**
     * Six zeros, one per slot, passed as the counts argument in every rule test below.
     */
    private static final Integer[] ALL = {0, 0, 0, 0, 0, 0};

    private static int[] detect(Face face) {
        return new FaceStateDetector().detect(face, ALL);
    }

    @Test
    public void eachActionsFaceGivesItsPattern() {
        // For each action, the face ActionFaces builds for it must yield exactly the action's own
        // counts, read as ints, and the action name labels any failure.
        for (LivenessAction action : LivenessAction.values()) {
            Integer[] counts = action.getCounts();
            int[] expected = new int[counts.length];
            for (int i = 0; i < counts.length; i++) {
                expected[i] = counts[i];
            }
            assertArrayEquals(action.name(), expected, new FaceStateDetector().detect(ActionFaces.face(action), counts));
        }
    }

    @Test
    public void poseRulesTurnAtTenDegreesAndYawIsReversed() {
        // Angles of exactly 10 and -10 stay neutral, so a pose slot turns only beyond 10 in size.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0}, detect(ActionFaces.face(10, -10, 10, 0.9f, 0.1f, 10, 5, 80)));
        // Positive angles give 2 on x and z but 1 on y, and negative angles swap these, which is
        // the yaw reversal.
        assertArrayEquals(new int[]{2, 1, 2, 0, 0, 0}, detect(ActionFaces.face(10.5f, 10.5f, 10.5f, 0.9f, 0.1f, 10, 5, 80)));
        assertArrayEquals(new int[]{1, 2, 1, 0, 0, 0}, detect(ActionFaces.face(-10.5f, -10.5f, -10.5f, 0.9f, 0.1f, 10, 5, 80)));
    }

    @Test
    public void eyeRuleClosesAtSixTenthsAndIgnoresMissingProbabilities() {
        // An open probability of 0.6 on both eyes counts as closed (1) while 0.61 does not; null
        // probabilities leave the slot at 0 rather than -1.
        assertArrayEquals(new int[]{0, 0, 0, 1, 0, 0}, detect(ActionFaces.face(0, 0, 0, 0.6f, 0.1f, 10, 5, 80)));
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0}, detect(ActionFaces.face(0, 0, 0, 0.61f, 0.1f, 10, 5, 80)));
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0}, detect(ActionFaces.face(0, 0, 0, null, 0.1f, 10, 5, 80)));
    }

    @Test
    public void lipRulesTellSmileFromOpenMouth() {
        // A straight upper lip is a smile only with a smiling probability above 0.7; without one the slot stays unmeasured.
        assertArrayEquals(new int[]{0, 0, 0, 0, 2, 0}, detect(ActionFaces.face(0, 0, 0, 0.9f, 0.71f, 0, 5, 80)));
        // A straight lip with smiling at exactly 0.7 stays 0 even with a gap of 20, so a wide gap
        // alone never makes a straight lip open.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0}, detect(ActionFaces.face(0, 0, 0, 0.9f, 0.7f, 0, 20, 80)));
        assertArrayEquals(new int[]{0, 0, 0, 0, -1, 0}, detect(ActionFaces.face(0, 0, 0, 0.9f, null, 0, 5, 80)));
        // A bent upper lip: open once the gap exceeds the lip's thickness (10).
        assertArrayEquals(new int[]{0, 0, 0, 0, 1, 0}, detect(ActionFaces.face(0, 0, 0, 0.9f, 0.9f, 10, 11, 80)));
        // A gap equal to the lip's thickness, 10, still counts as closed.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0}, detect(ActionFaces.face(0, 0, 0, 0.9f, 0.9f, 10, 10, 80)));
    }

    @Test
    public void browRuleComparesBrowGapsWithTheEyeSpan() {
        // Eye span 160: brow gaps of 2 x 72..88 lie within 0.9..1.1.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0}, detect(ActionFaces.face(0, 0, 0, 0.9f, 0.1f, 10, 5, 88)));
        // Brow 89 gives 2 x 89 / 160 = 1.1125, above 1.1, so the brows count as raised (2).
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 2}, detect(ActionFaces.face(0, 0, 0, 0.9f, 0.1f, 10, 5, 89)));
        // Brow 71 gives 2 x 71 / 160 = 0.8875, below 0.9, so the slot reads 1.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1}, detect(ActionFaces.face(0, 0, 0, 0.9f, 0.1f, 10, 5, 71)));
    }

    @Test
    public void facesWithoutContoursLeaveLipsAndBrowsUnmeasured() {
        // This Face has angles and probabilities but no contours, so despite smiling 0.9 the lip
        // slot stays -1 along with the brows, while the pose and eye slots read 0.
        Face face = new Face(new Rect(0, 0, 10, 10), 0, 0, 0, 0.9f, 0.9f, 0.9f);
        assertArrayEquals(new int[]{0, 0, 0, 0, -1, -1}, detect(face));
    }
}
