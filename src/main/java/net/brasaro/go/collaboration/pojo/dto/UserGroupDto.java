/*
 * Holds a short group summary of name, image and version; it is the value type of the groups map
 * in UserDto.
 */
package net.brasaro.go.collaboration.pojo.dto;

public class UserGroupDto {

    String name;
    String image;
    long version;

    public UserGroupDto() {}

    public UserGroupDto(String name, String image, long version) {
        this.name = name;
        this.image = image;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public long getVersion() {
        return version;
    }
}
