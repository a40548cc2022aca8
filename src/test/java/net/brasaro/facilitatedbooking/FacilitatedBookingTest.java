package net.brasaro.facilitatedbooking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;

import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.model.FaBPaymentCardDetailsModel;
import net.brasaro.facilitatedbooking.data.model.FaBPhoneNumberElementModel;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingMainActivity;
import net.brasaro.facilitatedbooking.ui.elements.FaBPhoneNumberField;
import net.brasaro.facilitatedbooking.util.FaBPaymentValidationUtils;
import net.brasaro.flights.bookingdetails.BookingDetailsTest;
import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentCommonBase;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.totem.android.lib.data.model.KeyboardModel;
import net.brasaro.totem.android.lib.util.TotemViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.launch;
import static net.brasaro.go.host.AppHost.settleWithClock;
import static net.brasaro.go.host.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From booking details, a partner with in-app booking opens the booking summary (flight, fare, price); the
 * passenger and payment forms come from the booking API; booking polls the status until the confirmation shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FacilitatedBookingTest {

    @Test
    public void bookingInTheAppReachesTheConfirmation() throws Exception {
        Activity summary = openSummary();
        String screen = settleWithClock(summary, "Standard").toString();
        assertTrue(screen, screen.contains("EDI - LHR") && screen.contains("1 x Standard, $98.00"));

        // An empty required field shows the form's own error and the form stays.
        Activity passenger = open(summary, "Add Passenger1 (Lead)");
        tap(passenger, "ADD PASSENGER");
        assertTrue(settleWithClock(passenger, "First name is required").toString().contains("First name is required"));
        assertFalse(passenger.isFinishing());
        fillPassenger(summary, passenger);
        assertTrue(settleWithClock(summary, "Ada Lovelace").toString().contains("Adult 1985-12-10"));

        Activity payment = open(summary, "Add payment details");
        fillPayment(payment, "4111111111111111");
        returnTo(summary, payment);
        assertTrue(settleWithClock(summary, "1111").toString().contains("Visa"));

        // Book: the sections are sent, the processing screen polls the status until the booking is confirmed.
        summary.findViewById(summary.getResources().getIdentifier("fab_terms_check_box", "id", summary.getPackageName()))
                .performClick();
        tap(summary, "BOOK");
        Activity processing = launch(next(summary));
        Activity complete = launch(next(processing));
        List<String> confirmation = settleWithClock(complete, "Booking reference");
        System.out.println("== " + confirmation);
        assertTrue(confirmation.toString(), confirmation.toString().matches(".*Booking reference BAXX\\d{6}.*")
                && confirmation.toString().contains("Ada Lovelace"));
    }

    @Test
    public void cardNumberFailingTheCheckIsRefused() throws Exception {
        Activity summary = openSummary();
        settleWithClock(summary, "Standard");
        Activity payment = open(summary, "Add payment details");
        fillPayment(payment, "4111111111111112");
        // The payment service refuses the card: the form shows its message and does not return.
        View message = null;
        for (long end = System.currentTimeMillis() + 10_000; message == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog alert = ShadowDialog.getLatestDialog();
            message = alert == null ? null : findText(alert.getWindow().getDecorView(), "The card number is not valid");
            Thread.sleep(50);
        }
        assertNotNull(message);
        assertFalse(payment.isFinishing());
    }

    @Test
    public void firstVersionBookingFormReachesTheConfirmation() throws Exception {
        Activity details = BookingDetailsTest.openCheapestToHeathrow();
        settleWithClock(details, "Travelup");
        Intent started = startBooking(details, "British Airways");
        String link = started.getStringExtra("fab_deeplink_url");
        // The first version starts from the partner's link and shows the whole booking in one form.
        Intent form = FacilitatedBooking.getInstance().startFacilitatedBooking(link, "user-1", details).toBlocking().first();
        Activity main = launch(form);
        assertTrue(settleWithClock(main, "First name").toString().contains("BA1441 EDI"));
        // The form shows the booking's price and total as the app formats them.
        PriceHandler prices = ((FacilitatedBookingMainActivity) main).getPriceHandler();
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).containsAll(Arrays.asList(
                "Price", prices.getFormattedBasePrice(), "Total", prices.getFormattedTotalPrice())));
        type(main, "First name", "Ada");
        type(main, "Last name", "Lovelace");
        type(main, "Email", "ada@example.com");
        type(main, "", "2025550143");
        pickDate(main, "Date of birth", 1985, 11, 10);
        fillCard(main, "4111111111111111");
        tap(main, "Book");
        Activity processing = launch(next(main));
        Activity complete = launch(next(processing));
        List<String> confirmation = settleWithClock(complete, "Booking reference");
        assertTrue(confirmation.toString(), confirmation.toString().matches(".*Booking reference BAXX\\d{6}.*"));
    }

    @Test
    public void partnerWithoutInAppBookingFallsBackToItsSite() throws Exception {
        Activity details = BookingDetailsTest.openCheapestToHeathrow();
        settleWithClock(details, "Travelup");
        Intent site = tapOffer(details, "Travelup");
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The booking API does not book with this partner (501 with its link): the partner's site opens instead.
        Intent fallback = startInApp(details, site.getDataString());
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals(site.getDataString(), fallback.getDataString());
    }

    @Test
    public void paymentDataWithoutCardTypeIsPutBack() throws Exception {
        // The payment form's data while no card type is chosen goes back into the form, as a restore does.
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerSubtypes(new NamedType(FaBPaymentCardDetailsModel.class, "paymentCardDetails"));
        FaBPaymentCardDetailsModel payment = mapper.readValue(
                "{\"type\":\"paymentCardDetails\",\"paymentOptions\":[]}", FaBPaymentCardDetailsModel.class);
        Map<String, Object> data = payment.getData();
        payment.injectData(data);
        assertNull(payment.getSelectedPaymentOption());
    }

    @Test
    public void phoneNumberAndCountryCodeHaveTheirOwnTags() {
        FaBPhoneNumberField field = new FaBPhoneNumberField(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat));
        field.bind(new FaBPhoneNumberElementModel("phone", "phoneNumber", "Phone", null, null, null, "Country"));
        assertNotSame(field.findViewWithTag("phone" + FaBPhoneNumberField.TAG_COUNTRY_CODE),
                field.findViewWithTag("phone" + FaBPhoneNumberField.TAG_PHONE_NUMBER));
    }

    @Test
    public void cardExpiredThisYearIsRefused() {
        // A card whose expiry month is last month (of this year, except in January) no longer pays.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String expiry = String.format("%02d/%02d", lastMonth.get(Calendar.MONTH) + 1, lastMonth.get(Calendar.YEAR) % 100);
        assertFalse(expiry, FaBPaymentValidationUtils.validateExpiryDate(expiry));
    }

    @Test
    public void maskedFieldStaysMaskedOnAMultiLineEditText() {
        // The confirm field's inputs are multi-line until the keyboard model is applied.
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        TotemViewUtils.handleKeyboardType(field, new KeyboardModel(false, true, KeyboardModel.KeyboardType.TEXT));
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** From Home to the booking details of the cheapest Edinburgh - Heathrow flight, then British Airways' own offer. */
    static Activity openSummary() throws Exception {
        Activity details = BookingDetailsTest.openCheapestToHeathrow();
        settleWithClock(details, "Travelup");
        return launch(startBooking(details, "British Airways"));
    }

    /**
     * Taps the partner's price on booking details and returns the in-app booking screen that the tap starts (the offer
     * is facilitated and native in-app booking is on).
     */
    static Intent startBooking(Activity details, String partner) throws Exception {
        Intent started = tapOffer(details, partner);
        assertFalse("the offer opened the partner's site", Intent.ACTION_VIEW.equals(started.getAction()));
        return started;
    }

    /** Taps the partner's offer (its price) on booking details and returns what the tap starts. */
    static Intent tapOffer(Activity details, String partner) throws Exception {
        List<String> texts = settleWithClock(details, null);
        int at = 0;
        while (at + 1 < texts.size() && !(texts.get(at).startsWith(partner) && texts.get(at + 1).startsWith("$"))) {
            at++;
        }
        assertTrue(texts.toString(), at + 1 < texts.size());
        View offer = clickableParent(findText(details.getWindow().getDecorView(), texts.get(at + 1)));
        assertNotNull(partner, offer);
        while (shadowOf(details).getNextStartedActivity() != null) {
            // Screens started earlier on the way here (Home's permission request) are not this tap's.
        }
        offer.performClick();
        // Any other offer opens the browser at once; a facilitated one starts the booking once it is created.
        Intent started = shadowOf(details).getNextStartedActivity();
        return started != null ? started : next(details);
    }

    /** Hands the partner's link to the booking details fragment's in-app booking start; returns what it starts. */
    static Intent startInApp(Activity details, String link) throws Exception {
        for (Fragment fragment : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookingDetailsFragmentCommonBase) {
                ((BookingDetailsFragmentCommonBase) fragment).subscribeToFacilitatedBooking(link);
            }
        }
        return next(details);
    }

    static void fillPassenger(Activity summary, Activity passenger) throws Exception {
        type(passenger, "First name", "Ada");
        type(passenger, "Last name", "Lovelace");
        type(passenger, "Email", "ada@example.com");
        type(passenger, "", "2025550143");
        pickDate(passenger, "Date of birth", 1985, 11, 10);
        tap(passenger, "ADD PASSENGER");
        settleWithClock(passenger, null);
        returnTo(summary, passenger);
    }

    /** The date is picked in the date picker that the field opens (month from 0). */
    static void pickDate(Activity screen, String hint, int year, int month, int day) throws Exception {
        ((TextInputLayout) findHint(screen.getWindow().getDecorView(), hint)).getEditText().requestFocus();
        settleWithClock(screen, null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleWithClock(screen, null);
    }

    static void fillPayment(Activity payment, String cardNumber) throws Exception {
        settleWithClock(payment, "ADD PAYMENT");
        fillCard(payment, cardNumber);
        tap(payment, "ADD PAYMENT");
        settleWithClock(payment, null);
    }

    static void fillCard(Activity payment, String cardNumber) throws Exception {
        type(payment, "Address", "12 St James's Square");
        type(payment, "Town or city", "London");
        type(payment, "Postcode", "SW1Y 4JH");
        // The card type is chosen in the list that the field pops up.
        ((TextInputLayout) findHint(payment.getWindow().getDecorView(), "Card type")).getEditText().requestFocus();
        settleWithClock(payment, null);
        Dialog list = ShadowDialog.getLatestDialog();
        clickableParent(findText(list.getWindow().getDecorView(), "Visa")).performClick();
        settleWithClock(payment, null);
        type(payment, "Card number", cardNumber);
        type(payment, "Name on card", "Ada Lovelace");
        type(payment, "MM/YY", "12/30");
        type(payment, "CVV", "123");
    }

    /** Taps the text on the screen and launches the screen that the tap starts. */
    static Activity open(Activity screen, String text) throws Exception {
        tap(screen, text);
        Activity form = launch(next(screen));
        settleWithClock(form, null);
        return form;
    }

    /** Types into the form field whose label is the hint (an empty hint: the field with no label). */
    static void type(Activity screen, String hint, String text) {
        TextInputLayout layout = (TextInputLayout) findHint(screen.getWindow().getDecorView(), hint);
        assertNotNull(hint, layout);
        layout.getEditText().setText(text);
    }

    /** The text input layout labelled with the hint whose field takes typing. */
    static View findHint(View view, String hint) {
        if (view instanceof TextInputLayout && hint.equals(String.valueOf(((TextInputLayout) view).getHint()).replace("null", ""))) {
            EditText edit = ((TextInputLayout) view).getEditText();
            if (edit != null && (edit.getKeyListener() != null || !hint.isEmpty())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the screen starts another one (at most 30 seconds) and returns its intent. */
    static Intent next(Activity screen) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started from " + screen + ": " + AppHost.visibleTexts(screen));
    }

    /** Hands the finished form's result back to the screen that started it. */
    static void returnTo(Activity caller, Activity form) {
        assertTrue("form did not finish: " + AppHost.visibleTexts(form), form.isFinishing());
        shadowOf(caller).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }
}
