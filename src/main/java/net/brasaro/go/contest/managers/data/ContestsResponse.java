/*
 * Holds a list of contests and picks the one that is active for a given market and locale.
 */
package net.brasaro.go.contest.managers.data;

public class ContestsResponse {
    private Contest[] contests;

    public Contest[] getContests() {
        return contests;
    }

    public void setContests(Contest[] contests) {
        this.contests = contests;
    }

    /**
     * Returns the first contest, in array order, whose isActive accepts the pair. It returns null
     * when the list is null, empty or has no match.
     */
    public Contest getActiveContest(String currentMarket, String currentLocale) {
        if (contests == null || contests.length == 0) {
            return null;
        }
        for (int i = 0; i < contests.length; i++) {
            Contest contest = contests[i];
            if (contest.isActive(currentMarket, currentLocale)) {
                return contest;
            }
        }
        return null;
    }
}
