/*
 * Lists nine face gestures; getAll builds a new array of them in declaration order on every call.
 */
package face.liveness;

/**
 * 제스처 타입 열거형
 */
public enum GestureType {
    raise,
    bending,
    turn_right,
    turn_left,
    tilt_right,
    tilt_left,
    open_mouth,
    smile,
    frontal;
    public static final GestureType[] getAll() {
       return new GestureType[]{raise, bending, turn_right, turn_left, tilt_right, tilt_left, open_mouth, smile, frontal};
    }

}
