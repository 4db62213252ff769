/*
 * Holds a fixed table that maps each LivenessAction to the data used to prompt for it: a six-slot
 * Integer array holding -1, 0, 1 or 2, a string id, and an English instruction. The map is built
 * once in the static initializer and read through the field or getActions(), which both hand out
 * the same instance.
 */
package app.liveness;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.Map;

public abstract class FaceActionPrompts {
    /**
     * Keyed by LivenessAction. Every key appears only once.
     */
    public static final Map<LivenessAction, Serializable[]> actions;

    static {
        LivenessAction face = LivenessAction.face;
        // The face entry's array is filled slot by slot, but it ends up in the same shape as the
        // inline entries: the Integer array at index 0, the id at 1 and the prompt at 2.
        Serializable[] serializables = new Serializable[3];
        Integer minus = -1;
        serializables[0] = new Integer[]{minus, minus, minus, minus, minus, minus};
        // zero, one and two are boxed once here and reused across the later inline arrays; the
        // face entry itself uses only minus.
        Integer zero = 0;

        serializables[1] = "face_00";
        Integer one = 1;
        Integer two = 2;

        serializables[2] = "Take a photo of your face.";
        // mapOf keeps the order of the pairs for iteration, so face comes first; face and frontal
        // share the id face_00 but have different arrays.
        actions = MapsKt.mapOf(
                TuplesKt.to(face, serializables),
                TuplesKt.to(LivenessAction.frontal, new Serializable[]{new Integer[]{minus, zero, zero, minus, minus, minus}, "face_00", "Look straight ahead."}),
                TuplesKt.to(LivenessAction.raise, new Serializable[]{new Integer[]{two, minus, minus, minus, minus, minus}, "face_03", "Please tilt your head up"}),
                TuplesKt.to(LivenessAction.bending, new Serializable[]{new Integer[]{one, minus, minus, minus, minus, minus}, "face_04", "Please look down"}),
                TuplesKt.to(LivenessAction.turn_right, new Serializable[]{new Integer[]{minus, two, minus, minus, minus, minus}, "face_02", "Please turn your head to the right"}),
                TuplesKt.to(LivenessAction.turn_left, new Serializable[]{new Integer[]{minus, one, minus, minus, minus, minus}, "face_01", "Please turn your head to the left"}),
                TuplesKt.to(LivenessAction.tilt_right, new Serializable[]{new Integer[]{minus, minus, two, minus, minus, minus}, "face_06", "Please lean your head to the right"}),
                TuplesKt.to(LivenessAction.tilt_left, new Serializable[]{new Integer[]{minus, minus, one, minus, minus, minus}, "face_05", "Please lean your head to the left"}),
                TuplesKt.to(LivenessAction.smile, new Serializable[]{new Integer[]{minus, zero, zero, minus, two, minus}, "face_08", "Please smile"}),
                TuplesKt.to(LivenessAction.open_mouth, new Serializable[]{new Integer[]{minus, zero, zero, minus, one, minus}, "face_09", "Please open your mouth"}),
                TuplesKt.to(LivenessAction.anyEyeClose, new Serializable[]{new Integer[]{minus, zero, zero, one, minus, minus}, "face_10", "Please close your eyes"})
        );

    }

    /**
     * Returns the raw Map type, so callers must cast each value to Serializable[] themselves.
     */
    public static final Map getActions() {
        return actions;
    }
}
