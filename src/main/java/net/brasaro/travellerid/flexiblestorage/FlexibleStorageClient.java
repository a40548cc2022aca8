package net.brasaro.travellerid.flexiblestorage;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import net.brasaro.travellerid.flexiblestorage.exception.FlexibleStorageClientException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * An abstract implementation of a client capable of getting, setting and deleting flexible storage values from
 * the flexible storage API
 * @param <T> the type of the value to get and set
 */
public abstract class FlexibleStorageClient<T> extends ClientBase<T>
{
    private FlexibleStorageClientConfig mConfig;
    private AuthenticationService mAuthenticationService;

    public FlexibleStorageClient(FlexibleStorageClientConfig config, OkHttpClient client,
                                 AuthenticationService authenticationService, ObjectMapper objectMapper)
    {
        super(client, objectMapper);
        mConfig = config;
        mAuthenticationService = authenticationService;
    }


    protected abstract String getEnpointName();


    /**
     * Gets the T value for the user
     * @return the T value
     */
    public Observable<T> get()
    {
        return executeAuthenticatedRequest(null, new Func1<Request, Observable<T>>()
        {
            @Override
            public Observable<T> call(Request request)
            {
                return executeNetworkRequestAndParseResponse(request);
            }
        });
    }

    /**
     * Deletes the flexible storage value for the user
     * @return an observable that emits a notification after the completion of the delete operation
     */
    public Observable<Void> delete()
    {
        return executeAuthenticatedRequest(new Action1<Request.Builder>() {
            @Override
            public void call(Request.Builder reqBuilder) {
                // Sends no body; the user id and endpoint in the path select what is deleted.
                reqBuilder.delete();
            }
        }, new Func1<Request, Observable<Void>>() {
            @Override
            public Observable<Void> call(Request request) {
                return executeNetworkRequest(request);
            }
        });
    }

    /**
     * Sets the flexible storage value for the user
     * @param item the new item for the user
     * @return an observable that emits a notification after the completion of the set operation
     */
    public Observable<Void> set(final T item)
    {
        return executeAuthenticatedRequest(new Action1<Request.Builder>()
        {
            @Override
            public void call(Request.Builder reqBuilder)
            {
                String json;
                try {
                    json = getObjectMapper().writeValueAsString(item);
                } catch (JsonProcessingException e) {
                    throw new FlexibleStorageClientException(e);
                }

                // Sends item as a JSON PUT body to the same user and endpoint URL that get reads
                // from.
                reqBuilder.put(RequestBody.create(MediaType.parse("application/json"), json));
            }
        }, new Func1<Request, Observable<Void>>()
        {
            @Override
            public Observable<Void> call(Request request)
            {
                return executeNetworkRequest(request);
            }
        });
    }

    /**
     * Shared flow for get, set and delete. The user id, URL and requestModifier run at call time;
     * authorization and the network call run on subscription. For example, base URL .../storage,
     * user id u1 and endpoint name prefs give .../storage/u1/prefs. Every error reaches
     * subscribers as FlexibleStorageClientException.
     */
    private <TV> Observable<TV> executeAuthenticatedRequest(Action1<Request.Builder> requestModifier, final Func1<Request, Observable<TV>> requestProcessor)
    {
        // Get user id. If failed to get then return error
        final String userId;
        try
        {
            // A missing user id returns an error Observable instead of throwing to the caller.
            userId = mAuthenticationService.getUserId();
        } catch (Throwable t) {
            return wrapThrowableToObservable(t);
        }

        // Build request url
        final Request.Builder requestBuilder = new Request.Builder()
            .url(mConfig.getBaseUrl().newBuilder()
                .addPathSegment(userId)
                .addPathSegment(getEnpointName())
                .build());

        // Apply request modifier if any such passed in
        if (requestModifier != null) {
            // Runs immediately, so a serialization failure in set throws to the caller of set
            // rather than going to onError.
            requestModifier.call(requestBuilder);
        }

        // Authenticate request and execute it
        return Observable.create(new Observable.OnSubscribe<Request>()
            {
                @Override
                public void call(Subscriber<? super Request> subscriber)
                {
                    try
                    {
                        // The cookie is read on each subscription, not when the Observable is
                        // created.
                        mAuthenticationService.authorizeRequest(requestBuilder);
                        subscriber.onNext(requestBuilder.build());
                        subscriber.onCompleted();
                    } catch (Throwable t) {
                        subscriber.onError(wrapThrowable(t));
                    }
                }
            })
            .flatMap(new Func1<Request, Observable<TV>>()
            {
                @Override
                public Observable<TV> call(Request request)
                {
                    // Wraps network and parsing errors so callers only ever see
                    // FlexibleStorageClientException.
                    return requestProcessor.call(request).onErrorResumeNext(new Func1<Throwable, Observable<TV>>()
                    {
                        @Override
                        public Observable<TV> call(Throwable throwable)
                        {
                            return wrapThrowableToObservable(throwable);
                        }
                    });
                }
            }
        );
    }

    private <TV> Observable<TV> wrapThrowableToObservable(Throwable t)
    {
        FlexibleStorageClientException e = wrapThrowable(t);
        return Observable.error(e);
    }

    private FlexibleStorageClientException wrapThrowable(Throwable throwable)
    {
        // Already wrapped exceptions pass through unchanged, which avoids double wrapping as
        // errors cross layers.
        return (throwable instanceof FlexibleStorageClientException)
               ? (FlexibleStorageClientException)throwable : new FlexibleStorageClientException(throwable);
    }
}
