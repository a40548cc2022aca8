/*
 * Holds one message: its date and type as Strings, a version, a sender map of String keys to
 * MessageUserDto, and the message body as an untyped String-to-Object map.
 */
package net.brasaro.go.collaboration.pojo.dto;

import java.util.Map;

public class MessageDto {

    String date;
    Map<String, MessageUserDto> sender;
    /**
     * Values are typed Object, so readers must cast each entry; nothing here checks what the map
     * holds.
     */
    Map<String, Object> message;
    String type;
    long version;

    public MessageDto() {}

    public MessageDto(String date, Map<String, MessageUserDto> sender, Map<String, Object> message,
                      String type, long version) {
        this.date = date;
        this.sender = sender;
        this.message = message;
        this.type = type;
        this.version = version;
    }

    public Map<String, Object> getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public Map<String, MessageUserDto> getSender() {
        return sender;
    }

    public long getVersion() {
        return version;
    }
}
