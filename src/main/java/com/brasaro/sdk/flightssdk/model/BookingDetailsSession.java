package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * Handle to track booking progress for this session
 */
public interface BookingDetailsSession extends Serializable {

}
