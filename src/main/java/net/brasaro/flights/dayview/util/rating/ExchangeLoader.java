/*
 * Reads the exchangeRates.json asset through the Android asset manager and maps it with Jackson to
 * an Exchange. A missing asset or a parse error is logged and produces an empty Exchange instead
 * of null, so callers always get an object.
 */
package net.brasaro.flights.dayview.util.rating;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import net.brasaro.flights.dayview.pojo.rating.Exchange;
import net.brasaro.go.core.util.logging.SLOG;

public class ExchangeLoader {

    private static final String TAG = ExchangeLoader.class.getSimpleName();
    private final Context mContext;
    private final ObjectMapper mObjectMapper;

    public ExchangeLoader(Context context, ObjectMapper objectMapper) {
        mContext = context;
        mObjectMapper = objectMapper;
    }

    public Exchange load() {
        Exchange exchange;
        InputStream inputStream = loadAsset("exchangeRates.json", mContext);
        if (inputStream == null) {
            SLOG.e(TAG, "Unable to open exchange rates asset");
            return new Exchange();
        }
        try {
            exchange = mObjectMapper.readValue(inputStream, Exchange.class);
        } catch (IOException e) {
            SLOG.e(TAG, "Unable to load exchange rates", e);
            exchange = new Exchange();
        }
        return exchange;
    }


    /**
     * Returns null when the asset cannot be opened, after printing the stack trace. load checks
     * for null before parsing.
     */
    private InputStream loadAsset(String filename, Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(filename);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }
}
