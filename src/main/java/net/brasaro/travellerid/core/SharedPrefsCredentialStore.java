/*
 * Persists credentials, provider, verified user id, a per-provider last email and an anonymous
 * tracking id in one SharedPreferences file. storeCredentials writes new unverified credentials
 * and verifyCredentials later marks them verified; containsVerifiedCredentials is true only after
 * both. Credential data is a string map saved as JSON with Jackson, and every write uses commit,
 * so it is stored when the method returns.
 */
package net.brasaro.travellerid.core;

import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stores credentials and user id in the shared preferences of the app
 */
class SharedPrefsCredentialStore implements CredentialStore {

    public static final String TAG = SharedPrefsCredentialStore.class.getName();
    /**
     * Preference keys; last emails use the key LAST_EMAIL_FOR_ followed by the provider name.
     */
    public static final String CREDENTIALS      = "CREDENTIALS";
    public static final String PROVIDER         = "PROVIDER";
    public static final String VERIFIED_USER_ID = "VERIFIEDUSERID";
    public static final String ANON_USER_ID     = "ANONUSERID";

    private final SharedPreferences prefs;

    public SharedPrefsCredentialStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void storeCredentials(LoginCredentials credentials) {
        // Empty credential data writes nothing at all, leaving any stored credentials and
        // verification as they were.
        if(!credentials.data().isEmpty()) {
            SharedPreferences.Editor edit = prefs.edit();
            try {
                String dataJson = new ObjectMapper().writeValueAsString(credentials.data());
                edit.putString(CREDENTIALS, dataJson);
            } catch(JsonProcessingException e) {
                // A serialization failure is only logged; the provider and last email are still
                // written and verification is still cleared.
                Log.e(TAG, "Failed to serialize credentials for examplecorp", e);
            }

            // Store recently used emails for each provider.
            {
                String email = credentials.data().get("Email");
                // Only an Email entry updates the last email for this provider.
                if (email != null)
                    edit.putString("LAST_EMAIL_FOR_" + credentials.provider(), email);
            }

            edit.putString(PROVIDER, credentials.provider());
            // New credentials stay unverified until verifyCredentials stores a user id.
            edit.remove(VERIFIED_USER_ID);
            edit.commit();
        }
    }

    @Override
    public boolean containsVerifiedCredentials() {
        return prefs.contains(CREDENTIALS) && prefs.contains(VERIFIED_USER_ID);
    }

    @Override
    public String lastKnownEmailForProvider(String provider) {
        return this.prefs.getString("LAST_EMAIL_FOR_" + provider, null);
    }

    @Override
    public LoginCredentials credentials() {
        LoginCredentials credentials = null;
        String provider = prefs.getString(PROVIDER, null);
        String credentialsJson = prefs.getString(CREDENTIALS, null);
        // Returns null unless both provider and JSON were stored; if parsing fails, the error is
        // logged and the credentials are built with a null map.
        if(provider != null && credentialsJson != null) {
            TypeReference<HashMap<String,String>> credentialsType = new TypeReference<HashMap<String, String>>() {};
            HashMap<String, String> credentialsMap = null;
            try {
                credentialsMap = new ObjectMapper().readValue(credentialsJson, credentialsType);
            } catch(Exception e) {
                Log.e(TAG, "Failed to parse credentials", e);
            }
            credentials = new LoginCredentials(provider, credentialsMap);
        }

        return credentials;
    }

    @Override
    public void wipe() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(CREDENTIALS);
        edit.remove(PROVIDER);
        // The anonymous tracking id and the LAST_EMAIL_FOR_ entries are kept.
        edit.remove(VERIFIED_USER_ID);
        edit.commit();
    }

    @Override
    public void verifyCredentials(String userId) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(VERIFIED_USER_ID, userId);
        edit.commit();
    }

    @Override
    public String userId() {
        // Empty when not verified; hyphens are stripped, so a stored 12-ab-34 comes back as
        // 12ab34.
        return prefs.getString(VERIFIED_USER_ID, "").replace("-", "");
    }

    @Override
    public String provider() {
        return prefs.getString(PROVIDER, "");
    }

    @Override
    public String getAnonymousTrackingId() {
        // Generated on first request and persisted, so later calls return the same id, since wipe
        // leaves it in place.
        if (containsAnonymousTrackingId()) {
            return prefs.getString(ANON_USER_ID, "");
        }
        String anonymousTrackingId = generateAnonymousTrackingId();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(ANON_USER_ID, anonymousTrackingId);
        edit.commit();
        return anonymousTrackingId;
    }

    private boolean containsAnonymousTrackingId() { return prefs.contains(ANON_USER_ID); }

    private String generateAnonymousTrackingId() {
        return UUID.randomUUID().toString();
    }
}
