/*
 * Translates database DTOs into the app's model objects and builds DTOs for new groups, users and
 * messages. The single-object convert methods return null when a required field is missing.
 * Several of them fill optional text with "" and missing timestamps with the current time.
 * Timestamps are written in one UTC pattern and read with that pattern first, then an older
 * day-only one. New DTOs carry SCHEMA_VERSION.
 */
package net.brasaro.go.collaboration.util;

import android.util.ArrayMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.go.collaboration.pojo.Group;
import net.brasaro.go.collaboration.pojo.GroupUser;
import net.brasaro.go.collaboration.pojo.GroupUserState;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.MessageUser;
import net.brasaro.go.collaboration.pojo.User;
import net.brasaro.go.collaboration.pojo.UserGroup;
import net.brasaro.go.collaboration.pojo.dto.GroupDto;
import net.brasaro.go.collaboration.pojo.dto.GroupUserDto;
import net.brasaro.go.collaboration.pojo.dto.MessageDto;
import net.brasaro.go.collaboration.pojo.dto.MessageUserDto;
import net.brasaro.go.collaboration.pojo.dto.UserDto;
import net.brasaro.go.collaboration.pojo.dto.UserGroupDto;

public class CollabDataConverter {
    public static final String PROPERTY_VERSION = "version";
    /**
     * Written into each DTO built by the create methods.
     */
    public static final long SCHEMA_VERSION = 1l;

    private final SimpleDateFormat mSimpleDateFormat;
    @Deprecated
    private final SimpleDateFormat mOldDateFormat;


    public CollabDataConverter() {
        // Main format: second precision with a literal Z, and the zone is forced to UTC, so output
        // does not depend on the device time zone.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Day-only format, used only to read older stored values and never for writing.
        mOldDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        mOldDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public Group convertGroup(GroupDto dto, String id) {
        // The group name is required; image and token default to "", so the model never holds null
        // for them.
        if (dto == null || id == null || dto.getName() == null) {
            return null;//There is invalid data from back-end
        }

        return new Group(id, dto.getName(),
                dto.getImage() == null ? "" : dto.getImage(),
                convertUsers(dto.getUsers()),
                dto.getToken() == null ? "" : dto.getToken());
    }

    /**
     * Tries the full format, then the day-only one. A value holding only the day part fails the
     * first and parses as midnight UTC of that day. Returns null if both fail.
     */
    public Date getDateFromString(String input) {
        Date date = getDateFromString(input, mSimpleDateFormat);
        if (date == null) {
            date = getDateFromString(input, mOldDateFormat);
        }

        return date;
    }

    public String getStringFromDate(Date date) {
        return mSimpleDateFormat.format(date);
    }

    public GroupDto createGroup(String groupName, User user, String image, String token) {
        Map<String, GroupUserDto> users = new HashMap<>();
        // The creating user is the group's only initial member, in state Member, stamped with the
        // current UTC time.
        users.put(user.getId(), new GroupUserDto(user.getAvatar(), null, mSimpleDateFormat.format(Calendar.getInstance().getTime()),
                user.getName(), GroupUserState.Member.getPhrase(), user.getUserName(), SCHEMA_VERSION));
        return new GroupDto(groupName, users, image, token, SCHEMA_VERSION);
    }

    public UserDto createUser(String userName, String name) {
        return new UserDto(null, name, userName, null, null, "", SCHEMA_VERSION);
    }

    public MessageDto createWidgetMessage(String type, String senderId, Map<String, Object> message) {
        Map<String, MessageUserDto> sender = new HashMap<>();
        sender.put(senderId, new MessageUserDto(SCHEMA_VERSION));
        return new MessageDto(mSimpleDateFormat.format(Calendar.getInstance().getTime()),
                sender,
                message,
                type,
                SCHEMA_VERSION
        );
    }

    /**
     * Never returns null: an absent map gives an empty one, and entries that fail convertUser stay
     * in the map as null values.
     */
    private Map<String, GroupUser> convertUsers(Map<String, GroupUserDto> users) {
        ArrayMap<String, GroupUser> dstUsers = new ArrayMap<>();

        if (users != null) {
            for (String key : users.keySet()) {
                dstUsers.put(key, convertUser(users.get(key), key));
            }
        }

        return dstUsers;
    }

    private GroupUser convertUser(GroupUserDto dto, String id) {
        // Name, username and state are required; a missing lastReadDate defaults to the current
        // time.
        if (dto == null || id == null || dto.getName() == null || dto.getUsername() == null || dto.getState() == null) {
            return null;//There is invalid data from back-end
        }

        return new GroupUser(id, dto.getAvatar(),
                dto.getName(), dto.getUsername() == null ? dto.getName() : dto.getUsername(),
                dto.getInviterUserId(),
                GroupUserState.from(dto.getState()),
                dto.getLastReadDate() == null ? mSimpleDateFormat.format(Calendar.getInstance().getTime()) : dto.getLastReadDate()
        );
    }

    public Message convertMessage(MessageDto dto, String id) {
        if (dto == null || id == null
                || dto.getType() == null || dto.getDate() == null
                || dto.getMessage() == null || dto.getSender() == null) {
            return null;//There is invalid data from back-end
        }

        // The message payload map is passed to the model as received, without conversion.
        Map<String, Object> messageData = dto.getMessage();

        return new Message(id, messageData, dto.getDate(), convertSender(dto.getSender()), dto.getType());
    }

    /**
     * Only the first key in the map's iteration order becomes the sender; an empty map or a null
     * key gives null.
     */
    private MessageUser convertSender(Map<String, MessageUserDto> sender) {
        if (sender != null && sender.size() >= 1) {
            String senderId = sender.keySet().iterator().next();
            if (senderId != null) {
                return new MessageUser(senderId);
            }
        }

        return null;
    }

    /**
     * Name and username are required; email defaults to "" and a missing last notified date
     * defaults to the current time.
     */
    public User convertUser(UserDto userDto, String id) {
        if (userDto == null || id == null || userDto.getName() == null || userDto.getUsername() == null) {
            return null;//There is invalid data from back-end
        }

        return new User(id, userDto.getAvatar(), userDto.getEmail() == null ? "" : userDto.getEmail(),
                convertGroups(userDto.getGroups()),
                userDto.getName(), userDto.getUsername(),
                userDto.getLastNotifiedDate() != null ? userDto.getLastNotifiedDate() : mSimpleDateFormat.format(Calendar.getInstance().getTime()));
    }

    /**
     * Unlike convertUsers, invalid group entries are dropped, so the result holds no null values.
     */
    private Map<String, UserGroup> convertGroups(Map<String, UserGroupDto> groups) {
        ArrayMap<String, UserGroup> dstGroups = new ArrayMap<>();

        if (groups != null) {
            for (String id : groups.keySet()) {
                UserGroup userGroup = convertGroup(id, groups.get(id));
                if (userGroup != null) {
                    dstGroups.put(id, userGroup);
                }
            }
        }

        return dstGroups;
    }

    /**
     * Any exception from parse, including on null input, is printed and turned into a null result.
     */
    private Date getDateFromString(String input, SimpleDateFormat format) {
        Date date = null;
        try {
            date = format.parse(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    private UserGroup convertGroup(String id, UserGroupDto dto) {
        if (id == null || dto == null || dto.getName() == null) {
            return null;//There is invalid data from back-end
        }

        return new UserGroup(id, dto.getName(), dto.getImage() != null ? dto.getImage() : "");
    }
}
