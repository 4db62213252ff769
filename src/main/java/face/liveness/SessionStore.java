/*
 * Keeps SDK-wide session state and settings in static fields. Because of that, INSTANCE, instance,
 * Companion.getInstance() and any other SessionStore object all read and write the same values.
 * The flow type, success flag, session id and captured images (front, back and face as bytes, the
 * last frame as a Bitmap) are set during a flow and read later. settings, liteStore, instructions
 * and userData are single shared objects created when the class loads. Nothing here resets the
 * fields, so each value stays until it is overwritten.
 */
package face.liveness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldedex.libseeuid.common.DliteStore;

import kotlin.jvm.internal.Intrinsics;

import store.ErrorCode;

/**
 * SDK 전역 상태 및 설정 값 저장소
 */
public final class SessionStore {

    /**
     * getAll returns a new array of the six flow types in declaration order on each call.
     */
    public enum FlowType {
        FullSet, Authentic, OCR, FaceMatching, Passport, Liveness,
        ;
        public static final FlowType[] getAll() {
            return new FlowType[]{FullSet, Authentic, OCR, FaceMatching, Passport, Liveness};
        }
    }

    /**
     * instance and Companion.getInstance() both hand out this same object.
     */
    public static final SessionStore INSTANCE = new SessionStore();

    public static final SessionStore instance = INSTANCE;

    public static final Companion Companion = new Companion();

    /**
     * Java callers' way to the one store.
     */
    public static final class Companion {
        public SessionStore getInstance() {
            return INSTANCE;
        }

        /**
         * Has the same effect as the instance setter, for callers that go through Companion.
         */
        public void setFrontImage(byte[] frontImage) {
            SessionStore.frontImage = frontImage;
        }
    }

    /**
     * The licence check's outcome, kept where getLiteStore().getError() reads it.
     */
    public final void setErrorCode(ErrorCode errorCode) {
        // Writes into liteStore only. getErrorCode() reads the separate static errorCode field,
        // which this method does not change.
        liteStore.setError(errorCode);
    }

    public final FlowType getFlowType() {
        return flowType;
    }

    public final void setFlowType(FlowType flowType) {
        SessionStore.flowType = flowType;
    }

    public final Boolean getSuccess() {
        return success;
    }

    public final void setSuccess(Boolean success) {
        SessionStore.success = success;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(String sessionId) {
        // Rejects null. The public static field can still be assigned directly without this check.
        Intrinsics.checkNotNullParameter(sessionId, "<set-?>");
        SessionStore.sessionId = sessionId;
    }

    public final byte[] getFrontImage() {
        return frontImage;
    }

    public final void setFrontImage(byte[] frontImage) {
        SessionStore.frontImage = frontImage;
    }

    public final Bitmap getFrontBitmap() {
        // Decodes the stored bytes on every call, so each call returns a new Bitmap. BitmapFactory
        // gives null when the bytes are not a decodable image.
        if (frontImage == null) return null;
        return BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length);
    }

    public final Bitmap getLastBitmap() {
        return lastBitmap;
    }

    public final void setLastBitmap(Bitmap lastBitmap) {
        SessionStore.lastBitmap = lastBitmap;
    }

    public final byte[] getFaceImage() {
        return faceImage;
    }

    public final void setFaceImage(byte[] faceImage) {
        SessionStore.faceImage = faceImage;
    }

    public final Bitmap getFaceBitmap() {
        // Behaves the same way as getFrontBitmap, but for faceImage.
        if (faceImage == null) return null;
        return BitmapFactory.decodeByteArray(faceImage, 0, faceImage.length);
    }

    public final DliteStore getLiteStore() {
        return liteStore;
    }

    public final String getServerUrl() {
        return serverUrl;
    }

    public final void setServerUrl(String serverUrl) {
        Intrinsics.checkNotNullParameter(serverUrl, "<set-?>");
        SessionStore.serverUrl = serverUrl;
    }

    public final byte[] getBackImage() {
        return backImage;
    }

    public final void setBackImage(byte[] backImage) {
        SessionStore.backImage = backImage;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final InstructionConfig getInstructions() {
        return instructions;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final String getToken() {
        return token;
    }

    public final Settings getSettings() {
        return settings;
    }

    /**
     * flowType and success stay null until a flow sets them. getSuccess returns the boxed Boolean,
     * so callers must handle null.
     */
    public static FlowType flowType = null;

    public static Boolean success = null;

    /**
     * Starts as an empty string rather than null, in line with the non-null check in setSessionId.
     */
    public static String sessionId = "";

    public static byte[] frontImage = null;

    public static Bitmap lastBitmap = null;

    public static byte[] backImage = null;

    public static byte[] faceImage = null;

    public static final UserData userData = new UserData();

    public static final Settings settings = new Settings();

    public static final DliteStore liteStore = new DliteStore();

    public static final InstructionConfig instructions = new InstructionConfig();

    public static String apiKey = "YOUR_API_KEY";

    public static String serverUrl = "http://203.0.113.10:8081/";

    public static String licenseUrl = "https://license-server.example:8080/";

    public static String token = "";

    public static Integer errorCode = null;

    /**
     * The identity server's answer to the last recover upload.
     */
    public static Object recoverResponse = null;

    public static boolean enabled = true;
}
