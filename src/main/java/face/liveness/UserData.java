package face.liveness;

/**
 * UserData class
 */
public final class UserData {

    /**
     * 사용자 성명
     */
    public String userName = "";

    /**
     * 사용자 아이디
     */
    public String userId = "";

    /**
     * Both fields default to empty strings, not null, at construction.
     */
    public UserData() {
    }

}
