/*
 * Shows a dialog where the user picks adult, child and infant counts from three spinners and a
 * cabin class from a radio group, and on Apply saves the counts into either the pending or the
 * regular passenger configuration. The factory methods pack the cabin class ordinal and a pending
 * flag into the fragment arguments. onCreate reads those arguments and seeds the injected
 * presenter from the matching stored configuration. onLayoutInflated wires the views and then
 * hands the view to the presenter, which is dropped again in onDestroyView. The spinner and radio
 * listeners push each change into the presenter, and fixInfantArray keeps the infant choices from
 * exceeding the adult count.
 */
package net.brasaro.platform.flights.fragment.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.util.ArrayList;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.platform.analytics.format.AnalyticsFormatter;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.module.PassengerDialogModule;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.presenter.PassengerInformationDialogPresenter;

/**
 * The presenter is the single holder of the current selection. Spinner positions are turned into
 * counts in the listener and turned back in setUI, so the offsets used in both places must stay in
 * step.
 */
public class PassengerInformationDialog extends GoDialogFragmentBase {
    public static final String TAG = "PassengerDialog";

    /**
     * Sentinel stored in the arguments when no cabin class is given; an enum ordinal is never
     * negative, so it cannot clash with a real value.
     */
    static final int NO_CABIN_CLASS = -1;
    private static final String KEY_IS_PENDING = "KEY_IS_PENDING";

    /**
     * Upper bound for the pickers: adults run 1..8 and children and infants 0..8, so the adult
     * list has one entry fewer than the other two.
     */
    static final int MAX_SELECTABLE_PASSENGER = 8;
    PassengerInformationDialogPresenter mPresenter;
    Spinner mAdultPicker;
    Spinner mChildPicker;
    Spinner mInfantPicker;
    RadioGroup mRadioGroup;

    TextView mCabinTitle;

    /**
     * Ordinals of every CabinClass except UNKNOWN, built on first creation and read back from the
     * "cabin_class_list" entry of saved state on recreation.
     */
    ArrayList<Integer> mCabinClasses;
    /**
     * Backing lists for the spinner adapters; the adapters hold these same instances, so changing
     * a list and notifying the adapter updates the spinner.
     */
    ArrayList<Integer> mAdults = new ArrayList<>();
    ArrayList<Integer> mChildren = new ArrayList<>();
    ArrayList<Integer> mInfants = new ArrayList<>();

    PassengerConfigurationProvider mPassengerConfigurationProvider;


    FacebookAnalyticsHelper mFacebookAnalyticsHelper;

    ArrayAdapter<Integer> mAdultAdapter;
    ArrayAdapter<Integer> mChildAdapter;
    ArrayAdapter<Integer> mInfantAdapter;

    /**
     * Resolved in onAttach; when it stays null, Apply just dismisses without writing anything to
     * the configuration provider.
     */
    private PassengerInformationsCallback mPassengerInformationsCallback;
    /**
     * Selects whether the pending or the regular passenger configuration is read in onCreate and
     * written on Apply.
     */
    private boolean mIsPending;

    @Override
    public int getNameId() {
        return R.string.analytics_name_screen_passenger_information;
    }

    public static PassengerInformationDialog newInstance(CabinClass cabinClass) {
        return newBaseInstance(cabinClass, false);
    }

    public static PassengerInformationDialog newInstanceWithPendingStateVersion(CabinClass cabinClass) {
        return newBaseInstance(cabinClass, true);
    }

    /**
     * A null cabinClass is stored as NO_CABIN_CLASS, so onCreate skips setting a cabin class on
     * the presenter.
     */
    private static PassengerInformationDialog newBaseInstance(CabinClass cabinClass, boolean isPending) {
        PassengerInformationDialog dialog = new PassengerInformationDialog();

        Bundle args = new Bundle();
        // The ordinal is turned back into a value with CabinClass.values()[ordinal], so this
        // relies on the enum order staying the same between writing and reading the arguments.
        args.putInt("cabin_class", cabinClass == null ? NO_CABIN_CLASS : cabinClass.ordinal());
        args.putBoolean(KEY_IS_PENDING, isPending);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected PassengerInformationDialogComponent createViewScopedComponent(CoreComponent appComponent) {
        // Casts the app component to FlightsPlatformComponent, so the app's component must
        // implement that type or a ClassCastException is thrown here.
        return DaggerPassengerInformationDialog_PassengerInformationDialogComponent.builder()
                .flightsPlatformComponent((FlightsPlatformComponent) appComponent)
                .passengerDialogModule(new PassengerDialogModule())
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PassengerInformationDialogComponent) getViewScopedComponent()).inject(this);
        final Bundle paramBundle = getArguments();
        // Read on every creation, including recreation, because the flag is not part of the saved
        // state handled below.
        mIsPending = paramBundle.getBoolean(KEY_IS_PENDING);
        // The presenter is seeded only on first creation; on recreation only the cabin class list
        // is restored here.
        if (savedInstanceState == null) {
            mCabinClasses = new ArrayList<>();
            for (CabinClass c : CabinClass.values()) {
                if (c != CabinClass.UNKNOWN) {
                    mCabinClasses.add(c.ordinal());
                }
            }
            final int cabinClassOrdinal = paramBundle.getInt("cabin_class");
            if (cabinClassOrdinal != NO_CABIN_CLASS) {
                mPresenter.setCabinClass(CabinClass.values()[cabinClassOrdinal]);
            }
            // The pending flag chooses the configuration the presenter starts from, matching the
            // one onPositive later writes back.
            if (mIsPending) {
                mPresenter.setPassengerValues(mPassengerConfigurationProvider.getPendingPassengerConfig());
            } else {
                mPresenter.setPassengerValues(mPassengerConfigurationProvider.getPassengerConfig());
            }
        } else {
            mCabinClasses = savedInstanceState.getIntegerArrayList("cabin_class_list");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A target fragment that implements the callback wins over the host activity; if neither
        // implements it, the callback stays null.
        if (getTargetFragment() != null && getTargetFragment() instanceof PassengerInformationsCallback) {
            mPassengerInformationsCallback = (PassengerInformationsCallback) getTargetFragment();
        } else if (activity instanceof PassengerInformationsCallback) {
            mPassengerInformationsCallback = (PassengerInformationsCallback) activity;
        }
    }

    @Override
    protected boolean wrapInScrollView() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with takeView in onLayoutInflated, so the presenter holds the view only while the
        // view hierarchy exists.
        mPresenter.dropView(this);
    }

    @Override
    protected View getInflatedView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root's layout parameters from XML are not applied.
        return inflater.inflate(R.layout.dialog_passenger_information, null);
    }

    @Override
    public void onLayoutInflated(View view) {

        mAdultPicker = (Spinner) view.findViewById(R.id.adult_picker);
        mChildPicker = (Spinner) view.findViewById(R.id.child_picker);
        mInfantPicker = (Spinner) view.findViewById(R.id.infant_picker);

        if (mAdultPicker != null) {
            // Listeners are attached before initPickers sets the adapters, so selections the
            // spinners report after getting their adapters pass through mPassengerNumbersListener.
            mAdultPicker.setOnItemSelectedListener(mPassengerNumbersListener);
        }
        if (mChildPicker != null) {
            mChildPicker.setOnItemSelectedListener(mPassengerNumbersListener);
        }
        if (mInfantPicker != null) {
            mInfantPicker.setOnItemSelectedListener(mPassengerNumbersListener);
        }
        mRadioGroup = (RadioGroup) view.findViewById(R.id.cabin_radio_group);
        mCabinTitle = (TextView) view.findViewById(R.id.sort_cabin_button_title);
        mRadioGroup.setOnCheckedChangeListener(mCabinClassListener);
        // Adapters must be in place before takeView, because setUI selects spinner positions and
        // calls fixInfantArray, which reads the adapter lists.
        initPickers();
        mPresenter.takeView(this);
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        builder.positiveText(mLocalizationManager.getLocalizedString(R.string.common_applycaps))
                .negativeText(mLocalizationManager.getLocalizedString(R.string.common_cancelcaps));
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // Without a callback the stored configuration is left untouched, and the dialog is
                // still dismissed below.
                if (mPassengerInformationsCallback != null) {
                    // Becomes true when any passenger count differs from the stored one; cabin
                    // class changes do not affect it.
                    boolean changed = false;
                    if (mIsPending) {
                        PassengerConfig passengerConfig = mPassengerConfigurationProvider.getPendingPassengerConfig();

                        // Example: stored 2 adults, 0 children, 0 infants and presenter 2/1/0
                        // gives children = 1, changed = true, and 2/1/0 is written.
                        int adults = passengerConfig.getAdults();
                        int children = passengerConfig.getChildren();
                        int infants = passengerConfig.getInfants();
                        if (adults != mPresenter.getAdult()) {
                            adults = mPresenter.getAdult();
                            changed = true;
                        }
                        if (children != mPresenter.getChild()) {
                            children = mPresenter.getChild();
                            changed = true;
                        }
                        if (infants != mPresenter.getInfant()) {
                            infants = mPresenter.getInfant();
                            changed = true;
                        }

                        // Written even when nothing changed; the values then equal what was
                        // already stored.
                        mPassengerConfigurationProvider.setPendingPassengerInfo(adults, children, infants);
                    } else {

                        // Same comparison as the pending branch, reading the regular configuration
                        // through the provider's per-count getters.
                        int adults = mPassengerConfigurationProvider.getAdultsNumber();
                        int children = mPassengerConfigurationProvider.getChildrenNumber();
                        int infants = mPassengerConfigurationProvider.getInfantsNumber();


                        if (mPassengerConfigurationProvider.getAdultsNumber() != mPresenter.getAdult()) {
                            adults = mPresenter.getAdult();

                            changed = true;
                        }
                        if (mPassengerConfigurationProvider.getChildrenNumber() != mPresenter.getChild()) {
                            children = mPresenter.getChild();

                            changed = true;
                        }
                        if (mPassengerConfigurationProvider.getInfantsNumber() != mPresenter.getInfant()) {
                            infants = mPresenter.getInfant();

                            changed = true;
                        }

                        mPassengerConfigurationProvider.setPassengerInfo(adults, children, infants);
                    }
                    // Resolves the cabin class reported to the callback: the presenter's selection
                    // first, then the class passed in the arguments, otherwise UNKNOWN.
                    CabinClass cc = mPresenter.getSelectedCabinClass() != null ? mPresenter.getSelectedCabinClass() :
                            getArguments().getInt("cabin_class") != NO_CABIN_CLASS ? CabinClass.values()[getArguments().getInt("cabin_class")] : CabinClass.UNKNOWN;

                    //Facebook event
                    Bundle passengereventproperties = new Bundle();
                    // The counts and the cabin class are sent as two separate events under the
                    // same event name.
                    passengereventproperties.putInt(getString(R.string.facebook_analytics_property_number_of_adults), mPresenter.getAdult());
                    passengereventproperties.putInt(getString(R.string.facebook_analytics_property_number_of_children), mPresenter.getChild());
                    passengereventproperties.putInt(getString(R.string.facebook_analytics_property_number_of_infants), mPresenter.getInfant());
                    mFacebookAnalyticsHelper.logEvent(getString(R.string.facebook_analytics_name_passengeroption_changed), passengereventproperties);

                    Bundle cabinclasseventproperties = new Bundle();
                    // The cabin class property is formatted from the presenter's selection, not
                    // from the resolved cc above.
                    cabinclasseventproperties.putString(getString(R.string.facebook_analytics_property_cabin_class), AnalyticsFormatter.convertCabinClassToStringForFacebook(mPresenter.getSelectedCabinClass()));
                    mFacebookAnalyticsHelper.logEvent(getString(R.string.facebook_analytics_name_passengeroption_changed), cabinclasseventproperties);

                    // Reports whether the passenger counts changed, together with the resolved
                    // cabin class.
                    mPassengerInformationsCallback.onPassengerInformationsDialogApplied(changed, cc);
                }
                dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dismiss();
            }
        };
    }

    /**
     * Maps a spinner position to a count: adults use position + 1 because their list starts at 1
     * (position 2 means 3 adults), while children and infants use the position as is.
     */
    private AdapterView.OnItemSelectedListener mPassengerNumbersListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int analyticsId = 0;
            // A null parent gives id 0, which matches no spinner, so nothing is updated or logged.
            int spinnerId = parent != null ? parent.getId() : 0;

            boolean changed = false;
            if (spinnerId == R.id.adult_picker) {
                // Runs before the presenter update so the infant list is re-capped to the newly
                // selected adult count.
                fixInfantArray();
                // Compared before onAdultNumberChanged so it reflects the previous value;
                // analytics are logged only for a real change, not for a reselection of the
                // current count.
                changed = mPresenter.getAdult() != position + 1;
                mPresenter.onAdultNumberChanged(position + 1);
                analyticsId = R.string.analytics_name_adult_selector;
            } else if (spinnerId == R.id.child_picker) {
                changed = mPresenter.getChild() != position;
                mPresenter.onChildNumberChanged(position);
                analyticsId = R.string.analytics_name_children_selector;
            } else if (spinnerId == R.id.infant_picker) {
                changed = mPresenter.getInfant() != position;
                mPresenter.onInfantNumberChanged(position);
                analyticsId = R.string.analytics_name_infants_selector;
            }
            if (changed) {
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.SELECTED, getSelfParentPicker(), getString(analyticsId));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Each listener is detached while its position is set and reattached afterwards, keeping
     * mPassengerNumbersListener out of these selections; counts map to positions the reverse way,
     * so 1 adult is position 0.
     */
    public void setUI(int adult, int child, int infant, CabinClass cabinClass) {
        if (mAdultPicker != null) {
            mAdultPicker.setOnItemSelectedListener(null);
            mAdultPicker.setSelection(adult - 1);
            mAdultPicker.setOnItemSelectedListener(mPassengerNumbersListener);
        }
        if (mChildPicker != null) {
            mChildPicker.setOnItemSelectedListener(null);
            mChildPicker.setSelection(child);
            mChildPicker.setOnItemSelectedListener(mPassengerNumbersListener);
        }
        if (mInfantPicker != null) {
            mInfantPicker.setOnItemSelectedListener(null);
            mInfantPicker.setSelection(infant);
            mInfantPicker.setOnItemSelectedListener(mPassengerNumbersListener);
        }
        // Rebuilds the infant list for the adult count just selected and caps the infant selection
        // if it now exceeds it.
        fixInfantArray();
        if (cabinClass != null) {
            int resId;
            // Any class not matched here, including FIRST and UNKNOWN, selects the first-class
            // radio button.
            if (cabinClass == CabinClass.ECONOMY) {
                resId = R.id.radio_cabin_economy;
            } else if (cabinClass == CabinClass.PREMIUMECONOMY) {
                resId = R.id.radio_cabin_premium_economy;
            } else if (cabinClass == CabinClass.BUSINESS) {
                resId = R.id.radio_cabin_business;
            } else {
                resId = R.id.radio_cabin_first;
            }
            // The checked-change listener is detached during check so this selection does not
            // reach the presenter or analytics.
            mRadioGroup.setOnCheckedChangeListener(null);
            mRadioGroup.check(resId);
            mRadioGroup.setOnCheckedChangeListener(mCabinClassListener);
        } else {
            // With no cabin class the whole cabin section, radio group and title, is hidden.
            mRadioGroup.setVisibility(View.GONE);
            mCabinTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the checked radio id to a CabinClass; an unmatched id leaves analyticsId at 0, so
     * neither the presenter nor analytics is updated.
     */
    RadioGroup.OnCheckedChangeListener mCabinClassListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int analyticsId = 0;
            if (checkedId == R.id.radio_cabin_economy) {
                mPresenter.onCabinClassChanged(CabinClass.ECONOMY);
                analyticsId = R.string.analytics_name_passenger_info_radio_button_economy;
            } else if (checkedId == R.id.radio_cabin_premium_economy) {
                mPresenter.onCabinClassChanged(CabinClass.PREMIUMECONOMY);
                analyticsId = R.string.analytics_name_passenger_info_radio_button_premium_economy;
            } else if (checkedId == R.id.radio_cabin_business) {
                mPresenter.onCabinClassChanged(CabinClass.BUSINESS);
                analyticsId = R.string.analytics_name_passenger_info_radio_button_business;
            } else if (checkedId == R.id.radio_cabin_first) {
                mPresenter.onCabinClassChanged(CabinClass.FIRST);
                analyticsId = R.string.analytics_name_passenger_info_radio_button_first_class;
            }
            if (analyticsId != 0) {
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.SELECTED, getSelfParentPicker(), getString(analyticsId));
            }
        }
    };

    /**
     * Fills the lists so adults get 1..8 (8 entries) and children and infants get 0..8 (9
     * entries), since 0 is skipped only for adults.
     */
    void initPickers() {
        for (int i = 0; i <= MAX_SELECTABLE_PASSENGER; i++) {
            if (i == 0) {
                mChildren.add(i);
                mInfants.add(i);
            } else {
                mAdults.add(i);
                mChildren.add(i);
                mInfants.add(i);
            }
        }

        initAdapters();

        // All three dropdowns share one width taken from a dimension resource.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.passenger_dialog_dropdown);
        mAdultPicker.setAdapter(mAdultAdapter);
        mChildPicker.setAdapter(mChildAdapter);
        mInfantPicker.setAdapter(mInfantAdapter);
        mAdultPicker.setDropDownWidth(dimensionPixelSize);
        mChildPicker.setDropDownWidth(dimensionPixelSize);
        mInfantPicker.setDropDownWidth(dimensionPixelSize);
    }

    /**
     * Each dropdown row shows the presenter's current count in the primary gray and the others in
     * the secondary gray; the adult adapter compares with getAdult() - 1 because of its offset.
     */
    private void initAdapters() {
        mAdultAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.simple_spinner_item, mAdults) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getContext(), position == mPresenter.getAdult() - 1
                        ? R.color.gray_primary
                        : R.color.gray_secondary));
                return v;
            }
        };
        mChildAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.simple_spinner_item, mChildren) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getContext(), position == mPresenter.getChild()
                        ? R.color.gray_primary
                        : R.color.gray_secondary));
                return v;
            }
        };
        mInfantAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.simple_spinner_item, mInfants) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getContext(), position == mPresenter.getInfant()
                        ? R.color.gray_primary
                        : R.color.gray_secondary));
                return v;
            }
        };
    }

    /**
     * Keeps infants at or below adults. Example: adult position 1 (2 adults) with infant value 3
     * selected gives newPos = 2, so the infant list becomes 0..2 and 2 infants are selected.
     */
    void fixInfantArray() {
        int newPos = mInfantPicker.getSelectedItemPosition();
        // The check reads the infant list before it is cleared; infant values equal their
        // positions, so adult position + 1 equals the adult count.
        if (mInfants.get(mInfantPicker.getSelectedItemPosition()) > mAdults.get(mAdultPicker.getSelectedItemPosition())) {
            newPos = mAdultPicker.getSelectedItemPosition() + 1;
        }
        mInfants.clear();
        // The list is refilled in place, not replaced, because mInfantAdapter holds this same
        // instance.
        for (int i = 0; i <= mAdults.get(mAdultPicker.getSelectedItemPosition()); i++) {
            mInfants.add(i);
        }
        mInfantPicker.setSelection(newPos);

        // Notifying the adapter makes the spinner show the shortened or lengthened list.
        mInfantAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the target fragment or host activity to learn that Apply was pressed, whether
     * any passenger count differed from the stored one, and which cabin class was resolved.
     */
    public interface PassengerInformationsCallback {
        void onPassengerInformationsDialogApplied(boolean changed, CabinClass cabinClass);
    }

    /**
     * Dagger component scoped to this fragment; its generated builder is used in
     * createViewScopedComponent to inject the presenter and the other fields.
     */
    @FragmentScope
    public interface PassengerInformationDialogComponent extends FragmentComponent<PassengerInformationDialog> {
    }
}
