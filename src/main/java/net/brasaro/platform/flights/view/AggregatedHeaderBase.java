/*
 * Header view that shows a route's origin, destination and background image. Each constructor runs
 * init. init looks up the localization and place-name services, reads a feature flag that picks
 * one of two origin formats, and inflates the subclass's layout into this view. setData asks the
 * place-name manager to localize both places, passing callbacks that write formatted text into the
 * origin and destination labels, then loads the image URL with Glide. Subclasses supply only the
 * layout, which should contain the ids looked up in init.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedHeader;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class AggregatedHeaderBase extends GoRelativeLayout {


    /**
     * Found by id in init and may be null when a subclass layout lacks the id, which is why the
     * place callbacks check these labels before writing.
     */
    TextView mDestination;
    TextView mOrigin;
    @SuppressWarnings("WeakerAccess")
    ImageView mBackgroundImageView;
    @SuppressWarnings("WeakerAccess")
    View mPlaneIcon;

    LocalizationManager mLocalizationManager;
    PlaceNameManager mPlaceNameManager;
    /**
     * Read once in init; when true, the origin label uses the formatter variant that adds a from
     * label.
     */
    private boolean mFromLabelEnabled;

    /**
     * Called from init during construction, before subclass field initializers run, so
     * implementations must return a constant resource id and not rely on subclass instance state.
     */
    abstract protected int getLayoutRes();

    /**
     * Handed to every handler built in setData, so repeated calls pass this same final list.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    public AggregatedHeaderBase(Context context) {
        super(context);
        init();
    }

    public AggregatedHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AggregatedHeaderBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(AggregatedHeader pAggregatedHeader) {

        final Place origin = pAggregatedHeader.getOrigin();
        final Place destination = pAggregatedHeader.getDestination();

        // The first callback formats the place it receives. The second takes no argument and
        // formats the origin as it was passed into setData. Both choose the from-label or plain
        // format from mFromLabelEnabled.
        mPlaceNameManager.forceLocalizedPlace(origin, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
            @Override
            public void call(Place place) {
                if (mOrigin != null) {
                    if (mFromLabelEnabled) {
                        mOrigin.setText(PlaceFormatter.formatWithFromLabel(place, mLocalizationManager));
                    } else {
                        mOrigin.setText(PlaceFormatter.format(place, mLocalizationManager));
                    }
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (mOrigin != null) {
                    if (mFromLabelEnabled) {
                        mOrigin.setText(PlaceFormatter.formatWithFromLabel(origin, mLocalizationManager));
                    } else {
                        mOrigin.setText(PlaceFormatter.format(origin, mLocalizationManager));
                    }
                }
            }
        }, mPlaceChangeHandlers));

        // Same pattern as the origin, but the destination is always shown by name only, whether
        // the received place or the original one is used.
        mPlaceNameManager.forceLocalizedPlace(destination, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
            @Override
            public void call(Place place) {
                if (mDestination != null) {
                    mDestination.setText(PlaceFormatter.formatNameOnly(place, mLocalizationManager));
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (mDestination != null) {
                    mDestination.setText(PlaceFormatter.formatNameOnly(destination, mLocalizationManager));
                }
            }
        }, mPlaceChangeHandlers));

        // A null URL skips the load entirely, so any image already in the view stays.
        if (pAggregatedHeader.getImageUrl() != null) {
            Glide.with(getContext()).load(pAggregatedHeader.getImageUrl()).into(mBackgroundImageView);
        }
    }

    private void init() {

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        mFromLabelEnabled = FlightsPlatformUiUtil.getFlightsPlatformConfigurationProvider(getContext()).isFeatureEnabled(R.string.afs_773_fix);
        mPlaceNameManager = FlightsPlatformUiUtil.getPlaceNameManager(getContext());

        // Inflating with this view as root attaches the layout's views directly under it, so the
        // lookups below search those new children.
        final View v = LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);
        mPlaneIcon = v.findViewById(R.id.planeIcon);
        mOrigin = (TextView) v.findViewById(R.id.origin);
        mDestination = (TextView) v.findViewById(R.id.destination);
        mBackgroundImageView = (ImageView) v.findViewById(R.id.backgroundImageView);
    }
}
