/*
 * Shows one hotel search result as a card with a name, star text, price, booking message, customer
 * rating, distance line and a swipeable image pager. The constructor injects dependencies,
 * inflates the card and wires one click listener to both the card and every pager page.
 * setModelAndRender stores the price type, list position and search query, then hands over to the
 * base cell. setModel rebuilds the image URL list only when a different Accommodation instance
 * arrives, and render rebuilds every view state from the model. That includes a fresh pager
 * adapter on each render. An analytics provider reads the current model at the moment it is asked,
 * so analytics always describe whatever the cell shows.
 */
package com.brasaro.attachments.hotels.results.UI.view.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaro.attachments.hotels.platform.UI.listeners.ResultCellInteractionListener;
import com.brasaro.attachments.hotels.platform.UI.view.HotelImageView;
import com.brasaro.attachments.hotels.platform.UI.view.lazyviewpager.LazyPagedCirclePageIndicator;
import com.brasaro.attachments.hotels.platform.UI.view.lazyviewpager.LazyViewPager;
import com.brasaro.attachments.hotels.platform.UI.view.lazyviewpager.LazyViewPagerAdapter;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.attachments.hotels.results.R;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewComponentProvider;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;
import com.brasaro.sdk.hotelssdk.model.accommodations.Image;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.BucketSpecifier;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.PivotType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.attachment.UI.view.base.BaseContentCell;
import net.brasaro.go.core.view.GoCardView;
import net.brasaro.go.core.view.GoFrameLayout;
import net.brasaro.platform.util.PlatformUiUtil;

public class HotelResultCell extends BaseContentCell<Accommodation> implements LazyViewPager.OnPageChangeListener {
    boolean isDetailImagePolled = false;
    private ResultCellInteractionListener mListener;
    private PriceType mPriceType;
    private GoCardView mRoot;
    private TextView mTitle;
    private TextView mStarsTextView;
    private TextView mPrice;
    private View mPriceDetailsView;
    private TextView mUnavailableTextView;
    private TextView mRating;
    private ImageView mRatingIconImage;
    private TextView mDistance;
    private View mDistanceHolder;
    private LazyViewPager mViewPager;
    private LazyPagedCirclePageIndicator mPagerIndicator;
    private RelativeLayout mIndicatorHolder;
    private TextView mBookingMessage;
    private TextView mSelectText;
    /**
     * URLs for the current model, one per usable image. The non-empty case hands this same list to
     * the pager adapter.
     */
    private ArrayList<String> mImages;
    private int mPosition;
    private String mSearchQuery;
    private ExtensionDataProvider mExtensionDataProvider;
    /**
     * Reports the current model and list position to the listener. Without a listener it falls
     * back to callOnClick, which runs any OnClickListener set on the cell itself.
     */
    private View.OnClickListener mHotelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (HotelResultCell.this.mListener != null) {
                HotelResultCell.this.mListener.onSpecificHotelSelected(HotelResultCell.this.mModel, HotelResultCell.this.mPosition);
            } else {
                callOnClick();
            }
        }
    };

    @Inject HotelsDayViewPageAnalyticsHelper mHotelsDayViewPageAnalyticsHelper;

    /**
     * Private, so instances come from createForList.
     */
    private HotelResultCell(Context context, ResultCellInteractionListener listener) {

        super(context);
        // Must run before the mLocalizationManager use further down, because that base-class field
        // is filled by this injection.
        HotelsDayViewComponentProvider.getHotelsAttachmentDayViewComponent().inject(this);

        mListener = listener;
        mImages = new ArrayList<>();
        // Default until setModelAndRender supplies the caller's price type.
        mPriceType = PriceType.TotalPrice;

        int layout = R.layout.cell_hotels_dayview_result;

        // Inflated without attaching so that lookups and listeners are set up on the card first.
        // The card is added to the cell as the last step.
        mRoot = (GoCardView) LayoutInflater.from(getContext()).inflate(layout, this, false);
        mTitle = (TextView) mRoot.findViewById(R.id.title);
        mStarsTextView = (TextView) mRoot.findViewById(R.id.starsTextView);
        mPrice = (TextView) mRoot.findViewById(R.id.priceTextView);
        mPriceDetailsView = mRoot.findViewById(R.id.priceDetailsView);
        mUnavailableTextView = (TextView) mRoot.findViewById(R.id.unavailableTextView);
        mRating = (TextView) mRoot.findViewById(R.id.rating);
        mRatingIconImage = (ImageView) mRoot.findViewById(R.id.ratingIconImage);
        mDistance = (TextView) mRoot.findViewById(R.id.distanceLabel);
        mDistanceHolder = mRoot.findViewById(R.id.distanceHolder);
        mViewPager = (LazyViewPager) mRoot.findViewById(R.id.pager);
        mPagerIndicator = (LazyPagedCirclePageIndicator) mRoot.findViewById(R.id.pagedindicator);
        mIndicatorHolder = (RelativeLayout) mRoot.findViewById(R.id.ind);
        mBookingMessage = (TextView) mRoot.findViewById(R.id.bookingMessage);
        mSelectText = (TextView) mRoot.findViewById(R.id.selectText);
        mSelectText.setText(mLocalizationManager.getLocalizedString("LABEL_Results_Cell_Details_Start_Label_Alternative"));

        mPagerIndicator.setOnPageChangeListener(this);

        // Stops the pager and indicator from saving or restoring their own state, so the shown
        // page and dot come only from what render sets.
        mViewPager.setSaveEnabled(false);
        mPagerIndicator.setSaveEnabled(false);
        // Runs at fill time and reads mModel then, not the model present at construction.
        mExtensionDataProvider = new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> map) {
                map.putAll(mHotelsDayViewPageAnalyticsHelper.processAccommodation(mModel));
            }
        };

        mRoot.setOnClickListener(mHotelClickListener);

        mRoot.setAnalyticsContextProvider(mExtensionDataProvider);


        addView(mRoot);

    }

    public static HotelResultCell createForList(Context context, ResultCellInteractionListener listener) {
        return new HotelResultCell(context, listener);
    }

    /**
     * These values are stored before delegating because render reads mPriceType and mSearchQuery.
     */
    public void setModelAndRender(Accommodation model, PriceType priceType, int pPosition, String searchQuery) {
        mPriceType = priceType;
        mPosition = pPosition;
        mSearchQuery = searchQuery;
        super.setModelAndRender(model);

    }

    @Override
    protected void setModel(Accommodation model) {
        // Reset on every call, including a repeat of the same model.
        isDetailImagePolled = false;
        // The reference check skips rebuilding the image list when the same instance is rendered
        // again. model must not be null, since its image links are read.
        if (mModel != model) {
            mModel = model;
            getImageUrls(mModel.getImageLinks());
        }
    }

    @Override
    public Accommodation getModel() {
        return mModel;
    }

    /**
     * Clears and refills mImages. The normal-size URL is used first and the thumbnail URL as a
     * fallback, and an image with neither is skipped. A null list leaves mImages empty.
     */
    private void getImageUrls(List<Image> models) {
        mImages.clear();

        if (models != null) {
            for (Image h : models) {
                if (h.getNormal() != null) {
                    mImages.add(h.getNormal().getUrl());
                } else if (h.getThumbnail() != null) {
                    mImages.add(h.getThumbnail().getUrl());
                }
            }
        }
    }

    @Override
    protected void render() {
        mTitle.setText(mModel.getName());

        // A null or empty star text hides the view instead of showing a blank label.
        String startText = mModel.getStarsText();
        if (startText == null || startText.isEmpty()) {
            mStarsTextView.setVisibility(GONE);
        } else {
            mStarsTextView.setVisibility(VISIBLE);
            mStarsTextView.setText((mModel.getStarsText()));

        }

        // A price shows only if the bucket is set, is not NOT_AVAILABLE, and at least one of the
        // two prices exists. For example, bucket NOT_AVAILABLE with a price present still counts
        // as unavailable.
        boolean priceAvailable = mModel.getBucketSpecifier() != null &&
                mModel.getBucketSpecifier() != BucketSpecifier.NOT_AVAILABLE &&
                (mModel.getOfficialPrice() != null || mModel.getPrice() != null);

        String bookingMessage = null;
        if (priceAvailable) {
            // The official price wins over the regular price when both exist, and it picks a
            // different provider message.
            if (mModel.getOfficialPrice() != null) {
                double d;
                // TotalPrice shows the whole-stay price, and any other type shows the per-night
                // price.
                if (mPriceType == PriceType.TotalPrice) {
                    d = mModel.getOfficialPrice().getPrice();
                } else {
                    d = mModel.getOfficialPrice().getPricePerNight();
                }
                mPrice.setText(mLocalizationManager.getLocalizedCurrency(d, true));
                bookingMessage = mLocalizationManager.getLocalizedString("LABEL_Results_op_via_provider", new String[]{mModel.getOfficialPrice().getProvider()});
            } else if (mModel.getPrice() != null) {
                double d;
                if (mPriceType == PriceType.TotalPrice) {
                    d = mModel.getPrice().getPrice();
                } else {
                    d = mModel.getPrice().getPricePerNight();
                }
                mPrice.setText(mLocalizationManager.getLocalizedCurrency(d, true));
                bookingMessage = mLocalizationManager.getLocalizedString("LABEL_Results_via_provider", new String[]{mModel.getPrice().getProvider()});
            }
        } else {
            // With no price, the booking line asks the user to change the search instead.
            bookingMessage = mLocalizationManager.getLocalizedString("MSG_RESULTS_Change_Search_Prompt");
        }


        // The price block and the "not available" label are exclusive. The booking message uses
        // INVISIBLE, so its space is kept.
        mPriceDetailsView.setVisibility(priceAvailable ? VISIBLE : GONE);
        mUnavailableTextView.setVisibility(priceAvailable ? GONE : VISIBLE);
        if (bookingMessage != null) {
            mBookingMessage.setText(bookingMessage);
            mBookingMessage.setVisibility(VISIBLE);
        } else {
            mBookingMessage.setVisibility(INVISIBLE);
        }


        float rating = (float) mModel.getCustomerRating();
        // Float.MIN_VALUE is the smallest positive float, so this takes ratings of zero or below.
        // For example, 0 hides the icon and shows the rating description, while 7.5 shows the icon
        // and "7.5".
        if (rating <= Float.MIN_VALUE) {
            mRatingIconImage.setVisibility(GONE);
            mRating.setText(mModel.getCustomerRatingDescription());
        } else {
            mRatingIconImage.setVisibility(VISIBLE);
            mRating.setText(String.format(mLocalizationManager.getNativeLocale(), "%.1f", rating));

        }

        // The icon is built for any rating, including zero, and is set even when hidden.
        Drawable ratingIconDrawable = PlatformUiUtil.getColouredRatingIcon(getContext(), rating);

        if (rating > 0.0f) {
            mRating.setTextColor(PlatformUiUtil.getEndColorForRating(getContext(), rating));
        } else {
            // The theme-aware getColor overload exists only from API 23, and older versions use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mRating.setTextColor(getResources().getColor(R.color.gray_tertiary, getContext().getTheme()));
            } else {
                mRating.setTextColor(getResources().getColor(R.color.gray_tertiary));
            }
        }

        mRatingIconImage.setImageDrawable(ratingIconDrawable);

        // A new adapter starting at page 0 is set on each render. An empty list still gets an
        // adapter, with the indicator hidden but its space kept.
        if (mImages != null && mImages.size() > 0) {
            mViewPager.setAdapter(new HotelPreviewsPagerAdapter(mImages), 0);
            mIndicatorHolder.setVisibility(VISIBLE);
        } else {
            mViewPager.setAdapter(new HotelPreviewsPagerAdapter(new ArrayList<String>()), 0);
            mIndicatorHolder.setVisibility(INVISIBLE);
        }
        // The indicator is rebound to the pager after each adapter swap so its dots match the new
        // page count.
        mPagerIndicator.setViewPager(mViewPager);
        mPagerIndicator.notifyDataSetChanged();


        if (mDistance != null) {
            final PivotType pivotType = mModel.getPivotType();
            // The line shows only for a non-PRIORITY bucket, a locale distance of at least 0.1, a
            // positive raw distance and a CITY_CENTER or ENTITY pivot. For example, 0.05 km gives
            // no line.
            if (mModel.getBucketSpecifier() != BucketSpecifier.PRIORITY && !(mLocalizationManager.getDistanceInKmOrMileBasedOnLocale(mModel.getDistanceFromCenter()) < 0.1)) {
                if (mModel.getDistanceFromCenter() > 0) {
                    if (pivotType == PivotType.CITY_CENTER) {
                        mDistance.setText(mLocalizationManager.getLocalizedString("LABEL_DETAILS_AddressCityCenterDistanceTo", new String[]{mLocalizationManager.getLocalizedDistanceString(mModel.getDistanceFromCenter())}));
                        mDistanceHolder.setVisibility(VISIBLE);
                    } else if (pivotType == PivotType.ENTITY) {
                        // The entity form names the search query stored by setModelAndRender.
                        mDistance.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_DISTANCE_ToEntity_params_updated", new String[]{mLocalizationManager.getLocalizedDistanceString(mModel.getDistanceFromCenter()), mSearchQuery}));
                        mDistanceHolder.setVisibility(VISIBLE);
                    } else {
                        mDistanceHolder.setVisibility(GONE);
                    }
                } else {
                    mDistanceHolder.setVisibility(GONE);
                }
            } else {
                mDistanceHolder.setVisibility(GONE);
            }

        }

        mUnavailableTextView.setText(mLocalizationManager.getLocalizedString("LABEL_RESULTS_Cell_NotAvailable"));
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //We have overriden this method just to override the interface and not change the default implementation.
    }

    @Override
    public void onPageSelected(int position) {
        //We have overriden this method just to override the interface and not change the default implementation.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //We have overriden this method just to override the interface and not change the default implementation.
    }

    /**
     * Pages the cell's image URLs lazily. Pages are built empty by constructView and filled by
     * bindView.
     */
    private class HotelPreviewsPagerAdapter extends LazyViewPagerAdapter {


        /**
         * Refers to the list it was given. When non-empty this is the cell's mImages itself, so
         * later changes to mImages are seen here.
         */
        private List<String> mImages;

        public HotelPreviewsPagerAdapter(List<String> images) {

            mImages = images;
        }

        @Override
        public int getItemCount() {
            // Reports one page when there are no images, so a single error-image page is shown.
            return mImages.size() > 0 ? mImages.size() : 1;
        }

        @Override
        public View constructView(ViewGroup parent) {
            // Inflated without a parent. Each page carries the cell's analytics name and model
            // provider.
            GoFrameLayout root = (GoFrameLayout) View.inflate(getContext(), R.layout.view_lazy_pager_page, null);
            root.setAnalyticsName(getResources().getString(R.string.analytics_name_hotels_dayview_result_cell));
            root.setAnalyticsContextProvider(mExtensionDataProvider);
            return root;
        }

        @Override
        public void bindView(int position, View view) {

            // Relies on the page layout's first child being a HotelImageView.
            HotelImageView image = (HotelImageView) ((ViewGroup) view).getChildAt(0);
            if (mImages.size() > 0) {
                image.loadImage(mImages.get(position));
            } else {
                image.loadErrorImage();
            }


            // Page taps go through the same handler as taps on the card.
            view.setOnClickListener(HotelResultCell.this.mHotelClickListener);


        }

        @Override
        public void notifyDataSetChanged() {
            // Marks the adapter changed before notifying its observers, then refreshes the
            // indicator so the dots follow the data.
            setChanged();
            notifyObservers();

            mPagerIndicator.notifyDataSetChanged();

        }
    }
}
