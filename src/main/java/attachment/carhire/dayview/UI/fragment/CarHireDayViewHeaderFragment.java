/*
 * Runs the collapsible car hire search header of a day view. It keeps two copies of the search
 * form: a working copy that the user edits, and a basic copy that holds the initial or last
 * submitted search. Location rows open an autosuggest screen, and date rows ask the host
 * activity's Listener to show a date picker; both report back through callbacks that write into
 * the working copy and may enable the search button. Submitting copies the working form into the
 * basic one, passes it to the Listener and closes the header. Open, close and button state go
 * through an animation helper that exists only after the first layout pass.
 */
package attachment.carhire.dayview.UI.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import attachment.carhire.dayview.R;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;
import attachment.carhire.dayview.core.util.CarHireAutoSuggestType;
import attachment.carhire.dayview.core.util.CarHireDayViewHeaderAnimationHelper;
import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;
import attachment.carhire.dayview.di.CarHireDayViewComponentProvider;

import com.brasaro.attachment.carhire.platform.UI.activity.CarHireBaseActivity;
import com.brasaro.attachment.carhire.platform.core.util.CarHireSearchFormUtil;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireLocation;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.autosuggest.core.AutoSuggestType;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.attachment.UI.view.AttachmentViewFlipper;
import net.brasaro.attachment.core.util.AttachmentDateRepresentationUtil;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.autosuggestsdk.model.AutoSuggestItem;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;

/**
 * Implements the calendar, animation-helper and autosuggest callbacks itself, so those components
 * report results straight into this fragment's working form and open/closed flags.
 */
public class CarHireDayViewHeaderFragment extends GoFragmentBase implements CarHireCalendarFragment.CalendarCallback, CarHireDayViewHeaderAnimationHelper.Listener, AutoSuggestFragment.Callback {
    public static final String TAG = CarHireDayViewHeaderFragment.class.getSimpleName();

    /**
     * Argument and saved-state key for the basic form; onCreate reads it from whichever bundle is
     * present, so both paths must use this same key.
     */
    public static final String KEY_BASIC_CARHIRE_SEARCH_FORM_DATA = "KEY_BASIC_CARHIRE_SEARCH_FORM_DATA";
    /**
     * Saved-state key for the working form; it is only read back on recreation, because a fresh
     * start derives the working form from the basic one.
     */
    public static final String KEY_CARHIRE_SEARCH_FORM_DATA = "KEY_CARHIRE_SEARCH_FORM_DATA";
    private static final String KEY_IS_BEFORE_SEARCH = "KEY_IS_BEFORE_SEARCH";
    private static final String KEY_IS_SEARCH_FORM_OPEN = "KEY_IS_SEARCH_FORM_OPEN";
    private static final String KEY_IS_A_DIALOG_OPEN = "KEY_IS_A_DIALOG_OPEN";
    private static final String KEY_AUTOSUGGEST_ORIGIN = "KEY_AUTOSUGGEST_ORIGIN";
    /**
     * Child index in the location flipper that shows the single pick-up row.
     */
    private static final int SINGLE_LOC_MODE = 0;
    /**
     * Child index in the location flipper that shows separate pick-up and drop-off rows.
     */
    private static final int MULTI_LOC_MODE = 1;

    /**
     * Starts true and is then changed only by the animation helper's onSearchFormOpen and
     * onSearchFormClosed callbacks; it is saved so the helper can be rebuilt in the same state.
     */
    private boolean mIsSearchFormOpen = true;
    /**
     * Stays true until the first successful submit; it decides whether the header may be closed
     * and how the search button and navigation icon start out.
     */
    private boolean mIsBeforeSearch = true;
    /**
     * Guard so only one autosuggest screen or date picker opens at a time; it is cleared by the
     * autosuggest and calendar destroy callbacks and after an autosuggest selection.
     */
    private boolean mIsADialogDialogOpen = false;
    /**
     * Working copy edited by the header's controls; it is compared against the basic copy to
     * decide when searching again is worthwhile.
     */
    private CarHireSearchFormData mCarHireSearchFormData;
    /**
     * Copy of the initial or last submitted form; the toolbar title reads its pick-up name, and
     * closing the form restores the working copy from it.
     */
    private CarHireSearchFormData mBasicCarHireSearchFormData;
    private Listener mListener;
    private CarHireDayViewHeaderAnimationHelper mCarHireDayViewHeaderAnimationHelper;
    private AttachmentViewFlipper mLocationTypeFlipper;
    private TextView mSingleLocationText;
    private TextView mStartLocationText;
    private TextView mEndLocationText;
    private TextView mPickUpDateTextView;
    private TextView mDropOffDateTextView;
    private TextView mToolbarTitle;
    private TextView mStaticToolbarTitle;
    private View mHeaderContentHolder;
    private FloatingActionButton mFab;
    private CheckBox mIsOverTwentyFiveCheckBox;
    private View mFader;
    private Toolbar mToolbar;
    private View mTitleHolder;
    private ImageView mToolbarSearchIcon;
    private GoLinearLayout mInfoAgeClickerView;
    /**
     * Zero means not measured yet; once a height is taken it is kept for the life of the fragment
     * instance.
     */
    private int mContentHeight = 0;
    /**
     * Tells onSpecificAutoSuggestSelected whether the chosen place is the pick-up (START) or the
     * drop-off (END); it is saved by ordinal.
     */
    private CarHireAutoSuggestType mAutoSuggestOrigin = CarHireAutoSuggestType.NONE;

    @Inject CarHireDayViewAnalyticsHelper mCarHireDayViewAnalyticsHelper;

    /**
     * Only the basic form goes into the arguments; onCreate builds the working copy from it, so
     * the two start out equal.
     */
    public static CarHireDayViewHeaderFragment newInstanceWithSearchFormData(CarHireSearchFormData basicCarHireSearchFormData) {
        CarHireDayViewHeaderFragment fragment = new CarHireDayViewHeaderFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_BASIC_CARHIRE_SEARCH_FORM_DATA, basicCarHireSearchFormData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only after at least one submit and while the working form counts as filled out.
     */
    private boolean isFilledOutSearchFormThatAfterSearch() {
        return isCarHireSearchFormFilledOut() && !mIsBeforeSearch;
    }

    private boolean isCarHireSearchFormFilledOut() {
        return CarHireSearchFormUtil.isCarHireSearchFormFilledOut(mCarHireSearchFormData);
    }

    private boolean isBasicCarHireSearchFormFilledOut() {
        return CarHireSearchFormUtil.isCarHireSearchFormFilledOut(mBasicCarHireSearchFormData);
    }

    /**
     * Combined with the filled-out check, this lets the search button be enabled only when the
     * working form differs from what was last submitted.
     */
    private boolean isSearchFormModified() {
        return CarHireSearchFormUtil.isDifferentOnes(mBasicCarHireSearchFormData, mCarHireSearchFormData);
    }

    /**
     * Closing is allowed only when the form is open, a search has already run, the form is filled
     * out and no autosuggest or date picker is showing; the fader and the navigation button both
     * depend on this.
     */
    public boolean isSearchFormClosingIsNeeded() {
        return mIsSearchFormOpen && isFilledOutSearchFormThatAfterSearch() && !mIsADialogDialogOpen;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null when the host activity does not implement Listener; submit, the
        // date rows and the navigation button all call it.
        if (getActivity() instanceof Listener) {
            mListener = (Listener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before any click or callback reads
        // mCarHireDayViewAnalyticsHelper.
        CarHireAttachmentDayViewComponent component = (CarHireAttachmentDayViewComponent) getViewScopedComponent();
        component.inject(this);

        // On recreation the basic form comes from the saved state, which onSaveInstanceState
        // writes under the same key; on a first start it comes from the factory arguments.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        this.mBasicCarHireSearchFormData = args.getParcelable(KEY_BASIC_CARHIRE_SEARCH_FORM_DATA);
        if (savedInstanceState != null) {
            this.mCarHireSearchFormData = savedInstanceState.getParcelable(KEY_CARHIRE_SEARCH_FORM_DATA);
            this.mIsBeforeSearch = savedInstanceState.getBoolean(KEY_IS_BEFORE_SEARCH);
            this.mIsADialogDialogOpen = savedInstanceState.getBoolean(KEY_IS_A_DIALOG_OPEN);
            this.mIsSearchFormOpen = savedInstanceState.getBoolean(KEY_IS_SEARCH_FORM_OPEN);
            // Here args is the saved state, so this reads the ordinal stored by
            // onSaveInstanceState; the order of the CarHireAutoSuggestType constants must stay
            // stable for that index to map back correctly.
            int autoSuggestOriginOrdinal = args.getInt(KEY_AUTOSUGGEST_ORIGIN);
            this.mAutoSuggestOrigin = CarHireAutoSuggestType.values()[autoSuggestOriginOrdinal];
        } else {
            // First start: the working copy is rebuilt from the basic copy, so there are no edits
            // yet.
            this.resetModifiedSearchForm();
        }

        // Runs on both paths, so a form restored from state or passed in with a past pick-up time
        // gets fresh default dates before any view shows them.
        refreshDatesIfTheyAreInThePast();
    }

    /**
     * If the working copy's pick-up time is at or before now, both copies get the default pick-up
     * and drop-off dates. Because the test is <=, a pick-up exactly equal to the current
     * millisecond also counts as past.
     */
    private void refreshDatesIfTheyAreInThePast() {
        // A Date holds epoch milliseconds, so the UTC calendar gives the same instant as the
        // default zone would; the check compares instants, not wall-clock times.
        Date currentTimeOnUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
        boolean isPackageRecoveredFromHistoryAndOldOne = this.mCarHireSearchFormData.getPickUpDate().getTime() <= currentTimeOnUTC.getTime();

        if (isPackageRecoveredFromHistoryAndOldOne) {
            this.mBasicCarHireSearchFormData.setPickUpDate(CarHireSearchFormUtil.getDefaultPickUpDate());
            this.mBasicCarHireSearchFormData.setDropOffDate(CarHireSearchFormUtil.getDefaultDropOffDate());
            // The working copy takes the dates just set on the basic copy, so both copies show the
            // same refreshed dates.
            this.mCarHireSearchFormData.setPickUpDate(this.mBasicCarHireSearchFormData.getPickUpDate());
            this.mCarHireSearchFormData.setDropOffDate(this.mBasicCarHireSearchFormData.getDropOffDate());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enum is stored as its ordinal and turned back into a constant in onCreate.
        outState.putInt(KEY_AUTOSUGGEST_ORIGIN, this.mAutoSuggestOrigin.ordinal());
        outState.putParcelable(KEY_CARHIRE_SEARCH_FORM_DATA, this.mCarHireSearchFormData);
        outState.putParcelable(KEY_BASIC_CARHIRE_SEARCH_FORM_DATA, this.mBasicCarHireSearchFormData);
        outState.putBoolean(KEY_IS_BEFORE_SEARCH, this.mIsBeforeSearch);
        outState.putBoolean(KEY_IS_SEARCH_FORM_OPEN, this.mIsSearchFormOpen);
        outState.putBoolean(KEY_IS_A_DIALOG_OPEN, this.mIsADialogDialogOpen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the toolbar and layout views must be bound before
        // updateSearchFormElements fills them, and the layout listener is added last so the helper
        // is built from views that have been measured.
        View view = inflater.inflate(R.layout.carhire_fragment_dayview_header, container, false);
        this.initToolBar(view);
        this.initLayout(view);
        this.updateSearchFormElements();
        this.initGlobalLayoutListener();
        return view;
    }

    @Override
    public void onCreateAutoSuggestDialog() {
        // The autosuggest screen reports its own creation here, which also sets the guard when it
        // was opened by some path other than openDestinationDialog.
        this.mIsADialogDialogOpen = true;
    }

    @Override
    public void onDestroyAutosuggestFragment() {
        // Restoring the navigation icon goes through the animation helper, so it relies on the
        // first layout pass having built the helper.
        this.showToolbarAnimatedNavigationIcon();
        this.mIsADialogDialogOpen = false;
    }

    private void initLayout(View view) {
        this.mFader = view.findViewById(R.id.carhireDayViewFader);
        // Tapping the dimmed area closes the form only under the same conditions as the navigation
        // button; before the first search it does nothing.
        this.mFader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (CarHireDayViewHeaderFragment.this.isSearchFormClosingIsNeeded()) {
                    CarHireDayViewHeaderFragment.this.closeSearchFormAnimated();
                }
            }
        });

        this.mHeaderContentHolder = view.findViewById(R.id.searchConfigDropdownHolder);

        this.mLocationTypeFlipper = (AttachmentViewFlipper) view.findViewById(R.id.carHireDayViewLocationTypeFlipper);
        // The flipper is set to the current location mode before the fade animations are attached,
        // so the first state appears without a fade.
        this.updateLocationTypeViewFlipper();

        this.mLocationTypeFlipper.setInAnimation(this.getActivity(), android.R.anim.fade_in);
        this.mLocationTypeFlipper.setOutAnimation(this.getActivity(), android.R.anim.fade_out);

        View singleLocationHolder = view.findViewById(R.id.singleLocationHolder);
        // The single-location row edits the pick-up place, exactly like the start row, so both set
        // START.
        singleLocationHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarHireDayViewHeaderFragment.this.showAutosuggetDialogFragmentWithSingleLoc();
            }
        });
        this.mSingleLocationText = (TextView) view.findViewById(R.id.singleLocationText);
        this.mSingleLocationText.setHint(this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_PickUpPlacePlaceHolder"));

        TextView sameLocationLink = (TextView) view.findViewById(R.id.carhireDayViewSameLocationLink);
        View sameLocationLinkHolder = view.findViewById(R.id.carhireDayViewSameLocationLinkHolder);

        sameLocationLink.setText(this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_DifferentDropOffPlace"));

        sameLocationLinkHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The single-location flag is cleared before the filled-out check, so the check
                // sees the two-location form, where a missing drop-off can make the form count as
                // incomplete and disable search.
                CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.setSingleLocation(false);
                if (!CarHireDayViewHeaderFragment.this.isCarHireSearchFormFilledOut()) {
                    CarHireDayViewHeaderFragment.this.disableSearchButton();
                }
                CarHireDayViewHeaderFragment.this.mLocationTypeFlipper.flip(MULTI_LOC_MODE);
            }
        });

        View multipleLocationCancellationHolder = view.findViewById(R.id.cancellationHolder);
        multipleLocationCancellationHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Going back to one location sets the flag again and re-enables search if the form
                // is now complete; the drop-off place itself is kept until submit.
                CarHireDayViewHeaderFragment.this.mLocationTypeFlipper.flip(SINGLE_LOC_MODE);

                CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.setSingleLocation(true);

                if (CarHireDayViewHeaderFragment.this.isCarHireSearchFormFilledOut()) {
                    CarHireDayViewHeaderFragment.this.enableSearchButton();
                }
            }
        });

        View startLocationHolder = view.findViewById(R.id.startLocationHolder);
        startLocationHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarHireDayViewHeaderFragment.this.showAutosuggetDialogFragmentWithStartLoc();
            }
        });
        this.mStartLocationText = (TextView) view.findViewById(R.id.startLocationText);
        this.mStartLocationText.setHint(this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_PickUpPlacePlaceHolder"));
        View endLocationHolder = view.findViewById(R.id.endLocationHolder);
        endLocationHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarHireDayViewHeaderFragment.this.showAutosuggetDialogFragmentWithEndLoc();
            }
        });
        this.mEndLocationText = (TextView) view.findViewById(R.id.endLocationText);
        this.mEndLocationText.setHint(this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_DropOffPlacePlaceHolder"));

        View pickUpDateHolder = view.findViewById(R.id.checkInHolder);
        pickUpDateHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                CarHireDayViewHeaderFragment.this.showDatePickerDialogFragmentWithStartDate();
            }
        });
        this.mPickUpDateTextView = (TextView) view.findViewById(R.id.checkInText);

        View dropOffDateHolder = view.findViewById(R.id.checkOutHolder);
        dropOffDateHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                CarHireDayViewHeaderFragment.this.showDatePickerDialogFragmentWithEndDate();
            }
        });
        this.mDropOffDateTextView = (TextView) view.findViewById(R.id.checkOutText);

        this.mIsOverTwentyFiveCheckBox = (CheckBox) view.findViewById(R.id.dayViewAgeCheckBox);
        TextView isOverTwentyFiveCheckBoxText = (TextView) view.findViewById(R.id.dayViewAgeCheckBoxText);
        isOverTwentyFiveCheckBoxText.setText(this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_DriversAge"));
        // Tapping the label toggles the box, and the box's change listener writes the value into
        // the working form, so label taps and box taps take the same path.
        isOverTwentyFiveCheckBoxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CarHireDayViewHeaderFragment.this.mIsOverTwentyFiveCheckBox.setChecked(
                        !CarHireDayViewHeaderFragment.this.mIsOverTwentyFiveCheckBox.isChecked());
            }
        });
        this.mIsOverTwentyFiveCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.setDriverAgeOverTwentyFive(isChecked);
            }
        });

        this.mFab = (FloatingActionButton) view.findViewById(R.id.submitButton);
        this.mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Submits only a form that counts as filled out; otherwise a toast says which
                // location is still missing.
                if(CarHireDayViewHeaderFragment.this.isCarHireSearchFormFilledOut()) {
                    if (CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.isSingleLocation()) {
                        // In single-location mode the drop-off place is removed from the form and
                        // the view, so the submitted search carries no leftover drop-off.
                        CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.setDropOffPlace(null);
                        CarHireDayViewHeaderFragment.this.mEndLocationText.setText(null);
                    }
                    CarHireDayViewHeaderFragment.this.mIsBeforeSearch = false;
                    CarHireDayViewHeaderFragment.this.hideKeyboard();
                    // A new form built from the working copy becomes the basic copy, so later
                    // edits are compared against what was just submitted and the title reflects
                    // it.
                    CarHireDayViewHeaderFragment.this.mBasicCarHireSearchFormData = new CarHireSearchFormData(CarHireDayViewHeaderFragment.this.mCarHireSearchFormData);
                    // The Listener receives the new basic copy, not the working copy the header
                    // keeps editing.
                    CarHireDayViewHeaderFragment.this.mListener.onSearchFormSubmitted(CarHireDayViewHeaderFragment.this.mBasicCarHireSearchFormData);
                    // Runs after the basic copy is replaced, because the title reads the basic
                    // copy's pick-up name.
                    CarHireDayViewHeaderFragment.this.updateTwoLineToolbarTitle();
                    if (CarHireDayViewHeaderFragment.this.mIsBeforeSearch) {
                        CarHireDayViewHeaderFragment.this.closeSearchFormAnimatedWithoutIconRotation();
                    } else {
                        CarHireDayViewHeaderFragment.this.closeSearchFormAnimated();
                    }
                    CarHireDayViewHeaderFragment.this.mIsBeforeSearch = false;
                    // The search event's context is filled lazily from the working form through
                    // the analytics helper when the dispatcher asks for it.
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, CarHireDayViewHeaderFragment.this.getSelfParentPicker(),
                            CarHireDayViewHeaderFragment.this.getResources().getString(R.string.analytics_name_search_event), new ExtensionDataProvider() {
                                @Override
                                public void fillContext(Map<String, Object> map) {
                                    map.putAll(CarHireDayViewHeaderFragment.this.mCarHireDayViewAnalyticsHelper.processCarHireSearchFormData(CarHireDayViewHeaderFragment.this.mCarHireSearchFormData));
                                }
                            });

                } else {
                    // Pick-up counts as set only when it exists and both its id and name are
                    // non-empty; in that case the missing piece must be the drop-off. Example:
                    // two-location mode with a pick-up chosen and no drop-off shows the drop-off
                    // message.
                    boolean isPickupFilled = CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.getPickUpPlace() != null &&
                            !CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.getPickUpPlace().getId().isEmpty() &&
                            !CarHireDayViewHeaderFragment.this.mCarHireSearchFormData.getPickUpPlace().getName().isEmpty();
                    int stringResId = isPickupFilled ? R.string.dayview_pleaseselectdropofflocation : R.string.dayview_pleaseselectpickuplocation;
                    CarHireDayViewHeaderFragment.this.showNoPickUpLocationMessage(stringResId);
                }
            }
        });
        this.mInfoAgeClickerView = (GoLinearLayout) view.findViewById(R.id.info_button_click_area);
        this.mInfoAgeClickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarHireDayViewHeaderFragment.this.showDriversAgeInformationDialog();
            }
        });
    }

    private void showNoPickUpLocationMessage(int messageStringResId) {
        String message = this.mLocalizationManager.getLocalizedString(messageStringResId);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void updateLocationTypeViewFlipper() {
        // Picks flipper child 0 for single location and 1 for separate locations, following the
        // working form.
        this.mLocationTypeFlipper.flip(this.mCarHireSearchFormData.isSingleLocation() ? SINGLE_LOC_MODE : MULTI_LOC_MODE);
    }

    /**
     * Throws away unsubmitted edits by copying the basic form again.
     */
    private void resetModifiedSearchForm() {
        this.mCarHireSearchFormData = new CarHireSearchFormData(this.mBasicCarHireSearchFormData);
    }
    private void updateSearchFormElements() {
        // Location names are written only when the form counts as filled out; dates and the age
        // box are always written. The drop-off name is skipped when there is no drop-off place.
        if (isCarHireSearchFormFilledOut()) {
            this.mSingleLocationText.setText(this.mCarHireSearchFormData.getPickUpPlace().getName());
            this.mStartLocationText.setText(this.mCarHireSearchFormData.getPickUpPlace().getName());
            if (this.mCarHireSearchFormData.getDropOffPlace() != null){
                this.mEndLocationText.setText(this.mCarHireSearchFormData.getDropOffPlace().getName());
            }
        }
        // Here the date pattern comes from the localization manager, whereas onDatesChanged and
        // the toolbar subtitle use the fixed common pattern.
        String datePattern = AttachmentDateRepresentationUtil.getShortMonthDayYearHourMinuteDatePattern(this.mLocalizationManager);
        this.mPickUpDateTextView.setText(this.mLocalizationManager.getLocalizedDate(this.mCarHireSearchFormData.getPickUpDate(), datePattern));
        this.mDropOffDateTextView.setText(this.mLocalizationManager.getLocalizedDate(this.mCarHireSearchFormData.getDropOffDate(), datePattern));

        this.mIsOverTwentyFiveCheckBox.setChecked(this.mCarHireSearchFormData.isDriverAgeOverTwentyFive());
    }

    private void initToolBar(View view) {
        this.mToolbar = (Toolbar) view.findViewById(R.id.carhireDayViewToolbar);

        this.mToolbarTitle = (TextView) view.findViewById(R.id.toolBarTitle);
        this.mStaticToolbarTitle = (TextView) view.findViewById(R.id.staticToolBarTitle);
        this.mToolbarSearchIcon = (ImageView) view.findViewById(R.id.searchImage);

        this.mStaticToolbarTitle.setText(this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_Title"));

        // The two-line title is built only when the basic form is complete, since it reads the
        // basic copy's pick-up name; otherwise only the static title text is set.
        if (this.isBasicCarHireSearchFormFilledOut()) {
            this.updateTwoLineToolbarTitle();
        }
        this.mTitleHolder = view.findViewById(R.id.toolbarContentHolder);

        // Tapping the collapsed title opens the form through the helper and logs a title-click
        // event.
        this.mTitleHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                CarHireDayViewHeaderFragment.this.openSearchFormAnimated();
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, CarHireDayViewHeaderFragment.this.getSelfParentPicker(),
                        CarHireDayViewHeaderFragment.this.getResources().getString(R.string.analytics_name_carhire_dayview_title_holder_clicked)
                );
            }
        });
    }

    private void updateTwoLineToolbarTitle() {
        // The title line comes from the basic copy, while the date subtitle reads the working
        // copy; both are passed as the two arguments of the trip duration string.
        String title = this.mBasicCarHireSearchFormData.getPickUpPlace().getName();
        CharSequence subtitle = this.mLocalizationManager.getLocalizedString("CarHire_Trip_Duration_Exact",
                new String[]{this.mLocalizationManager.getLocalizedDate(this. mCarHireSearchFormData.getPickUpDate(),
                        AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE),
                this.mLocalizationManager.getLocalizedDate(this. mCarHireSearchFormData.getDropOffDate(),
                        AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE)});
        CharSequence composedToolbarTitle = AttachmentUiUtil.createToolbarTwoLineTitle(getActivity(), title, subtitle);
        this.mToolbarTitle.setText(composedToolbarTitle);
    }

    private void initGlobalLayoutListener() {
        this.mHeaderContentHolder.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The first measured height is kept for the whole fragment instance, so a
                        // recreated view reuses it rather than measuring again.
                        CarHireDayViewHeaderFragment.this.mContentHeight = (CarHireDayViewHeaderFragment.this.mContentHeight == 0)
                                ? CarHireDayViewHeaderFragment.this.mHeaderContentHolder.getHeight() : CarHireDayViewHeaderFragment.this.mContentHeight;
                        // The helper is built only here, after measurement, and starts in the
                        // fragment's current open state; every open, close, button and icon call
                        // depends on it existing.
                        CarHireDayViewHeaderFragment.this.mCarHireDayViewHeaderAnimationHelper = new CarHireDayViewHeaderAnimationHelper(
                                CarHireDayViewHeaderFragment.this.mIsSearchFormOpen, CarHireDayViewHeaderFragment.this.mHeaderContentHolder,
                                CarHireDayViewHeaderFragment.this.getActivity(), CarHireDayViewHeaderFragment.this.mFab,
                                CarHireDayViewHeaderFragment.this.mContentHeight, CarHireDayViewHeaderFragment.this.mFader,
                                CarHireDayViewHeaderFragment.this.mToolbar, CarHireDayViewHeaderFragment.this.mToolbarTitle,
                                CarHireDayViewHeaderFragment.this.mStaticToolbarTitle, CarHireDayViewHeaderFragment.this.mToolbarSearchIcon,
                                CarHireDayViewHeaderFragment.this.mTitleHolder, CarHireDayViewHeaderFragment.this.mInfoAgeClickerView);
                        // Registers this fragment for onSearchFormOpen and onSearchFormClosed,
                        // which keep mIsSearchFormOpen and the views in step with the animations.
                        CarHireDayViewHeaderFragment.this.mCarHireDayViewHeaderAnimationHelper.setSearchFormIsOpenListener(CarHireDayViewHeaderFragment.this);

                        // The navigation button closes the form when that is allowed, and
                        // otherwise asks the Listener to close the day view.
                        CarHireDayViewHeaderFragment.this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {
                                if (CarHireDayViewHeaderFragment.this.isSearchFormClosingIsNeeded()) {
                                    CarHireDayViewHeaderFragment.this.closeSearchFormAnimated();
                                } else {
                                    CarHireDayViewHeaderFragment.this.mListener.onDayViewToolbarClose();
                                }
                            }
                        });
                        // Open header: the collapsed-toolbar content is hidden, and before the
                        // first search the button stays disabled until the form is complete.
                        if (CarHireDayViewHeaderFragment.this.mIsSearchFormOpen) {
                            CarHireDayViewHeaderFragment.this.hideToolbarsClosedStateContent();
                            if (CarHireDayViewHeaderFragment.this.mIsBeforeSearch && !CarHireDayViewHeaderFragment.this.isCarHireSearchFormFilledOut()) {
                                CarHireDayViewHeaderFragment.this.disableSearchButton();
                            }
                        } else {
                            // Closed header: before any search the button is disabled; after a
                            // search with a complete form the header snaps shut without animation,
                            // and search is disabled until something changes.
                            if (CarHireDayViewHeaderFragment.this.mIsBeforeSearch) {
                                CarHireDayViewHeaderFragment.this.disableSearchButton();
                            } else if (CarHireDayViewHeaderFragment.this.isCarHireSearchFormFilledOut()) {
                                CarHireDayViewHeaderFragment.this.closeSearchFormInstantly();
                                CarHireDayViewHeaderFragment.this.disableSearchButton();
                            }
                        }
                        // Applies the restored dialog state, so the navigation icon stays hidden
                        // while an autosuggest or date picker is showing.
                        if (CarHireDayViewHeaderFragment.this.mIsADialogDialogOpen) {
                            CarHireDayViewHeaderFragment.this.hideToolbarNavigationIcon();
                        } else {
                            CarHireDayViewHeaderFragment.this.showToolbarAnimatedNavigationIcon();
                        }
                        // Removed after the first pass, so the helper and navigation listener are
                        // set up once for each view.
                        CarHireDayViewHeaderFragment.this.mHeaderContentHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Shows a dialog with the driver age rules, built from a custom layout and a single positive
     * button that only dismisses it.
     */
    private void showDriversAgeInformationDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this.getActivity()).create();
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.carhire_view_age_info, null);
        TextView driverAgeInfoTxtView = (TextView) view.findViewById(R.id.carhireDayViewAgeInfoText);
        driverAgeInfoTxtView.setText(this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_AgeRestrictionsDetailed"));
        alertDialog.setView(view);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.mLocalizationManager.getLocalizedString(
                "CarHire_SearchForm_GotItConfirmationOnAgeRestrictionsDetailedButtonTextCaps"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The button is coloured before show() is called.
        AttachmentUiUtil.colorDialogButton(this.getContext(), alertDialog, DialogInterface.BUTTON_POSITIVE);
        alertDialog.show();
    }

    private void showAutosuggetDialogFragmentWithSingleLoc() {
        this.mAutoSuggestOrigin = CarHireAutoSuggestType.START;
        openDestinationDialog(this.mAutoSuggestOrigin);
    }

    /**
     * Same effect as the single-location row: the result is stored as the pick-up place.
     */
    private void showAutosuggetDialogFragmentWithStartLoc() {
        this.mAutoSuggestOrigin = CarHireAutoSuggestType.START;
        openDestinationDialog(this.mAutoSuggestOrigin);
    }

    /**
     * The result is stored as the drop-off place.
     */
    private void showAutosuggetDialogFragmentWithEndLoc() {
        this.mAutoSuggestOrigin = CarHireAutoSuggestType.END;
        openDestinationDialog(this.mAutoSuggestOrigin);
    }

    private void openDestinationDialog(CarHireAutoSuggestType origin) {
        // The guard is set before anything is shown, so a second tap during opening is ignored.
        if (!this.mIsADialogDialogOpen) {
            this.mIsADialogDialogOpen = true;

            // The navigation icon is hidden only before the first search; after a search it stays
            // visible.
            if (mIsBeforeSearch) {
                hideToolbarNavigationIcon();
            }
            AutoSuggestFragment autoSuggestFragment;
            // When the form counts as filled out, the autosuggest opens prefilled with the current
            // place name: the pick-up name for START and the drop-off name for END. Otherwise it
            // opens empty with the matching hint.
            if (this.isCarHireSearchFormFilledOut()) {
                if (origin == CarHireAutoSuggestType.START) {
                    autoSuggestFragment = AutoSuggestFragment.newInstanceWithInitialisation(
                            AutoSuggestType.CARHIRE, this.mCarHireSearchFormData.getPickUpPlace().getName(),
                            this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_PickUpPlacePlaceHolder"),
                            R.drawable.attachment_ic_location,
                            "AutoSuggestDialog");
                } else {
                    autoSuggestFragment = AutoSuggestFragment.newInstanceWithInitialisationSecondLine(
                            AutoSuggestType.CARHIRE, this.mCarHireSearchFormData.getDropOffPlace().getName(),
                            this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_DropOffPlacePlaceHolder"),
                            R.drawable.attachment_ic_location,
                            "AutoSuggestDialog");
                }
            } else {
                if (origin == CarHireAutoSuggestType.START) {
                    autoSuggestFragment = AutoSuggestFragment.newInstance(AutoSuggestType.CARHIRE,
                            this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_PickUpPlacePlaceHolder"),
                            R.drawable.attachment_ic_location,
                            "AutoSuggestDialog");
                } else {
                    autoSuggestFragment = AutoSuggestFragment.newInstanceSecondLine(AutoSuggestType.CARHIRE,
                            this.mLocalizationManager.getLocalizedString("CarHire_SearchForm_DropOffPlacePlaceHolder"),
                            R.drawable.attachment_ic_location,
                            "AutoSuggestDialog");
                }
            }

            // Making this fragment the target lets the autosuggest fragment call back into it; the
            // request code is derived from TAG.
            autoSuggestFragment.setTargetFragment(this, TAG.hashCode());

            // Tablets show the autosuggest as a dialog; phones push it into the popup container
            // with a fade and add it to the back stack.
            if (CoreUiUtil.isTabletLayout(getActivity())) {
                autoSuggestFragment.show(getFragmentManager(), AutoSuggestFragment.TAG);
            } else {
                ((CarHireBaseActivity) getActivity()).addFragmentAndAddToBackStackWithFade(autoSuggestFragment, R.id.popupFragmentContainer,
                        AutoSuggestFragment.TAG, AutoSuggestFragment.TAG);
            }
        }
    }

    /**
     * Date pickers are shown by the host activity through the Listener with the working form; the
     * guard is cleared by onDestroyCalendarFragmentCalled.
     */
    private void showDatePickerDialogFragmentWithStartDate() {
        if (!this.mIsADialogDialogOpen) {
            this.mIsADialogDialogOpen = true;
            this.mListener.onShowDatePickerDialogFragmentWithStartDate(this.mCarHireSearchFormData);
        }
    }

    private void showDatePickerDialogFragmentWithEndDate() {
        if (!this.mIsADialogDialogOpen) {
            this.mIsADialogDialogOpen = true;
            this.mListener.onShowDatePickerDialogFragmentWithEndDate(this.mCarHireSearchFormData);
        }
    }

    @Override
    public void onSearchFormOpen() {
        this.mIsSearchFormOpen = true;
    }

    @Override
    public void onSearchFormClosed() {
        this.mIsSearchFormOpen = false;
        // Closing discards unsubmitted edits, then the flipper and the fields are refreshed from
        // the restored working copy, in that order.
        this.resetModifiedSearchForm();
        this.updateLocationTypeViewFlipper();
        this.updateSearchFormElements();
    }

    /**
     * These public operations delegate to the helper, so they can only be used after the first
     * layout pass has built it.
     */
    public void openSearchFormAnimated() {
        this.mCarHireDayViewHeaderAnimationHelper.openSearchFormAnimated();
    }

    public void closeSearchFormAnimated() {
        this.mCarHireDayViewHeaderAnimationHelper.closeSearchFormAnimated();
    }

    public void closeSearchFormAnimatedWithoutIconRotation() {
        this.mCarHireDayViewHeaderAnimationHelper.closeSearchFormAnimatedWithoutIconRotation();
    }

    public void closeSearchFormInstantly() {
        this.mCarHireDayViewHeaderAnimationHelper.closeSearchFormInstantly();
    }

    private void hideToolbarsClosedStateContent() {
        this.mCarHireDayViewHeaderAnimationHelper.hideToolbarsClosedStateContent();
    }

    private void disableSearchButton() {
        this.mCarHireDayViewHeaderAnimationHelper.disableSearchButton();
    }

    private void enableSearchButton() {
        this.mCarHireDayViewHeaderAnimationHelper.enableSearchButton();
    }

    private void showToolbarAnimatedNavigationIcon() {
        this.mCarHireDayViewHeaderAnimationHelper.showToolbarNavigationIcon();
    }

    private void hideToolbarNavigationIcon() {
        this.mCarHireDayViewHeaderAnimationHelper.hideToolbarNavigationIcon();
    }

    @Override
    protected CarHireAttachmentDayViewComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        return CarHireDayViewComponentProvider.getCarHireAttachmentDayViewComponent();
    }


    private void hideKeyboard() {
        AttachmentUiUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onSpecificAutoSuggestSelected(final AutoSuggestItem model) {
        // START stores the choice as the pick-up place and shows it in both the single and the
        // start row, because the two rows share the pick-up place.
        if (this.mAutoSuggestOrigin == CarHireAutoSuggestType.START) {
            this.mCarHireSearchFormData.setPickUpPlace(new CarHireLocation(model));
            // The row shows the item's entity value, while the form stores a CarHireLocation built
            // from the whole item.
            this.mStartLocationText.setText(model.getEntity().getValue());
            this.mSingleLocationText.setText(model.getEntity().getValue());

            if (this.isCarHireSearchFormFilledOut() && this.isSearchFormModified()) {
                this.enableSearchButton();
            }
        } else {
            // Any origin other than START stores the choice as the drop-off place.
            this.mCarHireSearchFormData.setDropOffPlace(new CarHireLocation(model));
            this.mEndLocationText.setText(model.getEntity().getValue());
        }

        // A complete form that differs from the last submitted one enables search, whichever place
        // was chosen.
        if (this.isCarHireSearchFormFilledOut() && this.isSearchFormModified()) {
            this.enableSearchButton();
        }

        // Selection clears the guard so the next row tap can open another dialog.
        this.mIsADialogDialogOpen = false;

        // Logs the selection, filling the event context from the chosen item through the analytics
        // helper.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, CarHireDayViewHeaderFragment.this.getSelfParentPicker(),
                getResources().getString(R.string.analytics_name_autosuggest_selected_event), new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> map) {
                        map.putAll(mCarHireDayViewAnalyticsHelper.processAutoSuggestData(model));
                    }
                });
    }

    @Override
    public void onDatesChanged(final Date from, final Date to) {
        this.mCarHireSearchFormData.setPickUpDate(from);
        this.mCarHireSearchFormData.setDropOffDate(to);
        this.mPickUpDateTextView.setText(this.mLocalizationManager.getLocalizedDate(from,
                AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE));
        this.mDropOffDateTextView.setText(this.mLocalizationManager.getLocalizedDate(to,
                AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE));
        // As with a place change, search is enabled only for a complete form that differs from the
        // last submitted one.
        if (this.isCarHireSearchFormFilledOut() && this.isSearchFormModified()) {
            this.enableSearchButton();
        }
    }

    @Override
    public void onDestroyCalendarFragmentCalled() {
        // Clears the guard once the calendar closes, so the date rows respond to taps again.
        this.mIsADialogDialogOpen = false;
    }

    /**
     * Contract for the host activity, which onAttach picks up: it shows the date pickers, receives
     * submitted searches and closes the day view.
     */
    public interface Listener {
        void onShowDatePickerDialogFragmentWithStartDate(CarHireSearchFormData carHireSearchFormData);

        void onShowDatePickerDialogFragmentWithEndDate(CarHireSearchFormData carHireSearchFormData);

        void onSearchFormSubmitted(CarHireSearchFormData carHireSearchFormData);

        void onDayViewToolbarClose();
    }
}
