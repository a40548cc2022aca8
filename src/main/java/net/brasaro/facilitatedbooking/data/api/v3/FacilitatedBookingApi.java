/*
 * Declares the HTTP calls of a form-based booking flow for Retrofit, each returned as an RxJava
 * Observable that wraps the whole Retrofit Response, so a non-2xx status arrives as a value to
 * inspect rather than as an error. One POST creates a form and yields a Booking. The other calls
 * address a form by the id in their path: GET calls under spec read descriptions into the model
 * types, and POST calls under data send values and read no body back. Paths are relative to the
 * Retrofit base URL.
 */
package net.brasaro.facilitatedbooking.data.api.v3;

import net.brasaro.facilitatedbooking.data.api.v3.model.Billing;
import net.brasaro.facilitatedbooking.data.api.v3.model.Booking;
import net.brasaro.facilitatedbooking.data.api.v3.model.BookingInformation;
import net.brasaro.facilitatedbooking.data.api.v3.model.Fares;
import net.brasaro.facilitatedbooking.data.api.v3.model.PassengerData;
import net.brasaro.facilitatedbooking.data.api.v3.model.Passengers;
import net.brasaro.facilitatedbooking.data.api.v3.model.Payment;
import net.brasaro.facilitatedbooking.data.api.v3.model.SelectedOffer;
import net.brasaro.facilitatedbooking.data.api.v3.model.Status;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface FacilitatedBookingApi {

    String HEADER_TOTEM = "X-Native: Totem";

    /**
     * createBooking takes a prebuilt RequestBody, so the caller supplies both the bytes and the
     * content type and no converter runs on the request; the reply is read as a Booking.
     */
    @POST("form")
    @Headers(HEADER_TOTEM)
    Observable<Response<Booking>> createBooking(@Body RequestBody booking);

    @GET("form/{id}/status")
    @Headers(HEADER_TOTEM)
    Observable<Response<Status>> getStatus(@Path("id") String id);

    @GET("form/{id}/spec/booking")
    @Headers(HEADER_TOTEM)
    Observable<Response<BookingInformation>> getBooking(@Path("id") String id);

    @GET("form/{id}/spec/fares")
    @Headers(HEADER_TOTEM)
    Observable<Response<Fares>> getFares(@Path("id") String id);

    @GET("form/{id}/spec/passengers")
    @Headers(HEADER_TOTEM)
    Observable<Response<Passengers>> getPassengers(@Path("id") String id);

    @GET("form/{id}/spec/billing")
    @Headers(HEADER_TOTEM)
    Observable<Response<Billing>> getBilling(@Path("id") String id);

    @GET("form/{id}/spec/payment")
    @Headers(HEADER_TOTEM)
    Observable<Response<Payment>> getPayment(@Path("id") String id);

    @POST("form/{id}/data/fares")
    @Headers(HEADER_TOTEM)
    Observable<Response<Void>> submitFares(@Path("id") String id, @Body SelectedOffer body);

    @POST("form/{id}/data/payment")
    @Headers(HEADER_TOTEM)
    Observable<Response<Void>> submitPayment(@Path("id") String id, @Body TotemDataModel body);

    @POST("form/{id}/data/billing")
    @Headers(HEADER_TOTEM)
    Observable<Response<Void>> submitBilling(@Path("id") String id, @Body TotemDataModel body);

    @POST("form/{id}/data/passengers")
    @Headers(HEADER_TOTEM)
    Observable<Response<Void>> submitPassengers(@Path("id") String id, @Body PassengerData body);

}
