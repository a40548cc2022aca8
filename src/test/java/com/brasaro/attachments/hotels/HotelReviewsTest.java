/*
 * For each of two hotels, searches for the hotel by place id, taps its name in the results,
 * launches the details, then taps the rating line. It checks the reviews' score, guest type and
 * quoted review, and checks that the other hotel's review is absent. It then taps the reviews
 * toolbar's back arrow and checks that the reviews close while the details screen stays open.
 */
package com.brasaro.attachments.hotels;

import android.app.Activity;
import android.content.Intent;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The details' rating line opens the hotel's full reviews (score, guest types, reviews); its back arrow returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HotelReviewsTest {

    @Test
    public void ratingLineOpensTheHotelsReviews() throws Exception {
        // Per hotel: id, name, its score, type of guest and review; the other hotel's review.
        String[][] hotels = {{"4660002", "Montmartre Petit Hotel", "7.2", "solo", "Charming but steep stairs.", "Pure luxury."},
                {"4660003", "Saint-Germain Suites", "9.6", "couples", "Pure luxury.", "Charming but steep stairs."}};
        // The two rows swap their last two texts, so each hotel's review must show and its
        // counterpart's must not, which proves the reviews belong to the tapped hotel.
        for (String[] hotel : hotels) {
            // A search for the hotel itself (as its place suggestion starts one) lists it first.
            Activity results = Host.launch(HotelsSearchTest.placeDetailIntent(hotel[0], hotel[1]));
            Host.click(results, results.findViewById(com.brasaro.attachments.hotels.results.R.id.fab));
            // Taps by name rather than by position, so the check does not depend on where the
            // hotel sorts.
            AppHost.tap(results, hotel[1]);
            Intent detailsIntent = shadowOf(results).getNextStartedActivity();
            assertNotNull(detailsIntent);
            Activity details = Host.launch(detailsIntent);

            // valueHolder is the rating line that opens the reviews.
            Host.click(details, details.findViewById(com.brasaro.attachments.hotels.details.R.id.valueHolder));
            String texts = Host.texts(details);
            // Keeps only the texts from the last occurrence of the name onward, which is the
            // reviews' header, so the details above it cannot satisfy the checks. If the name is
            // absent, lastIndexOf gives -1 and substring throws.
            String reviews = texts.substring(texts.lastIndexOf(hotel[1]));
            // After the header line, the next line must be the score. Later, "Type of guests" must
            // be followed by the type line and then "100%". For the first row that is "7.2", then
            // "solo", then "100%".
            assertTrue(reviews, reviews.matches("(?s)[^\\n]*\\n" + hotel[2] + "\\n.*Type of guests\\n" + hotel[3] + "\\n100%\\n.*"));
            // The review must appear between the same quote marks the pattern uses.
            assertTrue(reviews, reviews.contains("“" + hotel[4] + "“") && !reviews.contains(hotel[5]));

            Host.click(details, Host.firstClickable(details.findViewById(com.brasaro.attachments.hotels.details.R.id.reviewToolbar)));
            texts = Host.texts(details);
            // Once the review text is gone, the name still shows and the activity is not
            // finishing, the back arrow has closed only the reviews.
            assertTrue(texts, !texts.contains(hotel[4]) && texts.contains(hotel[1]) && !details.isFinishing());
        }
    }
}
