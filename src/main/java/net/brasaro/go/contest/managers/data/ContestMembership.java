/*
 * Mutable holder for one contest membership entry: a channel, a contest id and a device id, each
 * null until set. ContestMembershipsResponse matches entries by contest id.
 */
package net.brasaro.go.contest.managers.data;

public class ContestMembership {
    private String channel;
    private String contestId;
    private String deviceId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
