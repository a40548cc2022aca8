/*
 * Builds a card with two tappable rows, watch and share, that pass their clicks to listeners
 * supplied from outside. Construction inflates the layout into the view itself, sets vertical
 * orientation and padding, and fills the fixed texts from the localization manager. changeWatched
 * switches the watch row's label and star icon. applyColorScheme recolors both row labels, and
 * setColorScheme leaves the view unchanged.
 */
package net.brasaro.flights.bookingdetails.view.v2.summary;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.view.v2.BookingThemedView;
import net.brasaro.flights.bookingdetails.view.v2.BookingWatchedFlightsListener;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.colorscheme.BookingColorScheme;

public class ActionsCardView extends LinearLayout implements BookingThemedView, BookingWatchedFlightsListener {

    TextView mTitle;
    LinearLayout mWatch;
    ImageView mWatchedImageView;
    TextView mWatchLabel;
    TextView mWatchDescription;
    LinearLayout mShare;
    TextView mShareLabel;
    TextView mShareDescription;

    LocalizationManager mLocalizationManager;

    /**
     * Read at click time by the row handlers set up in initViews. While a field is null, a tap on
     * that row does nothing.
     */
    View.OnClickListener mWatchClickListener;
    View.OnClickListener mShareClickListener;

    public ActionsCardView(Context context) {
        super(context);
        initViews();
    }

    public ActionsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ActionsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * A watched flight gets the unwatch text and a filled star, otherwise the watch text and an
     * empty star. initViews never sets this label, so until the first call it shows whatever the
     * layout holds.
     */
    @Override
    public void changeWatched(boolean pWatchedActive) {
        mWatchLabel.setText(mLocalizationManager.getLocalizedString(pWatchedActive ? R.string.booking_unwatch : R.string.booking_watch));
        // A new drawable is built with the current theme on each call.
        VectorDrawableCompat icon = VectorDrawableCompat.create(getResources(), pWatchedActive ? R.drawable.ic_star_filled_dark_24dp : R.drawable.ic_star_non_filled_dark_24dp, getContext().getTheme());
        mWatchedImageView.setImageDrawable(icon);
    }

    @Override
    public void applyColorScheme(BookingColorScheme scheme) {
        // Only the two row labels take the scheme colour. The title and the descriptions are not
        // touched here.
        mWatchLabel.setTextColor(scheme.getDarkColor());
        mShareLabel.setTextColor(scheme.getDarkColor());
    }

    @Override
    public void setColorScheme(BookingColorScheme scheme) {
        //Do nothing for the moment
    }

    /**
     * The row handler looks this field up on each tap, so a listener set or cleared after
     * construction takes effect on the next click.
     */
    public void setWatchClickListener(View.OnClickListener watchClickListener) {
        mWatchClickListener = watchClickListener;
    }

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        mShareClickListener = shareClickListener;
    }

    /**
     * All three constructors call this, so every instance gets the same children, padding and
     * texts however it was created.
     */
    private void initViews() {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        // Because this view is passed as the root, the layout's views are attached to the card and
        // the returned view is the card itself, so the lookups below search those children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.card_booking_v2_actions, this);

        setOrientation(VERTICAL);
        int defaultPadding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(0, defaultPadding, 0, defaultPadding);

        mTitle = v.findViewById(R.id.booking_actions_title);
        mTitle.setText(mLocalizationManager.getLocalizedString(R.string.booking_notreadyyet_label));

        mWatch = v.findViewById(R.id.watch);
        mWatchLabel = v.findViewById(R.id.watch_label);
        mWatchedImageView = v.findViewById(R.id.watchedImageView);
        mWatchDescription = v.findViewById(R.id.watch_description);
        mWatchDescription.setText(mLocalizationManager.getLocalizedString(R.string.booking_watch_flight_description));

        mShare = v.findViewById(R.id.share);
        mShareLabel = v.findViewById(R.id.share_label);
        mShareLabel.setText(mLocalizationManager.getLocalizedString(R.string.booking_share));
        mShareDescription = v.findViewById(R.id.share_description);
        mShareDescription.setText(mLocalizationManager.getLocalizedString(R.string.booking_share_description));

        // Wraps the outside listener instead of registering it directly, so it can be replaced
        // later without touching the row.
        mWatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWatchClickListener != null) {
                    mWatchClickListener.onClick(v);
                }
            }
        });

        mShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareClickListener != null) {
                    mShareClickListener.onClick(v);
                }
            }
        });
    }
}
