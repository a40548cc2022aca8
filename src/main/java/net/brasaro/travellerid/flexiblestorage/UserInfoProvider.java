/*
 * Supplies the user id and Cookie header value, and AuthenticationService rejects null from
 * either.
 */
package net.brasaro.travellerid.flexiblestorage;

public interface UserInfoProvider
{
    public String getUserId();
    public String getCookie();
}
