package net.brasaro.facilitatedbooking.data;

import rx.Observable;

/**
 * Interface defining a class which can asynchronously generate Facilitated Booking tokens.
 */
public interface FaBTokenGenerator {

    /**
     * Generate a token to be passed to server.
     *
     * @param tokenNumber Credit card number to be tokenized
     * @param tokenCCV    CCV code used to generate token for credit card number
     * @return Observable of generated credit card token
     */
    public Observable<String> getToken(String tokenNumber, String tokenCCV);
}
