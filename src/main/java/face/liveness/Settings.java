/*
 * Holds the caller's settings in public mutable fields. The strings default to empty and option
 * defaults to 0. init writes the current values under four keys to a private preferences file.
 */
package face.liveness;

import android.content.Context;

/**
 * The caller's settings: user key and name, request number and site option. init saves them in
 * the app's preferences.
 */
public final class Settings {
    /**
     * Changing this name makes init write to a different file and leaves values saved under the
     * old name behind.
     */
    public static final String PREFERENCES = "tellelix_settings";

    public String userKey = "";

    public String userName = "";

    public String userReqNum = "";

    public int option;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserReqNum(String userReqNum) {
        this.userReqNum = userReqNum;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void init(Context context) {
        // apply returns before the values reach disk, and later reads of these preferences in this
        // process see them at once. Each call overwrites all four keys.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("userKey", userKey)
                .putString("userName", userName)
                .putString("userReqNum", userReqNum)
                .putInt("option", option)
                .apply();
    }
}
