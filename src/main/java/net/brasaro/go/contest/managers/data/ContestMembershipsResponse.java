/*
 * Wraps a list of membership entries together with a utid and answers whether any entry belongs to
 * a given contest.
 */
package net.brasaro.go.contest.managers.data;

public class ContestMembershipsResponse {

    private String utid;
    private ContestMembership[] contests;

    public String getUtid() {
        return utid;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    public ContestMembership[] getContests() {
        return contests;
    }

    public void setContests(ContestMembership[] contests) {
        this.contests = contests;
    }

    /**
     * A null id throws IllegalArgumentException, and a null or empty list gives false. Otherwise
     * the first case-insensitive id match returns true, so "abc" matches an entry holding "ABC".
     */
    public boolean isParticipatingInContest(String contestId) {
        if (contestId == null) {
            throw new IllegalArgumentException("ContestId must not be null!");
        }
        if (contests == null || contests.length == 0) {
            return false;
        }
        for (int i = 0; i < contests.length; i++) {
            if (contestId.equalsIgnoreCase(contests[i].getContestId())) {
                return true;
            }
        }
        return false;
    }
}
