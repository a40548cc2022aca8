/*
 * Onboarding page that shows the chosen origin place on a button and lets the user change it. A
 * click starts a one-shot autosuggest activity, and the shown place is updated from
 * SearchConfigChangedEvent messages on the injected view-pager EventBus. The fragment registers on
 * that bus in onCreateView and unregisters in onDestroyView, so events arrive only while the view
 * exists. A non-null place goes through PlaceNameManager for localization and is then formatted
 * with its parent's name. A null place shows a grey placeholder with a search icon.
 */
package net.brasaro.go.fragment.onboarding;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.eventbus.Subscribe;
import com.brasaro.sdk.flightssdk.model.Place;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.activity.OnboardingActivity;
import net.brasaro.go.activity.search.AutoSuggestActivity;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.events.search.SearchConfigChangedEvent;
import net.brasaro.go.qualifier.ViewPagerEventBus;
import net.brasaro.go.util.UiUtil;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.fragment_onboarding_origin)
public class OriginOnboardingFragment extends GoFragmentBase {
    @InjectView(R.id.originHolder)
    Button mCardviewButton;

    /**
     * Passed as the last argument of every PlaceChangeHandler built in visualizeOriginPlace; the
     * fragment itself only passes it along.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    /**
     * Set directly by OriginOnboardingFragment_MembersInjector, which is why the field is
     * package-private rather than private.
     */
    @ViewPagerEventBus
    EventBus mEventBus;

    /**
     * The bundle stays empty; nothing in this fragment reads its arguments.
     */
    public static OriginOnboardingFragment newInstance() {
        OriginOnboardingFragment fragment = new OriginOnboardingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This injection sets mEventBus, which onCreateView registers on, so it has to run first.
        super.onCreate(savedInstanceState);
        ((OriginOnboardingFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);

        // The click listener is attached only when the view is present in rootView, and it
        // forwards to onOriginHolderClicked.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(rootView, R.id.originHolder, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onOriginHolderClicked();
            }
        });

        // Registration comes after injection and pairs with unregister in onDestroyView. Each new
        // view starts with the empty placeholder until an event brings a place.
        mEventBus.register(this);
        visualizeOriginPlace(null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here lets a recreated view register again; greenrobot EventBus rejects
        // registering a subscriber that is already registered.
        mEventBus.unregister(this);
    }

    public void onOriginHolderClicked() {
        // A detached fragment has no activity, so the click does nothing.
        if (getActivity() == null) {
            return;
        }

        // The autosuggest request uses a fresh SearchConfig and the ORIGIN_CHOOSER_ONBOARDING
        // type, not the currently shown place.
        getActivity().startActivity(
                AutoSuggestActivity.createOneShotIntent(
                        getActivity(),
                        AutoSuggestParams.createBuilder(SearchConfig.newInstance(), AutoSuggestType.ORIGIN_CHOOSER_ONBOARDING).build()
                )
        );
    }

    @Subscribe
    public void onEvent(SearchConfigChangedEvent pSearchConfigChangedEvent) {
        // A config with a null origin resets the button to the placeholder through the else branch
        // below.
        visualizeOriginPlace(pSearchConfigChangedEvent.getSearchConfig().getOriginPlace());
    }

    private void visualizeOriginPlace(final Place pOriginPlace) {
        if (pOriginPlace != null) {
            // The handler fills only its last three slots: one callback shows the localized place
            // it receives, and the other shows the original place unchanged.
            PlaceNameManager placeNameManager = UiUtil.getPlaceNameManager(getContext());
            placeNameManager.forceLocalizedPlace(pOriginPlace, new PlaceNameManager.PlaceChangeHandler(
                    null,
                    null,
                    new Action1<Place>() {
                        @Override
                        public void call(Place pLocalizedPlace) {
                            setOriginPlace(pLocalizedPlace);
                        }
                    },
                    new Action0() {
                        @Override
                        public void call() {
                            setOriginPlace(pOriginPlace);
                        }
                    },
                    mPlaceChangeHandlers));
        } else {
            // Placeholder state: localized empty-origin text, tertiary grey, and a search icon in
            // the left drawable slot.
            mCardviewButton.setText(mLocalizationManager.getLocalizedString(R.string.onboard_emptyorigin));
            mCardviewButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_tertiary));
            mCardviewButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        }
    }

    /**
     * For example, if format gives "Paris" and formatParent gives "France", the text becomes
     * "Paris, France". With no parent, or a parent without a name, it stays "Paris".
     */
    private void setOriginPlace(Place pOriginPlace) {
        String originText = PlaceFormatter.format(pOriginPlace, mLocalizationManager);

        if (pOriginPlace.getParent() != null && pOriginPlace.getParent().getName() != null) {
            originText = originText + ", ";
            originText = originText + PlaceFormatter.formatParent(pOriginPlace, mLocalizationManager);
        }

        // The text is built even when the button is null; only the view update is skipped.
        if (mCardviewButton != null) {
            mCardviewButton.setText(originText);
            mCardviewButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_primary));
            mCardviewButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_autosuggest_current_loc, 0, 0, 0);
        }
    }

    @Override
    protected OriginOnboardingFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // Needs both the app component and the hosting activity's component. Either cast throws
        // ClassCastException if the host provides another type.
        return DaggerOriginOnboardingFragment_OriginOnboardingFragmentComponent.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .onboardingActivityComponent((OnboardingActivity.OnboardingActivityComponent) activityComponentBase)
                .build();
    }

    @FragmentScope
    public interface OriginOnboardingFragmentComponent extends FragmentComponent<OriginOnboardingFragment> {

    }
}
