/*
 * Dagger module that builds a GroupsFragmentPresenterImpl from the injected localization manager
 * and message client. It needs no constructor state, and @FragmentScope keeps one presenter per
 * scope.
 */
package net.brasaro.go.collaboration.module;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.GroupsFragmentPresenter;
import net.brasaro.go.collaboration.presenter.GroupsFragmentPresenterImpl;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;

@Module
public class GroupsFragmentModule {
	@Provides
	@FragmentScope
	public GroupsFragmentPresenter providePresenter(LocalizationManager localizationManager, CollabMessageClient messageClient) {
		return new GroupsFragmentPresenterImpl(localizationManager, messageClient);
	}
}
