package net.brasaro.go.contest.deeplink;

import net.brasaro.go.core.tid.TidForceStart;

/**
 * Provides a set of methods to parse the deeplinks used in the Contest module
 */
public interface ContestDeeplinkParser {

    String CONTEST_DEEPLINK_SCHEME = "appcontest://";
    String CONTEST_LOGIN = "login2enter-login";
    String CONTEST_REGISTER = "login2enter-register";
    String CONTEST_PROVIDER_SKYSCANNER = "skyscanner";
    String CONTEST_PROVIDER_FACEBOOK = "facebook";
    String CONTEST_PARAM_PROVIDER = "authProvider";
    String CONTEST_ENTER = "entrance-enter-contest";
    /**
     * Query parameter read by getShareType, as in medium=twitter.
     */
    String CONTEST_PARAM_SHARETYPE = "medium";
    String KEY_TID_USER_ID = "contest_user_id";


    /**
     * Parse if the url provided as argument is a url specific to Contest
     *
     * @param url - The url to be parsed
     * @return true if the url provided is contest url, false otherwise
     */
    boolean isDeeplinkUrl(String url);

    /**
     * Distinguish which option was pressed (register, login with or login facebook), from the
     * log in screen, based on the url given.
     *
     * @param url the url to be parsed
     * @return the type of login meant.
     */
    TidForceStart parseLoginPageClickUrl(String url);


    /**
     * Gets the type of sharing based on the url provided
     *
     * @param url  any url containing the share type parameter
     * @return the type of sharing meant.
     */
    String getShareType(String url);

}
