/*
 * Shows the top of the hotel details screen: a horizontal image gallery with a page counter, the
 * hotel name and stars, and a coloured guest-rating line. The host activity must be a
 * HotelDetailsMediator, and the fragment reads data from it in two ways. It pulls whatever the
 * mediator already holds once the view exists, and it takes later pushes through
 * onHotelDetailsData and onHotelDayViewData. The image list is owned by this fragment, given to
 * the adapter once, and refilled in place. Clicking an image opens a separate gallery activity,
 * and clicking the rating line stacks the reviews fragment over the screen.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.UI.adapter.DetailsHeaderImageAdapter;
import com.brasaro.attachments.hotels.details.UI.helper.ReviewsHelper;
import com.brasaro.attachments.hotels.details.UI.interfaces.HotelDetailsDataListener;
import com.brasaro.attachments.hotels.details.UI.listener.HotelDetailsMediator;
import com.brasaro.attachments.hotels.details.UI.view.cell.HotelDetailsImageCell;
import com.brasaro.attachments.hotels.details.core.viewmodel.HotelDetailsImageViewModel;
import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.UI.view.ClippingTextView;
import com.brasaro.attachments.hotels.platform.UI.view.StarsTextView;
import com.brasaro.attachments.hotels.platform.core.util.HotelsTransformerUtil;
import com.brasaro.attachments.hotels.platform.presenter.HotelsBaseTimeOutPresenterImpl;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.HotelImageViewModel;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.presenter.base.RealWatchdog;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.platform.util.PlatformUiUtil;

public class HotelHotelDetailsHeaderFragment extends HotelsBaseTimeOutFragment implements HotelDetailsDataListener {
    public static final String TAG = HotelHotelDetailsHeaderFragment.class.getName();
    public static final String KEY_IMAGE_MODELS = "ImageModels";
    /**
     * Bundle key for the page counter text, so a restored view shows the same "n / total" before
     * any new scroll.
     */
    private static final String KEY_GALLERY_PAGE_INDICATOR_TEXT = "gallery_page_indicator_text";

    private View mRoot;

    private LinearLayoutManager layoutManager;
    private DetailsHeaderImageAdapter mAdapter;

    private TextView mRatingValue;
    private ClippingTextView mRatingCount;
    private StarsTextView mHotelStars;
    private GoTextView mHotelName;
    private ImageView mEmoteIcon;
    private ViewGroup mValueHolder;
    private TextView mGalleryPageIndicator;
    /**
     * The same list object is handed to the adapter in onCreate, so it must be refilled in place
     * (see populateList) rather than reassigned after that point.
     */
    private ArrayList<HotelDetailsImageViewModel> mHotelImages = new ArrayList<>();

    protected HotelDetailsMediator mHotelDetailsMediator;

    /**
     * The image cells report the tapped adapter position, which becomes the start image in the
     * gallery activity.
     */
    private HotelDetailsImageCell.GalleryClickListener mGalleryClickListener = new HotelDetailsImageCell.GalleryClickListener() {
        @Override
        public void onGalleryItemClicked(int position) {
            goToGalleryActivity(position);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The mediator is required: every data read and the gallery launch go through it, so a
        // host that does not implement it fails here at attach time.
        if (!(context instanceof HotelDetailsMediator)) {
            throw new RuntimeException(context + " must implement " + HotelDetailsMediator.class.getSimpleName());
        } else {
            this.mHotelDetailsMediator = (HotelDetailsMediator) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data may have arrived before this view existed, so the fragment pulls whatever the
        // mediator already holds instead of waiting for the next push.
        if (mHotelDetailsMediator.getAccommodationFromDayview() != null) {
            onHotelDayViewData(mHotelDetailsMediator.getAccommodationFromDayview());
        }
        if (mHotelDetailsMediator.getHotelDetailsViewModel() != null) {
            // The data counts as complete only when the mediator has stopped polling.
            onHotelDetailsData(mHotelDetailsMediator.getHotelDetailsViewModel(), !mHotelDetailsMediator.isPolling());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HotelsAttachmentDetailsComponent) getViewScopedComponent()).inject(this);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_IMAGE_MODELS)) {
            // Restoring the images lets the gallery show the previous pictures at once, before the
            // details data comes back.
            mHotelImages = savedInstanceState.getParcelableArrayList(KEY_IMAGE_MODELS);
        } else {
            mHotelImages = new ArrayList<>();
        }
        // The adapter gets mHotelImages itself, which is why populateList clears and refills this
        // list instead of replacing it.
        mAdapter = new DetailsHeaderImageAdapter(getActivity(), mHotelImages, mGalleryClickListener);
        mPresenter = new HotelsBaseTimeOutPresenterImpl(new RealWatchdog());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_detail_header, container, false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView gallery = (RecyclerView) mRoot.findViewById(R.id.gallery);
        gallery.setLayoutManager(layoutManager);
        gallery.setHasFixedSize(true);
        mGalleryPageIndicator = (TextView) mRoot.findViewById(R.id.galleryPageIndicator);
        // Only the counter text is restored. The counter stays hidden until the first scroll makes
        // it visible.
        if (savedInstanceState != null) {
            mGalleryPageIndicator.setText(savedInstanceState.getString(KEY_GALLERY_PAGE_INDICATOR_TEXT, ""));
        }
        gallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mGalleryPageIndicator != null) {
                    if (mGalleryPageIndicator.getVisibility() == View.GONE) {
                        mGalleryPageIndicator.setVisibility(View.VISIBLE);
                    }

                    // The counter is 1-based. For example, with the first visible item at position
                    // 0 and 12 images, it reads "1 / 12".
                    mGalleryPageIndicator.setText((layoutManager.findFirstVisibleItemPosition() + 1) + " / " + mHotelImages.size());
                }
            }
        });
        gallery.setAdapter(mAdapter);

        mHotelName = (GoTextView) mRoot.findViewById(R.id.hotelName);
        mHotelStars = (StarsTextView) mRoot.findViewById(R.id.hotelStars);
        mRatingValue = (TextView) mRoot.findViewById(R.id.ratingValue);
        mRatingCount = (ClippingTextView) mRoot.findViewById(R.id.ratingCount);
        mEmoteIcon = (ImageView) mRoot.findViewById(R.id.emoteicon);
        mValueHolder = (ViewGroup) mRoot.findViewById(R.id.valueHolder);
        // The rating line opens the full reviews over the details; its back arrow pops it off the back stack.
        mValueHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().add(R.id.contentFrame, new HotelHotelDetailsReviewFragment(),
                    HotelHotelDetailsReviewFragment.class.getName()).addToBackStack(HotelHotelDetailsReviewFragment.class.getName()).commit();
            }
        });

        // The presenter takes the view only after every child view has been looked up.
        mPresenter.takeView(this);
        return mRoot;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The counter text is saved together with the images under the same check.
        if (this.mHotelImages != null) {
            outState.putParcelableArrayList(KEY_IMAGE_MODELS, mHotelImages);
            outState.putString(KEY_GALLERY_PAGE_INDICATOR_TEXT, mGalleryPageIndicator.getText().toString());
        }
    }

    public void onHotelDayViewData(Accommodation model) {
        // Day-view data can be pushed before onCreateView has run, so each view is null-checked
        // and the update is skipped if the view is missing.
        if (this.mHotelName != null) {
            this.mHotelName.setText(model.getName());
        }
        if (this.mHotelStars != null) {
            // The cast to int drops any fraction, so 4.5 stars shows as 4.
            this.mHotelStars.setStars((int) model.getStars());
        }
    }

    @Override
    public void onHotelDetailsData(HotelDetailsViewModel model, boolean isComplete) {
        if (isComplete) {
            // Only complete data updates the presenter's timeout handler. Partial polling results
            // leave it as it is.
            mPresenter.updateTimeoutHandler();
        }

        // An empty image list leaves the current images, for example ones restored from the
        // bundle, in place rather than clearing them.
        if (!model.getHotelImageLinks().isEmpty()) {
            populateList(getImagesFromModel(model.getHotelImageLinks()));
        }

        // The rating line is shown only for a positive customer rating. A missing reviews model, a
        // null rating or a rating of 0 hides the whole line.
        if (model.getReviewsViewModel() != null && model.getReviewsViewModel().getCustomerRating() != null && model.getReviewsViewModel().getCustomerRating() > 0.0f) {
            mValueHolder.setVisibility(View.VISIBLE);
            float value = model.getReviewsViewModel().getCustomerRating();
            // The same colour is used for the number, for the description span and, through the
            // rating value, for the icon.
            int ratingColor = PlatformUiUtil.getEndColorForRating(getActivity(), value);

            Drawable ratingEmoteIcon = PlatformUiUtil.getColouredRatingIcon(getContext(), value);
            mEmoteIcon.setImageDrawable(ratingEmoteIcon);

            // The description is coloured over its full length, then a space and the uncoloured
            // "based on N reviews" text are appended. The result is one mixed-colour string in
            // mRatingCount.
            SpannableString ratingText = new SpannableString(model.getReviewsViewModel().getCustomerRatingDesc());
            ratingText.setSpan(new ForegroundColorSpan(ratingColor), 0, ratingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRatingValue.setTextColor(ratingColor);
            mRatingValue.setText(HotelsTransformerUtil.transformDoubleToUI(value, mLocalizationManager));

            int reviewCount = model.getReviewsViewModel().getReviewCount();
            String basedOnReviewText = ReviewsHelper.getBasedOnReviewsText(mLocalizationManager, reviewCount);
            SpannableString reviewText = new SpannableString(basedOnReviewText);

            SpannableStringBuilder ratingAndReviewText = new SpannableStringBuilder();
            ratingAndReviewText.append(ratingText).append(" ").append(reviewText);
            mRatingCount.setText(ratingAndReviewText);
        } else {
            mValueHolder.setVisibility(View.GONE);
        }
    }

    /**
     * The list is changed in place and the adapter is notified, so the adapter keeps the list it
     * was created with.
     */
    private void populateList(List<HotelDetailsImageViewModel> data) {
        mHotelImages.clear();
        mHotelImages.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mRoot is set in onCreateView, so this is only usable once the view has been created.
     */
    public int getHeight() {
        return mRoot.getHeight();
    }

    private List<HotelDetailsImageViewModel> getImagesFromModel(List<HotelImageViewModel> imageModels) {
        List<HotelDetailsImageViewModel> result = new ArrayList<>();

        for (HotelImageViewModel h : imageModels) {
            // Only the "normal non-uniform" image size is used, and its URL, height and width are
            // copied into each cell model.
            result.add(new HotelDetailsImageViewModel(h.getNormalNonUniform().getUrl(),
                    h.getNormalNonUniform().getHeight(),
                    h.getNormalNonUniform().getWidth()));
        }

        return result;
    }

    private void goToGalleryActivity(int showPosition) {
        Intent intent = new Intent();
        // The gallery activity is named by class string rather than by class reference.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task.
        intent.setClassName(getActivity(), "com.brasaro.attachments.hotels.gallery.ui.activity.GalleryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ImagePosition", showPosition);
        HotelDetailsViewModel detailsModel = mHotelDetailsMediator.getHotelDetailsViewModel();
        // Without a details model there are no images to pass on, so the tap is ignored and
        // nothing is started.
        if (detailsModel == null) {
            return;
        }
        // The gallery receives a copy of the original image-link list, not the converted cell
        // models held by this fragment.
        intent.putExtra("ImageModels", new ArrayList<>(detailsModel.getHotelImageLinks()));
        getActivity().startActivity(intent);
    }

    @Override
    protected HotelsAttachmentDetailsComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        // Both arguments are ignored and the shared details component from the provider is
        // returned.
        return HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent();
    }

}
