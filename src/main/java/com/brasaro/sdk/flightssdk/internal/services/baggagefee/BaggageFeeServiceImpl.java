/*
 * Sends a baggage fee request as a JSON POST to the configured base URL and turns the reply into a
 * BaggageFeeResultDto or a SkyException. getBaggageFee serializes the request and runs it through
 * the inherited HTTP adapter. It then checks the cancellation token and either parses the body or
 * builds an error from the status code and raw body. Once the status has been checked, the
 * response is closed on both branches before the method returns or throws.
 */
package com.brasaro.sdk.flightssdk.internal.services.baggagefee;

import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;
import com.brasaro.sdk.common.parser.JsonParser;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.common.services.ServiceBase;
import com.brasaro.sdk.common.util.StreamHelper;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request.BaggageFeeRequestDto;
import com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result.BaggageFeeResultDto;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Implementation of the Baggage Fee Service
 */
public class BaggageFeeServiceImpl extends ServiceBase<FlightsServiceConfig> implements BaggageFeeService {
    private static final String TAG = BaggageFeeServiceImpl.class.getSimpleName();
    /**
     * Shared by every instance and sent as the headers of each POST; it is filled once in the
     * static block below.
     */
    private static Map<String, String> mHeader;

    static {
        mHeader = new HashMap<>();
        mHeader.put("Content-Type", "application/json");
    }

    public BaggageFeeServiceImpl(String baseUrl, JsonParser jsonParser, HttpAdapter httpAdapter) {
        super(baseUrl, jsonParser, httpAdapter);
    }

    @Override
    public BaggageFeeResultDto getBaggageFee(BaggageFeeRequestDto request, CancellationToken cancellationToken) throws SkyException, CancellationException {
        String body;

        //Serialize the DTO
        try {
            // A failure while turning the request into JSON becomes a SkyException before any
            // network call is made.
            body = this.mJsonParser.writeValue(request);
        } catch (Exception e) {
            throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, "Unable to serialize baggage input value", e);
        }

        HttpResponse result;

        //Operate API request
        try {
            HttpRequest httpRequest = new HttpRequest(this.mBaseUrl, HttpMethod.POST, mHeader, body, "application/json");
            // SocketTimeoutException is a subclass of IOException, so its catch must come first or
            // timeouts would be reported as NETWORK errors.
            result = this.mHttpAdapter.execute(httpRequest, cancellationToken);
        } catch (SocketTimeoutException ste) {
            throw new SkyException(SkyErrorType.SOCKET_TIMEOUT, ste);
        } catch (IOException e) {
            throw new SkyException(SkyErrorType.NETWORK, e);
        }

        //Check if the request was cancelled
        if (cancellationToken != null) {
            // Checked after the call returns, so a cancel made during the request surfaces as
            // CancellationException instead of a result.
            cancellationToken.throwIfCancelled();
        }

        //Interpret response
        //Baggage is successful when the results returns a 200
        if (result.isSuccess() && result.getStatus() == 200) {
            // Success needs both isSuccess and an exact 200 status, so a 204 that the adapter
            // counts as success still falls to the error branch below.
            BaggageFeeResultDto baggageResponse;
            try {
                //Attempt to parse the response
                baggageResponse = this.mJsonParser.readValue(result.getBody(), BaggageFeeResultDto.class);
            } catch (Exception e2) {
                throw new SkyException(SkyErrorType.JSON_DESERIALIZATION, "Unable to serialize baggage response", e2);
            } finally {
                try {
                    // Runs whether parsing succeeded or threw, so the stream is released in both
                    // cases; close failures are dropped so they cannot replace the parse exception
                    // or the result.
                    result.close();
                } catch (Exception e) {
                    //no remediation
                }
            }

            //Check if the request was cancelled
            if (cancellationToken != null) {
                // A second check catches a cancel that arrived while the body was being parsed.
                cancellationToken.throwIfCancelled();
            }

            //Return the parsed result
            return baggageResponse;
        } else {
            String response = null;
            try {
                // If the error body cannot be read, response stays null and the exception below is
                // thrown without it.
                response = StreamHelper.readString(result.getBody());
            } catch (IOException e) {
                //no remediation
            } finally {
                try {
                    result.close();
                } catch (Exception e) {
                    //no remediation
                }
            }

            // Maps the status to an error type: 400 gives BAD_REQUEST, 500 gives SERVICE, and any
            // other status, such as 404 or 503, gives UNKNOWN_SERVER_ERROR. The status and raw
            // body are passed along as well.
            throw new SkyException(
                    result.getStatus() == 400 ? SkyErrorType.BAD_REQUEST :
                    result.getStatus() == 500 ? SkyErrorType.SERVICE :
                    SkyErrorType.UNKNOWN_SERVER_ERROR,
                    result.getStatus(), response);
        }
    }

}
