/*
 * Shows a hotel's description in a panel that starts collapsed to at most six lines and can be
 * expanded to the full text, or shows an empty-state label when the hotel has no description. Data
 * arrives through onHotelDetailsData, which sets the text and, once the text view has laid it out,
 * measures the collapsed height. The panel's expand and collapse callbacks swap the toggle label
 * and log an analytics event. The view fields are set in onCreateView, so data must not arrive
 * before the view exists; injection happens in onCreate, after the base class has run.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.UI.fragment.base.HotelDetailsContainerBaseFragment;
import com.brasaro.attachments.hotels.details.UI.view.ExpandablePanel;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;

import java.util.Locale;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.attachment.UI.view.AttachmentViewFlipper;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;

/**
 * Displays the description of the hotel.
 */
public class HotelHotelDetailsDescriptionFragment extends HotelDetailsContainerBaseFragment implements ExpandablePanel.OnExpandListener {
    public static final String TAG = HotelHotelDetailsDescriptionFragment.class.getName();
    /**
     * Number of lines kept visible while collapsed; the layout line index used for the cut is this
     * value minus one.
     */
    private static final int COLLAPSED_LINE_COUNT = 6;
    @Inject
    DetailsPageAnalyticsHelper mDetailsPageAnalyticsHelper;
    /**
     * Flipper to show its contents depending on the state.
     */
    private AttachmentViewFlipper mContentFlipper;
    /**
     * Textview to show the description.
     */
    private TextView mDesc;
    /**
     * Textview to show the option to read more.
     */
    private TextView mShowMore;
    /**
     * Panel to show and hide the description.
     */
    private ExpandablePanel mPanel;

    // ------------------------------------------------------------------------------------------------
    // Inherited Methods
    // ------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HotelsAttachmentDetailsComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_detail_description,
                container, false);

        mContentFlipper = (AttachmentViewFlipper) view.findViewById(R.id.contentFlipper);

        final TextView emptyLabel = (TextView) view.findViewById(R.id.emptyView);
        emptyLabel.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_NoDescription"));

        mDesc = (TextView) view.findViewById(R.id.description);
        mShowMore = (TextView) view.findViewById(R.id.showmore);
        // Upper-cased with the device's default locale, the same way every toggle label is set, so
        // the label looks the same on first show and after each toggle.
        mShowMore.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Summary_ReadFullDescription_updated").toUpperCase(Locale.getDefault()));
        mPanel = (ExpandablePanel) view.findViewById(R.id.expandablePanel1);
        mPanel.setOnExpandListener(this);

        mPanel.setVisibleItems(0);
        return view;
    }

    @Override
    public void onHotelDetailsData(HotelDetailsViewModel hotelDetailsViewModel, boolean lastUpdate) {
        // Each update, including repeated ones before lastUpdate is true, resets the text and, for
        // a non-empty description, adds another pre-draw measurement.
        setDescriptionAndUpdateExpandablePanel(hotelDetailsViewModel.getHotelBasicInfo().getDescription());
    }

    // ------------------------------------------------------------------------------------------------
    // Expandable panel callbacks
    // ------------------------------------------------------------------------------------------------

    @Override
    public void onExpand(View handle, View content) {
        // Called by the panel after it opens; the label now offers to hide the text again, and a
        // show-full-description event is logged.
        mShowMore.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Summary_HideFullDescription").toUpperCase(Locale.getDefault()));
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_details_show_full_desc_event), null);
    }

    @Override
    public void onCollapse(View handle, View content) {
        mShowMore.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Summary_ReadFullDescription_updated").toUpperCase(Locale.getDefault()));
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_details_hide_full_desc_event), null);
    }

    // ------------------------------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------------------------------

    /**
     * Sets the description of the hotel and sets the collapsed height of the panel depending on the
     * actual number of lines the description has.
     */
    private void setDescriptionAndUpdateExpandablePanel(final String description) {
        // if we have description
        if (description != null && !description.isEmpty()) {
            // unescape encoded quotes
            final String descriptionStr = description.replace("&quot;", "\"");
            mDesc.setText(descriptionStr);

            // The line count is only known after the text view lays out the new text, so the
            // measurement waits for the next pre-draw pass instead of reading it here.
            mDesc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (mDesc.getViewTreeObserver() != null) {
                        Layout layout1 = mDesc.getLayout();
                        // While the layout is still null the listener stays registered and returns
                        // true, letting this frame draw and trying again on the next pass.
                        if (layout1 != null) {
                            final int lines = layout1.getLineCount();
                            // Removed before measuring so the work runs once per description set.
                            mDesc.getViewTreeObserver().removeOnPreDrawListener(this);

                            // if the description has more than the provided number of lines, the collapsed
                            // height ends at that line
                            if (lines > COLLAPSED_LINE_COUNT) {
                                // Example: a ten-line description gives a collapsed height equal
                                // to the bottom of line index 5, the sixth line; a four-line
                                // description uses the bottom of line index 3, so the whole text
                                // fits.
                                mPanel.initCollapsedHeight(mDesc.getLayout().getLineBottom(COLLAPSED_LINE_COUNT - 1));
                            } else {
                                // else the collapsed height covers all the lines.
                                mPanel.initCollapsedHeight(mDesc.getLayout().getLineBottom(lines - 1));
                            }
                            // The panel may already be expanded when new data arrives, so the
                            // label is synced to the current state rather than assumed collapsed.
                            if (mPanel.isExpanded()) {
                                mShowMore.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Summary_HideFullDescription").toUpperCase(Locale.getDefault()));
                            } else {
                                mShowMore.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Summary_ReadFullDescription_updated").toUpperCase(Locale.getDefault()));
                            }
                            // Returning false cancels this frame so the next one draws with the
                            // new collapsed height.
                            return false;
                        }
                    }
                    return true;
                }
            });
            // The flipper switches right away, before the pre-draw measurement has run.
            mContentFlipper.flip(1);
        } else {
            // if there is no description show the empty view.
            mContentFlipper.flip(2);
        }
    }

    @Override
    protected HotelsAttachmentDetailsComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        // Returns the component held by HotelsDetailsComponentProvider regardless of the core and
        // activity components given.
        return HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent();
    }
}
