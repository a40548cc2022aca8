/*
 * Dagger Factory that returns module.provideUiController() on each get(), so every call gives a
 * new TotemUIController.
 */
package net.brasaro.totem.android.lib.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIControllerModule_ProvideUiControllerFactory implements Factory<UIController> {
  private final UIControllerModule module;

  public UIControllerModule_ProvideUiControllerFactory(UIControllerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UIController get() {  
    // checkNotNull throws a NullPointerException with this message should the module return null.
    return Preconditions.checkNotNull(
        module.provideUiController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UIController> create(UIControllerModule module) {  
    return new UIControllerModule_ProvideUiControllerFactory(module);
  }
}
