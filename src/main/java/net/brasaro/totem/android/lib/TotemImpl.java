/*
 * Wraps a dependency-injected UIController and Jackson ObjectMapper behind the Totem interface.
 * Each constructor builds its own DaggerTotemApplicationComponent and injects the fields. It then
 * builds the element and module factory lists, with the injected default factory first and the
 * caller's factories after it. renderTotem passes both lists to the UIController and turns its
 * three checked failures into a TotemException carrying a TotemError code. The JSON methods
 * convert between TotemConfigModel and text or bytes with the injected mapper, and element and
 * data lookups are passed straight to the UIController.
 */
package net.brasaro.totem.android.lib;

import android.view.ViewGroup;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.totem.android.lib.data.DaggerTotemApplicationComponent;
import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.Totem;
import net.brasaro.totem.android.lib.data.TotemApplicationComponent;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.UIController;
import net.brasaro.totem.android.lib.data.model.TotemCompleteModel;
import net.brasaro.totem.android.lib.data.model.TotemConfig;
import net.brasaro.totem.android.lib.data.model.TotemConfigModel;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.data.model.TotemMetaData;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotFoundException;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.IllegalTotemConfigException;
import net.brasaro.totem.android.lib.util.exceptions.ModuleNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

/**
 * Public facing API entry point for using the Totem framework to load a Totem layout and render it.
 */
public final class TotemImpl implements Totem {

    private static final String TAG = TotemImpl.class.getSimpleName();

    /**
     * Package-private rather than private so that TotemImpl_MembersInjector, in the same package,
     * can assign it directly; the same holds for the other injected fields.
     */
    @Inject
    UIController uiController;

    @Inject
    ElementFactory totemElementFactory;

    @Inject
    ModuleFactory totemModuleFactory;

    @Inject
    ObjectMapper mapper;

    /**
     * Built per instance, so the cached providers inside it are not shared between two TotemImpl
     * objects.
     */
    private final TotemApplicationComponent totemApplicationComponent;

    /**
     * Order is the default factory first, then constructor-supplied factories, then any added
     * later through registerElementFactory; duplicates are not filtered.
     */
    List<ElementFactory> elementFactories;
    List<ModuleFactory> moduleFactories;

    /**
     * Default Totem constructor. This does not register any custom factories but does register the
     * default Totem platform factories.
     */
    public TotemImpl() {
        // Empty lists mean only the injected default element and module factories get registered.
        this(new ArrayList<ElementFactory>(), new ArrayList<ModuleFactory>());
    }

    /**
     * Totem with custom factories.
     *
     * @param totemConfig collects the necessary configurations to build a TotemImpl class.
     */
    public TotemImpl(final TotemConfig totemConfig) {
        // Both getters must return non-null lists: the element list is iterated and the module
        // list is passed to addAll.
        this(totemConfig.getElementFactories(), totemConfig.getModuleFactories());
    }

    /**
     * Totem with custom factories.
     *
     * @param elementFactories list of factories used to create Elements
     * @param moduleFactories  list of factories used to create modules
     */
    public TotemImpl(List<ElementFactory> elementFactories, List<ModuleFactory> moduleFactories) {
        totemApplicationComponent = DaggerTotemApplicationComponent.builder()
            .build();
        // Must come before the two init calls, because they read totemElementFactory,
        // totemModuleFactory and mapper, which are null until injection.
        totemApplicationComponent.inject(this);
        initElementFactories(elementFactories);
        initModuleFactories(moduleFactories);
    }

    /**
     * Initialises element factories to be used to create {@link TotemElement}s by interpreting a {@link net.brasaro.totem.android.lib.data.model.TotemElementModel}.
     *
     * @param elementFactories custom element factories to be used
     */
    private void initElementFactories(List<ElementFactory> elementFactories) {
        // A new list is built and the caller's list is only read, so later changes to the caller's
        // list do not reach this instance.
        this.elementFactories = new ArrayList<>();
        // Registered through registerElementFactory rather than added directly, so the default
        // factory also receives the shared ObjectMapper.
        registerElementFactory(totemElementFactory);
        for (final ElementFactory additionalElementFactory : elementFactories) {
            registerElementFactory(additionalElementFactory);
        }
    }

    /**
     * Initialises module factories, starting with the default Totem module factory.
     * @param moduleFactories custom module factories to be used
     */
    private void initModuleFactories(List<ModuleFactory> moduleFactories) {
        // Unlike element factories, module factories are not given the ObjectMapper; the caller's
        // list is appended as is, including duplicates.
        this.moduleFactories = new ArrayList<>();
        this.moduleFactories.add(totemModuleFactory);
        this.moduleFactories.addAll(moduleFactories);
    }

    /**
     * Can also be called after construction; the factory is appended, so later renderTotem calls
     * see it. A null factory fails with a NullPointerException at the injectObjectMapper call,
     * before anything is added.
     */
    @Override
    public void registerElementFactory(ElementFactory elementFactory) {
        elementFactory.injectObjectMapper(mapper);
        elementFactories.add(elementFactory);
    }

    /**
     * Renders the elements in a TotemConfigModel in a ViewGroup.
     *
     * @param totemConfigModel model to render
     * @param containerView    view group the elements are rendered into
     */
    @Override
    public void renderTotem(final TotemConfigModel totemConfigModel, final ViewGroup containerView) throws TotemException {
        // Only these three exception types are translated, and only their message is carried into
        // the TotemException; any unchecked exception from render passes through unchanged.
        try {
            uiController.render(totemConfigModel, moduleFactories, elementFactories, containerView);
        } catch (ElementNotSupportedException e) {
            throw new TotemException(e.getMessage(), TotemError.ELEMENT_NOT_SUPPORTED);
        } catch (ModuleNotSupportedException e) {
            throw new TotemException(e.getMessage(), TotemError.MODULE_NOT_SUPPORTED);
        } catch (IllegalTotemConfigException e) {
            throw new TotemException(e.getMessage(), TotemError.INVALID_TOTEM_CONFIG);
        }
    }

    @Override
    public TotemConfigModel createModelFromJson(String json) throws TotemException {
        try {
            // Jackson's parsing and mapping errors are subclasses of IOException, so malformed
            // JSON and JSON that does not fit TotemConfigModel both end up as INVALID_JSON.
            return mapper.readValue(json, TotemConfigModel.class);
        } catch (IOException e) {
            throw new TotemException(e, TotemError.INVALID_JSON);
        }
    }

    @Override
    public TotemConfigModel createModelFromJson(byte[] json) throws TotemException {
        try {
            return mapper.readValue(json, TotemConfigModel.class);
        } catch (IOException e) {
            throw new TotemException(e, TotemError.INVALID_JSON);
        }
    }


    @Override
    public String totemConfigModelToString(TotemConfigModel totemConfigModel) throws TotemException {
        try {
            // Serialization failures are reported with the same INVALID_JSON code as parse
            // failures.
            return mapper.writeValueAsString(totemConfigModel);
        } catch (JsonProcessingException e) {
            throw new TotemException(e, TotemError.INVALID_JSON);
        }
    }

    @Override
    public byte[] totemConfigModelToBytes(TotemConfigModel totemConfigModel) throws TotemException {
        try {
            return mapper.writeValueAsBytes(totemConfigModel);
        } catch (JsonProcessingException e) {
            throw new TotemException(e, TotemError.INVALID_JSON);
        }
    }

    @Override
    public TotemElement getTotemElementById(String elementId) throws ElementNotFoundException {
        return uiController.getElementById(elementId);
    }

    @Override
    public TotemElementModel getTotemElementModelById(String elementId) throws ElementNotFoundException {
        return uiController.getElementModelById(elementId);
    }

    @Override
    public TotemDataModel getTotemDataModel() {
        return uiController.getData();
    }

    @Override
    public TotemCompleteModel getTotemCompleteModel() {
        // Synchronous form: combines fresh metadata with whatever uiController.getData() returns
        // right now.
        return new TotemCompleteModel(getTotemMetaData(), getTotemDataModel());
    }

    @Override
    public void getTotemCompleteModel(final TotemDataCallback<TotemCompleteModel> dataCallback) {
        // Asynchronous form: metadata is built when the data arrives, and errors are forwarded to
        // the caller's callback unchanged.
        uiController.getData(new TotemDataCallback<TotemDataModel>() {
            @Override
            public void onDataLoaded(TotemDataModel data) {
                dataCallback.onDataLoaded(new TotemCompleteModel(TotemImpl.this.getTotemMetaData(), data));
            }

            @Override
            public void onError(Exception... e) {
                dataCallback.onError(e);
            }
        });
    }

    @Override
    public TotemMetaData getTotemMetaData() {
        // A new TotemMetaData is built from fixed arguments on every call; nothing from the
        // rendered layout goes into it.
        return new TotemMetaData(1, "");
    }

    @Override
    public Map<String, Object> getTotemElementDataById(String elementId) throws ElementNotFoundException {
        return uiController.getDataById(elementId);
    }
}
