/*
 * Watches one group node and converts its GroupDto into a Group through the injected converter,
 * keyed by the node's key.
 */
package net.brasaro.go.collaboration.model;

import com.google.firebase.database.DatabaseReference;

import net.brasaro.go.collaboration.pojo.Group;
import net.brasaro.go.collaboration.pojo.dto.GroupDto;
import net.brasaro.go.collaboration.util.CollabDataConverter;

import rx.Scheduler;

public class GroupChangeHandler extends ObjectChangeHandler<Group, GroupDto> {

    private CollabDataConverter mCollabDataConverter;

    public GroupChangeHandler(String id, DatabaseReference baseReference, Scheduler scheduler, CollabDataConverter collabDataConverter) {
        super(id, baseReference, scheduler);
        mCollabDataConverter = collabDataConverter;
    }

    @Override
    protected Group convertToHighLevel(GroupDto groupDto, String id) {

        return mCollabDataConverter.convertGroup(groupDto, id);
    }

    @Override
    protected Class<GroupDto> getDtoClass() {
        return GroupDto.class;
    }

    @Override
    protected String getReferenceUrl() {
        // With id "g1" the handler watches groups/g1 under the base reference; the value must stay
        // a constant because the superclass constructor reads it.
        return "groups/{0}";
    }
}
