/*
 * Declares the contest server's configuration lookups; every URL comes back as an rx Observable,
 * so callers chain on it rather than reading a plain value.
 */
package net.brasaro.go.contest.managers;

import rx.Observable;

/**
 * Provides service configuration information for the contest server
 */
public interface ContestConfiguratonProvider {

    Observable<String> getContentBaseUrl();

    Observable<String> getContestBaseUrl();

    Observable<String> getReferralBaseUrl();

    Observable<String> getStringsBaseUrl();

    Observable<String> getContestBannerUrl(String contestId, boolean isCorner);

    Observable<String> getTranslationsUrl();
}
