/*
 * Watches one user node and converts its UserDto into a User through the injected converter, keyed
 * by the node's key.
 */
package net.brasaro.go.collaboration.model;

import com.google.firebase.database.DatabaseReference;

import net.brasaro.go.collaboration.pojo.User;
import net.brasaro.go.collaboration.pojo.dto.UserDto;
import net.brasaro.go.collaboration.util.CollabDataConverter;

import rx.Scheduler;

public class UserChangeHandler extends ObjectChangeHandler<User, UserDto> {

    private CollabDataConverter mCollabDataConverter;

    public UserChangeHandler(String id, DatabaseReference baseReference, Scheduler scheduler, CollabDataConverter collabDataConverter) {
        super(id, baseReference, scheduler);
        mCollabDataConverter = collabDataConverter;
    }

    @Override
    protected User convertToHighLevel(UserDto userDto, String id) {
        return mCollabDataConverter.convertUser(userDto, id);
    }

    @Override
    protected Class<UserDto> getDtoClass() {
        return UserDto.class;
    }

    @Override
    protected String getReferenceUrl() {
        // With id "u1" the handler watches users/u1 under the base reference; the value must stay
        // a constant because the superclass constructor reads it.
        return "users/{0}";
    }
}
