package res;

/**
 * String resource identifiers of the app; the numeric ids of the decompiled build stay in app.res.ids.StringIds.
 */
public abstract class StringIds extends app.res.ids.StringIds {
    public static int faceScanPrompt = R.string.face_scan_prompt;
}
