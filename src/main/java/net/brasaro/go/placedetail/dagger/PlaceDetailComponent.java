/*
 * Parent contract for the place-detail screens: combines three inherited components and adds the
 * HTTP client that the destination components feed into their services.
 */
package net.brasaro.go.placedetail.dagger;

import com.brasaro.attachments.hotels.platform.di.HotelsAttachmentComponent;

import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

import okhttp3.OkHttpClient;

public interface PlaceDetailComponent extends HotelsAttachmentComponent, CollaborationComponent, FlightsPlatformComponent {
    OkHttpClient getInspirationOkHttpClient();
}
