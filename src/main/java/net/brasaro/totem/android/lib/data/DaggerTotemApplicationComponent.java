/*
 * Wires providers for the UIController, the default element and module factories, a TimeZone, a
 * SimpleDateFormat and an ObjectMapper. From these it builds injectors for TotemImpl,
 * TotemDatePicker and DependentHandlerImpl. Builder.build fills any module not supplied with a
 * default instance before the component is created. Providers wrapped in DoubleCheck return one
 * instance for the life of a component, so the date format is shared by the mapper, the date
 * picker and the handler of the same component. TotemImpl and DependentHandlerImpl each build
 * their own component, so they do not share these instances.
 */
package net.brasaro.totem.android.lib.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.inject.Provider;

import net.brasaro.totem.android.lib.TotemImpl;
import net.brasaro.totem.android.lib.TotemImpl_MembersInjector;
import net.brasaro.totem.android.lib.ui.TotemUIFactoryModule;
import net.brasaro.totem.android.lib.ui.TotemUIFactoryModule_ProvideElementFactoryFactory;
import net.brasaro.totem.android.lib.ui.TotemUIFactoryModule_ProvideModuleFactoryFactory;
import net.brasaro.totem.android.lib.ui.elements.TotemDatePicker;
import net.brasaro.totem.android.lib.ui.elements.TotemDatePicker_MembersInjector;

@SuppressWarnings("unused")
public final class DaggerTotemApplicationComponent implements TotemApplicationComponent {
  private Provider<UIController> provideUiControllerProvider;
  private Provider<ElementFactory> provideElementFactoryProvider;
  private Provider<ModuleFactory> provideModuleFactoryProvider;
  private Provider<TimeZone> provideTimeZoneProvider;
  private Provider<SimpleDateFormat> provideSimpleDateFormatProvider;
  private Provider<ObjectMapper> provideObjectMapperProvider;
  private MembersInjector<TotemImpl> totemImplMembersInjector;
  private MembersInjector<TotemDatePicker> totemDatePickerMembersInjector;
  private MembersInjector<DependentHandlerImpl> dependentHandlerImplMembersInjector;

  private DaggerTotemApplicationComponent(Builder builder) {
    // Checked only when Java assertions are enabled; the private constructor is otherwise reached
    // only from Builder.build, which never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component with all default modules.
   */
  public static TotemApplicationComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not wrapped in DoubleCheck, so no caching is added here; each get() goes to the module's
    // factory.
    this.provideUiControllerProvider =
        UIControllerModule_ProvideUiControllerFactory.create(builder.uIControllerModule);

    // DoubleCheck keeps the first object produced and returns it on every later get() from this
    // component.
    this.provideElementFactoryProvider =
        DoubleCheck.provider(
            TotemUIFactoryModule_ProvideElementFactoryFactory.create(builder.totemUIFactoryModule));

    this.provideModuleFactoryProvider =
        DoubleCheck.provider(
            TotemUIFactoryModule_ProvideModuleFactoryFactory.create(builder.totemUIFactoryModule));

    this.provideTimeZoneProvider =
        DoubleCheck.provider(TotemDateModule_ProvideTimeZoneFactory.create(builder.totemDateModule));

    // Reads provideTimeZoneProvider as an argument, so that field must be assigned first; if the
    // two steps were swapped, null would be passed in.
    this.provideSimpleDateFormatProvider =
        DoubleCheck.provider(
            TotemDateModule_ProvideSimpleDateFormatFactory.create(
                builder.totemDateModule, provideTimeZoneProvider));

    // Likewise depends on provideSimpleDateFormatProvider being set above, which makes the
    // ObjectMapper use the same cached SimpleDateFormat the date picker and handler receive.
    this.provideObjectMapperProvider =
        DoubleCheck.provider(
            TotemObjectMapperModule_ProvideObjectMapperFactory.create(
                builder.totemObjectMapperModule, provideSimpleDateFormatProvider));

    this.totemImplMembersInjector =
        TotemImpl_MembersInjector.create(
            provideUiControllerProvider,
            provideElementFactoryProvider,
            provideModuleFactoryProvider,
            provideObjectMapperProvider);

    this.totemDatePickerMembersInjector =
        TotemDatePicker_MembersInjector.create(provideSimpleDateFormatProvider);

    // Shares the cached date format provider with TotemDatePicker, so both see the same formatter
    // within one component.
    this.dependentHandlerImplMembersInjector =
        DependentHandlerImpl_MembersInjector.create(provideSimpleDateFormatProvider);
  }

  @Override
  public void inject(TotemImpl totemImpl) {
    totemImplMembersInjector.injectMembers(totemImpl);
  }

  @Override
  public void inject(ElementFactory elementFactory) {
    // ElementFactory has nothing to inject, so this call sets no fields.
    MembersInjectors.<ElementFactory>noOp().injectMembers(elementFactory);
  }

  @Override
  public void inject(TotemDatePicker totemDatePicker) {
    totemDatePickerMembersInjector.injectMembers(totemDatePicker);
  }

  @Override
  public void inject(DependentHandlerImpl dependentHandler) {
    dependentHandlerImplMembersInjector.injectMembers(dependentHandler);
  }

  public static final class Builder {
    private TotemDateModule totemDateModule;
    private TotemUIFactoryModule totemUIFactoryModule;
    private UIControllerModule uIControllerModule;
    private TotemObjectMapperModule totemObjectMapperModule;

    private Builder() {}

    /**
     * Any module left null is replaced with a new default instance, so build() with no setters
     * always yields a complete component.
     */
    public TotemApplicationComponent build() {
      if (uIControllerModule == null) {
        this.uIControllerModule = new UIControllerModule();
      }
      if (totemUIFactoryModule == null) {
        this.totemUIFactoryModule = new TotemUIFactoryModule();
      }
      if (totemDateModule == null) {
        this.totemDateModule = new TotemDateModule();
      }
      if (totemObjectMapperModule == null) {
        this.totemObjectMapperModule = new TotemObjectMapperModule();
      }
      return new DaggerTotemApplicationComponent(this);
    }

    public Builder totemDateModule(TotemDateModule totemDateModule) {
      // Each setter rejects null at once through checkNotNull, rather than letting a null module
      // reach build().
      this.totemDateModule = Preconditions.checkNotNull(totemDateModule);
      return this;
    }

    public Builder totemUIFactoryModule(TotemUIFactoryModule totemUIFactoryModule) {
      this.totemUIFactoryModule = Preconditions.checkNotNull(totemUIFactoryModule);
      return this;
    }

    public Builder uIControllerModule(UIControllerModule uIControllerModule) {
      this.uIControllerModule = Preconditions.checkNotNull(uIControllerModule);
      return this;
    }

    public Builder totemObjectMapperModule(TotemObjectMapperModule totemObjectMapperModule) {
      this.totemObjectMapperModule = Preconditions.checkNotNull(totemObjectMapperModule);
      return this;
    }
  }
}
