/*
 * Fills the full reviews screen once, from the first complete details data that arrives after its
 * view exists. It then sorts the review categories, adds a ReviewCell for each positive score, and
 * shows the overall rating, the review count and a guest-type breakdown sorted by score. An
 * AttachmentViewFlipper switches between the children used here: child 2 when there are no
 * reviews, and child 1 once the content is filled. The toolbar back arrow pops this fragment off
 * the back stack, and the info icon opens a popup dialog. Two flags guard against filling the
 * views before they exist or filling them twice.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.UI.fragment.base.HotelDetailsContainerBaseFragment;
import com.brasaro.attachments.hotels.details.UI.helper.ReviewsHelper;
import com.brasaro.attachments.hotels.details.UI.view.cell.GuestTypeCell;
import com.brasaro.attachments.hotels.details.UI.view.cell.ReviewCell;
import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;
import com.brasaro.attachments.hotels.platform.UI.view.ClippingTextView;
import com.brasaro.attachments.hotels.platform.core.analytics.HotelsErrorEvent;
import com.brasaro.attachments.hotels.platform.core.util.HotelsTransformerUtil;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.ReviewItemViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.attachment.UI.view.AttachmentViewFlipper;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.util.PlatformUiUtil;

public class HotelHotelDetailsReviewFragment extends HotelDetailsContainerBaseFragment {
    private View mRoot;
    private LinearLayout mReviewHolder;
    private Toolbar mToolbar;
    private TextView mReviewSummaryLabel;
    private TextView mTypeOfGuestsLabel;
    private AttachmentViewFlipper mContentFlipper;
    /**
     * Set once the content has been filled, so that later data pushes change nothing.
     */
    private boolean mViewInitialized = false;
    /**
     * Set at the end of onCreateView, so that data pushes arriving earlier never touch views that
     * are still null.
     */
    private boolean mIsCreated = false;

    private static final String TAG = HotelHotelDetailsReviewFragment.class.getSimpleName();

    @Override
    public void onHotelDetailsData(final HotelDetailsViewModel model, boolean isComplete) {
        // The toolbar is set up on every push until the content is filled, as long as the view
        // exists and an activity is attached.
        if (getActivity() != null && !mViewInitialized && mIsCreated) {
            initToolbar();
        }
        // Partial data is ignored, and the first complete push after view creation is the only one
        // that fills the screen.
        if (isComplete && !mViewInitialized && mIsCreated) {
            mViewInitialized = true;
            // With no review items, the flipper goes to child 2 and none of the rating or guest
            // views below are filled.
            if (model.getReviewsViewModel().getReviewItems().isEmpty()) {//if no reviews just show the error page
                mContentFlipper.flip(2);
            } else if (getActivity() != null && mReviewHolder.getChildCount() == 0) {
                // The sort reorders the model's own list in place, so the order set here is the
                // one the posted runnable walks.
                Collections.sort(model.getReviewsViewModel().getReviewItems(),
                        new ReviewsHelper.ReviewComparator(mLocalizationManager));
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        for (ReviewItemViewModel r : model.getReviewsViewModel().getReviewItems()) {
                            // Items with a score of 0 or below get no cell.
                            if (r.getScore() <= 0) {
                                continue;
                            }

                            // The runnable runs later, and the fragment may be detached by then,
                            // so it stops adding cells once no activity is attached.
                            if (getActivity() == null) {
                                return;
                            }
                            ReviewCell c = new ReviewCell(getActivity());
                            mReviewHolder.addView(c);
                            c.init(r.getScore() / 10, r.getCategory(), r.getSnippets());
                        }
                    }
                };
                // Cell creation is posted to the holder's message queue, so it runs after the
                // current call returns instead of inside it.
                mReviewHolder.post(r);

                TextView mOverallValue = (TextView) mRoot.findViewById(R.id.value);
                // The customer rating is already on the 0-10 scale, as the header shows it. A
                // negative value is shown as "-".
                float value = model.getReviewsViewModel().getCustomerRating();
                int ratingColor = PlatformUiUtil.getEndColorForRating(getActivity(), value);
                mOverallValue.setTextColor(ratingColor);
                if (value < 0) {
                    mOverallValue.setText("-");
                } else {
                    mOverallValue.setText(HotelsTransformerUtil.transformFloatToUI(value, mLocalizationManager));
                }

                TextView mRatingText = (TextView) mRoot.findViewById(R.id.rating);
                mRatingText.setText(model.getReviewsViewModel().getCustomerRatingDesc());
                mRatingText.setTextColor(ratingColor);

                ClippingTextView mRatingCount = (ClippingTextView) mRoot.findViewById(R.id.ratingCount);
                // The count text uses this class's own getBasedOnReviewsText, not the one from
                // ReviewsHelper.
                String text = getBasedOnReviewsText(mLocalizationManager, model.getReviewsViewModel().getReviewCount());
                mRatingCount.setText(text);

                LinearLayout mTypeOfGuestsHolder = (LinearLayout) mRoot.findViewById(R.id.typeOfGuestsHolder);
                // Guest types come from the details model itself, not from the reviews model.
                generateTypeOfGuests(mTypeOfGuestsHolder, model.getGuestTypes());

                mTypeOfGuestsLabel.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Reviews_TypeOfGuests"));
                mReviewSummaryLabel.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Reviews_Summary_updated"));
                // The flip to the content child comes last, after the labels and values are set.
                mContentFlipper.flip(1);
            }
        }
    }

    private void initToolbar() {
        int background = getResources().getColor(R.color.blue_500);
        mToolbar.setBackgroundColor(background);

        Drawable backArrow = AttachmentUiUtil.getDrawable(getActivity(), R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationIcon(backArrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry, which is the one the header's rating line adds
                // for this fragment.
                getFragmentManager().popBackStack();
            }
        });
    }

    public static String getBasedOnReviewsText(LocalizationManager localizationDataProvider, int reviewCount) {
        String text;
        // Every count except exactly 1 uses the plural key with the count as an argument,
        // including 0. For example, 25 gives the plural text with {25}, and 1 gives the singular
        // key with no argument.
        if (reviewCount != 1) {
            text = localizationDataProvider.getLocalizedString("LABEL_DETAILS_CategoryReviews_short", new Integer[]{reviewCount});
        } else {
            text = localizationDataProvider.getLocalizedString("LABEL_DETAILS_CategoryReviews_one_short");
        }
        return text;
    }

    /**
     * Sorting may fail on malformed values; in that case the section is hidden and the error is logged.
     */
    private void generateTypeOfGuests(LinearLayout mTypeOfGuestsHolder, Map<String, String> guestTypes) {
        //skip if the cells were already added
        if (mTypeOfGuestsHolder.getChildCount() <= 0) {
            Map<String, String> map;
            // A null map or a value that does not parse as a number throws inside
            // sortByComparator. The section is then hidden and a low-severity error is logged.
            try {
                map = sortByComparator(guestTypes);
            } catch (Exception e) {
                mTypeOfGuestsHolder.setVisibility(View.GONE);
                HotelsErrorEvent.create(e, ErrorTypes.HotelsVerticalError, getClass())
                        .withSeverity(ErrorSeverity.Low)
                        .log();
                return;
            }

            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // If the activity is lost while cells are being added, the loop stops and any
                    // cells already added stay.
                    if (getActivity() != null) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // values starting with "0." are not shown
                        if (value != null && !value.startsWith("0.")) {
                            // For example, "0.4" is skipped and "7.9" gets a cell.
                            GuestTypeCell cell = new GuestTypeCell(getActivity());
                            cell.init(key, value);
                            mTypeOfGuestsHolder.addView(cell);
                        }
                    } else {
                        return;
                    }
                }
            } else {
                mTypeOfGuestsHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a new LinkedHashMap whose iteration order is by parsed value, highest first. For
     * example, {"Couples":"8.1","Families":"9.0"} iterates Families then Couples.
     */
    private static Map<String, String> sortByComparator(Map<String, String> unsortMap) {

        // Convert Map to List
        List<Map.Entry<String, String>> list = new LinkedList<>(unsortMap.entrySet());

        // Sort list by the numeric Map values, highest first
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // Each comparison parses both values, so one non-numeric value makes the whole
                // sort throw.
                double d1 = Double.parseDouble(o1.getValue());
                double d2 = Double.parseDouble(o2.getValue());

                // Returns 1 when d1 < d2, which puts larger values first. Equal values keep their
                // input order, because Collections.sort is stable.
                return (d1 < d2) ? 1 : (d1 == d2 ? 0 : -1);
            }
        });

        // Copy the sorted entries into an insertion-ordered Map
        Map<String, String> sortedMap = new LinkedHashMap<>();
        // The keys come from a map, so there are no duplicates, and the LinkedHashMap keeps the
        // sorted order.
        for (Map.Entry<String, String> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_detail_review, container, false);
        mToolbar = (Toolbar) mRoot.findViewById(R.id.reviewToolbar);
        mReviewHolder = (LinearLayout) mRoot.findViewById(R.id.reviewHolder);
        mContentFlipper = (AttachmentViewFlipper) mRoot.findViewById(R.id.contentFlipper);

        TextView summaryInfo = (TextView) mRoot.findViewById(R.id.info);
        summaryInfo.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_Reviews_Information_updated"));

        TextView emptyLabel = (TextView) mRoot.findViewById(R.id.reviewsNotAvailableView);
        emptyLabel.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_NoReview"));

        ImageView summaryInfoIcon = (ImageView) mRoot.findViewById(R.id.infoImage);
        mTypeOfGuestsLabel = (TextView) mRoot.findViewById(R.id.typeOfGuestsLabel);
        mReviewSummaryLabel = (TextView) mRoot.findViewById(R.id.reviewSummaryLabel);
        summaryInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment infoFragment = getFragmentManager().findFragmentByTag("ReviewPopupDialogFragment");
                // A new dialog is shown only if none with this tag exists or the existing one
                // belongs to another activity, so repeated taps do not stack dialogs.
                if ((infoFragment == null) || (infoFragment.getActivity() != getActivity())) {
                    HotelDetailsReviewPopupDialogFragment dialogFragment = new HotelDetailsReviewPopupDialogFragment();
                    dialogFragment.show(getFragmentManager(), "ReviewPopupDialogFragment");
                }
            }
        });
        // Set last, after every field that onHotelDetailsData reads has been assigned.
        mIsCreated = true;

        return mRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HotelsAttachmentDetailsComponent) getViewScopedComponent()).inject(this);
        getArguments();
    }

    @Override
    protected HotelsAttachmentDetailsComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        // Both arguments are ignored, and the shared details component from the provider is
        // returned, as in the header fragment.
        return HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent();
    }
}
