/*
 * Shows a passengers label, the cabin class name, and either a single adults-only text or separate
 * adult, child and infant counts. Every constructor calls initViews, which inflates the layout,
 * looks up the children and tints the icons, so bindData works on views made in code or from XML.
 * bindData sets the cabin class first, then returns early when there are no adults.
 */
package net.brasaro.flights.bookingdetails.view.v2.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.util.Locale;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.GoPluralsUtil;

public class PassengersView extends LinearLayout {

    //Views
    GoTextView mPassengerLabel;
    GoTextView mAdultsOnlyText;
    LinearLayout mPassengerHolder;

    GoTextView mAdultText;
    GoTextView mChildText;
    GoTextView mInfantText;
    GoTextView mCabinClassText;

    ImageView mAdultImage;
    ImageView mChildImage;
    ImageView mInfantImage;

    ImageView mDownArrow;

    LocalizationManager mLocalizationManager;


    public PassengersView(Context context) {
        super(context);
        initViews();
    }

    public PassengersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PassengersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void bindData(int adults, int children, int infants, CabinClass cabinClass) {

        // A null cabin class leaves the earlier text. A value other than the four checked sets
        // null, which clears the text.
        if (cabinClass != null) {

            String cabinClassText = null;

            if (cabinClass == CabinClass.ECONOMY) {
                cabinClassText = mLocalizationManager.getLocalizedString(R.string.common_cabinclasseconomy);
            } else if (cabinClass == CabinClass.PREMIUMECONOMY) {
                cabinClassText = mLocalizationManager.getLocalizedString(R.string.common_cabinclasspremiumeconomy);
            } else if (cabinClass == CabinClass.BUSINESS) {
                cabinClassText = mLocalizationManager.getLocalizedString(R.string.common_cabinclassbusiness);
            } else if (cabinClass == CabinClass.FIRST) {
                cabinClassText = mLocalizationManager.getLocalizedString(R.string.common_cabinclassfirst);
            }
            mCabinClassText.setText(cabinClassText);

        }

        // With zero adults, only the cabin class is updated; the passenger area keeps what the
        // layout or an earlier bind left.
        if (adults == 0) {
            return;
        }

        // Negative counts are not rejected and fall through to the counts branch. For example, (2,
        // 0, 0) shows one plural text such as "2 adults", while (2, 1, 0) shows the holder with
        // "2", "1" and "0".
        if (adults > 0 && children == 0 && infants == 0) {
            mPassengerHolder.setVisibility(View.GONE);
            mAdultsOnlyText.setVisibility(View.VISIBLE);
            mAdultsOnlyText.setText(GoPluralsUtil.getAdultsLabel(mLocalizationManager, adults));
        } else {

            mAdultsOnlyText.setVisibility(View.GONE);
            mPassengerHolder.setVisibility(View.VISIBLE);

            // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
            mAdultText.setText(String.format(Locale.ENGLISH, "%d", adults));
            mChildText.setText(String.format(Locale.ENGLISH, "%d", children));
            mInfantText.setText(String.format(Locale.ENGLISH, "%d", infants));
        }


    }


    private void initViews() {

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_v2_passengers, this);

        mPassengerLabel = (GoTextView) v.findViewById(R.id.passenger_label);
        mAdultsOnlyText = (GoTextView) v.findViewById(R.id.adults_only_text);
        mPassengerHolder = (LinearLayout) v.findViewById(R.id.passenger_picker_holder);
        mAdultText = (GoTextView) v.findViewById(R.id.adult_text);
        mChildText = (GoTextView) v.findViewById(R.id.child_text);
        mInfantText = (GoTextView) v.findViewById(R.id.infant_text);
        mCabinClassText = (GoTextView) v.findViewById(R.id.cabinclass_text);
        mAdultImage = (ImageView) v.findViewById(R.id.adult_image);
        mChildImage = (ImageView) v.findViewById(R.id.child_image);
        mInfantImage = (ImageView) v.findViewById(R.id.infant_image);
        mDownArrow = (ImageView) v.findViewById(R.id.down_arrow);

        // Multiplying by opaque black turns every coloured pixel black but keeps each pixel's
        // alpha, so the icons keep their shapes.
        mAdultImage.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        mChildImage.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        mInfantImage.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        mDownArrow.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        mPassengerLabel.setText(mLocalizationManager.getLocalizedString(R.string.booking_passengers));
    }



}
