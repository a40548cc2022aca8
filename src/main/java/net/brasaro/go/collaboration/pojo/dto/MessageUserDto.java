/*
 * Holds only a version number for a message sender entry, read through its single getter.
 */
package net.brasaro.go.collaboration.pojo.dto;

public class MessageUserDto {

    long version;

    public MessageUserDto() {}

    public MessageUserDto(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
