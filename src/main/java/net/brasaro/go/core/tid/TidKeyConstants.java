package net.brasaro.go.core.tid;

/**
 * 0xC9 is 201 and 0xCA is 202. Keep both distinct from other result codes the calling activity
 * checks.
 */
public class TidKeyConstants {
    /**
     * Activity result for successful login
     */
    public static final int ACTIVITY_RESULT_SUCCESSFUL_LOGIN = 0xC9;
    /**
     * Activity result for successful finish registration
     */
    public static final int ACTIVITY_RESULT_SUCCESSFUL_FINISH_REGISTRATION = 0xCA;
    /**
     * Bundle key for UserID
     */
    public static final String BUNDLE_KEY_USER_ID = "userid";
    /**
     * Bundle key for Force Start
     */
    public static final String BUNDLE_KEY_FORCE_START = "forcestart";
    /**
     * Bundle key for Manage Account
     */
    public static final String BUNDLE_KEY_MANAGE_ACCOUNT = "manage_account";
}
