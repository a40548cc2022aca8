/*
 * Robolectric tests of the hotel details screen. One test opens the details from the London
 * results, using the fab and the first result, then checks the screen's texts and the image
 * gallery's pager. Two tests pass hand-built details models to the room options fragment: one with
 * a null offer list and one with an offer that has no booking URL. One test sends a room offer
 * through a Parcel and checks it on the way back. openDetails is the shared route to a launched
 * details activity; it takes each next started intent from the Robolectric shadow and launches it.
 */
package com.brasaro.attachments.hotels;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment;
import com.brasaro.sdk.hotelssdk.model.prices.HotelBasicInfo;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.Room;
import com.brasaro.sdk.hotelssdk.model.prices.RoomOfferViewModel;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A result opens the hotel's details (description, partner offers, facilities); its image opens the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HotelDetailsTest {

    /**
     * Fails early if clicking the first result starts no activity, so each test that uses it
     * begins on a launched details screen.
     */
    private static Activity openDetails() throws Exception {
        Activity results = Host.launch(HotelsSearchTest.placeDetailIntent("27544008", "London"));
        Host.click(results, results.findViewById(com.brasaro.attachments.hotels.results.R.id.fab));
        RecyclerView list = (RecyclerView) results.findViewById(com.brasaro.attachments.hotels.results.R.id.list);
        Host.click(results, Host.firstClickable(list.getChildAt(0)));
        // Robolectric records started activities instead of launching them, so the intent is read
        // from the shadow and launched by hand.
        Intent detailsIntent = shadowOf(results).getNextStartedActivity();
        assertNotNull(detailsIntent);
        return Host.launch(detailsIntent);
    }

    @Test
    public void resultOpensDetailsAndGallery() throws Exception {
        Activity details = openDetails();
        String texts = Host.texts(details);
        assertTrue(texts, texts.contains("Riverside Grand Hotel"));
        // Description, and the partners' offers for the stay (their total depends on the weekdays of the dates).
        assertTrue(texts, texts.contains("Luxury on the South Bank"));
        // A dollar sign followed by at least three digits, anywhere in the texts; (?s) lets .*
        // cross the line breaks between them.
        assertTrue(texts, texts.matches("(?s).*\\$\\d{3,}.*"));
        // Every label is translated (no LABEL_ keys show).
        assertTrue(texts, !texts.contains("LABEL_"));

        View gallery = details.findViewById(com.brasaro.attachments.hotels.details.R.id.gallery);
        Host.click(details, Host.firstClickable(gallery));
        Intent galleryIntent = shadowOf(details).getNextStartedActivity();
        assertNotNull(galleryIntent);
        Activity galleryScreen = Host.launch(galleryIntent);
        ViewPager pager = (ViewPager) galleryScreen.findViewById(com.brasaro.attachments.hotels.gallery.R.id.viewer);
        // The counter reads position over total, counting from 1.
        assertTrue(Host.texts(galleryScreen).contains("1 / 5"));
        // The hotel has five images in the stand-in data; the pager pages through them.
        assertEquals(5, pager.getAdapter().getCount());
        // Index 1 is the second image, so once the clock settles the counter should read 2 of 5.
        pager.setCurrentItem(1);
        assertTrue(AppHost.settleWithClock(galleryScreen, "2 / 5").toString().contains("2 / 5"));
    }

    /** Details whose room offer list is null show no offers and no price-type spinner. */
    @Test
    public void nullRoomOffersShowNone() throws Exception {
        Activity details = openDetails();
        HotelHotelDetailsRoomOptionsFragment options = (HotelHotelDetailsRoomOptionsFragment) ((FragmentActivity) details)
                .getSupportFragmentManager().findFragmentByTag(HotelHotelDetailsRoomOptionsFragment.TAG);
        // A bare model with only the offer list set, to null; every other field is left at its
        // default.
        HotelDetailsViewModel model = new HotelDetailsViewModel();
        model.setRoomOfferViewModels(null);
        options.onHotelDetailsData(model, true);
        assertEquals(View.GONE, options.getView().findViewById(com.brasaro.attachments.hotels.details.R.id.priceTypeSpinner).getVisibility());
    }

    /** An update after the loaded offers, whose first offer has no booking URL, shows only its other offer (no stale one). */
    @Test
    public void updateWithUnbookableOfferDropsStaleOffers() throws Exception {
        Activity details = openDetails();
        HotelHotelDetailsRoomOptionsFragment options = (HotelHotelDetailsRoomOptionsFragment) ((FragmentActivity) details)
                .getSupportFragmentManager().findFragmentByTag(HotelHotelDetailsRoomOptionsFragment.TAG);
        // Both its booking URL and its master booking URL are set, so it has a URL whichever one
        // the fragment reads.
        RoomOfferViewModel bookable = new RoomOfferViewModel("http://partner/book", 120f, "USD", "breakfast", "free", null, true);
        bookable.setRooms(new Room[]{new Room(1, "double", 2, "Deluxe Double")});
        bookable.setMasterBookingUrl("http://partner/book");
        HotelDetailsViewModel model = new HotelDetailsViewModel();
        model.setHotelBasicInfo(new HotelBasicInfo(1L, null, null, "Riverside", 4, null));
        model.setRoomOfferViewModels(new ArrayList<>(Arrays.asList(new RoomOfferViewModel(null, 90f, "USD", "", "", null, true), bookable)));
        options.onHotelDetailsData(model, true);
        ViewGroup list = (ViewGroup) options.getView().findViewById(com.brasaro.attachments.hotels.details.R.id.roomOptionsList);
        // The screen already showed its loaded offers before this call, so a single child means
        // they were replaced rather than added to.
        assertEquals(1, list.getChildCount());
    }

    /** An offer passed through a parcel, as between screens, keeps its rooms and all-prices-same flag. */
    @Test
    public void roomOfferKeepsRoomsThroughParcel() {
        // Each field checked below gets a non-default value, so a field lost in writeToParcel
        // fails its assertion.
        RoomOfferViewModel offer = new RoomOfferViewModel("http://partner/book", 120f, "USD", "breakfast", "free", null, true);
        offer.setRooms(new Room[]{new Room(1, "double", 2, "Deluxe Double")});
        offer.setIsAllPricesTheSame(true);
        offer.setName("Partner");
        offer.setAvailableRoomsLeft(3);
        Parcel parcel = Parcel.obtain();
        offer.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so the parcel is rewound before it is read back.
        parcel.setDataPosition(0);
        RoomOfferViewModel back = RoomOfferViewModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1, back.getRooms().length);
        assertEquals("Deluxe Double", back.getRooms()[0].getName());
        assertEquals(2, back.getRooms()[0].getAdults());
        assertTrue(back.isIsAllPricesTheSame());
        assertEquals("Partner", back.getName());
        // Compared as an Integer because the getter returns a boxed value.
        assertEquals(Integer.valueOf(3), back.getAvailableRoomsLeft());
    }
}
