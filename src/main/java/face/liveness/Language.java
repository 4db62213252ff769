/*
 * Each language constant carries nine prompt strings. getMap pairs every GestureType with the
 * prompt at that gesture's ordinal, so prompt order and GestureType order must stay the same.
 */
package face.liveness;

import java.util.EnumMap;
import java.util.Map;

/**
 * Languages of the gesture prompts. getMap gives each gesture's prompt in that language.
 */
public enum Language {
    /**
     * Entry k is the prompt for the gesture with ordinal k. Reordering either these arrays or
     * GestureType swaps prompts between gestures.
     */
    ENGLISH(new String[]{
            "Please lift your head.",
            "Please look down.",
            "Please turn your head to the right.",
            "Please turn your head to the left.",
            "Please tilt your head to the right.",
            "Please tilt your head to the left.",
            "Please open your mouth.",
            "Please smile.",
            "Please look at the camera."}),
    KOREA(new String[]{
            "고개를 들어 주세요.",
            "아래를 봐 주세요.",
            "고개를 오른쪽으로 돌려 주세요.",
            "고개를 왼쪽으로 돌려 주세요.",
            "고개를 오른쪽으로 기울여 주세요.",
            "고개를 왼쪽으로 기울여 주세요.",
            "입을 벌려 주세요.",
            "웃어 주세요.",
            "카메라를 바라봐 주세요."}),
    VIETNAM(new String[]{
            "Vui lòng ngẩng đầu lên.",
            "Vui lòng nhìn xuống.",
            "Vui lòng quay đầu sang phải.",
            "Vui lòng quay đầu sang trái.",
            "Vui lòng nghiêng đầu sang phải.",
            "Vui lòng nghiêng đầu sang trái.",
            "Vui lòng há miệng.",
            "Vui lòng mỉm cười.",
            "Vui lòng nhìn vào máy ảnh."}),
    LAOS(new String[]{
            "ກະລຸນາເງີຍຫົວຂຶ້ນ.",
            "ກະລຸນາເບິ່ງລົງ.",
            "ກະລຸນາຫັນຫົວໄປທາງຂວາ.",
            "ກະລຸນາຫັນຫົວໄປທາງຊ້າຍ.",
            "ກະລຸນາອຽງຫົວໄປທາງຂວາ.",
            "ກະລຸນາອຽງຫົວໄປທາງຊ້າຍ.",
            "ກະລຸນາອ້າປາກ.",
            "ກະລຸນາຍິ້ມ.",
            "ກະລຸນາເບິ່ງກ້ອງ."});

    /**
     * One prompt per GestureType, in GestureType's declaration order.
     */
    private final String[] prompts;

    Language(String[] prompts) {
        this.prompts = prompts;
    }

    /**
     * Builds a new map on every call, so a caller may change its copy without affecting others.
     */
    public Map<GestureType, String> getMap() {
        Map<GestureType, String> map = new EnumMap<>(GestureType.class);
        // Each array here has nine entries, so a GestureType with ordinal 9 or above would throw
        // ArrayIndexOutOfBoundsException on this line.
        for (GestureType type : GestureType.values()) {
            // For example, in ENGLISH the gesture with ordinal 2 gets "Please turn your head to
            // the right."
            map.put(type, prompts[type.ordinal()]);
        }
        return map;
    }
}
