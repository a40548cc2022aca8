/*
 * Holds a Facebook token, user name and user id for login. equals and hashCode use only the token
 * and user name, so credentials that differ only in userId compare equal. EMPTY_CREDENTIALS, made
 * of three empty strings, serves as a non-null empty value.
 */
package net.brasaro.travellerid.core;

/**
 * Represents a container for the credentials required to login as a user.
 */
class FacebookCredentials {
    public static final FacebookCredentials EMPTY_CREDENTIALS = new FacebookCredentials("", "", "");

    private final String facebookToken;
    private final String userName;
    private String userId;

    public FacebookCredentials(String facebookToken, String userName, String userId) {
        this.facebookToken = facebookToken;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FacebookCredentials that = (FacebookCredentials) o;

        // Null-safe comparison in which two null tokens count as equal.
        if (facebookToken != null ? !facebookToken.equals(that.facebookToken) : that.facebookToken != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same two fields that equals compares,
        // which keeps hashCode consistent with equals.
        int result = facebookToken != null ? facebookToken.hashCode() : 0;
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        return result;
    }
}
