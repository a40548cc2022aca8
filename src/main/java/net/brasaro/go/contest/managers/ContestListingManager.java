/*
 * Declares the contest listing operations, each returning an rx Observable: the active contest, a
 * user's memberships, and entering a user into a contest.
 */
package net.brasaro.go.contest.managers;

import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.contest.managers.data.ContestMembershipsResponse;

import rx.Observable;

public interface ContestListingManager {

    Observable<Contest> getActiveContest();

    Observable<ContestMembershipsResponse> getContestMemberships(String userId);

    Observable<String> enterContest(String contestId, String userId);

}
