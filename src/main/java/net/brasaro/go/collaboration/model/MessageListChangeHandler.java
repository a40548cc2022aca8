/*
 * Keeps the live, ordered map of messages under one id's path, converting each MessageDto into a
 * Message with the injected converter.
 */
package net.brasaro.go.collaboration.model;

import com.google.firebase.database.DatabaseReference;

import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.dto.MessageDto;
import net.brasaro.go.collaboration.util.CollabDataConverter;

import rx.Scheduler;

public class MessageListChangeHandler extends FirebaseListChangeHandler<Message, MessageDto> {

    private CollabDataConverter mCollabDataConverter;

    public MessageListChangeHandler(String id, DatabaseReference baseReference, Scheduler scheduler, CollabDataConverter collabDataConverter) {
        super(id, baseReference, scheduler);
        mCollabDataConverter = collabDataConverter;
    }

    @Override
    protected String getReferenceUrl() {
        // With id "c9" the handler follows messages/c9, one entry per child key; it must be
        // constant because the superclass constructor reads it.
        return "messages/{0}";
    }

    @Override
    protected Message convertToHighLevel(MessageDto messageDto, String id) {

        return mCollabDataConverter.convertMessage(messageDto, id);
    }

    @Override
    protected Class<MessageDto> getDtoClass() {
        return MessageDto.class;
    }

    @Override
    protected boolean filterResult(Message message) {

        // Delegates to the base check, so only null messages are rejected.
        return super.filterResult(message);
    }

}
