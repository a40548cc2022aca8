/*
 * Shows one banner ad inside an inflated slot layout and reports its lifecycle to analytics.
 * loadAd derives airport, city, country and cabin class values from the trip and uses them both as
 * ad request targeting and as analytics context. It then creates a new PublisherAdView and starts
 * loading it. A one-shot listener waits for the result; on success it moves the ad into the holder
 * on a Handler and logs it. When the empty-ad check is enabled, it also schedules a delayed pixel
 * sample that reports ads which rendered almost entirely white. mPublisherAdView names the latest
 * ad, and the load callbacks of a replaced ad return without acting.
 */
package net.brasaro.flights.dayview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.lang.reflect.Field;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.ads.AdSizes;
import net.brasaro.flights.dayview.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.platform.analytics.core.provider.AdExtensionDataProvider;

public class AdView extends GoRelativeLayout {
    private static final String TAG = AdView.class.getSimpleName();
    /**
     * The pending empty-ad check. It is created by loadAd only when mWithEmptyAdCheck is true.
     * cleanupAdCheckerRunnable clears it, and that cleanup runs on each new load and on detach.
     */
    private Runnable mAdCheckerRunnable;

    /**
     * Delay between placing the loaded ad in the holder and sampling its pixels.
     */
    public static final int AD_CHECK_DELAY_MILLIS = 7500;

    /**
     * The ad created by the most recent loadAd. It is null until the first load, so resume, pause
     * and destroy do nothing before then.
     */
    private PublisherAdView mPublisherAdView;
    private boolean mWithEmptyAdCheck;

    private ViewGroup mHolder;
    private int mHorizontalCellPadding;
    private int mVerticalCellPadding;
    private ParentPicker mParentPicker;

    public AdView(Context context) {
        super(context);
        init();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The only constructor that enables the empty-ad check or supplies a parent picker for
     * analytics. The other three leave mWithEmptyAdCheck false and mParentPicker null.
     */
    public AdView(Context context, ParentPicker parentPicker, boolean withEmptyAdCheck) {
        super(context);
        init();
        mParentPicker = parentPicker;
        mWithEmptyAdCheck = withEmptyAdCheck;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending empty-ad check so it does not sample a view that has left the window.
        cleanupAdCheckerRunnable();
    }

    private void init() {

        // Passing this as root attaches the slot layout directly to this view, so view is this
        // AdView and the lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_adslot, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHolder = (ViewGroup) view.findViewById(R.id.holder);
        // getDimension returns pixels as a float and the cast truncates, so 12.75 px becomes 12.
        // These paddings are applied to every ad loaded here.
        mHorizontalCellPadding = (int) getResources().getDimension(R.dimen.dayview_cell_horizontal_margin_half);
        mVerticalCellPadding = (int) getResources().getDimension(R.dimen.dayview_cell_vertical_margin);
        setAnalyticsName(getResources().getString(R.string.analytics_name_ad));
    }

    public void resume() {
        if (mPublisherAdView != null) {
            mPublisherAdView.resume();
        }
    }

    public void pause() {
        if (mPublisherAdView != null) {
            mPublisherAdView.pause();
        }
    }

    public void destroy() {
        if (mPublisherAdView != null) {
            mPublisherAdView.destroy();
        }
    }

    /**
     * Each call replaces mPublisherAdView with a fresh ad view. The returned view is not yet in
     * the holder; it is moved there only once it loads. origin and destination are dereferenced
     * directly, so they must be non-null.
     */
    public PublisherAdView loadAd(Context context, Place origin, Place destination, CabinClass cabinClass, String dfpAdUnitId, String adSize) {
        final String originAirport = origin.getId();
        final String destinationAirport = destination.getId();
        // City and country values are null when the place hierarchy has no matching level; the
        // request builder then omits those keys.
        final String originCity = getCityParentOfCityOrAirport(origin);
        final String destinationCity = getCityParentOfCityOrAirport(destination);
        final String originCountry = getCountryParentOfCityOrAirport(origin);
        final String destinationCountry = getCountryParentOfCityOrAirport(destination);
        final String analyticsCabinClass = convertToCabinClass(cabinClass);

        mPublisherAdView = new PublisherAdView(context);
        mPublisherAdView.setPadding(mHorizontalCellPadding, mVerticalCellPadding, mHorizontalCellPadding, mVerticalCellPadding);
        mPublisherAdView.setAdSizes(AdSizes.adSizeFor(adSize));
        mPublisherAdView.setAdUnitId(dfpAdUnitId);

        // Drops any check left from an earlier load before creating one bound to the new ad view.
        if (mWithEmptyAdCheck) {
            cleanupAdCheckerRunnable();
            mAdCheckerRunnable = createAdCheckerRunnable(mPublisherAdView);
        }

        // The listener is attached before loadAd so it is in place when the load result arrives.
        attachAdListener(originAirport, destinationAirport, originCity, destinationCity, originCountry, destinationCountry, analyticsCabinClass);

        PublisherAdRequest.Builder publisherAdRequestBuilder = createDfpRequestBuilder(originAirport, destinationAirport, originCity, destinationCity, originCountry, destinationCountry, analyticsCabinClass);
        mPublisherAdView.loadAd(publisherAdRequestBuilder.build());

        return mPublisherAdView;
    }

    private Runnable createAdCheckerRunnable(final PublisherAdView publisherAdView) {
        return new Runnable() {
            @Override
            public void run() {
                if (publisherAdView != null) {
                    try {
                        // Get an image of the ad
                        Bitmap bitmap = loadBitmapFromView(publisherAdView);

                        // Check some random pixels of the ad
                        int controlNumber = bitmap.getWidth() * bitmap.getHeight() / 10;
                        // The sample count is a tenth of the pixel area: a 320×50 bitmap gives
                        // 16000 / 10 = 1600 samples. Samples are drawn with replacement, so one
                        // pixel may be counted more than once.
                        int pixelChecked = 0;
                        int countWhite = 0;
                        // If width times height is under 10, controlNumber is 0 and the loop is
                        // skipped. The ratio below is then 0 / 0.0 = NaN, which fails the > 0.97
                        // test, so the ad is logged as fine.
                        while (pixelChecked < controlNumber) {
                            int x = (int) Math.floor(Math.random() * bitmap.getWidth());
                            int y = (int) Math.floor(Math.random() * bitmap.getHeight());
                            // -1 is 0xFFFFFFFF, fully opaque white in ARGB_8888. Only pure white
                            // pixels count; transparent or off-white pixels do not.
                            if ((bitmap.getPixel(x, y)) == -1) {
                                countWhite++;
                            }
                            pixelChecked++;
                        }

                        // If ad is Empty, send analytics event
                        if (countWhite / (double) controlNumber > 0.97) {
                            // Reached when more than 97% of samples are white, for example over
                            // 1552 of 1600.
                            SLOG.e(TAG, "Bad ad");
                            publisherAdView.getClass().getSuperclass().getDeclaredFields();

                            // Reads a String through a private field named b on the object held in
                            // a private field named a of the ad view's first child, then sends
                            // that String with the empty-ad event. A missing child or field throws
                            // and ends in the catch below.
                            Field field1 = publisherAdView.getChildAt(0).getClass().getDeclaredField("a");
                            field1.setAccessible(true);

                            Field field2 = field1.get(publisherAdView.getChildAt(0)).getClass().getDeclaredField("b");
                            field2.setAccessible(true);

                            final String adInfo = (String) field2.get(field1.get(publisherAdView.getChildAt(0)));

                            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mParentPicker, getResources().getString(R.string.analytics_name_event_ad_was_empty), new ExtensionDataProvider() {
                                @Override
                                public void fillContext(Map<String, Object> context) {
                                    context.put(AnalyticsProperties.AdParams, adInfo);
                                }
                            });
                        } else {
                            SLOG.d(TAG, "Nice ad");
                        }
                    } catch (Exception e) {
                        // Any failure in capture, sampling or reflection is only logged, so the
                        // check does not throw out of the posted task.
                        SLOG.e(TAG, "Error during processing ad", e);
                    }
                }
            }
        };
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap. A view with no measured height gets an
     * unconstrained measure and a layout at the origin so it has a size to draw; otherwise its
     * current size and position are reused. A zero width or height makes createBitmap throw, which
     * the checker catches.
     */
    private static Bitmap loadBitmapFromView(View v) {
        Bitmap b;
        if (v.getMeasuredHeight() <= 0) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(measureSpec, measureSpec);
            b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
        } else {
            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
        }
        return b;
    }

    /**
     * Builds one AdExtensionDataProvider that is shared by the loaded event and the tap events.
     * The listener captures adView, the ad being loaded now, so comparing it with mPublisherAdView
     * later tells whether a newer loadAd has replaced it.
     */
    private void attachAdListener(final String originAirport, final String destinationAirport, final String originCity, final String destinationCity, final String originCountry, final String destinationCountry, final String analyticsCabinClass) {
        final AdExtensionDataProvider adExtensionDataProvider = new AdExtensionDataProvider(originAirport, destinationAirport, originCity, destinationCity, originCountry, destinationCountry, analyticsCabinClass);
        final PublisherAdView adView = mPublisherAdView;

        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(final int errorCode) {
                SLOG.d(TAG, "onAdFailedToLoad ");
                // Clearing the listener on the first callback makes it one-shot, so later
                // callbacks from this ad are not handled.
                adView.setAdListener(null);
                try {
                    // The error code goes into the event context under
                    // AnalyticsProperties.ErrorCode. Exceptions from logging are caught here so
                    // they do not leave the ad callback.
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mParentPicker, getResources().getString(R.string.analytics_name_event_ad_not_loaded), new ExtensionDataProvider() {

                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put(AnalyticsProperties.ErrorCode, errorCode);
                        }

                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded() {
                SLOG.d(TAG, "onAdLoaded ");
                adView.setAdListener(null);
                // A newer loadAd has replaced the field, so this stale ad is not shown.
                if (adView != mPublisherAdView) {
                    return;
                }
                // getHandler is null while this view is not attached to a window; that is when a
                // main-looper Handler is created instead.
                Handler handler = getHandler();
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }

                // Post to the view's handler, or to the main looper when there is none
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because loadAd may run between posting this task and
                        // running it.
                        if (adView != mPublisherAdView) {
                            return;
                        }
                        try {
                            // The ad is placed before the loaded event is logged. The empty-ad
                            // check is scheduled only after placement, so it samples the shown ad
                            // 7.5 s later.
                            addAdView(adExtensionDataProvider);
                            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mParentPicker, getResources().getString(R.string.analytics_name_event_ad_loaded), adExtensionDataProvider);
                            if (mAdCheckerRunnable != null) {
                                Handler handler = getHandler();
                                if (handler == null) {
                                    handler = new Handler(Looper.getMainLooper());
                                }
                                handler.postDelayed(mAdCheckerRunnable, AD_CHECK_DELAY_MILLIS);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    /**
     * Makes the current ad the holder's only child, centred, and routes touches on the space view
     * to it. mPublisherAdView must be non-null when this runs.
     */
    private void addAdView(final ExtensionDataProvider adExtensionDataProvider) {
        // A view can have only one parent, and addView below throws IllegalStateException if the
        // ad is still attached elsewhere.
        if (mPublisherAdView.getParent() != null) {
            ((ViewGroup) mPublisherAdView.getParent()).removeView(mPublisherAdView);
        }
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHolder.removeAllViews();
        mHolder.addView(mPublisherAdView, relativeLayoutParams);

        // Every touch on the space view is forwarded to the current ad, and returning true claims
        // the whole gesture. Only ACTION_UP logs a tap, so one tap is logged once. Each call
        // replaces the previous listener.
        findViewById(R.id.space).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, mParentPicker, getResources().getString(R.string.analytics_name_ad), adExtensionDataProvider);
                }
                if (mPublisherAdView != null) {
                    mPublisherAdView.dispatchTouchEvent(event);
                }
                return true;
            }
        });

        SLOG.d(TAG, "Added AdView");
    }

    /**
     * Maps the four known cabin classes to lowercase strings. Any other value, including null,
     * yields null, which leaves the cc key out of the request.
     */
    private String convertToCabinClass(CabinClass cabinClass) {
        String result = null;
        if (cabinClass == CabinClass.BUSINESS) {
            result = "business";
        } else if (cabinClass == CabinClass.ECONOMY) {
            result = "economy";
        } else if (cabinClass == CabinClass.FIRST) {
            result = "first";
        } else if (cabinClass == CabinClass.PREMIUMECONOMY) {
            result = "premiumeconomy";
        }
        return result;
    }

    /**
     * Airport keys are always added; city, country and cabin keys only when non-null. For example,
     * a place with no city parent sends no ocity.
     */
    private PublisherAdRequest.Builder createDfpRequestBuilder(final String originAirport, final String destinationAirport, final String originCity, final String destinationCity, final String originCountry, final String destinationCountry, final String analyticsCabinClass) {

        PublisherAdRequest.Builder publisherAdRequestBuilder = new PublisherAdRequest.Builder();
        publisherAdRequestBuilder.addCustomTargeting("oairp", originAirport);
        publisherAdRequestBuilder.addCustomTargeting("dairp", destinationAirport);
        if (originCity != null) {
            publisherAdRequestBuilder.addCustomTargeting("ocity", originCity);
        }
        if (destinationCity != null) {
            publisherAdRequestBuilder.addCustomTargeting("dcity", destinationCity);
        }
        if (originCountry != null) {
            publisherAdRequestBuilder.addCustomTargeting("octry", originCountry);
        }
        if (destinationCountry != null) {
            publisherAdRequestBuilder.addCustomTargeting("dctry", destinationCountry);
        }
        if (analyticsCabinClass != null) {
            publisherAdRequestBuilder.addCustomTargeting("cc", analyticsCabinClass);
        }

        return publisherAdRequestBuilder;
    }

    /**
     * Looks at most one level up. A city with a non-empty id returns its own id, and an airport
     * whose parent is such a city returns the parent's id. Anything else, such as an airport
     * directly under a country, returns null.
     */
    public String getCityParentOfCityOrAirport(Place place) {
        // If its city, return its id
        if (place.getType() == PlaceType.CITY
                && !TextUtils.isEmpty(place.getId())) {
            return place.getId();
        }

        // Get the parent
        Place parent = place.getParent();
        if (parent != null && parent.getType() == PlaceType.CITY
                && !TextUtils.isEmpty(parent.getId())) {
            return parent.getId();
        }

        return null;

    }

    /**
     * Checks only the parent and then the grandparent, never the place itself. Airport, then city,
     * then country gives the grandparent's id, and a city under a country gives the parent's id. A
     * country place returns null unless its own parent or grandparent is a country.
     */
    public String getCountryParentOfCityOrAirport(Place place) {
        Place parent = place.getParent();

        if (parent == null) {
            return null;
        }

        if (parent.getType() == PlaceType.COUNTRY
                && !TextUtils.isEmpty(parent.getId())) {
            return parent.getId();
        }

        Place grandParent = parent.getParent();

        if (grandParent != null && grandParent.getType() == PlaceType.COUNTRY
                && !TextUtils.isEmpty(grandParent.getId())) {
            return grandParent.getId();
        }

        return null;

    }

    /**
     * Asks both the view and a main-looper Handler to drop the pending check. It then clears the
     * field so a later load starts with no check scheduled.
     */
    private void cleanupAdCheckerRunnable() {
        if (mAdCheckerRunnable != null) {
            removeCallbacks(mAdCheckerRunnable);
            Handler h = new Handler(Looper.getMainLooper());
            h.removeCallbacks(mAdCheckerRunnable);
            mAdCheckerRunnable = null;
        }
    }
}
