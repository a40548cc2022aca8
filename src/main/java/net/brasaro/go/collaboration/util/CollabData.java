/*
 * Caches live database subscriptions for the collaboration screens. Group, user and message-list
 * change handlers are created on first request per id and kept in three maps. Every later caller
 * for that id shares the same handler, and the public getters wrap each handler's updates with the
 * same scheduler-based transformer. Loading a user also starts a subscription that unsubscribes
 * and drops group and message handlers for groups the user no longer belongs to. resetUser tears
 * down every handler at once.
 */
package net.brasaro.go.collaboration.util;

import android.util.ArrayMap;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.go.collaboration.model.DbResultWrapper;
import net.brasaro.go.collaboration.model.GroupChangeHandler;
import net.brasaro.go.collaboration.model.MessageListChangeHandler;
import net.brasaro.go.collaboration.model.UserChangeHandler;
import net.brasaro.go.collaboration.pojo.Group;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.User;
import net.brasaro.go.collaboration.pojo.UserGroup;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabMessageWidgetProtocol;
import net.brasaro.go.core.util.RxUtil;
import net.brasaro.platform.util.PlatformRxUtil;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;

public class CollabData {

    /**
     * Message lists and groups are both keyed by group id, so the user's group map can prune both
     * caches.
     */
    private Map<String, MessageListChangeHandler> mMessages = new ArrayMap<>();
    private Map<String, GroupChangeHandler> mGroups = new ArrayMap<>();
    private Map<String, UserChangeHandler> mUsers = new ArrayMap<>();

    private DatabaseReference mBaseReference;
    private Scheduler mScheduler;
    private CollabDataConverter mCollabDataConverter;

    public CollabData(DatabaseReference baseReference, Scheduler scheduler, CollabDataConverter collabDataConverter) {
        mBaseReference = baseReference;
        mScheduler = scheduler;
        mCollabDataConverter = collabDataConverter;
    }

    /**
     * A handler is created at most once per group id until it is pruned or reset; callers get its
     * stream through ObserverFromSecondTransformer on the shared scheduler.
     */
    public Observable<DbResultWrapper<Group>> getGroups(String groupId) {
        return getGroupsLazy(groupId).compose(new RxUtil.ObserverFromSecondTransformer<>(getScheduler()));
    }

    private Observable<DbResultWrapper<Group>> getGroupsLazy(String groupId) {
        if (!mGroups.containsKey(groupId)) {
            GroupChangeHandler ch = new GroupChangeHandler(groupId, mBaseReference, mScheduler, mCollabDataConverter);
            mGroups.put(groupId, ch);
        }

        return mGroups.get(groupId).updates();
    }

    public Observable<DbResultWrapper<User>> getUser(String userId) {
        return getUsersLazy(userId).compose(new RxUtil.ObserverFromSecondTransformer<>(getScheduler()));
    }

    private Observable<DbResultWrapper<User>> getUsersLazy(String userId) {
        if (!mUsers.containsKey(userId)) {
            UserChangeHandler ch = new UserChangeHandler(userId, mBaseReference, mScheduler, mCollabDataConverter);
            mUsers.put(userId, ch);

            // This subscription is made only when a user's handler is first created, and its
            // callback runs on mScheduler.
            ch.updates().observeOn(mScheduler).subscribe(PlatformRxUtil.nextSubscriber(new Action1<DbResultWrapper<User>>() {
                @Override
                public void call(DbResultWrapper<User> userDbResultWrapper) {
                    // A null user result leaves all cached handlers in place.
                    if (userDbResultWrapper.getResult() != null) {
                        Map<String, UserGroup> currentGroups = userDbResultWrapper.getResult().getGroups();

                        // Keys are collected first and removed after the loop, since removing from
                        // the map while iterating its keySet would break the iteration.
                        List<String> keysToRemove = new ArrayList<>();
                        // Example: the user's groups are {g1} and cached groups are {g1,g2}, so
                        // g2's handler is unsubscribed and removed while g1 stays.
                        for (String key : mGroups.keySet()) {
                            if (!currentGroups.containsKey(key)) {
                                mGroups.get(key).unSubscribe();
                                keysToRemove.add(key);
                            }
                        }
                        for (String key : keysToRemove) {
                            mGroups.remove(key);
                        }

                        keysToRemove.clear();

                        for (String key : mMessages.keySet()) {
                            if (!currentGroups.containsKey(key)) {
                                mMessages.get(key).unSubscribe();
                                keysToRemove.add(key);
                            }
                        }
                        for (String key : keysToRemove) {
                            mMessages.remove(key);
                        }
                    }
                }
            }));
        }

        return mUsers.get(userId).updates();
    }

    public Observable<DbResultWrapper<Map<String, Message>>> getMessages(String groupId) {
        return getMessagesLazy(groupId).compose(new RxUtil.ObserverFromSecondTransformer<>(getScheduler()));
    }

    private Observable<DbResultWrapper<Map<String, Message>>> getMessagesLazy(String groupId) {
        if (!mMessages.containsKey(groupId)) {
            MessageListChangeHandler ch = new MessageListChangeHandler(groupId, mBaseReference, mScheduler, mCollabDataConverter);
            mMessages.put(groupId, ch);
        }

        return mMessages.get(groupId).updates();
    }

    /**
     * Picks the last message whose type equals the widget protocol type, in the map's iteration
     * order; if none matches, the wrapped message is null. The loading flag and throwable are
     * copied from the list result.
     */
    public Observable<DbResultWrapper<Message>> getLastMessage(String groupId) {
        return getMessages(groupId).map(new Func1<DbResultWrapper<Map<String, Message>>, DbResultWrapper<Message>>() {
            @Override
            public DbResultWrapper<Message> call(DbResultWrapper<Map<String, Message>> listDbResultWrapper) {
                if (listDbResultWrapper.getResult() != null) {
                    Message message = Iterators.getLast(
                            Iterables.filter(listDbResultWrapper.getResult().values(), new Predicate<Message>() {
                                @Override
                                public boolean apply(Message m) {
                                    return CollabMessageWidgetProtocol.TYPE.equals(m.getType());
                                }
                            }).iterator(), null);
                    return new DbResultWrapper<>(message, listDbResultWrapper.isLoading(), listDbResultWrapper.getThrowable());
                }

                return new DbResultWrapper<>(null, listDbResultWrapper.isLoading(), listDbResultWrapper.getThrowable());
            }
        });
    }

    public Scheduler getScheduler() {
        return mScheduler;
    }

    public DatabaseReference getReference() {
        return mBaseReference;
    }

    public CollabDataConverter getConverter() {
        return mCollabDataConverter;
    }

    /**
     * Unsubscribes every handler and empties all three caches, so the next getter calls build
     * fresh handlers.
     */
    public void resetUser() {
        for (MessageListChangeHandler handler : mMessages.values()) {
            handler.unSubscribe();
        }
        mMessages.clear();

        for (GroupChangeHandler handler : mGroups.values()) {
            handler.unSubscribe();
        }
        mGroups.clear();

        for (UserChangeHandler handler : mUsers.values()) {
            handler.unSubscribe();
        }
        mUsers.clear();
    }
}
