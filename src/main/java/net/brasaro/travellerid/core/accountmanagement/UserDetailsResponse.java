/*
 * Pairs one HTTP response with the authentication error reported alongside it, and classifies the
 * status code on construction. A null response means no response was received; the client tasks
 * treat it as NoConnection, and mHttpError then stays null.
 */
package net.brasaro.travellerid.core.accountmanagement;

import com.squareup.okhttp.Response;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

class UserDetailsResponse {
    /**
     * Not final because setHttpError can reclassify it after construction.
     */
    private UserDetailsHttpError mHttpError;
    private final Response mResponse;
    private final AuthenticationLoginError mAuthError;

    public UserDetailsResponse(Response response, AuthenticationLoginError loginError) {
        this.mResponse = response;
        this.mAuthError = loginError;

        if (response != null) {
            int statusCode = response.code();
            setHttpError(statusCode);
        }
    }

    public UserDetailsHttpError getHttpError() {
        return mHttpError;
    }

    public AuthenticationLoginError getAuthError() {
        return mAuthError;
    }

    public Response getResponse() {
        return mResponse;
    }

    /**
     * Any code not listed, e.g. 401 or 502, becomes Unrecognised; 201 becomes DetailsUpdated,
     * which later maps to Success.
     */
    public void setHttpError(int httpError) {
        switch (httpError) {
            case 200:
                this.mHttpError = UserDetailsHttpError.Success;
                break;
            case 201:
                this.mHttpError = UserDetailsHttpError.DetailsUpdated;
                break;
            case 400:
                this.mHttpError = UserDetailsHttpError.BadRequest;
                break;
            case 403:
                this.mHttpError = UserDetailsHttpError.Forbidden;
                break;
            case 404:
                this.mHttpError = UserDetailsHttpError.UserNotFound;
                break;
            case 500:
                this.mHttpError = UserDetailsHttpError.ServerError;
                break;
            default:
                this.mHttpError = UserDetailsHttpError.Unrecognised;
        }
    }
}
