/*
 * Offers plain builder methods for the contest managers and an HTTP adapter. Each method creates a
 * new object and passes its arguments straight to the implementation's constructor. The listing
 * and referral methods both take the ContestConfiguratonProvider that the first method builds, so
 * a caller needs that object before asking for the other two.
 */
package net.brasaro.go.contest.module;

import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.SquareOkHttpAdapter;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestConfiguratonProviderImpl;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.contest.managers.ContestListingManagerImpl;
import net.brasaro.go.contest.managers.ContestReferralManager;
import net.brasaro.go.contest.managers.ContestReferralManagerImpl;
import net.brasaro.localization.manager.LocalizationManager;

public class ContestModule {

    ContestConfiguratonProvider provideContestConfiguratonProvider(final HttpAdapter httpAdapter, final LocalizationManager locManager){
        return new ContestConfiguratonProviderImpl(httpAdapter, locManager);
    }

    /**
     * The arguments come in the order configuration, localization, HTTP, and are forwarded in that
     * same order to ContestListingManagerImpl.
     */
    ContestListingManager provideContestListingManager(final ContestConfiguratonProvider configProvider, final LocalizationManager locManager, final HttpAdapter httpAdapter){
        return new ContestListingManagerImpl(configProvider, locManager, httpAdapter);
    }

    ContestReferralManager provideContestReferralManager(final ContestConfiguratonProvider configProvider, final LocalizationManager locManager, final HttpAdapter httpAdapter){
        return new ContestReferralManagerImpl(configProvider, locManager, httpAdapter);
    }

    /**
     * Takes no input and builds a new SquareOkHttpAdapter with the same fixed arguments on each
     * call, so two calls give two separate adapters.
     */
    HttpAdapter provideHttpAdapter() {
        return new SquareOkHttpAdapter(null, 0, 20000L, 20000L, 20000L);
    }

}
