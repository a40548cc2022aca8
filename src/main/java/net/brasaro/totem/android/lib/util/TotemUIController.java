package net.brasaro.totem.android.lib.util;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemModule;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.data.UIController;
import net.brasaro.totem.android.lib.data.model.TotemConfigModel;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.data.model.TotemModuleModel;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotFoundException;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.FactoryElementNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.FactoryModuleNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.IllegalTotemConfigException;
import net.brasaro.totem.android.lib.util.exceptions.ModuleNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

public final class TotemUIController implements UIController {

    Map<String, TotemModuleModel> moduleModelMap = new HashMap<>();
    Map<String, TotemElementModel> elementModelMap = new HashMap<>();
    Map<String, TotemModule> totemModules = new HashMap<>();
    Map<String, TotemElement> totemElements = new HashMap<>();

    @Override
    public void render(TotemConfigModel totemConfigModel, List<ModuleFactory> moduleFactories,
            List<ElementFactory> elementFactories, ViewGroup viewParent)
            throws ModuleNotSupportedException, ElementNotSupportedException, IllegalTotemConfigException {

        // Checked before anything is cleared, so a config with no modules leaves the previous
        // render's maps untouched.
        if (totemConfigModel.modules == null || totemConfigModel.modules.length <= 0) {
            throw new IllegalTotemConfigException("Illegal Totem Config. 0 modules.");
        }

        // Element models of this config, collected apart from the current ones
        HashMap<String, TotemElementModel> elementModelMapTemp = new HashMap<>();

        // Clear old config
        moduleModelMap.clear();
        totemModules.clear();
        totemElements.clear();

        for (TotemModuleModel module : totemConfigModel.modules) {
            moduleModelMap.put(module.getId(), module);

            // If no factory supports a module or element type, this throws part-way, leaving the
            // cleared maps holding only what was built so far and elementModelMap still holding
            // the previous config's models.
            TotemModule totemModule = makeTotemModule(viewParent.getContext(), moduleFactories, module.getType());
            totemModule.getViewGroup().setTag(module.getId());

            // Within one config a repeated element id overwrites the earlier entry in both element
            // maps.
            for (TotemElementModel element : module.getElements()) {
                // Retrieve previous data if the element was already previously loaded
                TotemElementModel previousElement = elementModelMap.get(element.getId());
                if (previousElement instanceof TotemMutableElementModel && element instanceof TotemMutableElementModel) {
                    ((TotemMutableElementModel) element).update(previousElement);
                }

                // Collected in the temp map so that lookups above keep seeing the previous
                // render's models until the whole config is processed.
                elementModelMapTemp.put(element.getId(), element);

                TotemElement totemElement = makeTotemElement(viewParent.getContext(), elementFactories, element.getType());
                if (totemElement != null) {
                    totemElement.bind(element);
                    totemElements.put(element.getId(), totemElement);
                    totemElement.getView().setTag(element.getId());

                    totemModule.addElement(totemElement);
                }
            }

            totemModules.put(module.getId(), totemModule);

            // The module's view is added only after all its elements are bound and attached to it.
            viewParent.addView(totemModule.getViewGroup());
        }

        // Replaces the element models once the data from the previous config has been retained
        elementModelMap = elementModelMapTemp;
    }

    /**
     * Synchronous read from the models; only mutable element models appear, keyed by element id.
     */
    @Override
    public TotemDataModel getData() {
        TotemDataModel totemDataModel = new TotemDataModel();

        for (TotemElementModel elementModel : elementModelMap.values()) {
            if (elementModel instanceof TotemMutableElementModel) {
                totemDataModel.put(elementModel.getId(), ((TotemMutableElementModel) elementModel).getData());
            }
        }

        return totemDataModel;
    }

    /**
     * Asks every mutable element for its data and reports once, after all of them have called
     * back. It relies on each element calling back exactly once.
     */
    @Override
    public void getData(final TotemDataCallback<TotemDataModel> totemDataCallback) {
        final TotemDataModel totemDataModel = new TotemDataModel();
        final List<TotemException> totemExceptions = new ArrayList<>();
        // One-element array so the anonymous callbacks can change the shared counter.
        final int[] count = { 0 };
        // The full count is taken before any request is made, so an element that answers
        // synchronously cannot bring it to zero while others are still unrequested.
        for (TotemElement totemElement : totemElements.values()) {
            if (totemElement instanceof TotemMutableElement) {
                count[0]++;
            }
        }

        // Nothing to wait for, so report the empty data right away
        if (count[0] == 0) {
            totemDataCallback.onDataLoaded(totemDataModel);
            return;
        }

        for (final Map.Entry<String, TotemElement> totemElement : totemElements.entrySet()) {
            if (totemElement.getValue() instanceof TotemMutableElement) {
                ((TotemMutableElement) totemElement.getValue()).getData(new TotemDataCallback<Map<String, Object>>() {
                    @Override
                    public void onDataLoaded(Map<String, Object> data) {
                        // Keyed by the element id used as the totemElements key during render.
                        totemDataModel.put(totemElement.getKey(), data);
                        count[0]--;
                        if (count[0] == 0) {
                            onComplete();
                        }
                    }

                    @Override
                    public void onError(Exception... exception) {
                        for (Exception e : exception) {
                            // Other exception types are dropped; if only such errors occur, the
                            // caller still gets onDataLoaded with the data of the elements that
                            // succeeded.
                            if (e instanceof TotemException) {
                                totemExceptions.add((TotemException) e);
                            }
                        }
                        count[0]--;
                        if (count[0] == 0) {
                            onComplete();
                        }
                    }

                    private void onComplete() {
                        // Any collected error wins; the data that did load is then not reported.
                        if (!totemExceptions.isEmpty()) {
                            TotemException[] totemExceptionsArray = new TotemException[totemExceptions.size()];
                            totemExceptions.toArray(totemExceptionsArray);
                            totemDataCallback.onError(totemExceptionsArray);
                        } else {
                            totemDataCallback.onDataLoaded(totemDataModel);
                        }
                    }
                });
            }
        }
    }

    @Override
    public TotemElement getElementById(String id) throws ElementNotFoundException {
        TotemElement totemElement = totemElements.get(id);

        if (totemElement == null) {
            throw new ElementNotFoundException("Element with ID " + id + " not found");
        }

        return totemElement;
    }

    @Override
    public TotemElementModel getElementModelById(String id) throws ElementNotFoundException {
        TotemElementModel elementModel = elementModelMap.get(id);

        if (elementModel == null) {
            throw new ElementNotFoundException("Element Model with ID " + id + " not found");
        }

        return elementModel;
    }

    @Override
    public Map<String, Object> getDataById(String id) throws ElementNotFoundException {
        TotemElementModel elementModel = elementModelMap.get(id);

        if (elementModel == null) {
            throw new ElementNotFoundException("Element with ID " + id + " not found");
        }

        // An unknown id throws, but a known element without mutable data returns null.
        return elementModel instanceof TotemMutableElementModel ? ((TotemMutableElementModel) elementModel).getData() : null;
    }

    @Override
    public boolean isElementValid(String id) throws ElementNotFoundException {
        TotemElement totemElement = totemElements.get(id);

        if (totemElement == null) {
            throw new ElementNotFoundException("Element with ID " + id + " not found");
        }

        // Elements that hold no input always count as valid.
        return totemElement instanceof TotemMutableElement ? ((TotemMutableElement) totemElement).isValid() : true;
    }

    /**
     * The right factory (the latest that can handle it) will create the right TotemModule object based on
     * the Module type id that comes in the model.
     *
     * @param parent                The context used to create the module
     * @param factories             The list of factories that the developer decided to attach
     * @param totemModuleType       The id of the type of module from the {@link TotemModuleModel}
     * @return  A TotemModule object
     * @throws ModuleNotSupportedException  If no factory can handle the request to create a view based
     *                                      on the type of module
     */
    private TotemModule makeTotemModule(Context parent, List<ModuleFactory> factories,
                                        String totemModuleType) throws ModuleNotSupportedException {
        // Walking from the end lets a factory added later override an earlier one for the same
        // type. A factory declines either by returning null or by throwing
        // FactoryModuleNotSupportedException; both move on to the next one. An empty list throws
        // at once.
        for (int i = factories.size()-1; i >= 0; i--) {
            ModuleFactory factory = factories.get(i);

            TotemModule totemModule = null;
            try {
                totemModule = factory.makeTotemModule(parent, totemModuleType);
            } catch (FactoryModuleNotSupportedException e) { }

            if (totemModule != null) {
                return totemModule;
            }
        }

        throw new ModuleNotSupportedException("Module not supported: " + totemModuleType);
    }

    /**
     * The right factory (the latest that can handle it) will create the right Element View based on
     * the Element type id that comes in the model.
     *
     * @param parent            The context used to create the element
     * @param factories         The list of factories that the developer decided to attach
     * @param totemElementType   The id of the type of element from the {@link TotemElementModel}
     * @return  A view object representing the Totem Element
     * @throws ElementNotSupportedException If no factory can handle the request to create a view based
     *                                       on the type of element
     */
    private TotemElement makeTotemElement(Context parent, List<ElementFactory> factories,
                                          String totemElementType) throws ElementNotSupportedException {
        // Same lookup as for modules: the last factory wins, and null or
        // FactoryElementNotSupportedException means try the previous one.
        for (int i = factories.size()-1; i >= 0; i--) {
            ElementFactory factory = factories.get(i);

            TotemElement totemElement = null;
            try {
                totemElement = factory.makeTotemElement(parent, totemElementType);
            } catch (FactoryElementNotSupportedException e) { }

            if (totemElement != null) {
                return totemElement;
            }
        }

        throw new ElementNotSupportedException("Element Not Supported: " + totemElementType);
    }
}
