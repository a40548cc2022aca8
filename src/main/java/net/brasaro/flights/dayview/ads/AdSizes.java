/*
 * Maps a size name such as "728x90" to the matching Google Mobile Ads size, and returns the
 * standard 320x50 BANNER for any name not in the table, including null.
 */
package net.brasaro.flights.dayview.ads;

import com.google.android.gms.ads.AdSize;

import java.util.HashMap;
import java.util.Map;

public final class AdSizes {
    private static Map<String, AdSize> adSizeMap = new HashMap<>();

    static {
        adSizeMap.put("320x50", AdSize.BANNER);
        adSizeMap.put("300x250", AdSize.MEDIUM_RECTANGLE);
        adSizeMap.put("468x60", AdSize.FULL_BANNER);
        adSizeMap.put("728x90", AdSize.LEADERBOARD);
    }

    public static AdSize adSizeFor(String adSizeName) {
        AdSize result = adSizeMap.get(adSizeName);

        if (result == null) {
            result = AdSize.BANNER;
        }

        return result;
    }
}
