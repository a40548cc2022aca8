/*
 * Membership states of a group user, each tied to the lowercase phrase used to look it up.
 */
package net.brasaro.go.collaboration.pojo;

public enum GroupUserState {
    Invited("invited"),
    Deleted("deleted"),
    Member("member");

    private String mPhrase;

    GroupUserState(String phrase) {
        mPhrase = phrase;
    }

    public String getPhrase() {
        return mPhrase;
    }

    /**
     * Any string other than the invited or deleted phrase, null included, maps to Member.
     */
    public static GroupUserState from(String state) {
        return Invited.getPhrase().equals(state)
                ? Invited
                : Deleted.getPhrase().equals(state) ? Deleted : Member;
    }
}
