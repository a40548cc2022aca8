/*
 * Binds one flexible-destination item to a card, switching between a loading placeholder and a
 * filled card with prices, dates, image and action buttons. The constructor looks up the child
 * views and resolves three colors once. bindViewHolder stores the item in mDestination and redraws
 * the card from it on each bind. The card and its overflow button both get analytics context from
 * fillContext, which reads mDestination, so a bind must happen before any analytics event asks for
 * data.
 */
package net.brasaro.go.placedetail.cell.flexibledestinations;

import android.support.v17.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.GoCardView;
import net.brasaro.go.core.view.GoImageView;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.configuration.PriceAgeConfiguration;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationCellItem;
import net.brasaro.platform.analytics.core.AnalyticsProperties;

public class FlexibleDestCellViewHolder extends Presenter.ViewHolder {
    GoCardView mRoot;

    TextView mOriginCity;
    TextView mDestinationCity;
    TextView mDestinationCountry;
    TextView mDate;
    TextView mDays;
    TextView mPrice;
    TextView mDirect;
    GoImageView mOverflow;
    ImageView mImage;
    View mShader;
    TextView mPriceAge;
    FlexibleDestinationCellItem mDestination;

    /**
     * Resolved once per holder: the text colors for direct and one-or-more-stop routes, and the
     * background of the loading placeholder bars.
     */
    int mDirectColor, mOnePlusStopColor, mLoadingBackground;
    ImageView mShare;

    /**
     * Fixed at construction; when false, filled cards hide the share button and give it no click
     * listener.
     */
    boolean mIsChatEnabled;

    public FlexibleDestCellViewHolder(View itemView, boolean isChatEnabled) {
        super(itemView);
        mIsChatEnabled = isChatEnabled;
        mRoot = (GoCardView) itemView.findViewById(R.id.flexible_root);
        mDestinationCity = (TextView) itemView.findViewById(R.id.flexible_dest_title);
        mOriginCity = (TextView) itemView.findViewById(R.id.flexible_dest_origin);
        mDestinationCountry = (TextView) itemView.findViewById(R.id.flexible_dest_country);
        mDate = (TextView) itemView.findViewById(R.id.flexible_dest_date);
        mDays = (TextView) itemView.findViewById(R.id.flexible_dest_date_days);
        mPrice = (TextView) itemView.findViewById(R.id.flexible_dest_price);
        mDirect = (TextView) itemView.findViewById(R.id.flexible_dest_direct);
        mOverflow = (GoImageView) itemView.findViewById(R.id.flexible_dest_overflow);
        mImage = (ImageView) itemView.findViewById(R.id.flexible_dest_image);
        mShader = itemView.findViewById(R.id.flexible_dest_shader);
        mPriceAge = (TextView) itemView.findViewById(R.id.flexible_dest_price_age);
        mShare = (ImageView) itemView.findViewById(R.id.flexible_dest_share);

        mDirectColor = ContextCompat.getColor(itemView.getContext(), R.color.gray_secondary);
        mOnePlusStopColor = ContextCompat.getColor(itemView.getContext(), R.color.text_negative_tag);
        mLoadingBackground = ContextCompat.getColor(itemView.getContext(), R.color.div_dark);
        // The card and the overflow button share one fillContext, so their analytics events carry
        // the item bound when the event fires, not the item bound at construction.
        mRoot.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> data) {
                FlexibleDestCellViewHolder.this.fillContext(data);
            }
        });

        mOverflow.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> data) {
                FlexibleDestCellViewHolder.this.fillContext(data);
            }
        });
    }

    public void bindViewHolder(final FlexibleDestinationCellItem destination, final ChildClickPresenter.OnCellChildClickListener cellChildClickListener) {
        mDestination = destination;
        // Loading items hide overflow and share; filled items show them. Share is switched here
        // only when the overflow's visibility actually changes, since the two are toggled as a
        // pair.
        int loadingVisibility = destination.isLoading() ? View.GONE : View.VISIBLE;
        if (mOverflow.getVisibility() != loadingVisibility) {
            mOverflow.setVisibility(loadingVisibility);
            mShare.setVisibility(loadingVisibility);
        }
        // isEmpty treats null and "" alike, so an item with no origin name hides the origin line;
        // each visibility is written only when it differs from the current one.
        int visibleState = TextUtils.isEmpty(destination.getOriginName()) ? View.GONE : View.VISIBLE;
        if (mOriginCity.getVisibility() != visibleState) {
            mOriginCity.setVisibility(visibleState);
        }
        visibleState = TextUtils.isEmpty(destination.getCountryName()) ? View.GONE : View.VISIBLE;
        if (mDestinationCountry.getVisibility() != visibleState) {
            mDestinationCountry.setVisibility(visibleState);
        }
        // Loading cards are unclickable, their image is cleared to the card background, their
        // price age is hidden, and each text is replaced by spaces drawn as a shaded bar, with
        // longer strings giving wider bars.
        if (destination.isLoading()) {
            mRoot.setClickable(false);
            if (mShader.getVisibility() != loadingVisibility) {
                mShader.setVisibility(loadingVisibility);
            }
            mImage.setImageDrawable(null);
            mImage.setBackgroundResource(R.color.background_card);
            mDestinationCity.setText(getLoadingText("                                        "));
            mDate.setText(getLoadingText("                                                      "));
            mDays.setText(getLoadingText("                                                      "));
            mDirect.setText(getLoadingText("                    "));
            mPrice.setText(getLoadingText("                                "));
            mPriceAge.setVisibility(View.GONE);
        } else {
            // Joins the two place ids into a per-route shared-element name, e.g. origin 12 and
            // destination 34 give "12_34_image".
            ViewCompat.setTransitionName(mRoot, mDestination.getOriginId() + "_" + mDestination.getDestinationId() + "_image");
            mRoot.setClickable(true);
            if (mShader.getVisibility() != loadingVisibility) {
                mShader.setVisibility(loadingVisibility);
            }
            mDestinationCity.setText(destination.getDestinationName());
            // Visibility was already set from isEmpty, so an empty country name is written here
            // but stays hidden.
            if (destination.getCountryName() != null) {
                mDestinationCountry.setText(destination.getCountryName());
            }
            mDate.setText(destination.getDates());
            mDays.setText(destination.getDays());
            mPrice.setText(destination.getPriceString());
            mPriceAge.setVisibility(View.VISIBLE);
            mPriceAge.setText(destination.getPriceAgeString());
            mPriceAge.setBackgroundResource(getPriceAccuraccyBackgroundDrawableID(destination.getPriceAgeSeconds()));
            mDirect.setText(destination.getDirectText());

            // Reinstalled on every bind so a recycled holder reports the item it now shows; a null
            // listener turns clicks into no-ops.
            mOverflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cellChildClickListener != null) {
                        cellChildClickListener.onViewClicked(v, destination);
                    }
                }
            });
            if (mIsChatEnabled) {
                mShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cellChildClickListener != null) {
                            cellChildClickListener.onViewClicked(mShare, destination);
                        }
                    }
                });
            } else if (mShare.getVisibility() != View.GONE) {
                mShare.setVisibility(View.GONE);
            }

            mDirect.setTextColor(destination.isDirect() ? mDirectColor : mOnePlusStopColor);
            // If building the image request throws, the placeholder color is loaded instead so the
            // card does not keep the previous item's picture.
            try {
                Glide.with(view.getContext())
                        .load(destination.getImageUrl())
                        .placeholder(R.color.div_dark)
                        .centerCrop()
                        .into(mImage);
            } catch (Exception e) {
                Glide.with(view.getContext())
                        .load(R.color.div_dark)
                        .into(mImage);
            }

            if (destination.getOriginName() != null) {
                mOriginCity.setText(destination.getOriginName());
            }
        }
    }

    /**
     * Writes the bound item's departure and return dates and origin and destination ids under the
     * selected-item keys, replacing any values already there.
     */
    public void fillContext(Map<String, Object> contextData) {
        contextData.put(AnalyticsProperties.SelectedItemDepatureDate, mDestination.getDepatureDate());
        contextData.put(AnalyticsProperties.SelectedItemReturnDate, mDestination.getReturnDate());
        contextData.put(AnalyticsProperties.SelectedItemOriginPlace, mDestination.getOriginId());
        contextData.put(AnalyticsProperties.SelectedItemDestinationPlace, mDestination.getDestinationId());
    }

    /**
     * Nothing is released; listeners and the loaded image stay until the next bind replaces them.
     */
    public void unBindViewHolder() {
    }

    /**
     * The background span paints the whole run of spaces in the loading color, and the 0.7
     * relative size makes the bar 70% of normal text size.
     */
    private SpannableString getLoadingText(String text) {
        SpannableString mString = new SpannableString(text);
        mString.setSpan(new BackgroundColorSpan(mLoadingBackground), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mString.setSpan(new RelativeSizeSpan(0.7f), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mString;
    }

    /**
     * Checks run in order and the first threshold the age is below wins: under JUST_NOW or
     * POSITIVE gives green, under NEUTRAL grey, and anything older red.
     */
    private int getPriceAccuraccyBackgroundDrawableID(int age) {
        if (age < PriceAgeConfiguration.PRICE_AGE_SECONDS_JUST_NOW) {
            return R.drawable.background_priceage_green;
        } else if (age < PriceAgeConfiguration.PRICE_AGE_SECONDS_POSITIVE) {
            return R.drawable.background_priceage_green;
        } else if (age < PriceAgeConfiguration.PRICE_AGE_SECONDS_NEUTRAL) {
            return R.drawable.background_priceage_grey;
        } else {
            return R.drawable.background_priceage_red;
        }
    }
}
