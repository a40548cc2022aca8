/*
 * Creates and remembers the collaboration user id. A new user is pushed under "users" in the
 * database, and its generated key is saved in private shared preferences. The preference key
 * depends on build type and chat environment, so each keeps its own id.
 */
package net.brasaro.go.collaboration.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.pojo.dto.UserDto;
import net.brasaro.platform.PlatformBuildConfig;

public class CollabAuthentication {

    public interface OnLoginListener {
        void onLoginSuccess(String userId);
    }

    static final String KEY_USER_ID_RELEASE = "key_fire_use_id_rel";
    static final String KEY_USER_ID_DEBUG = "key_fire_use_id";
    static final String KEY_USER_ID_INTERNAL = "key_fire_use_id_int";
    static final String KEY_SHARED = "key_fire_auth";

    DatabaseReference mDatabaseReference;
    SharedPreferences mSharedPreferences;
    String mUserId;

    String mIdKey;

    public CollabAuthentication(Context context, DatabaseReference databaseReference, String collabEnvName) {
        mDatabaseReference = databaseReference;
        mSharedPreferences = context.getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE);

        // Release builds always use the release key; other builds split on whether the environment
        // name equals the debug environment string.
        if (PlatformBuildConfig.BuildType.equals("release")) {
            mIdKey = KEY_USER_ID_RELEASE;
        } else if(collabEnvName.equals(context.getString(R.string.chat_environment_debug))) {
            mIdKey = KEY_USER_ID_DEBUG;
        } else {
            mIdKey = KEY_USER_ID_INTERNAL;
        }

        mUserId = mSharedPreferences.getString(mIdKey, null);
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * push() generates the key locally, so mUserId is stored and the listener called without
     * waiting for setValue to finish.
     */
    public void setUserData(UserDto user, OnLoginListener onLoginListener) {
        DatabaseReference newUserRef = mDatabaseReference.child("users").push();
        mUserId = newUserRef.getKey();
        newUserRef.setValue(user);
        mSharedPreferences.edit().putString(mIdKey, mUserId).apply();
        if (onLoginListener != null) {
            onLoginListener.onLoginSuccess(mUserId);
        }
    }

    /**
     * Only the stored id is removed; getUserId on this instance keeps returning the in-memory id.
     */
    public void resetUser() {
        mSharedPreferences.edit().remove(mIdKey).apply();
    }
}
