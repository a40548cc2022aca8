/*
 * Holds one member entry of a group: avatar, name, username, an inviter user id, a last read date
 * and a state, with the date and state kept as Strings, plus a version. All values are set once by
 * the constructor and only read afterwards.
 */
package net.brasaro.go.collaboration.pojo.dto;

public class GroupUserDto {

    String avatar;
    String inviterUserId;
    String lastReadDate;
    String name;
    /**
     * A free String; this class checks no set of allowed values.
     */
    String state;
    String username;
    long version;

    public GroupUserDto() {}

    public GroupUserDto(String avatar, String inviterUserId, String lastReadDate,
                        String name, String state, String username, long version) {
        this.avatar = avatar;
        this.inviterUserId = inviterUserId;
        this.lastReadDate = lastReadDate;
        this.name = name;
        this.state = state;
        this.username = username;
        this.version = version;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public long getVersion() {
        return version;
    }

    public String getUsername() {
        return username;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public String getState() {
        return state;
    }
}
