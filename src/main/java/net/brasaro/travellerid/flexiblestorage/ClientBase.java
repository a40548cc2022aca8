package net.brasaro.travellerid.flexiblestorage;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import net.brasaro.travellerid.flexiblestorage.exception.ClientResponseException;
import net.brasaro.travellerid.flexiblestorage.exception.FlexibleStorageClientException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.subscriptions.Subscriptions;

/**
 * The base class for all storage api clients
 * @param <T> the type of data specific to the storage api
 */
public abstract class ClientBase<T>
{
    private ObjectMapper mObjectMapper;
    private OkHttpClient mClient;

    public ClientBase(OkHttpClient client, ObjectMapper objectMapper)
    {
        mObjectMapper = objectMapper;
        mClient = client;
    }

    protected ObjectMapper getObjectMapper()
    {
        return mObjectMapper;
    }

    /**
    * Executes a network request that expects a parseable api response and sets up the cancellation handling
    * @param request the request to execute
    * @return the data returned by the endpoint
    */
    protected Observable<T> executeNetworkRequestAndParseResponse(final Request request)
    {
        // Parses the whole body into T, emits exactly one item, and leaves completion to
        // processNetworkRequest.
        return processNetworkRequest(request, new Action2<Subscriber<? super T>, Response>()
        {
            @Override
            public void call(Subscriber<? super T> subscriber, Response response)
            {
               try {
                   // A parse IOException is rethrown unchecked from inside Observable.create, and
                   // RxJava's subscribe delivers it through onError.
                   T item = mObjectMapper.readValue(response.body().byteStream(), getTypeClass());
                   subscriber.onNext(item);
               } catch (IOException e) {
                   throw new FlexibleStorageClientException(e);
               }
            }
        });
    }

    /**
     * Executes a network request that does not expect any response body
     * @param request the request to execute
     * @return null if the network request succeeded
     */
    protected Observable<Void> executeNetworkRequest(Request request)
    {
        // A null handler means the response body is never read and nothing is emitted before
        // onCompleted.
        return processNetworkRequest(request, null);
    }

    private <TV> Observable<TV> processNetworkRequest(final Request request,
                                                      final Action2<Subscriber<? super TV>, Response> resultHandler)
    {
        return Observable.create(new Observable.OnSubscribe<TV>()
        {
            @Override
            public void call(Subscriber<? super TV> subscriber)
            {
                // A new Call is made per subscription, so resubscribing sends the request again.
                final Call call = mClient.newCall(request);

                // Unsubscribing cancels the in-flight call, which makes the blocking execute below
                // fail with an IOException.
                subscriber.add(Subscriptions.create(new Action0()
                {
                    @Override
                    public void call()
                    {
                        call.cancel();
                    }
                }));

                try
                {
                    // Blocks whichever thread subscribes.
                    Response response = call.execute();
                    try
                    {

                    // throwNetworkException must throw. If an override returned, a failed response
                    // would continue down the success path.
                    if (!response.isSuccessful())
                    {
                        throwNetworkException(response);
                    }

                    // If resultHandler is null then parsing of a response body is not needed. All subscriptions just
                    // expect a notification allowing them know that operation completed successfully
                    if (resultHandler != null)
                    {
                        resultHandler.call(subscriber, response);
                    }

                    // For executeNetworkRequest this is the only signal, because a Void stream
                    // emits no items.
                    subscriber.onCompleted();
                    } finally
                    {
                        response.body().close();
                    }
                } catch (IOException e)
                {
                    throw new FlexibleStorageClientException(e);
                }
            }
        });
    }

    /**
     * Throws an exception with any error details expected to be present in the response. Should never return
     * @param response the network response containing the error
     */
    protected  void throwNetworkException(Response response)
    {
        // Just throw generic exception with status code if no error code parsing is defined
        throw new ClientResponseException(response.code());
    }

    /**
     * Gets information about the client response object type.
     * Must be used as Class<T> of ObjectMapper.readValue
     * @return the type of the client response object to parse
     */
    protected abstract Class<T> getTypeClass();
}
