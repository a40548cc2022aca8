/*
 * IOException for a failed poll. It carries the Retrofit response and, when the two-argument
 * constructor can parse it, the error body as an ErrorModel.
 */
package net.brasaro.facilitatedbooking.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import net.brasaro.facilitatedbooking.data.api.v3.model.ErrorModel;

import retrofit2.Response;

public class PollException extends IOException {

    private final Response response;
    private ErrorModel error;

    public PollException(Response response) {
        this.response = response;
    }

    public PollException(Response response, ObjectMapper objectMapper) {
        this(response);
        try {
            // Reads the whole error body with the given mapper. getError returns null when the
            // one-argument constructor was used or parsing failed.
            error = objectMapper.readValue(response.errorBody().bytes(), ErrorModel.class);
        } catch (IOException e) {
            // error stays null when the error body can't be parsed
        }
    }

    public Response getResponse() {
        return response;
    }

    public ErrorModel getError() {
        return error;
    }
}
