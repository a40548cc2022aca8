/*
 * Reads a fixed contest listing with Jackson set to ignore unknown fields, which the "extra"
 * property would otherwise make fail, and checks which contest getActiveContest picks for several
 * market and locale pairs.
 */
package net.brasaro.go.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import net.brasaro.go.contest.managers.data.ContestsResponse;

import org.junit.Test;

/** The contest listing rule Home's banner rests on: the first contest listed for the market and locale is the active one. */
public class ContestListingTest {

    private static final String LISTING = "{\"contests\":["
            + "{\"contestId\":\"uk-only\",\"markets\":[{\"market\":\"UK\",\"locales\":[\"en-GB\"]}]},"
            + "{\"contestId\":\"americas\",\"markets\":[{\"market\":\"US\",\"locales\":[\"en-US\",\"es-US\"]}],\"extra\":1},"
            + "{\"contestId\":\"later\",\"markets\":[{\"market\":\"US\",\"locales\":[\"en-US\"]}]},"
            + "{\"contestId\":\"no-markets\"}]}";

    @Test
    public void theFirstContestListedForTheMarketAndLocaleIsActive() throws Exception {
        ContestsResponse listing = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(LISTING, ContestsResponse.class);

        // "later" also lists US with en-US, but "americas" comes first, so list order decides; the
        // next check shows market and locale compare without case.
        assertEquals("americas", listing.getActiveContest("US", "en-US").getContestId());
        assertEquals("americas", listing.getActiveContest("us", "ES-us").getContestId());
        assertEquals("uk-only", listing.getActiveContest("UK", "en-GB").getContestId());
        // The market matches but its locale list lacks en-US, so nothing is active; "no-markets"
        // matches no pair at all.
        assertNull(listing.getActiveContest("UK", "en-US"));
        assertNull(listing.getActiveContest("DE", "de-DE"));
    }
}
