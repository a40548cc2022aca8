/*
 * Wraps a LocationProvider with coarse-location permission handling tied to an attached activity.
 * When the permission is already held, getLocation returns the wrapped stream directly. Otherwise
 * it returns a deferred Observable that, on subscription, stores its subscriber and asks the
 * activity for permission. The activity must forward the outcome to onRequestPermissionsResult,
 * which emits the grant flag once and completes. A grant switches to the wrapped provider's
 * stream, and a denial emits a single null. takeActivity must come before getLocation or
 * getLastLocation, because both check the permission against the stored activity.
 */
package net.brasaro.platform.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.location.UiLocationProvider;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DelegateUiLocationProvider implements UiLocationProvider {

    /**
     * Must match the code checked in onRequestPermissionsResult; results carrying any other code
     * are ignored.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    private LocationProvider locationProvider;
    private Subscriber<? super Boolean> permissionsSubscriber;
    private Activity activity;

    public DelegateUiLocationProvider(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, as when the permission dialog is interrupted, produces no
        // emission. Only the first entry is read, because exactly one permission is requested.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0) {
            notifyRequestPermissionsResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void takeActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dropActivity() {
        activity = null;
    }

    private void notifyRequestPermissionsResult(boolean result) {
        // If the caller has already unsubscribed, the result is dropped rather than emitted.
        if (!permissionsSubscriber.isUnsubscribed()) {
            permissionsSubscriber.onNext(result);
            permissionsSubscriber.onCompleted();
        }
    }

    @Override
    public Observable<Location> getLocation() {

        if(hasLocationPermissions()) {
            return locationProvider.getLocation();
        } else {
            return requestPermissions().flatMap(new Func1<Boolean, Observable<Location>>() {
                @Override
                public Observable<Location> call(Boolean result) {
                    if (result) {
                        return locationProvider.getLocation();
                    } else {
                        // A denial yields one null item instead of an error, so subscribers must
                        // handle null locations.
                        return Observable.just(null);
                    }
                }
            });
        }
    }

    private Observable<Boolean> requestPermissions() {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Only the latest subscriber is kept, so a second subscription made before the
                // result arrives replaces the first as the one that gets notified.
                permissionsSubscriber = subscriber;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            }
        });
    }

    @Override
    public Location getLastLocation() {
        // Returns null without prompting when the permission is missing; only getLocation triggers
        // the request.
        return (hasLocationPermissions()) ? locationProvider.getLastLocation() : null;
    }

    private boolean hasLocationPermissions() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
