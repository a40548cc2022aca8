/*
 * Reports a flight route that the user is viewing, from an origin place to a destination place, to
 * Google App Indexing, as long as the app_indexing feature flag is on. create must run first to
 * build the GoogleApiClient. connect and disconnect open and close that client. startIndexing and
 * stopIndexing each build a view Action from the two places and pass it to AppIndexApi.start or
 * end. Every public method checks the flag again, and the last four also skip while the client is
 * still null. If the flag was off when create ran, no client exists and the other calls do
 * nothing.
 */
package net.brasaro.platform.flights.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brasaro.sdk.flightssdk.model.Place;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.PlatformBuildConfig;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public class AppIndexingClientHandler {
    /**
     * The first %s takes the origin id and the second takes the destination id.
     */
    private static final String WEB_URL = "http://www.travelsite.example/routes/%s/%s";
    /**
     * The %s slots are filled in order with the build's application id, the origin id and the
     * destination id.
     */
    private static final String APP_URI = "android-app://%s/skyscanner/search?oplace=%s&iplace=%s&utm_source=google&utm_medium=organic&utm_campaign=appindexing_api";
    private final LocalizationManager mLocalizationManager;
    private FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    /**
     * Stays null until create runs with the feature enabled; the other public methods check for
     * null before using it.
     */
    private GoogleApiClient mClient;

    public AppIndexingClientHandler(LocalizationManager pLocalizationManager,
            FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        mLocalizationManager = pLocalizationManager;
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    public void create(Context pContext) {
        if (isEnabled()) {
            mClient = new GoogleApiClient.Builder(pContext).addApi(AppIndex.API).build();
        }
    }

    public void connect() {
        if (isEnabled() && mClient != null) {
            mClient.connect();
        }
    }

    public void disconnect() {
        if (isEnabled() && mClient != null) {
            mClient.disconnect();
        }
    }

    public void startIndexing(Place pOrigin, Place pDestination) {
        if (isEnabled() && mClient != null) {
            Action viewAction = createAction(pOrigin, pDestination);

            if (viewAction != null) {
                AppIndex.AppIndexApi.start(mClient, viewAction);
            }
        }
    }

    /**
     * Builds a new Action from the given places and keeps no record of what startIndexing sent, so
     * the caller must supply both places again.
     */
    public void stopIndexing(Place pOrigin, Place pDestination) {
        if (isEnabled() && mClient != null) {
            Action viewAction = createAction(pOrigin, pDestination);

            if (viewAction != null) {
                AppIndex.AppIndexApi.end(mClient, viewAction);
            }
        }
    }

    private boolean isEnabled() {
        return mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.app_indexing);
    }

    private Action createAction(Place pOrigin, Place pDestination) {
        Action action = null;

        String originName = PlaceFormatter.formatNameOnly(pOrigin, mLocalizationManager);
        String destinationName = PlaceFormatter.formatNameOnly(pDestination, mLocalizationManager);
        String originId = pOrigin.getId();
        String destinationId = pDestination.getId();

        if (!TextUtils.isEmpty(originName) && !TextUtils.isEmpty(destinationName)
                && !TextUtils.isEmpty(originId) && !TextUtils.isEmpty(destinationId)) {

            // The title comes from the localized common_flightsfromto pattern, filled with the two
            // formatted place names.
            final String title = mLocalizationManager.getLocalizedString(R.string.common_flightsfromto, originName,
                    destinationName);
            final Uri appUri = Uri.parse(String.format(APP_URI, PlatformBuildConfig.ApplicationId, originId, destinationId));
            final Uri webUri = Uri.parse(String.format(WEB_URL, originId, destinationId));
            final String type = "http://schema.org/ViewAction";

            action = Action.newAction(type, title, webUri, appUri);
        }
        return action;
    }
}
