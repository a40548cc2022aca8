/*
 * Scans the booking items of the first selected pricing option for two flags, being non-protected
 * and having self-transfer protection, and turns each set flag into one root warning item held in
 * mRootItems. The constructor does the whole job: it sets both flags in a single loop, then calls
 * handleNonProtected and handleNonProtectedSelfTransfer in that order. So when both flags are set,
 * the list holds the non-protected item first. getItems hands back that same list, holding zero,
 * one or two items.
 */
package net.brasaro.flights.bookingdetails.model.goodtoknow;

import android.content.res.Resources;

import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.localization.manager.LocalizationManager;

public class GoodToKnowProviderWarningItems extends GoodToKnowBase {

    /**
     * Root items in the order the handle methods append them; getItems returns this list itself
     * rather than a copy.
     */
    List<GoodToKnowItem> mRootItems = new ArrayList<GoodToKnowItem>();


    public GoodToKnowProviderWarningItems(LocalizationManager localizationManager, List<PricingOptionV3> selectedPricingOptionItems, Resources resources) {

        boolean nonProtected = false;
        boolean selfTransfer = false;

        // Only the first pricing option is inspected. A null or empty option list, or a null
        // booking item list, leaves both flags false and the list empty.
        if (selectedPricingOptionItems != null && !selectedPricingOptionItems.isEmpty() &&
                selectedPricingOptionItems.get(0).getBookingItems() != null) {
            for (BookingItemV3 bookingItem : selectedPricingOptionItems.get(0).getBookingItems()) {
                // Null booking items are skipped. A flag stays true once any item sets it, so
                // three items of which two are non-protected still give one non-protected warning,
                // not two.
                if (bookingItem != null) {
                    if (bookingItem.isNonProtected()) {
                        nonProtected = true;
                    }
                    if (bookingItem.getTransferProtection() == BookingItemV3.TransferProtection.SELF_TRANSFER) {
                        selfTransfer = true;
                    }
                }
            }
        }

        // The call order fixes the display order: the non-protected item is appended before the
        // self-transfer item.
        handleNonProtected(localizationManager, resources, nonProtected);
        handleNonProtectedSelfTransfer(localizationManager, resources, selfTransfer);
    }

    /**
     * Builds the warning only when the flag is set. The root item gets the short subtitle and one
     * outbound sub-item that repeats its title, analytics name and icon but carries the long
     * description.
     */
    private void handleNonProtectedSelfTransfer(LocalizationManager localizationManager, Resources resources, boolean selfTransfer) {
        if(selfTransfer) {
            GoodToKnowBase rootItem = new GoodToKnowBase(
                    localizationManager.getLocalizedString(R.string.common_nonguaranteedflight),
                    localizationManager.getLocalizedString(R.string.goodtoknow_nonprotected_subtitle),
                    resources.getString(R.string.analytics_name_goodtoknow_selftransfer),
                    R.drawable.ic_goodtoknow_transfer_warning_36dp,
                    Directionality.NON_APPLICABLE);


            List<GoodToKnowItem> outboundSubItems = new ArrayList<GoodToKnowItem>(1);
            GoodToKnowBase summarySelfTransfer = new GoodToKnowBase(
                    localizationManager.getLocalizedString(R.string.common_nonguaranteedflight),
                    localizationManager.getLocalizedString(R.string.goodtoknow_nonprotectedlongdescription),
                    resources.getString(R.string.analytics_name_goodtoknow_selftransfer),
                    R.drawable.ic_goodtoknow_transfer_warning_36dp,
                    Directionality.NON_APPLICABLE);
            outboundSubItems.add(summarySelfTransfer);
            // Both items are marked NON_APPLICABLE, yet the detail is attached as an outbound
            // sub-item, which is where a caller reading sub-items will find it.
            rootItem.setOutboundSubItems(outboundSubItems);

            mRootItems.add(rootItem);
        }
    }

    /**
     * Same root-plus-one-outbound-sub-item shape as the self-transfer handler, driven by the
     * non-protected flag; nothing is added when the flag is false.
     */
    private void handleNonProtected(LocalizationManager localizationManager, Resources resources, boolean nonProtected) {
        if(nonProtected) {
            GoodToKnowBase rootItem = new GoodToKnowBase(
                    localizationManager.getLocalizedString(R.string.goodtoknow_selftransfer_title),
                    localizationManager.getLocalizedString(R.string.goodtoknow_selftransfer_subtitle),
                    resources.getString(R.string.analytics_name_goodtoknow_nonprotected),
                    R.drawable.ic_goodtoknow_transfer_warning_36dp,
                    Directionality.NON_APPLICABLE);


            List<GoodToKnowItem> outboundSubItems = new ArrayList<GoodToKnowItem>(1);
            GoodToKnowBase selfTransfer = new GoodToKnowBase(
                    localizationManager.getLocalizedString(R.string.goodtoknow_selftransfer_title),
                    localizationManager.getLocalizedString(R.string.goodtoknow_selftransferlongdescription),
                    resources.getString(R.string.analytics_name_goodtoknow_nonprotected),
                    R.drawable.ic_goodtoknow_transfer_warning_36dp,
                    Directionality.NON_APPLICABLE);
            outboundSubItems.add(selfTransfer);
            rootItem.setOutboundSubItems(outboundSubItems);

            mRootItems.add(rootItem);
        }
    }


    /**
     * Returns the list filled by the constructor, empty when neither flag was set.
     */
    @Override
    public List<GoodToKnowItem> getItems() {
        return mRootItems;
    }
}
