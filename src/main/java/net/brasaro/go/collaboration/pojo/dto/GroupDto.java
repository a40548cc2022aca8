/*
 * Holds a group's name, image, token and version, plus its members as GroupUserDto values keyed by
 * String; once built, it is only read through getters.
 */
package net.brasaro.go.collaboration.pojo.dto;

import java.util.Map;

public class GroupDto {
    String name;
    Map<String, GroupUserDto> users;
    String image;
    String token;
    long version;

    public GroupDto() {}

    public GroupDto(String name, Map<String, GroupUserDto> users, String image, String token,
                    long version) {
        this.name = name;
        // The map is stored by reference, not copied, so the caller's later edits show through
        // getUsers.
        this.users = users;
        this.image = image;
        this.token = token;
        this.version = version;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Map<String, GroupUserDto> getUsers() {
        return users;
    }

    public String getToken() {
        return token;
    }

    public long getVersion() {
        return version;
    }
}
