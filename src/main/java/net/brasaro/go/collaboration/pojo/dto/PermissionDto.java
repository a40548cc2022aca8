/*
 * Pairs a token String with a version number; both are fixed by the constructor and only read
 * afterwards.
 */
package net.brasaro.go.collaboration.pojo.dto;

public class PermissionDto {

    String token;
    long version;

    public PermissionDto() {}

    public PermissionDto(String token, long version) {
        this.token = token;
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public long getVersion() {
        return version;
    }
}
