/*
 * Holds the gesture prompt texts and the frame-count level for the liveness UI. The messages start
 * as English defaults and are replaced one gesture at a time through setMessage, which maps each
 * GestureType constant to one field. getMessage looks the same fields up by the LivenessAction
 * constant of the same name. The level starts at THREE, and defaultLevel keeps the value level had
 * at construction.
 */
package face.liveness;

import app.liveness.LivenessAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * 지시 메시지 UI 설정
 */
public final class InstructionConfig {

    public FrameCount level = FrameCount.THREE;

    public FrameCount defaultLevel;

    public String raiseMessage;

    public String bendingMessage;

    public String turnLeftMessage;

    public String turnRightMessage;

    public String tiltLeftMessage;

    public String tiltRightMessage;

    public String openMouthMessage;

    public String smileMessage;

    public String frontalMessage;

    public InstructionConfig() {
        // Field initializers run before the constructor body, so this copies THREE. Later setLevel
        // calls leave it unchanged: after setLevel(TWO), getLevel() is TWO and getDefaultLevel()
        // stays THREE.
        defaultLevel = level;
        raiseMessage = "Please lift your head.";
        bendingMessage = "Please look down.";
        turnLeftMessage = "Please turn your head to the left.";
        turnRightMessage = "Please turn your head to the right.";
        tiltLeftMessage = "Please tilt your head to the left.";
        tiltRightMessage = "Please tilt your head to the right.";
        openMouthMessage = "Please open your mouth.";
        smileMessage = "Please smile.";
        frontalMessage = "Please look at the camera.";
    }

    /**
     * 활동 탐지 동작에 대한 표기 텍스트
     */
    public final String getMessage(LivenessAction type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // setMessage writes by GestureType while this reads by LivenessAction. A text set for a
        // gesture comes back only from the case here that reads the same field, so the two
        // switches must be kept in step.
        switch (type) {
            case raise:
                return raiseMessage;
            case bending:
                return bendingMessage;
            case turn_left:
                return turnLeftMessage;
            case turn_right:
                return turnRightMessage;
            case tilt_left:
                return tiltLeftMessage;
            case tilt_right:
                return tiltRightMessage;
            case open_mouth:
                return openMouthMessage;
            case smile:
                return smileMessage;
            case frontal:
                return frontalMessage;
            // Any LivenessAction constant not named above gets an empty string instead of an
            // exception.
            default:
                return "";
        }
    }

    /**
     * 기본 활성 프레임 수준
     */
    public final FrameCount getDefaultLevel() {
        return defaultLevel;
    }

    /**
     * 현재 감지 프레임 수준
     */
    public final FrameCount getLevel() {
        return level;
    }

    /**
     * 현재 감지 프레임 수준 설정
     */
    public final void setLevel(FrameCount level) {
        // Rejects null. The public level field can still be assigned directly without this check.
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        this.level = level;
    }
    /**
     * 각 활동 별 표기 텍스트를 설정한다.
     * type 활동 탐지 동작
     * message 표기 텍스트
     */
    public final void setMessage(GestureType type, String message) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(message, "message");
        // All nine GestureType constants have a case, so each call sets exactly one field. A null
        // type or message throws before the switch is reached.
        switch (type) {
            case raise:
                raiseMessage = message;
                break;
            case bending:
                bendingMessage = message;
                break;
            case turn_left:
                turnLeftMessage = message;
                break;
            case turn_right:
                turnRightMessage = message;
                break;
            case tilt_left:
                tiltLeftMessage = message;
                break;
            case tilt_right:
                tiltRightMessage = message;
                break;
            case open_mouth:
                openMouthMessage = message;
                break;
            case smile:
                smileMessage = message;
                break;
            case frontal:
                frontalMessage = message;
                break;
        }
    }
}
