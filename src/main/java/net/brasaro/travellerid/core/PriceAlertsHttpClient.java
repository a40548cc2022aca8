/*
 * Runs each price-alert operation as a Task on the supplied Runner. doInBackground calls the
 * matching PriceAlertsHttpExecutor method and turns its HTTP status into a ServiceConnectionError.
 * onPostExecute then hands that error, the login error and any parsed payload to the caller's
 * handler. Values pass between the two callbacks through fields of the anonymous task. A null HTTP
 * response maps to NoConnection, 503 to ServerError, the expected success code to None and any
 * other code to Unrecognised. Only fetching and creating read a response body; the two
 * subscription changes look at the status alone.
 */
package net.brasaro.travellerid.core;

import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import net.brasaro.travellerid.core.callbacks.PriceAlertChangeAllHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertCreateHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertDownloadHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertSubscriptionChangeHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;
import net.brasaro.travellerid.core.pricealert.pojo.Alert;
import net.brasaro.travellerid.core.pricealert.pojo.PriceAlerts;
import net.brasaro.travellerid.core.utils.IOUtils;
import net.brasaro.travellerid.core.utils.Runner;
import net.brasaro.travellerid.core.utils.Task;

import org.apache.http.StatusLine;

public class PriceAlertsHttpClient implements TidPriceAlerts {
    private static final String TAG = "SocialSkyscanner";
    private final Runner<Void, Void> runner;
    private final PriceAlertsHttpExecutor httpExecutor;

    public PriceAlertsHttpClient(PriceAlertsHttpExecutor httpExecutor,
            Runner<Void, Void> runner) {
        this.runner = runner;
        this.httpExecutor = httpExecutor;
    }

    @Override
    public void getPriceAlerts(final PriceAlertDownloadHandler handler) {
        runner.onExecute(new Task<Void, Void>() {
            // Slots filled by doInBackground and read by onPostExecute. Each starts as null and
            // stays null when reading or parsing the body fails, so the handler can receive a null
            // connection error.
            final ServiceConnectionError result[] = new ServiceConnectionError[1];
            final AuthenticationLoginError[] loginResult = new AuthenticationLoginError[1];
            PriceAlerts priceAlerts;

            @Override
            public void onPreExecute() {
            }

            @Override
            public Void doInBackground(Void[] params) {
                InputStream content = null;
                try {
                    PriceAlertsResponse priceAlertsResponse = httpExecutor.getPriceAlerts();
                    // The login error is copied before the status is checked, so it reaches the
                    // handler even when there is no HTTP response.
                    loginResult[0] = priceAlertsResponse.error;
                    if (priceAlertsResponse.response != null) {
                        StatusLine status = priceAlertsResponse.response.getStatusLine();
                        int statusCode = status.getStatusCode();
                        Log.d(TAG, String.format("Status code : %d", statusCode));
                        Log.d(TAG, String.format("Status      : %s", status.getReasonPhrase()));

                        if (statusCode == 200) {
                            // content is set only on the 200 path; on every other path it is still
                            // null when the finally block closes it.
                            content = priceAlertsResponse.response.getEntity().getContent();
                            String message = IOUtils.toString(content);
                            try {
                                ObjectMapper objectMapper = new ObjectMapper();
                                // The whole body is read into a string first, then bound to
                                // PriceAlerts. If binding throws, priceAlerts stays null and
                                // result[0] is left unset.
                                priceAlerts = objectMapper.readValue(message, PriceAlerts.class);
                                result[0] = ServiceConnectionError.None;
                            } catch (IOException e) {
                                Log.e(TAG, "Failed to parse social search history", e);
                            }
                        } else if (statusCode == 503) {
                            Log.d(TAG, "User not found");
                            // A 503 is logged as user not found but is reported to the handler as
                            // ServerError.
                            result[0] = ServiceConnectionError.ServerError;
                        } else {
                            Log.d(TAG, String.format("Unexpected error from server: %s", statusCode));
                            result[0] = ServiceConnectionError.Unrecognised;
                        }

                    } else {
                        result[0] = ServiceConnectionError.NoConnection;
                    }
                } catch (IOException e) {
                    // An IOException here comes from reading the entity stream, and result[0]
                    // stays null in that case.
                    Log.e(TAG, "Failed to download searches", e);
                } finally {
                    IOUtils.close(content);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // priceAlerts is non-null only when the status was 200 and the body parsed.
                handler.downloadComplete(result[0], loginResult[0], priceAlerts);
            }
        });
    }

    @Override
    public void createPriceAlert(final PriceAlertCreateHandler handler, Alert alert) {
        runner.onExecute(new Task<Void, Void>() {
            final ServiceConnectionError result[] = new ServiceConnectionError[1];
            final AuthenticationLoginError[] loginResult = new AuthenticationLoginError[1];
            // Keeps its initial value unless a 201 response contains an AlertId field.
            String priceAlertId = "";

            @Override
            public void onPreExecute() {
            }

            @Override
            public Void doInBackground(Void[] params) {
                Log.d(TAG, "Create Price alert started");
                InputStream content = null;
                try {
                    PriceAlertsResponse priceAlertResponse = httpExecutor.createPriceAlert(alert);
                    loginResult[0] = priceAlertResponse.error;
                    if (priceAlertResponse.response != null) {
                        StatusLine status = priceAlertResponse.response.getStatusLine();
                        int statusCode = status.getStatusCode();
                        Log.d(TAG, String.format("Status code : %d", statusCode));
                        Log.d(TAG, String.format("Status      : %s", status.getReasonPhrase()));

                        // Creation succeeds only on 201; a 200 from the server falls through to
                        // the Unrecognised branch.
                        if (statusCode == 201) {
                            content = priceAlertResponse.response.getEntity().getContent();
                            String message = IOUtils.toString(content);
                            Log.d(TAG, String.format("Price Alert response: %s", message));
                            try {
                                ObjectMapper objectMapper = new ObjectMapper();
                                JsonFactory factory = objectMapper.getJsonFactory();
                                TypeReference<HashMap<String, Object>> typeRef
                                        = new TypeReference<HashMap<String, Object>>() {
                                };
                                JsonParser jsonParser = factory.createJsonParser(message);
                                JsonNode node = jsonParser.readValueAsTree();
                                // findValue returns the first "AlertId" anywhere in the tree. If
                                // the field is missing, it returns null and the response is
                                // reported as InvalidResponse.
                                JsonNode alertIdNode = node.findValue("AlertId");
                                if (alertIdNode != null) {
                                    // textValue gives null when the AlertId node is not a JSON
                                    // string, for example a number, while result[0] is still set
                                    // to None.
                                    priceAlertId = alertIdNode.textValue();
                                    result[0] = ServiceConnectionError.None;
                                } else {
                                    result[0] = ServiceConnectionError.InvalidResponse;
                                }
                            } catch (IOException e) {
                                Log.e(TAG, "Failed to parse social search history", e);
                                // Unlike fetching, a parse failure here is reported as
                                // InvalidResponse rather than leaving the result null.
                                result[0] = ServiceConnectionError.InvalidResponse;
                            }
                        } else if (statusCode == 503) {
                            Log.d(TAG, "Server error");
                            result[0] = ServiceConnectionError.ServerError;
                        } else {
                            Log.d(TAG, String.format("Unexpected error from server: %s", statusCode));
                            result[0] = ServiceConnectionError.Unrecognised;
                        }

                    } else {
                        result[0] = ServiceConnectionError.NoConnection;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Failed to create Price alert", e);
                } finally {
                    IOUtils.close(content);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                handler.creationComplete(result[0], loginResult[0], priceAlertId);
            }
        });
    }

    @Override
    public void changePriceAlertSubscriptionState(
            final PriceAlertSubscriptionChangeHandler pPriceAlertSubscriptionChangeHandler,
            final String alertId, final boolean isSubscriptionActive) {
        runner.onExecute(new Task<Void, Void>() {
            final ServiceConnectionError result[] = new ServiceConnectionError[1];
            final AuthenticationLoginError[] loginResult = new AuthenticationLoginError[1];
            PriceAlerts priceAlerts;

            @Override
            public void onPreExecute() {
            }

            @Override
            public Void doInBackground(Void... params) {
                // The executor catches its own IOExceptions and returns a null response, and no
                // body is read, so this task needs no try block and has no stream to close.
                PriceAlertsResponse priceAlertsResponse = httpExecutor
                        .changePriceAlertSubscriptionState(alertId, isSubscriptionActive);
                loginResult[0] = priceAlertsResponse.error;
                if (priceAlertsResponse.response != null) {
                    StatusLine status = priceAlertsResponse.response.getStatusLine();
                    int statusCode = status.getStatusCode();
                    Log.d(TAG, String.format("Status code : %d", statusCode));
                    Log.d(TAG, String.format("Status      : %s", status.getReasonPhrase()));

                    if (statusCode == 200) {
                        result[0] = ServiceConnectionError.None;
                    } else if (statusCode == 503) {
                        Log.d(TAG, "User not found");
                        result[0] = ServiceConnectionError.ServerError;
                    } else {
                        Log.d(TAG, String.format("Unexpected error from server: %s", statusCode));
                        result[0] = ServiceConnectionError.Unrecognised;
                    }

                } else {
                    result[0] = ServiceConnectionError.NoConnection;
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // alertId is echoed back so the handler can match the result to the alert it
                // changed.
                pPriceAlertSubscriptionChangeHandler
                        .onSubscriptionStatusChangedComplete(result[0], loginResult[0], alertId);
            }
        });
    }

    @Override
    public void changeAllPriceAlertSubscriptionState(
            final PriceAlertChangeAllHandler pPriceAlertChangeAllHandler, final String pUserId,
            final boolean isSubscriptionActive) {
        runner.onExecute(new Task<Void, Void>() {
            final ServiceConnectionError result[] = new ServiceConnectionError[1];
            final AuthenticationLoginError[] loginResult = new AuthenticationLoginError[1];

            @Override
            public void onPreExecute() {
            }

            @Override
            public Void doInBackground(Void... params) {
                // Applies one flag to every alert of pUserId in a single request; statuses map
                // exactly as for a single alert.
                PriceAlertsResponse priceAlertsResponse = httpExecutor
                        .changeAllSubscriptionStates(pUserId, isSubscriptionActive);
                loginResult[0] = priceAlertsResponse.error;

                if (priceAlertsResponse.response != null) {
                    StatusLine status = priceAlertsResponse.response.getStatusLine();
                    int statusCode = status.getStatusCode();
                    Log.d(TAG, String.format("Status code : %d", statusCode));
                    Log.d(TAG, String.format("Status      : %s", status.getReasonPhrase()));

                    if (statusCode == 200) {
                        result[0] = ServiceConnectionError.None;
                    } else if (statusCode == 503) {
                        Log.d(TAG, "User not found");
                        result[0] = ServiceConnectionError.ServerError;
                    } else {
                        Log.d(TAG, String.format("Unexpected error from server: %s", statusCode));
                        result[0] = ServiceConnectionError.Unrecognised;
                    }

                } else {
                    result[0] = ServiceConnectionError.NoConnection;
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // pUserId is echoed back so the handler knows whose alerts the result refers to.
                pPriceAlertChangeAllHandler
                        .changeAllComplete(result[0], loginResult[0], pUserId);
            }
        });
    }
}
