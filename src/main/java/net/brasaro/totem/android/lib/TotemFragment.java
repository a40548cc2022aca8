/*
 * Renders a Totem configuration inside a container view and routes Totem errors to a TotemParent
 * host. onAttach finds that host and forwards value-changed events from TotemEventBus to the
 * DependentHandler. onCreate builds the Totem and its config model, taking a model kept by the
 * activity first, then saved bytes, then the JSON from the arguments. onViewCreated renders that
 * model and restores scroll. onSaveInstanceState writes the scroll offsets, both value maps and
 * the model bytes that onCreate reads back, and update swaps in new JSON at runtime.
 */
package net.brasaro.totem.android.lib;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.totem.android.lib.data.DependentHandler;
import net.brasaro.totem.android.lib.data.DependentHandlerImpl;
import net.brasaro.totem.android.lib.data.Totem;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemParent;
import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;
import net.brasaro.totem.android.lib.data.model.TotemCompleteModel;
import net.brasaro.totem.android.lib.data.model.TotemConfig;
import net.brasaro.totem.android.lib.data.model.TotemConfigModel;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.util.FragmentUtils;
import net.brasaro.totem.android.lib.util.TotemCalculatedValueType;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import rx.Subscription;
import rx.functions.Action1;

public final class TotemFragment extends Fragment {

    /**
     * The fragment must be added under this tag: getInstance looks it up by this tag, and onCreate
     * reports TOTEM_NOT_INITIALISED when the tag differs.
     */
    public static final String TOTEM_FRAGMENT_KEY = "totem_fragment";

    /**
     * Saved-state keys for the injected map, the dependent map and the serialized config model,
     * all read back in onCreate.
     */
    public static final String TOTEM_INJECTED_KEY = "totem_injected_key";
    public static final String TOTEM_DEPENDENT_KEY = "totem_dependent_key";
    public static final String TOTEM_CONFIG_SAVE_KEY = "totem_config_save";

    /**
     * Argument key for the TotemConfig; the two scroll keys below hold the root view's offsets,
     * which onViewCreated restores.
     */
    public static final String TOTEM_CONFIG_KEY = "totem_config";
    public static final String TOTEM_SCROLL_X_KEY = "totem_scroll_x";
    public static final String TOTEM_SCROLL_Y_KEY = "totem_scroll_y";

    Totem totem;
    DependentHandler dependentHandler;
    TotemParent totemParent;
    /**
     * These map objects are handed to DependentHandlerImpl and saved in onSaveInstanceState
     * through a HashMap cast, so they must stay HashMaps.
     */
    Map<String, String> dependentValues = new HashMap<>();
    Map<String, String> injectedValues = new HashMap<>();
    ViewGroup totemContainer;
    TotemConfigModel totemConfigModel;
    Subscription actionSubscription;
    Subscription valueChangedSubscription;

    /**
     * Use this factory: onCreate reads the config from the arguments and throws
     * NullPointerException if no arguments were set.
     */
    public static TotemFragment newInstance(TotemConfig totemConfig) {
        TotemFragment totemFragment = new TotemFragment();

        Bundle args = new Bundle();
        args.putSerializable(TOTEM_CONFIG_KEY, totemConfig);
        totemFragment.setArguments(args);

        return totemFragment;
    }

    /**
     * Returns null when no FragmentManager is found for the context or no fragment carries
     * TOTEM_FRAGMENT_KEY.
     */
    public static TotemFragment getInstance(Context context) {
        FragmentManager fm = FragmentUtils.getFragmentManager(context);
        TotemFragment fragment = null;
        if (fm != null) {
            fragment = (TotemFragment) fm.findFragmentByTag(TOTEM_FRAGMENT_KEY);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TotemConfig totemConfig = (TotemConfig) getArguments().getSerializable(TOTEM_CONFIG_KEY);
        if (totemConfig != null) {
            totem = new TotemImpl(totemConfig.getElementFactories(), totemConfig.getModuleFactories());
            // A model kept by the activity across a configuration change takes priority and skips
            // any parse; any other kind of object there is ignored.
            if (getActivity() != null && getActivity().getLastCustomNonConfigurationInstance() != null
                    && getActivity().getLastCustomNonConfigurationInstance() instanceof TotemConfigModel) {
                totemConfigModel = (TotemConfigModel) getActivity().getLastCustomNonConfigurationInstance();
            }

            if (savedInstanceState != null) {
                // we need to restore the saved values
                if (savedInstanceState.containsKey(TOTEM_DEPENDENT_KEY)) {
                    // A key that is present with a null value still yields an empty map, so
                    // DependentHandlerImpl always receives non-null maps.
                    dependentValues = (Map<String, String>) savedInstanceState.getSerializable(TOTEM_DEPENDENT_KEY);
                    if (dependentValues == null) {
                        dependentValues = new HashMap<>();
                    }
                }
                if (savedInstanceState.containsKey(TOTEM_INJECTED_KEY)) {
                    injectedValues = (Map<String, String>) savedInstanceState.getSerializable(TOTEM_INJECTED_KEY);
                    if (injectedValues == null) {
                        injectedValues = new HashMap<>();
                    }
                }
                // Saved model bytes are used only when the activity kept no model; they include
                // any JSON applied through update.
                if (totemConfigModel == null && savedInstanceState.containsKey(TOTEM_CONFIG_SAVE_KEY)) {
                    byte[] totemConfigJson = savedInstanceState.getByteArray(TOTEM_CONFIG_SAVE_KEY);
                    try {
                        totemConfigModel = totem.createModelFromJson(totemConfigJson);
                    } catch (TotemException e) {
                        // Parse errors go to the host; onAttach has already set totemParent,
                        // because attach comes before create.
                        totemParent.onTotemError(e);
                    }
                }
            }
            // The original config JSON is the last resort, so if the bytes were missing or failed
            // to parse, changes made through update are lost.
            if (totemConfigModel == null) {
                try {
                    totemConfigModel = totem.createModelFromJson(totemConfig.getTotemJson());
                } catch (TotemException e) {
                    totemParent.onTotemError(e);
                }

            }
            dependentHandler = new DependentHandlerImpl(dependentValues, injectedValues);
        } else {
            // Without a config, totem and dependentHandler stay null.
            totemParent.onTotemError(new TotemException("TotemConfig was null. TotemConfig is required.",
                    TotemError.INVALID_TOTEM_CONFIG));
        }

        if (!TOTEM_FRAGMENT_KEY.equals(getTag())) {
            totemParent.onTotemError(new TotemException("Invalid TAG set on TotemFragment",
                    TotemError.TOTEM_NOT_INITIALISED));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is preferred over a parent fragment as host; if neither implements
        // TotemParent, attachment fails with ClassCastException.
        if (context instanceof TotemParent) {
            totemParent = (TotemParent) context;
        } else if (getParentFragment() != null && getParentFragment() instanceof TotemParent) {
            totemParent = (TotemParent) getParentFragment();
        } else {
            throw new ClassCastException("Hosting activity or parent fragment MUST implement TotemParent interface");
        }

        // dependentHandler and totem are read when each event arrives, not at subscription time,
        // so the instances built in onCreate handle the events.
        valueChangedSubscription = TotemEventBus.INSTANCE.filter(TotemValueChangedEvent.class)
                .subscribe(new Action1<TotemValueChangedEvent>() {
                    @Override
                    public void call(TotemValueChangedEvent valueChangedEvent) {
                        dependentHandler.handleValueChangedEvent(valueChangedEvent, totem);

                    }
                });
    }

    @Override
    public void onDetach() {
        // After this, bus events no longer reach the fragment and totem is null, so the model
        // getters and handleInjectedValue need an attached fragment.
        totemParent = null;
        totem = null;
        if (actionSubscription != null) {
            actionSubscription.unsubscribe();
            actionSubscription = null;
        }
        if (valueChangedSubscription != null) {
            valueChangedSubscription.unsubscribe();
            valueChangedSubscription = null;
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_totem_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing or destroyed activity skips rendering and is reported as
        // PARENT_ACTIVITY_INVALID_STATE.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // The container view in the layout must be a LinearLayout, or this cast throws.
            totemContainer = (LinearLayout) view.findViewById(R.id.totem_fragment_container);
            // Retries the parse from the arguments if onCreate produced no model; on any failure
            // the container stays empty.
            if (totemConfigModel == null) {
                TotemConfig totemConfig = (TotemConfig) getArguments().getSerializable(TOTEM_CONFIG_KEY);
                if (totemConfig == null) {
                    totemParent.onTotemError(new TotemException("TotemConfig was null. TotemConfig is required.",
                            TotemError.INVALID_TOTEM_CONFIG));
                    return;
                }
                try {
                    totemConfigModel = totem.createModelFromJson(totemConfig.getTotemJson());
                } catch (TotemException e) {
                    totemParent.onTotemError(e);
                    return;
                }
            }
            render(false);
            if (savedInstanceState != null) {
                final int scrollX = savedInstanceState.getInt(TOTEM_SCROLL_X_KEY, 0);
                final int scrollY = savedInstanceState.getInt(TOTEM_SCROLL_Y_KEY, 0);
                // Posted to the view's queue so the scroll is applied after this call has rendered
                // content into the container.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.scrollTo(scrollX, scrollY);
                    }
                });
            }
        } else {
            totemParent.onTotemError(new TotemException("Parent activity is null or destroyed.",
                    TotemError.PARENT_ACTIVITY_INVALID_STATE));
        }
    }

    /**
     * Forwards a value supplied by the host to the dependent handler, tagged as INJECTED; onCreate
     * must have built the handler first.
     */
    public void handleInjectedValue(String key, String value) {
        dependentHandler.handleValue(key, value, TotemCalculatedValueType.INJECTED);
    }

    public DependentHandler getDependentHandler() {
        return dependentHandler;
    }

    /**
     * Clears the container before rendering, so repeated calls replace views instead of appending
     * them; does nothing until both the model and the container exist.
     */
    private void render(boolean force) {
        if (totemConfigModel != null && totemContainer != null) {
            totemContainer.removeAllViews();
            try {
                totem.renderTotem(totemConfigModel, totemContainer);
            } catch (TotemException e) {
                totemParent.onTotemError(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, once the view exists and the activity is alive, focus moves to the
        // container and the handler notifies all value types.
        if (getView() != null && getActivity() != null && !getActivity().isDestroyed()) {
            if (totemContainer != null) {
                totemContainer.requestFocus();
            }
            dependentHandler.notifyAllTypes();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getView() != null) {
            outState.putInt(TOTEM_SCROLL_X_KEY, getView().getScrollX());
            outState.putInt(TOTEM_SCROLL_Y_KEY, getView().getScrollY());
        }
        outState.putSerializable(TOTEM_DEPENDENT_KEY, (HashMap) dependentValues);
        outState.putSerializable(TOTEM_INJECTED_KEY, (HashMap) injectedValues);
        try {
            // If serializing the model fails, nothing is stored under this key, and onCreate falls
            // back to the config JSON.
            outState.putByteArray(TOTEM_CONFIG_SAVE_KEY, totem.totemConfigModelToBytes(totemConfigModel));
        } catch (TotemException e) {
            // Do nothing
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Called to store fragment state in case of configuration change.
     */
    public Object getCustomNonConfigurationInstance() {
        // The returned model is what onCreate reads from getLastCustomNonConfigurationInstance,
        // which avoids a reparse after a configuration change.
        return totemConfigModel;
    }

    /**
     * Updates the Totem UI in case of a change in the config JSON.
     */
    public void update(String json) throws TotemException {
        // Requires the host, the rendered container and a live activity; otherwise it throws
        // before touching the model.
        if (totemParent == null || totemContainer == null || getActivity() == null || getActivity().isDestroyed()) {
            throw new TotemException("Totem needs to be attached to a parent before update can occur",
                    TotemError.TOTEM_NOT_INITIALISED);
        }
        // A parse failure propagates to the caller and leaves the previous model and UI in place.
        totemConfigModel = totem.createModelFromJson(json);
        render(true);
        dependentHandler.refreshDependentValues(totem);
        dependentHandler.notifyAllTypes();
    }

    /**
     * @return the model for the data fields - {@link TotemDataModel}
     */
    public TotemDataModel getTotemDataModel() {
        // Delegates to totem, which onDetach clears, so this needs an attached fragment that has
        // completed onCreate.
        return totem.getTotemDataModel();
    }

    /**
     * @return the model for the data fields along with actions to be handled - {@link TotemCompleteModel}
     */
    public TotemCompleteModel getTotemCompleteModel() {
        return this.totem.getTotemCompleteModel();
    }

    /**
     * Retrieves the model for the data fields along with actions to be handled.
     */
    public void getTotemCompleteModel(final TotemDataCallback<TotemCompleteModel> dataCallback) {
        this.totem.getTotemCompleteModel(dataCallback);
    }
}
