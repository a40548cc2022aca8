/*
 * Turns Google Play Services fused location updates into an Observable shared by all subscribers.
 * The API client connects when the first subscriber arrives and disconnects when the last one
 * unsubscribes: both subscribing and unsubscribing run checkSubscribers, which prunes dead
 * subscribers and then starts or stops the client. A hand-written status field guards against
 * connecting twice. Once connected, the client publishes the last known location and then requests
 * periodic updates. Every location is cached in mLastLocation, replayed to new subscribers and
 * broadcast to all live ones. All methods share the subscriber list and status without locking, so
 * calls are expected on a single thread.
 */
package net.brasaro.platform.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class FusedLocationProvider extends BaseLocationProvider implements LocationProvider {

    private static final String TAG = FusedLocationProvider.class.getSimpleName();

    /**
     * Cold Observable created once and returned to every caller, so all callers share the same
     * subscriber list and the same client connection.
     */
    private Observable<Location> mLocationObs;

    /**
     * Status is tracked here instead of relying on GoogleApiClient alone, so that repeated starts
     * while a connection is pending do not call connect again.
     */
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTED = 2;

    /**
     * Updates arrive at most every 5 seconds and only after the device has moved at least 100
     * meters, at balanced power accuracy.
     */
    private static final long LOCATION_INTERVAL_MS = 5000L;
    private static final long LOCATION_FASTEST_INTERVAL_MS = 5000L;
    private static final float SMALLEST_DISPLACEMENT_METERS = 100.0F;

    private List<rx.Subscriber<? super Location>> mSubscribers;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    private int mConnectionStatus;
    private Context mContext;

    public FusedLocationProvider(Context context) {
        super(context);
        mContext = context;
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(mConnectionCallbacks)
                .addOnConnectionFailedListener(mFailedListener)
                .build();

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setFastestInterval(LOCATION_FASTEST_INTERVAL_MS);
        mLocationRequest.setInterval(LOCATION_INTERVAL_MS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT_METERS);

        mSubscribers = new ArrayList<>();
        // On subscription the subscriber is registered, immediately given the cached location if
        // one exists, and then the client is started if needed.
        mLocationObs = Observable.create(new Observable.OnSubscribe<Location>() {
            @Override
            public void call(Subscriber<? super Location> subscriber) {
                mSubscribers.add(subscriber);

                if (mLastLocation != null) {
                    subscriber.onNext(mLastLocation);
                }

                checkSubscribers();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                checkSubscribers();
            }
        });
    }

    @Override
    public Observable<Location> getLocation() {
        return mLocationObs;
    }

    @Override
    public Location getLastLocation() {
        return mLastLocation;
    }

    /**
     * Subscribers are removed lazily here, not at unsubscribe time; the list size after pruning
     * decides between starting and stopping the client.
     */
    private void checkSubscribers() {

        Iterator i = mSubscribers.iterator();
        while(i.hasNext()) {
            Subscriber<? super Location> subscriber = (Subscriber<? super Location>) i.next();

            if (subscriber.isUnsubscribed()) {
                i.remove();
            }
        }

        if (mSubscribers.size() > 0) {
            startLocation();
        } else {
            stopLocation();
        }
    }

    private void startLocation() {
        SLOG.d(TAG, "Starting Location Client, id: " + hashCode());
        // Only a disconnected client is connected; calls while connecting or connected do nothing,
        // so each new subscriber does not cause a reconnect.
        if (mConnectionStatus == STATUS_DISCONNECTED) {
            mConnectionStatus = STATUS_CONNECTING;
            mGoogleApiClient.connect();
        }
    }

    private void stopLocation() {
        SLOG.d(TAG, "Stopping Location Client, id: " + hashCode());
        // A stop while still CONNECTING cancels the pending connection.
        if (mConnectionStatus != STATUS_DISCONNECTED) {
            // Update removal needs a connected client, so it is skipped when stopping during a
            // pending connection.
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
            }
            mGoogleApiClient.disconnect();
            mConnectionStatus = STATUS_DISCONNECTED;
        }

    }

    private void onLocationUpdate(Location location) {
        // Iterates over a copy because a subscriber's onNext may unsubscribe, which runs
        // checkSubscribers and removes entries from mSubscribers during the loop.
        for (rx.Subscriber<? super Location> subscriber : new ArrayList<>(mSubscribers)) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(location);
            }
        }
    }

    /**
     * Resetting the status lets the next subscription try to connect again.
     */
    private GoogleApiClient.OnConnectionFailedListener mFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult result) {
            SLOG.d(TAG, "Location Client connection failed! " + result);
            mConnectionStatus = STATUS_DISCONNECTED;
        }
    };

    private GoogleApiClient.ConnectionCallbacks mConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            SLOG.d(TAG, "Location Client connected, last known location: " + (mLastLocation == null ? "-" : mLastLocation.toString()));
            mConnectionStatus = STATUS_CONNECTED;
            try {
                // Without permission the SecurityException is swallowed and mLastLocation keeps
                // its previous value.
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            } catch (SecurityException ex) {}
            if (mLastLocation != null) {
                onLocationUpdate(mLastLocation);
            }
            // Emitting the last location may lead every subscriber to unsubscribe, which stops and
            // disconnects the client and sets the status to disconnected; in that case no updates
            // are requested.
            if (mConnectionStatus != STATUS_CONNECTED) {
                return;
            }
            try {
                // A missing permission here is logged as a low-severity error and no updates
                // follow, but the client stays connected.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
            } catch (SecurityException e) {
                ErrorEvent.create(e, ErrorTypes.GeneralError, FusedLocationProvider.class).withSeverity(ErrorSeverity.Low)
                        .withDescription("Location permission required").log();
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            SLOG.d(TAG, "Location Client disconnected");
            // After a suspension the status is disconnected, so the next checkSubscribers that
            // finds live subscribers calls connect again.
            mConnectionStatus = STATUS_DISCONNECTED;
        }
    };

    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            SLOG.d(TAG, "Location Client new location: " + location.toString());
            // The cache is updated before broadcasting, so any subscriber added afterwards is
            // replayed this location.
            mLastLocation = location;
            onLocationUpdate(location);
        }
    };

}
