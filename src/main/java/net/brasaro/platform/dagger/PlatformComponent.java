/*
 * Declares the Dagger component for the platform layer, which inherits every provision method of
 * CoreComponent and adds parameterless getters. Each getter hands out one platform object, such as
 * analytics, identity, navigation, remote configuration, feedback, data handlers and the primitive
 * model converter, to code that reads them from the component.
 */
package net.brasaro.platform.dagger;

import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;
import net.brasaro.platform.navigation.NavigationHelper;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;
import net.brasaro.remoteconfig.RemoteConfigurationManager;
import net.brasaro.travellerid.core.TravellerIdentity;

/**
 * Exposes the platform dependencies on top of the core ones.
 * <p>
 * Needs to have the getters for the dependencies that need to be injected.
 */
public interface PlatformComponent extends CoreComponent {
    AppsFlyerHelper getAppsFlyerHelper();

    SmartLockHandler getSmartLockHandler();

    AppRater getAppRater();

    TravellerIdentityHandler getTravellerIdentityHelper();

    TravellerIdentity getTravellerIdentity();

    NavigationHelper getNavigationHelper();

    RemoteConfigurationManager getRemoteConfigurationManager();

    ParseFeedbackHandler getParseFeedbackHandler();

    PlatformConfigurationProvider getPlatformConfigurationProvider();

    NavDrawerFragmentProvider getNavDrawerFragmentProvider();

    DayViewInitDataHandler getDayViewInitDataHandler();

    /**
     * This and the next method use a provide prefix, unlike their neighbours; Dagger ignores
     * provision method names, so the prefix does not change what is returned.
     */
    RecentSearchesDataHandler provideRecentsHandler();

    SdkPrimitiveModelConverter providePrimitiveConverter();

    /**
     * Redeclared from CoreComponent so the getter also appears on this component's own type.
     */
    @Override
    UiLocationProvider getUiLocationProvider();
}
