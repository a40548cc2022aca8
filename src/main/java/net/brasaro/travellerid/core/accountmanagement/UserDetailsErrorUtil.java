/*
 * Translates the status categories held in UserDetailsResponse into the UserDetailsError values
 * that the client tasks report to their handlers.
 */
package net.brasaro.travellerid.core.accountmanagement;

import android.util.Log;

public class UserDetailsErrorUtil {
    public static final String TAG = UserDetailsErrorUtil.class.getSimpleName();

    /**
     * Used for downloads and updates alike: 200 (Success) and 201 (DetailsUpdated) both give
     * Success, so a PUT answered with 201 counts as done. A null argument makes the switch throw
     * NullPointerException.
     */
    static UserDetailsError switchDownloadError(UserDetailsHttpError httpError) {
        UserDetailsError error;
        switch (httpError) {
            case Success:
            case DetailsUpdated:
                Log.i(TAG, "Updated successfully");
                error = UserDetailsError.Success;
                break;
            case BadRequest:
                Log.d(TAG, "Bad Request");
                error = UserDetailsError.HttpBadRequest;
                break;
            case UserNotFound:
                Log.d(TAG, "User Not Found");
                error = UserDetailsError.HttpUserNotFound;
                break;
            case Forbidden:
                Log.d(TAG, "Forbidden");
                error = UserDetailsError.HttpForbidden;
                break;
            case ContainerAlreadyExists:
                Log.d(TAG, "ContainerAlreadyExists");
                error = UserDetailsError.HttpContainerAlreadyExists;
                break;
            case ServerError:
                Log.d(TAG, "Server error");
                error = UserDetailsError.HttpServerError;
                break;
            // Unrecognised and AuthError both land here as HttpUnrecognised, with no log line.
            default:
                error = UserDetailsError.HttpUnrecognised;
                break;
        }
        return error;
    }
}
