/*
 * Feeds deep-link URIs to DeeplinkUrlParserImpl and checks the search settings it reads from them.
 * Dates are built from a day one year ahead in UTC and written in the short yyMMdd or yyMM form or
 * as ISO text. assertDate formats the parsed date back in UTC and compares it with that same day,
 * so results do not depend on the JVM's time zone.
 */
package net.brasaro.platform.flights.util.deeplink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

import net.brasaro.go.host.HostApplication;
import net.brasaro.go.pojo.KahunaPushData;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.deeplink.DayViewDeeplinkParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The deep-link parameters: the date forms, the return flag, places, passengers, cabin class, airlines and price alert. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DeeplinkUrlParserTest {

    /**
     * A future day, fixed once per class load, so every link date in the tests is the same valid
     * date.
     */
    private static final LocalDate NEXT_YEAR = LocalDate.now(ZoneOffset.UTC).plusYears(1);

    @Test
    public void datesAreReadAsDayMonthOrIsoDayAndOtherwiseAnytime() {
        // Six digits yyMMdd read as a single day.
        assertDate(SkyDateType.DAY, "yyyy-MM-dd", outbound(NEXT_YEAR.format(DateTimeFormatter.ofPattern("yyMMdd"))));
        // Four digits yyMM read as a whole month, compared only to year and month.
        assertDate(SkyDateType.MONTH, "yyyy-MM", outbound(NEXT_YEAR.format(DateTimeFormatter.ofPattern("yyMM"))));
        assertDate(SkyDateType.DAY, "yyyy-MM-dd", outbound(NEXT_YEAR.toString()));
        // Text that is no date falls back to ANYTIME instead of failing.
        assertEquals(SkyDateType.ANYTIME, outbound("soon").getType());
    }

    @Test
    public void compressedDayViewLinkCarriesReturnPassengersCabinAirlinesAndAlert() {
        // Outbound and inbound one week apart, both as yyMMdd.
        String out = NEXT_YEAR.format(DateTimeFormatter.ofPattern("yyMMdd"));
        String back = NEXT_YEAR.plusDays(7).format(DateTimeFormatter.ofPattern("yyMMdd"));
        // Short keys: o and i for places, od and id for dates, a, c and n for adults, children and
        // infants, cc for cabin class.
        DayViewDeeplinkParams params = new DeeplinkUrlParserImpl().parseDayViewDeeplink(Uri.parse(
                "app://dayview?o=LOND&i=PARI&od=" + out + "&id=" + back + "&a=2&c=1&n=1&cc=business&airlineId=BA_AF&pricealert=yes"));

        SearchConfig search = params.searchConfig;
        assertTrue(search.isRetour());
        assertEquals(2, search.getAdults());
        assertEquals(1, search.getChildren());
        assertEquals(1, search.getInfants());
        assertEquals(CabinClass.BUSINESS, search.getCabinClass());
        // airlineId is split on underscores, keeping the order given.
        assertArrayEquals(new String[]{"BA", "AF"}, params.initialAirlineIds);
        assertTrue(params.isOpenPriceAlert);

        // Without an inbound date the trip is one way, whatever rtn says; a missing place is everywhere.
        SearchConfig oneWay = new DeeplinkUrlParserImpl().parseSearchDeeplink(Uri.parse("app://s?o=LOND&od=" + out + "&r=yes"));
        assertFalse(oneWay.isRetour());
        assertEquals(PlaceType.ANYWHERE, oneWay.getDestinationPlace().getType());
    }

    /** A push link without an origin still carries its destination and date. */
    @Test
    public void pushLinkWithoutOriginKeepsItsQuery() {
        // Origin and the last-but-one argument are null; the destination and ISO date must still
        // reach the built URI.
        Uri link = new KahunaPushData(null, "PARI", NEXT_YEAR.toString(), null, "search").getUriFromData("app://");
        SearchConfig search = new DeeplinkUrlParserImpl().parseSearchDeeplink(link);
        assertEquals("PARI", search.getDestinationPlace().getId());
        assertDate(SkyDateType.DAY, "yyyy-MM-dd", search.getOutboundDate());
    }

    /**
     * Long-form search link with both places set, so only the odate value varies between calls.
     */
    private static SkyDate outbound(String date) {
        return new DeeplinkUrlParserImpl().parseSearchDeeplink(Uri.parse("app://search?oplace=LOND&iplace=PARI&odate=" + date)).getOutboundDate();
    }

    private static void assertDate(SkyDateType type, String pattern, SkyDate date) {
        // Pattern length picks how much of the date is compared: 7 characters for yyyy-MM, 10 for
        // yyyy-MM-dd.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Formatting in UTC keeps a date stored at UTC midnight from showing as the day before in
        // a zone behind UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(type, date.getType());
        // The expected text is the same-length prefix of NEXT_YEAR's ISO form, for example its
        // "yyyy-MM" part for a month.
        assertEquals(NEXT_YEAR.toString().substring(0, pattern.length()), format.format(date.getDate()));
    }
}
