package res;

/**
 * String resource identifiers
 */
public abstract class StringIds {
    /**
     * Not final, so any assignment changes it for every reader.
     */
    public static int stringId = 2131886313;

    public static int faceScanPrompt = R.string.face_scan_prompt;
}
