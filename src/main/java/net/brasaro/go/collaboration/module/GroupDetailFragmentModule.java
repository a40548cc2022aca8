/*
 * Dagger module for a group detail screen. It is built with one group id and passes that id, along
 * with the injected message client, scheduler provider and localization manager, into each
 * GroupDetailFragmentPresenterImpl it creates.
 */
package net.brasaro.go.collaboration.module;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.GroupDetailFragmentPresenter;
import net.brasaro.go.collaboration.presenter.GroupDetailFragmentPresenterImpl;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;

@Module
public class GroupDetailFragmentModule {

    /**
     * Set only by the constructor and read on each providePresenter call. A null id is stored as
     * given.
     */
    String mGroupId;

    public GroupDetailFragmentModule(String groupId) {
        this.mGroupId = groupId;
    }

    @Provides
    @FragmentScope
    public GroupDetailFragmentPresenter providePresenter(CollabMessageClient messageClient, SchedulerProvider schedulerProvider, LocalizationManager localizationManager) {
        return new GroupDetailFragmentPresenterImpl(mGroupId, messageClient, schedulerProvider, localizationManager);
    }
}
