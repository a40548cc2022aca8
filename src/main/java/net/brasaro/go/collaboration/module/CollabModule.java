/*
 * Wires the group chat as a chain of app-wide singletons. The configuration provider registers the
 * chat settings, and the environment setting picks the Firebase database. The database root then
 * feeds both the data layer and the authentication, and the message client is built from those
 * plus the feature flag. Each binding is created once, so the environment and feature flag are
 * read at first use. Later changes to either never reach objects already built. The configuration
 * provider is always built before the database, because the database binding takes it as a
 * parameter.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.database.FirebaseDatabase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.util.CollabData;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.configuration.ConfigurationTweakHelper;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Application-wide bindings of the group chat: its configuration, the Firebase database of the
 * selected chat environment, the data layer on top of it, the user's chat identity and the message
 * client that the chat screens talk to. Each binding is a singleton of the app component.
 */
@Module
public class CollabModule {

    /**
     * Chat environments are Firebase projects; the environment name is the project's database
     * host name.
     */
    private static final String DATABASE_URL_FORMAT = "https://%s.firebaseio.com";

    /**
     * Registers the chat settings before the provider is handed out: the chat feature itself, the
     * environment selector and the reset-user action, the last two handled by CollabTweakHandler.
     */
    @Provides
    @Singleton
    CollabConfigurationProvider provideCollabConfigurationProvider(ConfigurationManager container,
                                                                   RemoteConfigurationManager remoteConfigurationManager,
                                                                   ExperimentManagerHolder experimentManagerHolder,
                                                                   LocalizationManager localizationManager,
                                                                   Context context) {
        // Settings are registered on the instance before it is returned, so every consumer of the
        // singleton sees the chat feature, environment and reset action already declared.
        CollabConfigurationProvider collabConfigurationProvider = new CollabConfigurationProvider(
                container, remoteConfigurationManager, experimentManagerHolder, localizationManager, context);

        // The feature defaults to true. provideMessageClient reads this flag once, when the client
        // singleton is built, so toggling it later only matters after a new process start.
        collabConfigurationProvider.addFeature(R.string.chat_enabled)
                .availableOnBuildWithDefault(14680064, true)
                .setSections(R.string.tweak_section_internal_features, 0)
                .build();

        // The debug environment name is the default here, and getEnvironment falls back to the
        // same name when the stored value is empty, so both paths end up on the same database.
        collabConfigurationProvider.addString(R.string.chat_environment, context.getString(R.string.chat_environment_debug))
                .setSections(R.string.tweak_section_internal_features, 0)
                .setType(ConfigurationTweakHelper.TYPE_SELECTOR);

        // This is registered as an action entry with no default value, in the same
        // internal-features section as the two settings above.
        collabConfigurationProvider.addAction(R.string.tweak_collab_reset_user)
                .setSections(R.string.tweak_section_internal_features, 0);

        return collabConfigurationProvider;
    }

    /**
     * The database of the chat environment selected when the graph first asks for it. Switching
     * the environment takes effect on the next process start.
     */
    @Provides
    @Singleton
    FirebaseDatabase provideFirebaseDatabase(Context context, CollabConfigurationProvider collabConfigurationProvider) {
        // The environment's storage (group images) is the app's mock server when its URL is set.
        CollabMessageClient.setMockServerUrl(((CoreApplication) context.getApplicationContext()).getMockServerUrl());
        return FirebaseDatabase.getInstance(String.format(DATABASE_URL_FORMAT, getEnvironment(context, collabConfigurationProvider)));
    }

    @Provides
    @Singleton
    CollabDataConverter provideConverter() {
        // This app-wide converter is separate from the fragment-scoped one in AuthFragmentModule.
        // This one is the instance CollabData receives.
        return new CollabDataConverter();
    }

    /**
     * Groups, users and messages live under the database root. Database callbacks are observed on
     * the main thread, like the message client's own streams.
     */
    @Provides
    @Singleton
    CollabData provideData(FirebaseDatabase firebaseDatabase, CollabDataConverter collabDataConverter) {
        // The data layer and the authentication each take a root reference from this same database
        // singleton, so both work against the single environment chosen when the database was
        // built.
        return new CollabData(firebaseDatabase.getReference(), AndroidSchedulers.mainThread(), collabDataConverter);
    }

    /**
     * The environment name also decides under which preference key the chat user id is kept.
     */
    @Provides
    @Singleton
    CollabAuthentication provideAuth(Context context, CollabConfigurationProvider collabConfigurationProvider,
                                     FirebaseDatabase firebaseDatabase) {
        // This calls getEnvironment again instead of reusing the database's value. Both calls read
        // the same setting, so they agree unless the setting changes between the two bindings
        // being built.
        return new CollabAuthentication(context, firebaseDatabase.getReference(),
                getEnvironment(context, collabConfigurationProvider));
    }

    /**
     * With the chat feature off the client registers no widget protocols.
     */
    @Provides
    @Singleton
    CollabMessageClient provideMessageClient(CollabData collabData,
                                             CollabProtocols collabProtocols,
                                             CollabConfigurationProvider collabConfigurationProvider,
                                             CollabAuthentication collabAuthentication,
                                             SchedulerProvider schedulerProvider,
                                             LocalizationManager localizationManager) {
        // The feature flag is passed as a boolean snapshot rather than the provider, so the client
        // never sees later changes. Scheduling comes from SchedulerProvider, not from the
        // main-thread scheduler given to CollabData.
        return new CollabMessageClient(collabData, collabProtocols, collabAuthentication, localizationManager,
                collabConfigurationProvider.isFeatureEnabled(R.string.chat_enabled), schedulerProvider);
    }

    /**
     * Resolves the one environment name used both for the database host and for the
     * authentication's preference key.
     */
    private static String getEnvironment(Context context, CollabConfigurationProvider collabConfigurationProvider) {
        String environment = collabConfigurationProvider.getString(R.string.chat_environment);
        // TextUtils.isEmpty treats null and the empty string alike, so a missing or blank setting
        // falls back to the debug environment. Any other string, even whitespace, is used as is
        // and becomes part of the database host.
        return TextUtils.isEmpty(environment) ? context.getString(R.string.chat_environment_debug) : environment;
    }
}
