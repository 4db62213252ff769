package res;

/**
 * String resource identifiers of the app; the first commit's numeric ids stay in app.res.ids.StringIds.
 */
public abstract class StringIds extends app.res.ids.StringIds {
    public static int faceScanPrompt = R.string.face_scan_prompt;
}
