/*
 * Inserts one login reminder row, filled from a native custom template ad, into a wrapped
 * adapter's list at a fixed position while the user is not logged in. updateLoginReminder copies
 * the ad's text and image assets into fields that the row holder shows when it is created and
 * refreshes on each bind. getItemCount, getItemViewType and getPositionOfWrapped all test the same
 * condition, so rows at or after the reminder map to the wrapped position minus one. Impressions
 * are reported when the row's holder is created, and button clicks go from the holder back through
 * the adapter to the listener and the ad.
 */
package net.brasaro.flights.dayview.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.adapter.WrappingRecyclerViewAdapter;

public class LoginReminderRecyclerViewAdapter extends WrappingRecyclerViewAdapter<RecyclerView.ViewHolder> {

    public static final String DFP_TYPE_INVITE_REFERRAL = "invite_referral";
    private static final String DFP_TITLE_KEY = "title";
    private static final String DFP_DESCRIPTION_KEY = "description";
    private static final String DFP_BUTTON_TEXT_KEY = "button_text";
    private static final String DFP_ICON_KEY = "icon";
    private static final String DFP_CLICK_THROUGH_URL_KEY = "click_through_url";
    /**
     * Placeholder token looked for in the description asset and replaced by the quoted destination
     * name.
     */
    private static final String DFP_TITLE_DESTINATION_NAME_KEY = "$destination_name";
    private static final String DFP_CAMPAIGN_ID_KEY = "campaign_id";
    private static final String DFP_TYPE_KEY = "type";

    /**
     * Adapter position where the reminder row appears, and the point from which wrapped positions
     * shift by one.
     */
    private final int mItemPosition;

    /**
     * Set only through setLoggedIn and never reset here; once true, the reminder is dropped from
     * the count, the view types and the position mapping.
     */
    private boolean isLoggedIn = false;

    private boolean mHasInlineAd = false;
    private String mTitle;
    private String mDescription;
    private String mButtonText;
    private Drawable mIconDrawable;
    /**
     * Starts empty and is overwritten only when the ad has a click-through asset, so an ad without
     * one keeps the previous ad's value.
     */
    private String mClickThroughUrl = "";
    private String mCampaign;
    private String mType;

    private LoginReminderItemClickListener mListener;
    private NativeCustomTemplateAd mNativeAd;

    /**
     * Both callbacks receive the campaign id read from the ad's campaign asset, which stays null
     * until an update has read it.
     */
    public interface LoginReminderItemClickListener {
        void onLoginReminderItemImpression(String pCampaign);

        void onLoginButtonClicked(String pCampaign, String pClickThroughUrl, String pType);
    }

    public LoginReminderRecyclerViewAdapter(RecyclerView.Adapter pWrappedAdapter, int pItemPosition, LoginReminderItemClickListener pListener) {
        super(pWrappedAdapter);
        mItemPosition = pItemPosition;
        this.mListener = pListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Impression callbacks fire here, once per created holder rather than once per bind. They
        // fire only when a listener is set, and the ad's own impression is recorded only in that
        // case too.
        if (viewType == ViewTypeConstantsPool.VIEW_TYPE_LOGIN_REMINDER) {

            if (mListener != null) {
                mListener.onLoginReminderItemImpression(mCampaign);
                if(mNativeAd != null){
                    mNativeAd.recordImpression();
                }
            }

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_dayview_login_reminder, parent, false);
            // The initial texts and icon are handed to the holder; later changes reach it through
            // its onBindViewHolder, which reads the adapter's fields.
            viewHolder = new LoginReminderItemHolder(v, this, mTitle, mDescription, mIconDrawable, mButtonText);
        } else {
            viewHolder = mWrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The reminder holder rebinds from the current ad fields; any other holder is bound by the
        // wrapped adapter at the shifted position.
        if (holder instanceof LoginReminderItemHolder) {
            ((LoginReminderItemHolder) holder).onBindViewHolder();
        } else {
            mWrappedAdapter.onBindViewHolder(holder, getPositionOfWrapped(position));
        }
    }

    @Override
    public int getItemCount() {
        // Example with mItemPosition 3: a wrapped count of 10 gives 11 rows with the reminder at
        // 3; a count of 3 gives 4 rows with the reminder last; a count of 2 gives 2 rows and no
        // reminder.
        if (isLoggedIn || !mHasInlineAd) {
            return mWrappedAdapter.getItemCount();
        }

        if (mWrappedAdapter.getItemCount() >= mItemPosition) {
            return 1 + mWrappedAdapter.getItemCount();
        } else {
            return mWrappedAdapter.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount and getPositionOfWrapped: the reminder type is returned
        // only at mItemPosition, and only while the row is shown.
        if (isLoggedIn || !mHasInlineAd) {
            return mWrappedAdapter.getItemViewType(getPositionOfWrapped(position));
        } else if (position == mItemPosition) {
            return ViewTypeConstantsPool.VIEW_TYPE_LOGIN_REMINDER;
        } else {
            return mWrappedAdapter.getItemViewType(getPositionOfWrapped(position));
        }
    }

    @Override
    protected boolean isPartOfWrappedAdapter(RecyclerView.ViewHolder pHolder) {
        // Returns false only for the reminder holder, which separates it from holders the wrapped
        // adapter created.
        return !(pHolder instanceof LoginReminderItemHolder);
    }

    /**
     * Only clears the flag; this class sends no change notification when the row is hidden.
     */
    public void clearLoginReminder() {
        mHasInlineAd = false;
    }

    public void updateLoginReminder(NativeCustomTemplateAd pNativeAd, Place pDestination) {
        // The flag is raised before the assets are read and lowered in the catch, so any exception
        // during the reads, such as calling toString on a null asset, hides the row. Fields
        // assigned before the failure keep their new values.
        mHasInlineAd = true;

        // Reset before the reads so that a failed update does not leave the previous ad's type
        // behind.
        mType = "";
        try {
            mNativeAd = pNativeAd;
            mTitle = pNativeAd.getText(DFP_TITLE_KEY).toString();
            mDescription = pNativeAd.getText(DFP_DESCRIPTION_KEY).toString();
            // Example: the description "Fly to $destination_name" with a city named Paris becomes
            // "Fly to \"Paris\""; when no city name is found, the place id is quoted instead. A
            // null destination throws here, which is caught and hides the row.
            if (mDescription.contains(DFP_TITLE_DESTINATION_NAME_KEY)) {
                String destinationName = getCityParentOfCityOrAirport(pDestination);
                if (destinationName != null) {
                    mDescription = mDescription.replace(DFP_TITLE_DESTINATION_NAME_KEY, "\"" + destinationName + "\"");
                } else {
                    mDescription = mDescription.replace(DFP_TITLE_DESTINATION_NAME_KEY, "\"" + pDestination.getId() + "\"");
                }
            }

            mIconDrawable = pNativeAd.getImage(DFP_ICON_KEY).getDrawable();
            mButtonText = pNativeAd.getText(DFP_BUTTON_TEXT_KEY).toString();

            // The click-through asset is optional, so its presence is checked before it is read;
            // the campaign and type assets below are read unconditionally.
            if (pNativeAd.getAvailableAssetNames().contains(DFP_CLICK_THROUGH_URL_KEY)) {
                mClickThroughUrl = pNativeAd.getText(DFP_CLICK_THROUGH_URL_KEY).toString();
            }
            mCampaign = pNativeAd.getText(DFP_CAMPAIGN_ID_KEY).toString();
            mType = pNativeAd.getText(DFP_TYPE_KEY).toString();
        } catch (Exception pE) {
            mHasInlineAd = false;
        }
    }

    /**
     * Returns the place's own name when it is a city with a non-empty name. Otherwise it returns
     * the parent's name when the parent is such a city, and otherwise null; a place whose parent
     * is a named city therefore yields that city's name.
     */
    private String getCityParentOfCityOrAirport(Place place) {
        String returnValue = null;

        if (place.getType() == PlaceType.CITY && !TextUtils.isEmpty(place.getName())) {
            returnValue = place.getName();
        } else {
            Place parent = place.getParent();
            if (parent != null && parent.getType() == PlaceType.CITY && !TextUtils.isEmpty(parent.getName())) {
                returnValue = parent.getName();
            }
        }

        return returnValue;
    }

    public void setLoggedIn() {
        isLoggedIn = true;
    }

    /**
     * Subtracts one at and after the reminder's position while the row is shown; with
     * mItemPosition 3, position 5 maps to 4 and position 2 stays 2.
     */
    private int getPositionOfWrapped(int position) {
        if (!isLoggedIn && mHasInlineAd && position >= mItemPosition) {
            return position - 1;
        }
        return position;
    }

    /**
     * The ad click is recorded with the asset name LoginReminder before the listener runs, and
     * neither happens when no listener is set.
     */
    private void onLoginButtonClicked() {
        if (mListener != null) {
            if(mNativeAd != null){
                mNativeAd.performClick("LoginReminder");
            }
            mListener.onLoginButtonClicked(mCampaign, mClickThroughUrl, mType);
        }
    }

    /**
     * Keeps a reference to the adapter so the button can route clicks back and so binds can read
     * the adapter's latest ad fields.
     */
    public static class LoginReminderItemHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mDescription;
        ImageView mLoginReminderLogo;
        TextView mLoginButton;
        private final LoginReminderRecyclerViewAdapter mAdapter;

        public LoginReminderItemHolder(View itemView, LoginReminderRecyclerViewAdapter pLoginReminderRecyclerViewAdapter, String pTitle,
                                       String pDescription, Drawable pIconDrawable, String pButtonText) {
            super(itemView);
            this.mAdapter = pLoginReminderRecyclerViewAdapter;
            mTitle = (TextView) itemView.findViewById(R.id.login_reminder_title);
            mDescription = (TextView) itemView.findViewById(R.id.login_reminder_description);
            mLoginReminderLogo = (ImageView) itemView.findViewById(R.id.login_reminder_logo);
            mLoginButton = (TextView) itemView.findViewById(R.id.selectButton);
            mTitle.setText(pTitle);
            mDescription.setText(pDescription);
            mLoginReminderLogo.setImageDrawable(pIconDrawable);
            mLoginButton.setText(pButtonText);
            mLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapter.onLoginButtonClicked();
                }
            });
        }

        /**
         * Copies the adapter's current values into the views, skipping nulls so that an unset
         * field keeps what the constructor or an earlier bind showed.
         */
        public void onBindViewHolder() {
            if (mAdapter.mTitle != null) {
                mTitle.setText(mAdapter.mTitle);
            }

            if (mAdapter.mDescription != null) {
                mDescription.setText(mAdapter.mDescription);
            }

            if (mAdapter.mIconDrawable != null) {
                mLoginReminderLogo.setImageDrawable(mAdapter.mIconDrawable);
            }

            if (mAdapter.mButtonText != null) {
                mLoginButton.setText(mAdapter.mButtonText);
            }
        }
    }
}
