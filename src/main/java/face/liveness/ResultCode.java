package face.liveness;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 결과 코드입니다.
 * @property VC_SUC 인증에 성공하였습니다.
 * @property VC_101 얼굴을 찾지 못하였습니다.
 * @property VC_103 2명 이상의 얼굴이 탐지되었습니다.
 * @property VC_FAL 안면 인증 실패. 연속 실패
 * @property TE_002 카메라를 찾지 못하였습니다.
 * @property SI_FAL SDK 초기화에 실패하였습니다.
 */
public enum ResultCode {
    /**
     * Each constant carries a fixed English message, and the constant name is the code itself.
     * UN_ERR and HT_ERR are not in the class comment above.
     */
    VC_SUC("Authentication Successful. The screen will close automatically."),
    VC_101("Authentication failed. Face not found, unable to use the service."),
    VC_103("Service unavailable. Multiple faces detected."),
    VC_FAL("Authentication failed. Consecutive gestures recognition failures."),
    TE_002("Service unavailable. No camera detected."),
    SI_FAL("SDK initialize fail"),
    UN_ERR("An unexpected error occurred. Please try again later."),
    HT_ERR("The http error");
    private final String message;
    public static final Companion Companion = new Companion(null);
    private ResultCode(String message) {
        this.message = message;
    }
    public final String getMessage() {
        return this.message;
    }
    public static final class Companion {
        public Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Returns a new array in declaration order, like values().
     */
    public static final ResultCode[] getAll() {
        return new ResultCode[]{VC_SUC, VC_101, VC_103, VC_FAL, TE_002, SI_FAL, UN_ERR, HT_ERR};
    }

}
