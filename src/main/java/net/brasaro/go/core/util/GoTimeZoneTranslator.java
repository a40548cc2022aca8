/*
 * Implements the SDK's TimeZoneTranslator. A translation looks the name up in a map built once
 * from a JSON asset, then asks TimeZone for the resulting id. The synchronized getTable builds the
 * map lazily, so concurrent first calls parse the asset only once, and afterwards the map is only
 * read. Parsing walks down the nested Jackson models, stops quietly at any missing level, and
 * keeps one id per Windows name.
 */
package net.brasaro.go.core.util;

import android.content.Context;

import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.util.timezone.MapTimezones;
import net.brasaro.go.core.util.timezone.MapZone;
import net.brasaro.go.core.util.timezone.Query;
import net.brasaro.go.core.util.timezone.Results;
import net.brasaro.go.core.util.timezone.SupplementalData;
import net.brasaro.go.core.util.timezone.TimeZoneRoot;
import net.brasaro.go.core.util.timezone.WindowsZones;

/**
 * Maps the Windows time zone names used by the services (e.g. "GMT Standard Time") to Java time
 * zones (e.g. Europe/London) with the CLDR windowsZones table in the asset {@value #ASSET_NAME}
 * (query - results - supplementalData - windowsZones - mapTimezones - mapZone). Only the default
 * entries (territory "001") are used. The table is read on the first translation.
 */
public class GoTimeZoneTranslator implements TimeZoneTranslator {

    private static final String TAG = GoTimeZoneTranslator.class.getSimpleName();
    public static final String ASSET_NAME = "windowsZones.json";
    private static final String DEFAULT_TERRITORY = "001";

    private final Context mContext;
    private final ObjectMapper mObjectMapper;
    /**
     * Null until the first translation. After that it holds the table, which may be empty, for the
     * rest of the translator's life.
     */
    private Map<String, String> mWindowsToStandard;

    public GoTimeZoneTranslator(Context context, ObjectMapper objectMapper) {
        // Keeps the application context where there is one, so a long-lived translator does not
        // hold an activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mObjectMapper = objectMapper;
    }

    /**
     * A name missing from the table is taken as a Java id, so "UTC" or "Europe/Paris" work as
     * well; TimeZone gives GMT for a name it does not know. Null gives null.
     */
    @Override
    public TimeZone translateFromWindowsFormatToStandardTimeZone(String windowsTimeZoneName) {
        if (windowsTimeZoneName == null) {
            return null;
        }
        // The first call reads and parses the asset on the calling thread.
        String standardId = getTable().get(windowsTimeZoneName);
        // For example, "GMT Standard Time" is found in the table and gives Europe/London. "Mars
        // Time" is not found, so TimeZone receives it unchanged and returns GMT.
        return TimeZone.getTimeZone(standardId != null ? standardId : windowsTimeZoneName);
    }

    private synchronized Map<String, String> getTable() {
        if (mWindowsToStandard == null) {
            // A failed read still leaves an empty table, and it is kept. The asset is not read
            // again, and every name then goes to TimeZone unchanged.
            mWindowsToStandard = loadTable();
        }
        return mWindowsToStandard;
    }

    private Map<String, String> loadTable() {
        Map<String, String> table = new HashMap<>();
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(ASSET_NAME);
            // Jackson's parse and mapping exceptions are IOExceptions, so malformed JSON is logged
            // below in the same way as a missing asset.
            TimeZoneRoot root = mObjectMapper.readValue(inputStream, TimeZoneRoot.class);
            Query query = root.getQuery();
            Results results = query != null ? query.getResults() : null;
            SupplementalData supplementalData = results != null ? results.getSupplementalData() : null;
            WindowsZones windowsZones = supplementalData != null ? supplementalData.getWindowsZones() : null;
            MapTimezones mapTimezones = windowsZones != null ? windowsZones.getMapTimezones() : null;
            if (mapTimezones != null && mapTimezones.getMapZone() != null) {
                for (MapZone mapZone : mapTimezones.getMapZone()) {
                    // Entries for any other territory are skipped. If the asset held two 001
                    // entries for the same name, the later one would overwrite the earlier.
                    if (mapZone != null && DEFAULT_TERRITORY.equals(mapZone.getTerritory())
                            && mapZone.getOther() != null && mapZone.getType() != null) {
                        // "type" may list several ids; the first is the canonical one.
                        String type = mapZone.getType().trim();
                        int space = type.indexOf(' ');
                        // For example, type "America/New_York America/Detroit" stores
                        // America/New_York, and a single id without a space is stored as it is.
                        table.put(mapZone.getOther(), space > 0 ? type.substring(0, space) : type);
                    }
                }
            }
        } catch (IOException e) {
            SLOG.e(TAG, "Could not read " + ASSET_NAME, e);
        } finally {
            // Runs after a parse failure too; a close failure is ignored because the table is
            // already built.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return table;
    }
}
