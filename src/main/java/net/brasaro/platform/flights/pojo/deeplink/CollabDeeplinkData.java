/*
 * Pairs a group id with a from-user id, both fixed by the constructor and only read afterwards.
 */
package net.brasaro.platform.flights.pojo.deeplink;

public class CollabDeeplinkData {
    String mGroupId;
    String mFromUserId;

    public CollabDeeplinkData(String pGroupId, String pFromUserId) {
        mGroupId = pGroupId;
        mFromUserId = pFromUserId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getFromUserId() {
        return mFromUserId;
    }
}
