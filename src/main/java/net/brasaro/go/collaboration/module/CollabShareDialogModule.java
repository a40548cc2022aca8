/*
 * A Dagger module for the share dialog's fragment scope. It is constructed with the item to share
 * and passes that item to a presenter created once per scope. The presenter also receives the
 * context, message client, scheduler provider and localization manager.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.CollabShareDialogPresenter;
import net.brasaro.go.collaboration.presenter.CollabShareDialogPresenterImpl;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;

@Module
public class CollabShareDialogModule {

    /**
     * The item being shared, taken from the dialog's arguments. May be null, in which case the
     * dialog lists only the share apps.
     */
    CollabWidgetItem mSharedItem;

    /**
     * A new module is needed for each dialog, because the item is fixed here and every presenter
     * this module provides receives that same item.
     */
    public CollabShareDialogModule(CollabWidgetItem sharedItem) {
        this.mSharedItem = sharedItem;
    }

    @Provides
    @FragmentScope
    public CollabShareDialogPresenter providePresenter(Context context, CollabMessageClient messageClient, SchedulerProvider schedulerProvider, LocalizationManager localizationManager) {
        // The constructor's parameter order differs from this method's: the shared item comes
        // fourth, after the scheduler provider and before the localization manager.
        return new CollabShareDialogPresenterImpl(context, messageClient, schedulerProvider, mSharedItem, localizationManager);
    }
}
