/*
 * Holds a user's avatar, name, username, email, last notified date and version, plus the user's
 * groups as a map of String keys to UserGroupDto summaries. Values are set by the constructor and
 * only read through getters.
 */
package net.brasaro.go.collaboration.pojo.dto;

import java.util.Map;

public class UserDto {

    String avatar;
    String name;
    String username;
    String email;
    Map<String, UserGroupDto> groups;
    String lastNotifiedDate;
    long version;

    public UserDto() {}

    public UserDto(String avatar, String name, String username, String email,
                   Map<String, UserGroupDto> groups, String lastNotifiedDate, long version) {
        this.avatar = avatar;
        this.name = name;
        this.username = username;
        this.email = email;
        // The map is stored by reference, so the caller's later edits to it are visible through
        // getGroups.
        this.groups = groups;
        this.lastNotifiedDate = lastNotifiedDate;
        this.version = version;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, UserGroupDto> getGroups() {
        return groups;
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

    public String getLastNotifiedDate() {
        return lastNotifiedDate;
    }
}
