/*
 * Builds quotes-service JSON by hand, parses it with Jackson into the DTO, runs it through
 * CarHireQuotesClientModelConverterImpl and checks the model that comes back. The quote and group
 * helpers fix every field except the group id, provider and prices, so each test varies only what
 * it checks. Two tests check grouping and price order, including prices less than a cent apart.
 * The rest build a result with included mileage and check that it survives both a Parcel and Java
 * serialization.
 */
package com.brasaro.sdk.carhiresdk.internal.util.modelconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.brasaro.sdk.carhiresdk.CarHireServiceConfig;
import com.brasaro.sdk.carhiresdk.internal.services.model.quotes.CarHireQueryResultDto;
import com.brasaro.sdk.carhiresdk.model.quotes.AdditionsWithIncludedMileage;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Grouping of the quotes service's answer: each quote joins its group, quotes and groups go cheapest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CarHireQuotesClientModelConverterImplTest {

    /**
     * The provider id is also put into the deeplink path, so provider "a" gives "/go?q=a".
     */
    private static String quote(String group, String provider, double price) {
        return "{\"group\":\"" + group + "\",\"prv_id\":\"" + provider + "\",\"price\":" + price + ",\"score\":8.0,\"sipp\":\"EDMR\","
                + "\"bags\":2,\"pu\":\"Airport\",\"pu_rn_id\":1,\"do\":\"Airport\",\"do_rn_id\":1,\"dplnk\":\"/go?q=" + provider + "\"}";
    }

    /**
     * Both min_price and mean_price take the given price; every other group field is fixed.
     */
    private static String group(double minPrice) {
        return "{\"car_name\":\"Car\",\"cls\":\"economy\",\"doors\":\"4-5_door\",\"trans\":\"Manual\",\"ac\":true,\"max_seats\":5,"
                + "\"max_bags\":2,\"img\":\"i\",\"min_price\":" + minPrice + ",\"mean_price\":" + minPrice + ",\"max_score\":8.0,\"quotes_count\":2}";
    }

    /** Converts a poll result of provider "a", the given two groups and the given quotes. */
    private static CarHireQueryResult convert(CarHireServiceConfig config, String groups, String quotes, int quotesCount) throws Exception {
        // groups_count is fixed at 2, and every caller passes exactly two groups; quotes_count
        // comes from the caller, because one test passes a quote whose group is absent.
        String json = "{\"providers\":{\"a\":{\"provider_name\":\"A\",\"logo\":\"l\",\"in_progress\":false,\"optimised_for_mobile\":true,"
                + "\"facilitated_booking_enabled\":false}},"
                + "\"groups\":{" + groups + "},\"quotes\":[" + quotes + "],\"groups_count\":2,\"quotes_count\":" + quotesCount + ","
                + "\"query\":{\"age\":30,\"ccy\":\"USD\",\"chnl\":\"android\",\"lang\":\"en-US\",\"ucy\":\"US\","
                + "\"pu_dt\":\"2026-12-15T10:00\",\"do_dt\":\"2026-12-17T10:00\"}}";
        CarHireQueryResultDto dto = new ObjectMapper().readValue(json, CarHireQueryResultDto.class);
        return new CarHireQuotesClientModelConverterImpl(config).convertToCarHireQueryResultModel(dto);
    }

    @Test
    public void quotesAreGroupedAndOrderedByPrice() throws Exception {
        CarHireServiceConfig config = new CarHireServiceConfig(false, "app", "http://base");

        // The JSON lists polo (min 40) before fiat (min 30), and polo's quotes as 55 then 40, so
        // the order checked below can only come from sorting; the "gone" quote names a group that
        // is not in groups.
        CarHireQueryResult result = convert(config, "\"polo\":" + group(40.0) + ",\"fiat\":" + group(30.0),
                quote("polo", "a", 55.0) + "," + quote("fiat", "a", 30.0) + "," + quote("polo", "a", 40.0) + "," + quote("gone", "a", 10.0), 4);

        // Two groups, not three: the "gone" quote's unknown group does not become a group of its
        // own.
        assertEquals(2, result.getGroups().size());
        Group cheapest = result.getGroups().get(0);
        // fiat comes first on price (30 below 40), even though it is second in the JSON.
        assertEquals("fiat", cheapest.getId());
        assertEquals(1, cheapest.getQuotes().size());
        Group polo = result.getGroups().get(1);
        // Polo's quotes come back as 40 then 55, the reverse of their input order.
        assertEquals(40.0, polo.getQuotes().get(0).getPrice(), 0.001);
        assertEquals(55.0, polo.getQuotes().get(1).getPrice(), 0.001);
        // The quote's prv_id "a" is resolved to the providers entry, whose name is "A".
        assertEquals("A", polo.getQuotes().get(0).getProvider().getProviderName());
        // The deeplink is the config's deeplink base URL, then the quote's dplnk, then appName set
        // to the config's second argument, "app".
        assertEquals(config.getDeeplinkBaseUrl() + "/go?q=a&appName=app", polo.getQuotes().get(0).getDeeplinkUrl());
    }

    @Test
    public void pricesLessThanACentApartAreStillOrdered() throws Exception {
        // The group prices 30.005 and 30.001, and the quote prices 40.005 and 40.001, differ by
        // 0.004, which is less than a cent.
        CarHireQueryResult result = convert(new CarHireServiceConfig(false, "app", "http://base"),
                "\"polo\":" + group(30.005) + ",\"fiat\":" + group(30.001),
                quote("polo", "a", 40.005) + "," + quote("polo", "a", 40.001) + "," + quote("fiat", "a", 30.0), 3);

        // fiat (min 30.001) sorts before polo (min 30.005), so the comparison keeps differences
        // below one cent.
        assertEquals("fiat", result.getGroups().get(0).getId());
        Group polo = result.getGroups().get(1);
        // 40.001 comes before 40.005, although the input lists 40.005 first.
        assertEquals(40.001, polo.getQuotes().get(0).getPrice(), 0.0001);
        assertEquals(40.005, polo.getQuotes().get(1).getPrice(), 0.0001);
    }

    /** The Polo's quote has free cancellation and 200 km included; the Fiat's has no additions. */
    private static CarHireQueryResult withMileage() throws Exception {
        // The regex "}$" matches only the closing brace at the very end, so adds is appended as
        // the quote's last field.
        String polo = quote("polo", "a", 40.0).replaceFirst("}$", ",\"adds\":{\"free_cancel\":true,\"incl_mlg\":{\"dist\":200,\"unit\":\"km\"}}}");
        // Polo (40) sorts after fiat (30), so callers find it at index 1.
        return convert(new CarHireServiceConfig(false, "app", "http://base"),
                "\"polo\":" + group(40.0) + ",\"fiat\":" + group(30.0), polo + "," + quote("fiat", "a", 30.0), 2);
    }

    private static void assertMileageKept(Group polo) {
        assertEquals("polo", polo.getId());
        assertTrue(polo.getQuotes().get(0).getAdditions().isFreeCancellation());
        // Unless incl_mlg produced the mileage-carrying additions type, this cast throws
        // ClassCastException and the test fails.
        AdditionsWithIncludedMileage additions = (AdditionsWithIncludedMileage) polo.getQuotes().get(0).getAdditions();
        assertEquals(200, additions.getIncludedMileage().getDistance());
        assertEquals("km", additions.getIncludedMileage().getUnit());
    }

    /** The group goes to the quote screen as a parcel. */
    @Test
    public void includedMileageSurvivesParcel() throws Exception {
        Parcel parcel = Parcel.obtain();
        // Index 1 is polo, the group whose quote has the mileage.
        withMileage().getGroups().get(1).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, where reading would find nothing, so it is
        // rewound to the start.
        parcel.setDataPosition(0);
        assertMileageKept(Group.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void queryResultWithGroupsSerializes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the stream, which flushes its buffered bytes before
        // toByteArray reads them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(withMileage());
        }
        CarHireQueryResult read = (CarHireQueryResult) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Both the group order and the polo group's additions survive the round trip.
        assertEquals("fiat", read.getGroups().get(0).getId());
        assertMileageKept(read.getGroups().get(1));
    }
}
