/*
 * Fills TotemImpl's four injected fields from four providers. injectMembers sets all of them in
 * one call, and each static helper sets a single field. Every assignment calls get() on its
 * provider at that moment, so whether two instances share an object depends on how the supplying
 * component wrapped the provider.
 */
package net.brasaro.totem.android.lib;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.UIController;

@SuppressWarnings("unused")
public final class TotemImpl_MembersInjector implements MembersInjector<TotemImpl> {

  private final Provider<UIController> uiControllerProvider;

  private final Provider<ElementFactory> totemElementFactoryProvider;

  private final Provider<ModuleFactory> totemModuleFactoryProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public TotemImpl_MembersInjector(
      Provider<UIController> uiControllerProvider,
      Provider<ElementFactory> totemElementFactoryProvider,
      Provider<ModuleFactory> totemModuleFactoryProvider,
      Provider<ObjectMapper> mapperProvider) {
    // Java assertions only run when enabled with -ea; otherwise a null provider is accepted here
    // and fails later with a NullPointerException at get().
    assert uiControllerProvider != null;
    this.uiControllerProvider = uiControllerProvider;
    assert totemElementFactoryProvider != null;
    this.totemElementFactoryProvider = totemElementFactoryProvider;
    assert totemModuleFactoryProvider != null;
    this.totemModuleFactoryProvider = totemModuleFactoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<TotemImpl> create(
      Provider<UIController> uiControllerProvider,
      Provider<ElementFactory> totemElementFactoryProvider,
      Provider<ModuleFactory> totemModuleFactoryProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new TotemImpl_MembersInjector(
        uiControllerProvider,
        totemElementFactoryProvider,
        totemModuleFactoryProvider,
        mapperProvider);
  }

  @Override
  public void injectMembers(TotemImpl instance) {
    // An explicit check, so a null target fails here with a clear message rather than at the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four assignments do not depend on one another, so their order does not matter.
    instance.uiController = uiControllerProvider.get();
    instance.totemElementFactory = totemElementFactoryProvider.get();
    instance.totemModuleFactory = totemModuleFactoryProvider.get();
    instance.mapper = mapperProvider.get();
  }

  /**
   * The static helpers let one field be set without building an injector instance; like
   * injectMembers, they call get() every time.
   */
  public static void injectUiController(
      TotemImpl instance, Provider<UIController> uiControllerProvider) {
    instance.uiController = uiControllerProvider.get();
  }

  public static void injectTotemElementFactory(
      TotemImpl instance, Provider<ElementFactory> totemElementFactoryProvider) {
    instance.totemElementFactory = totemElementFactoryProvider.get();
  }

  public static void injectTotemModuleFactory(
      TotemImpl instance, Provider<ModuleFactory> totemModuleFactoryProvider) {
    instance.totemModuleFactory = totemModuleFactoryProvider.get();
  }

  public static void injectMapper(
      TotemImpl instance, Provider<ObjectMapper> mapperProvider) {
    instance.mapper = mapperProvider.get();
  }
}
