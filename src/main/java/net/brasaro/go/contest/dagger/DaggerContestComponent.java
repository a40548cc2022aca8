/*
 * Wires the contest dependency graph. The builder takes a required core graph and an optional
 * ContestModule, and initialize turns them into three providers. getContestConfiguratonProvider
 * hands out the configuration provider, which is built from the HTTP adapter and the localization
 * manager. The adapter and the configuration provider are cached, so one component yields one
 * instance of each however often it is asked.
 */
package net.brasaro.go.contest.dagger;

import com.brasaro.sdk.common.network.HttpAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.module.ContestModule;
import net.brasaro.go.contest.module.ContestModule_ProvideContestConfiguratonProviderFactory;
import net.brasaro.go.contest.module.ContestModule_ProvideHttpAdapterFactory;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerContestComponent implements ContestComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<HttpAdapter> provideHttpAdapterProvider;
  private Provider<ContestConfiguratonProvider> provideContestConfiguratonProvider;

  private DaggerContestComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: both input providers must exist before the configuration factory captures
   * them, or it would hold nulls.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck creates the adapter on the first get and returns that same instance afterwards,
    // thread-safely.
    this.provideHttpAdapterProvider =
        DoubleCheck.provider(ContestModule_ProvideHttpAdapterFactory.create(builder.contestModule));

    // This provider is not cached: each get asks the core graph again, and a null answer throws
    // NullPointerException with the message below.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final CoreComponent coreComponent = builder.coreComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                coreComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideContestConfiguratonProvider =
        DoubleCheck.provider(
            ContestModule_ProvideContestConfiguratonProviderFactory.create(
                builder.contestModule, provideHttpAdapterProvider, provideLocalizationManagerProvider));
  }

  @Override
  public ContestConfiguratonProvider getContestConfiguratonProvider() {
    return provideContestConfiguratonProvider.get();
  }

  public static final class Builder {
    private ContestModule contestModule;
    private CoreComponent coreComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default one. A missing core graph throws
     * IllegalStateException, because the localization manager has no other source.
     */
    public ContestComponent build() {
      if (contestModule == null) {
        this.contestModule = new ContestModule();
      }
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContestComponent(this);
    }

    public Builder contestModule(ContestModule contestModule) {
      this.contestModule = Preconditions.checkNotNull(contestModule);
      return this;
    }

    /**
     * A null argument is rejected at once with NullPointerException, rather than at build time.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
