/*
 * Dagger module for a messages screen. It is built with a group id and a from id, and it passes
 * both, with the injected localization manager, message client and scheduler provider, into each
 * MessagesFragmentPresenterImpl it creates.
 */
package net.brasaro.go.collaboration.module;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.MessagesFragmentPresenter;
import net.brasaro.go.collaboration.presenter.MessagesFragmentPresenterImpl;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;

@Module
public class MessagesFragmentModule {

    /**
     * Both ids are set only by the constructor and are read on each providePresenter call. Null
     * values are stored as given.
     */
    String mGroupId;
    String mFromId;

    public MessagesFragmentModule(String groupId, String fromId) {
        this.mGroupId = groupId;
        this.mFromId = fromId;
    }

    @Provides
    @FragmentScope
    public MessagesFragmentPresenter providePresenter(LocalizationManager localizationManager, CollabMessageClient messageClient, SchedulerProvider schedulerProvider) {
        return new MessagesFragmentPresenterImpl(mGroupId, mFromId, localizationManager, messageClient, schedulerProvider);
    }

}
