/*
 * Declares the booking HTTP calls as a Retrofit interface: one call creates a booking from a
 * TransportDeepLink, and the others fetch, submit, update or poll the status of a booking by its
 * id. Each call returns an RxJava Observable of the raw Retrofit Response, so HTTP error codes
 * arrive as a Response to inspect rather than as an error signal.
 */
package net.brasaro.facilitatedbooking.data.api;

import net.brasaro.facilitatedbooking.data.api.model.BookingResponse;
import net.brasaro.facilitatedbooking.data.api.model.BookingStatusResponse;
import net.brasaro.facilitatedbooking.data.api.model.FaBCompleteModel;
import net.brasaro.facilitatedbooking.data.api.model.TransportDeepLink;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface FacilitatedBookingApi {

    /**
     * These strings equal the names of the methods below.
     */
    String CREATE_BOOKING = "createBooking";
    String SUBMIT_BOOKING = "submitBooking";
    String UPDATE_BOOKING = "updateBooking";
    String GET_BOOKING = "getBooking";
    String GET_BOOKING_STATUS = "getBookingStatus";

    @POST("bookings/")
    Observable<Response<BookingResponse>> createBooking(@Body TransportDeepLink model);

    @POST("bookings/{booking_id}")
    Observable<Response<BookingResponse>> submitBooking(@Path("booking_id") String bookingId, @Body FaBCompleteModel model);

    @GET("bookings/{booking_id}")
    Observable<Response<BookingResponse>> getBooking(@Path("booking_id") String bookingId);

    @PUT("bookings/{booking_id}")
    Observable<Response<BookingResponse>> updateBooking(@Path("booking_id") String bookingId, @Body FaBCompleteModel model);

    @GET("bookings/{booking_id}/status")
    Observable<Response<BookingStatusResponse>> getBookingStatus(@Path("booking_id") String bookingId);

}
