/*
 * Chooses localized count labels. Each method maps a handful of exact counts to fixed string
 * resources and sends every other value to a catch-all resource that is formatted with the count.
 * The label methods cover counts 0 to 4 and use a 5plus resource otherwise.
 * getShowMoreCarriersText covers 1 to 8 and uses a 9plus resource otherwise. Every method calls
 * getLocalizedString on the LocalizationManager passed in, so all text depends on that manager's
 * current language.
 */
package net.brasaro.platform.flights.util;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;

public class GoPluralsUtil {
	
	
    /**
     * Counts 0 to 4 each have their own resource, so the wording for one or two stops can differ
     * per language rather than being one pattern with a number.
     */
    public static String getStopsLabel(LocalizationManager locManager, int stopCount) {
    	String result;
    	switch (stopCount) {
    		case 0: result = locManager.getLocalizedString(R.string.common_stops_0); break;
    		case 1: result = locManager.getLocalizedString(R.string.common_stops_1); break;
    		case 2: result = locManager.getLocalizedString(R.string.common_stops_2); break;
    		case 3: result = locManager.getLocalizedString(R.string.common_stops_3); break;
    		case 4: result = locManager.getLocalizedString(R.string.common_stops_4); break;    		
    		// Catches everything outside 0 to 4, including negatives. For example, 7 gives
    		// common_stops_5plus formatted with 7, and -1 gives the same resource formatted with
    		// -1.
    		default: result = locManager.getLocalizedString(R.string.common_stops_5plus, stopCount); break;
    	}
    	
    	return result;
    }  
    
    /**
     * Follows the same 0 to 4 mapping as getStopsLabel, using the adults resources. The stopCount
     * argument is the count that picks the label.
     */
    public static String getAdultsLabel(LocalizationManager locManager, int stopCount) {
    	String result;
    	switch (stopCount) {
    		case 0: result = locManager.getLocalizedString(R.string.common_adults_0); break;
    		case 1: result = locManager.getLocalizedString(R.string.common_adults_1); break;
    		case 2: result = locManager.getLocalizedString(R.string.common_adults_2); break;
    		case 3: result = locManager.getLocalizedString(R.string.common_adults_3); break;
    		case 4: result = locManager.getLocalizedString(R.string.common_adults_4); break;    		
    		default: result = locManager.getLocalizedString(R.string.common_adults_5plus, stopCount); break;
    	}
    	
    	return result;
    }
    
    /**
     * Same mapping as getAdultsLabel, but it selects the adultscaps resources.
     */
    public static String getAdultsLabelCaps(LocalizationManager locManager, int stopCount) {
    	String result;
    	switch (stopCount) {
    		case 0: result = locManager.getLocalizedString(R.string.common_adultscaps_0); break;
    		case 1: result = locManager.getLocalizedString(R.string.common_adultscaps_1); break;
    		case 2: result = locManager.getLocalizedString(R.string.common_adultscaps_2); break;
    		case 3: result = locManager.getLocalizedString(R.string.common_adultscaps_3); break;
    		case 4: result = locManager.getLocalizedString(R.string.common_adultscaps_4); break;    		
    		default: result = locManager.getLocalizedString(R.string.common_adultscaps_5plus, stopCount); break;
    	}
    	
    	return result;
    }
    
    /**
     * Counts 0 to 4 pick fixed childrencaps resources; any other value is formatted into
     * common_childrencaps_5plus.
     */
    public static String getChildrenLabelCaps(LocalizationManager locManager, int stopCount) {
    	String result;
    	switch (stopCount) {
    		case 0: result = locManager.getLocalizedString(R.string.common_childrencaps_0); break;
    		case 1: result = locManager.getLocalizedString(R.string.common_childrencaps_1); break;
    		case 2: result = locManager.getLocalizedString(R.string.common_childrencaps_2); break;
    		case 3: result = locManager.getLocalizedString(R.string.common_childrencaps_3); break;
    		case 4: result = locManager.getLocalizedString(R.string.common_childrencaps_4); break;    		
    		default: result = locManager.getLocalizedString(R.string.common_childrencaps_5plus, stopCount); break;
    	}
    	
    	return result;
    }
    
    /**
     * Counts 0 to 4 pick fixed infantscaps resources; any other value is formatted into
     * common_infantscaps_5plus.
     */
    public static String getInfantsLabelCaps(LocalizationManager locManager, int stopCount) {
    	String result;
    	switch (stopCount) {
    		case 0: result = locManager.getLocalizedString(R.string.common_infantscaps_0); break;
    		case 1: result = locManager.getLocalizedString(R.string.common_infantscaps_1); break;
    		case 2: result = locManager.getLocalizedString(R.string.common_infantscaps_2); break;
    		case 3: result = locManager.getLocalizedString(R.string.common_infantscaps_3); break;
    		case 4: result = locManager.getLocalizedString(R.string.common_infantscaps_4); break;    		
    		default: result = locManager.getLocalizedString(R.string.common_infantscaps_5plus, stopCount); break;
    	}
    	
    	return result;
    }

	/**
	 * Unlike the label methods, the fixed cases run from 1 to 8 and there is no case for 0.
	 */
	public static String getShowMoreCarriersText(LocalizationManager localizationManager, int carriersQuantity) {

		String result;

		switch(carriersQuantity)
		{
			case 1:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers1caps);
				break;
			case 2:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers2caps);
				break;
			case 3:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers3caps);
				break;
			case 4:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers4caps);
				break;
			case 5:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers5caps);
				break;
			case 6:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers6caps);
				break;
			case 7:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers7caps);
				break;
			case 8:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers8caps);
				break;
			// Besides 9 and above, this branch also gets 0 and negatives. For example, 12 gives
			// the 9plus text formatted with 12, and 0 gives the same resource formatted with 0.
			default:
				result = localizationManager.getLocalizedString(R.string.dayview_timetablewidgetshowmorecarriers9pluscaps, carriersQuantity);
				break;


		}
		return result;
	}
}
