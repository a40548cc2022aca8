/*
 * Dagger module that wires the trending destinations feature. The repository is an
 * ApiTrendingDestinationsRepository built from the Android context. The
 * GetTrendingDestinationsList interactor combines that repository with two schedulers and the UI
 * location provider, and the presenter is built from that interactor plus the model mapper. The
 * configuration provider is built from the platform managers and registers the trending feature
 * before it is returned. None of the provider methods has a scope annotation, so Dagger runs the
 * method again for each request.
 */
package net.brasaro.flights.trending.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.brasaro.flights.trending.R;
import net.brasaro.flights.trending.configuration.TrendingDestinationsConfigurationProvider;
import net.brasaro.flights.trending.data.repository.ApiTrendingDestinationsRepository;
import net.brasaro.flights.trending.domain.interactor.GetTrendingDestinationsList;
import net.brasaro.flights.trending.domain.repository.TrendingDestinationsRepository;
import net.brasaro.flights.trending.presentation.mapper.TrendingDestinationModelDataMapper;
import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

@Module
public class TrendingDestinationsAppModule {

    /**
     * Only the interface type is bound, so the concrete repository class can be swapped here
     * without touching its consumers.
     */
    @Provides
    TrendingDestinationsRepository provideTrendingDestinationsRepository(Context context) {
        return new ApiTrendingDestinationsRepository(context);
    }

    @Provides
    TrendingDestinationModelDataMapper provideTrendingDestinationModelDataMapper() {
        return new TrendingDestinationModelDataMapper();
    }

    @Provides
    TrendingDestinationsListPresenter provideTrendingDestinationsListPresenter(
            final GetTrendingDestinationsList getTrendingDestinationsList,
            final TrendingDestinationModelDataMapper trendingDestinationModelDataMapper) {

        return new TrendingDestinationsListPresenter(getTrendingDestinationsList, trendingDestinationModelDataMapper);
    }

    @Provides
    GetTrendingDestinationsList provideGetTrendingDestinationsList(
            final TrendingDestinationsRepository trendingDestinationsRepository,
            final SchedulerProvider schedulerProvider, final UiLocationProvider locationProvider) {

        // The scheduler order matters: getIo() is passed before getMain(). A swap might still
        // compile if both return the same type, so keep it in line with the interactor's
        // constructor.
        return new GetTrendingDestinationsList(
                trendingDestinationsRepository,
                schedulerProvider.getIo(),
                schedulerProvider.getMain(),
                locationProvider);
    }

    @Provides
    TrendingDestinationsConfigurationProvider provideTrendingDestinationsConfigurationProvider(final ConfigurationManager container,
                                                                                               final RemoteConfigurationManager remoteConfigurationManager,
                                                                                               final ExperimentManagerHolder experimentManagerHolder,
                                                                                               final LocalizationManager localizationManager,
                                                                                               final Context context) {

        TrendingDestinationsConfigurationProvider configurationProvider = new TrendingDestinationsConfigurationProvider(
                container,
                remoteConfigurationManager,
                experimentManagerHolder,
                localizationManager,
                context);

        // Registers the feature under the id held in R.string.trending_destinations_feature_id,
        // passes 3 and false to availableOnBuildWithDefault, and ends the chain with build(). This
        // runs on every call, so each new configuration provider carries the registration before
        // it is handed out.
        configurationProvider
                .addFeature(R.string.trending_destinations_feature_id)
                .availableOnBuildWithDefault(3, false)
                .build();

        return configurationProvider;
    }
}
