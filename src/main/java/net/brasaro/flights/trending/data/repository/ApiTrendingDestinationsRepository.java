/*
 * Fetches trending destinations over HTTP and converts the reply into domain objects. Each
 * trendingDestinations call builds a fresh Retrofit instance and OkHttpClient and uses the
 * application's mock server URL when one is set. All of these clients share one disk cache,
 * created lazily under the context's cache directory. The returned Observable is cold: the request
 * runs on subscription, and the reply is mapped through TrendingDestinationsMapperFunc into a list
 * of TrendingDestination.
 */
package net.brasaro.flights.trending.data.repository;

import android.content.Context;
import android.location.Location;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brasaro.flights.trending.data.entity.TrendingDestinationsApiServiceResponse;
import net.brasaro.flights.trending.data.entity.mapper.TrendingDestinationEntityDataMapper;
import net.brasaro.flights.trending.data.net.TrendingDestinationsApiService;
import net.brasaro.flights.trending.domain.TrendingDestination;
import net.brasaro.flights.trending.domain.repository.TrendingDestinationsRepository;
import net.brasaro.go.core.application.CoreApplication;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

public class ApiTrendingDestinationsRepository implements TrendingDestinationsRepository {

    private static final String HOST = "https://service.example/";
    private static final int READ_TIMEOUT_IN_SEC = 30;
    private static final int CONNECT_TIMEOUT_IN_SEC = 30;
    private static final String CACHE_DIRECTORY_NAME = "trending_destinations_responses";
    private static final int CACHE_MAX_SIZE_IN_BYTES = 10 * 1024 * 1024;
    /**
     * Process-wide cache, created on first use and reused by every client built here so all
     * requests share one size-bounded directory; reads and writes happen under the class lock.
     */
    private static Cache sharedCache;
    private Context context;

    public ApiTrendingDestinationsRepository(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<TrendingDestination>> trendingDestinations(Location location) {

        // When the application reports a mock server URL, the base URL is that value with a slash
        // appended, because Retrofit requires base URLs to end in a slash; otherwise the fixed
        // HOST is used.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(((CoreApplication) context.getApplicationContext()).getMockServerUrl() == null ? HOST : ((CoreApplication) context.getApplicationContext()).getMockServerUrl() + "/")
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpClient(context))
                .build();

        final TrendingDestinationsApiService trendingDestinationsApiService =
                retrofit.create(TrendingDestinationsApiService.class);

        // Coordinates stay null for a null location, so the request goes out without lat and lng
        // instead of with zeros.
        Double lat = null;
        Double lng = null;

        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        // The mapping runs on whatever thread delivers the HTTP response, after Jackson has parsed
        // the body.
        return trendingDestinationsApiService.getTrendingDestinations(lat, lng)
                .map(new TrendingDestinationsMapperFunc());
    }

    /**
     * Builds a new client with 30-second read and connect timeouts around the shared cache; the
     * directory from this context only matters on the first call, when the cache is created.
     */
    private static OkHttpClient getOkHttpClient(Context context){

        File httpCacheDirectory = new File(context.getCacheDir(), CACHE_DIRECTORY_NAME);
        Cache cache;
        // Locking on the class means concurrent first calls still create exactly one Cache for the
        // directory.
        synchronized (ApiTrendingDestinationsRepository.class) {
            if (sharedCache == null) {
                sharedCache = new Cache(httpCacheDirectory, CACHE_MAX_SIZE_IN_BYTES);
            }
            cache = sharedCache;
        }

        return new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_IN_SEC, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_IN_SEC, TimeUnit.SECONDS)
                .cache(cache)
                .build();
    }

    /**
     * Unwraps the destinations list from the parsed reply and passes it to a new mapper instance;
     * it keeps no state between calls.
     */
    private static class TrendingDestinationsMapperFunc implements Func1<TrendingDestinationsApiServiceResponse, List<TrendingDestination>> {

        @Override
        public List<TrendingDestination> call(TrendingDestinationsApiServiceResponse trendingDestinationsApiServiceResponse) {
            return new TrendingDestinationEntityDataMapper().transform(trendingDestinationsApiServiceResponse.getDestinations());
        }
    }
}
