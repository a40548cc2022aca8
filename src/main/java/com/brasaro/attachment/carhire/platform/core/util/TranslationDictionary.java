/*
 * Maps fixed lowercase codes for car category, car type, fuel policy and pick-up type to text key
 * strings, and maps pick-up types to drawable resource ids. Each table is filled once when the
 * class is initialized and is read through its public static field.
 */
package com.brasaro.attachment.carhire.platform.core.util;

import com.brasaro.attachment.carhire.platform.R;

import java.util.HashMap;
import java.util.Map;

public class TranslationDictionary {

    /**
     * Each map uses double-brace initialization, an anonymous HashMap subclass whose instance
     * block calls put. A code that is not listed gets null from get, and lookups must match case
     * and spaces exactly.
     */
    public static final Map<String, String> sCarCategory = new HashMap<String, String>() {{
        put("intermediate", "CarHire_Car_Category_Intermediate");
        put("economy", "CarHire_Car_Category_Economy");
        put("mini", "CarHire_Car_Category_Mini");
        put("fullsize", "CarHire_Car_Category_Fullsize");
        put("compact", "CarHire_Car_Category_Compact");
        put("premium", "CarHire_Car_Category_Premium");
    }};

    public static final Map<String, String> sCaType = new HashMap<String, String>() {{
        put("crossover", "CarHire_Car_Doors_Crossover");
        put("monospace", "CarHire_Car_Doors_Monospace");
        put("convertible", "CarHire_Car_Doors_Convertible");
        put("pickup", "CarHire_Car_Doors_Pickup");
        put("wagon_estate", "CarHire_Car_Doors_Estate");
        put("passenger_van", "CarHire_Car_Doors_PeopleCarrier");
        put("suv", "CarHire_Car_Doors_SUV");
        // Keys contain hyphens and underscores, so "2-3_door" must arrive in exactly that form.
        put("2-3_door", "CarHire_Car_Doors_2to3");
        put("4-5_door", "CarHire_Car_Doors_4to5");
        put("sport_car", "CarHire_Car_Doors_Sport");
    }};

    public static final Map<String, String> sFuelPolicy = new HashMap<String, String>() {{
        put("free_full_tank", "CarHire_Offer_FuelPolicy_FreeFullTank");
        put("full_to_full", "CarHire_Offer_FuelPolicy_FullToFull");
        put("half_to_half", "CarHire_Offer_FuelPolicy_HalfToHalf");
        put("quarter_to_quarter", "CarHire_Offer_FuelPolicy_QuarterToQuarter");
        put("empty_to_empty", "CarHire_Offer_FuelPolicy_EmptyToEmpty");
    }};

    /**
     * Uses the same three keys as sPickUpTypeImage, so any code found here also has an icon.
     */
    public static final Map<String, String> sPickUpType = new HashMap<String, String>() {{
        put("shuttle", "CarHire_Offer_PickUpType_FreeShuttleBus");
        put("meet and greet", "CarHire_Offer_PickUpType_MeetAndGreet");
        put("desk in terminal", "CarHire_Offer_PickUpType_AirportTerminal");
    }};

    public static final Map<String, Integer> sPickUpTypeImage = new HashMap<String, Integer>() {{
        put("shuttle", R.drawable.carhire_ic_directions_bus_black_24px);
        // Shares the bus icon with "shuttle"; only the terminal entry has its own drawable.
        put("meet and greet", R.drawable.carhire_ic_directions_bus_black_24px);
        put("desk in terminal", R.drawable.carhire_ic_pick_up_type_terminal_plane);
    }};
}
