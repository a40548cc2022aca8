/*
 * Dialog for choosing a trip length (weekends, short or medium) and whether only direct flights
 * count. Current choices and the values the dialog opened with are kept side by side; both pairs
 * survive recreation through saved state. Radio listeners update the current values as the user
 * clicks. OK reports them to the host listener, logs an analytics event for each setting that
 * changed from its opening value, and dismisses. Cancel just dismisses.
 */
package net.brasaro.go.placedetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;

public class TripTypeDialog extends GoDialogFragmentBase {

    /**
     * Bundle keys for the current values; the _O keys hold the values the dialog was first opened
     * with.
     */
    static final String KEY_TRIP_TYPE = "key_triptype";
    static final String KEY_DIRECT = "key_direct";
    static final String KEY_TRIP_TYPE_O = "key_triptype_o";
    static final String KEY_DIRECT_O = "key_direct_o";

    boolean mIsDirectOnly;
    String mTripType;

    boolean mOriginalIsDirectOnly;
    String mOriginalTripType;

    TripTypeDialogListener mTripTypeDialogListener;
    RadioGroup mTypeGroup;
    RadioGroup mDirectGroup;

    /**
     * Only the current values are passed in; onCreate copies them into the original fields on
     * first creation.
     */
    public static TripTypeDialog newInstance(String tripType, boolean isDirectOnly) {
        TripTypeDialog tripTypeDialog = new TripTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_DIRECT, isDirectOnly);
        bundle.putString(KEY_TRIP_TYPE, tripType);
        tripTypeDialog.setArguments(bundle);
        return tripTypeDialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        mTripTypeDialogListener = getFragmentListener(activity, TripTypeDialogListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TripTypeDialogComponent) getViewScopedComponent()).inject(this);

        // Saved state takes precedence over arguments, so an in-progress selection and the
        // original comparison values both survive rotation. The originals are copied from the
        // arguments only on first creation.
        if (savedInstanceState != null) {
            mIsDirectOnly = savedInstanceState.getBoolean(KEY_DIRECT);
            mTripType = savedInstanceState.getString(KEY_TRIP_TYPE);
            mOriginalIsDirectOnly = savedInstanceState.getBoolean(KEY_DIRECT_O);
            mOriginalTripType = savedInstanceState.getString(KEY_TRIP_TYPE_O);

        } else if (getArguments() != null) {
            mIsDirectOnly = getArguments().getBoolean(KEY_DIRECT);
            mTripType = getArguments().getString(KEY_TRIP_TYPE);
            mOriginalIsDirectOnly = mIsDirectOnly;
            mOriginalTripType = mTripType;
        }
    }

    @Override
    protected View getInflatedView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_trip_type, null);
    }

    @Override
    public void onLayoutInflated(View layout) {
        mTypeGroup = (RadioGroup) layout.findViewById(R.id.length_radio_group);
        mDirectGroup = (RadioGroup) layout.findViewById(R.id.direct_radio_group);

        int tripResId;
        // Any trip type other than "weekends" or "shorttrips" checks the medium radio button.
        switch (mTripType) {
            case "weekends":
                tripResId = R.id.radio_weekend;
                break;
            case "shorttrips":
                tripResId = R.id.radio_short;
                break;
            default:
                tripResId = R.id.radio_medium;
                break;
        }

        // The listeners are attached after the initial check calls, so the initial selection does
        // not run them. mTripType therefore keeps its passed value until the user clicks.
        mTypeGroup.check(tripResId);
        mDirectGroup.check(mIsDirectOnly ? R.id.radio_direct : R.id.radio_all_flights);

        mTypeGroup.setOnCheckedChangeListener(mTypeListener);
        mDirectGroup.setOnCheckedChangeListener(mDirectListener);
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        builder.positiveText(mLocalizationManager.getLocalizedString(R.string.common_okcaps));
        builder.negativeText(mLocalizationManager.getLocalizedString(R.string.common_cancelcaps));
        // With autoDismiss off, the buttons do not close the dialog themselves; both callbacks
        // below call dismiss() explicitly.
        builder.autoDismiss(false);
        builder.title(mLocalizationManager.getLocalizedString(R.string.placedetail_triptypetitle));

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The listener gets the current values even if nothing changed. Analytics events
                // are only logged for changed settings.
                if (mTripTypeDialogListener != null) {
                    mTripTypeDialogListener.onTripTypeDialogAccepted(mTripType, mIsDirectOnly);
                }

                // Example: opened with "weekends" and direct false, the user picks short and
                // presses OK. The listener receives ("shorttrips", false), the short-trip event is
                // logged, and no direct-flights event is sent because that flag is unchanged.
                if (!mTripType.equals(mOriginalTripType)) {
                    String eventString;
                    switch (mTripType) {
                        case "weekends":
                            eventString = getString(R.string.analytics_name_place_detail_trip_type_dialog_weekends);
                            break;
                        case "shorttrips":
                            eventString = getString(R.string.analytics_name_place_detail_trip_type_dialog_short);
                            break;
                        default:
                            eventString = getString(R.string.analytics_name_place_detail_trip_type_dialog_medium);
                            break;
                    }

                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.SELECTED, getSelfParentPicker(), eventString);
                }

                // Logs the direct or all-flights event only when the direct-only flag differs from
                // its opening value.
                if (mOriginalIsDirectOnly != mIsDirectOnly) {
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.SELECTED, getSelfParentPicker(), mIsDirectOnly
                            ? getString(R.string.analytics_name_place_detail_trip_type_dialog_direct)
                            : getString(R.string.analytics_name_place_detail_trip_type_dialog_allflights));
                }
                dismiss();
            }
        });

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dismiss();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the current and original pairs are saved so onCreate can restore them and the OK
        // comparisons stay relative to the first opening.
        outState.putBoolean(KEY_DIRECT, mIsDirectOnly);
        outState.putString(KEY_TRIP_TYPE, mTripType);
        outState.putBoolean(KEY_DIRECT_O, mOriginalIsDirectOnly);
        outState.putString(KEY_TRIP_TYPE_O, mOriginalTripType);
    }

    @Override
    public String getName() {
        return getString(R.string.analytics_name_place_detail_trip_type_dialog);
    }

    /**
     * Maps the checked radio id back to a trip type string; any id other than weekend or short
     * becomes "mediumtrips".
     */
    RadioGroup.OnCheckedChangeListener mTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.radio_weekend) {
                mTripType = "weekends";
            } else if (checkedId == R.id.radio_short) {
                mTripType = "shorttrips";
            } else {
                mTripType = "mediumtrips";
            }
        }
    };

    RadioGroup.OnCheckedChangeListener mDirectListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Direct-only is true just when the direct button is checked; any other id means all
            // flights.
            mIsDirectOnly = (checkedId == R.id.radio_direct);
        }
    };


    @Override
    protected TripTypeDialogComponent createViewScopedComponent(CoreComponent appComponent) {
        // The core component must be a PlaceDetailComponent; the cast throws otherwise.
        return DaggerTripTypeDialog_TripTypeDialogComponent.builder()
                .placeDetailComponent((PlaceDetailComponent) appComponent)
                .build();
    }

    /**
     * Implemented by the host found in onAttach; it receives the accepted trip type string and
     * direct-only flag on OK.
     */
    public interface TripTypeDialogListener {
        void onTripTypeDialogAccepted(String tripType, boolean isDirectOnly);
    }

    @FragmentScope
    public interface TripTypeDialogComponent extends FragmentComponent<TripTypeDialog> {
    }
}
