/*
 * Turns the collaboration database streams of users, groups and messages into view-model
 * observables for the chat screens, and writes group membership, new groups and widget messages
 * back through the database reference. Most read methods combine CollabData observables of
 * DbResultWrapper values, build full items only once every needed result is present and not
 * loading, and otherwise emit placeholder items carrying a loading flag. Message payloads are
 * turned into widget items and list text by the WidgetProtocol registered for the message type,
 * with the unsupported-widget protocol as fallback. The current user id lives in mUserId, is read
 * at the moment each observable is built, and is changed only by setUserInfo and resetUser. Write
 * methods wait for the first non-loading user, and for joins also the group, then fire Firebase
 * updates without waiting for completion.
 */
package net.brasaro.go.collaboration;

import android.support.v17.leanback.widget.PresenterSelector;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.api.client.util.Lists;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import com.google.firebase.database.DatabaseReference;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.collaboration.cell.GroupDetailWidgetCell;
import net.brasaro.go.collaboration.cell.MessageCell;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.model.DbResultWrapper;
import net.brasaro.go.collaboration.pojo.Group;
import net.brasaro.go.collaboration.pojo.GroupUser;
import net.brasaro.go.collaboration.pojo.GroupUserState;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.MessageUser;
import net.brasaro.go.collaboration.pojo.User;
import net.brasaro.go.collaboration.pojo.dto.GroupDto;
import net.brasaro.go.collaboration.pojo.dto.UserDto;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.util.CollabData;
import net.brasaro.go.collaboration.util.CollabMessagePresenterSelector;
import net.brasaro.go.collaboration.viewmodel.CollabListModel;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.collaboration.viewmodel.GroupDetailItem;
import net.brasaro.go.collaboration.viewmodel.GroupListItem;
import net.brasaro.go.collaboration.viewmodel.GroupUserItem;
import net.brasaro.go.collaboration.viewmodel.MessageGroupItem;
import net.brasaro.go.collaboration.viewmodel.MessageViewModel;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabMessageWidgetProtocol;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabUnsupportedWidgetProtocol;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.util.RxUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformRxUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;

public class CollabMessageClient {

    /**
     * Static, so one value set through setMockServerUrl is shared by every instance and is read
     * each time a random group avatar URL is built.
     */
    private static String sMockServerUrl;

    /**
     * Counts only users whose state equals GroupUserState.Member, so invited or deleted entries
     * are left out of the participant text built by getGroupDescription.
     */
    private Predicate<GroupUser> mUserPredicate = new Predicate<GroupUser>() {
        @Override
        public boolean apply(GroupUser groupUser) {
            return GroupUserState.Member.equals(groupUser.getState());
        }
    };

    private CollabAuthentication mAuthentication;
    private CollabData mCollabData;
    /**
     * Keyed by WidgetProtocol.getType(); the value under CollabUnsupportedWidgetProtocol.TYPE
     * serves as the fallback for both lookup methods.
     */
    private Map<String, WidgetProtocol> mWidgetProtocolMap;
    /**
     * Captured from the authentication object at construction; null means no logged-in user, which
     * isLoggedIn reports.
     */
    private String mUserId;
    private SchedulerProvider mSchedulerProvider;
    private LocalizationManager mLocalizationManager;

    public CollabMessageClient(CollabData data, CollabProtocols protocols, CollabAuthentication authentication, LocalizationManager localizationManager,
                               boolean isConfigEnabled, SchedulerProvider schedulerProvider) {
        mCollabData = data;
        mAuthentication = authentication;
        mSchedulerProvider = schedulerProvider;
        mLocalizationManager = localizationManager;
        mWidgetProtocolMap = new ArrayMap<>();
        mUserId = mAuthentication.getUserId();

        // When the config flag is false nothing is registered, so the map stays empty and both
        // getWidgetProtocol lookups return null, including the unsupported fallback. A second
        // protocol with the same type replaces the first, because registerWidget uses put.
        if (isConfigEnabled) {
            for (WidgetProtocol protocol : protocols.getProtocols()) {
                registerWidget(protocol);
            }
        }
    }

    /**
     * Starts from the unsupported protocol and returns the first protocol whose item class equals
     * the given class, or equals that class's direct superclass; a subclass two levels down is not
     * matched. The first match follows the ArrayMap's iteration order, not registration order, so
     * two protocols claiming related classes must not overlap.
     */
    public WidgetProtocol<?> getWidgetProtocol(Class object) {
        WidgetProtocol retProt = mWidgetProtocolMap.get(CollabUnsupportedWidgetProtocol.TYPE);
        for (WidgetProtocol protocol : mWidgetProtocolMap.values()) {
            Class clasz = protocol.getItemClass();

            if (clasz.equals(object) || clasz.equals(object.getClass()) || clasz.equals(object.getSuperclass())) {
                retProt = protocol;
                break;
            }
        }

        return retProt;
    }

    /**
     * Builds one MessageCell per registered protocol, keyed by the protocol's item class, so the
     * selector picks the cell by the class of each bound item; a new selector is built on every
     * call.
     */
    public PresenterSelector getWidgetPresenterSeletor() {
        CollabMessagePresenterSelector presenterSelector = new CollabMessagePresenterSelector();
        for (final WidgetProtocol protocol : mWidgetProtocolMap.values()) {
            presenterSelector.addClassPresenter(protocol.getItemClass(), new MessageCell(protocol));
        }
        return presenterSelector;
    }

    /**
     * Only protocols flagged as shared widgets get a cell here. The GroupDetailWidgetCell receives
     * a Func0 rather than a presenter, so protocol.getWidgetPresenter() runs each time the cell
     * calls it, not now.
     */
    public PresenterSelector getSharedWidgetPresenterSeletor() {
        CollabMessagePresenterSelector presenterSelector = new CollabMessagePresenterSelector();
        for (final WidgetProtocol protocol : mWidgetProtocolMap.values()) {
            if (protocol.isSharedWidget()) {
                presenterSelector.addClassPresenter(protocol.getItemClass(), new GroupDetailWidgetCell(new Func0<CollabPresenter>() {
                    @Override
                    public CollabPresenter call() {
                        return protocol.getWidgetPresenter();
                    }
                }));
            }
        }
        return presenterSelector;
    }

    private void registerWidget(WidgetProtocol widgetProtocol) {
        mWidgetProtocolMap.put(widgetProtocol.getType(), widgetProtocol);
    }

    /**
     * Unlike the Class overload, an unknown or null type key falls back to the unsupported-widget
     * protocol instead of returning nothing.
     */
    private WidgetProtocol<?> getWidgetProtocol(String type) {
        WidgetProtocol protocol = mWidgetProtocolMap.get(type);

        return protocol == null ? mWidgetProtocolMap.get(CollabUnsupportedWidgetProtocol.TYPE) : protocol;
    }

    public boolean isLoggedIn() {
        return mUserId != null;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Combines the current user with the group; combineLatest emits only after both sources have
     * emitted once, then again on every change of either.
     */
    public Observable<GroupDetailItem> getGroupDetailItems(final String groupId) {

        return Observable.combineLatest(mCollabData.getUser(getUserId()), mCollabData.getGroups(groupId), new Func2<DbResultWrapper<User>, DbResultWrapper<Group>, GroupDetailItem>() {
            @Override
            public GroupDetailItem call(DbResultWrapper<User> user, DbResultWrapper<Group> group) {
                GroupDetailItem item;
                final Group result = group.getResult();
                List<GroupUserItem> users = new ArrayList<>();
                User userItem = user.getResult();
                // Both wrappers must hold a result and be done loading. Otherwise a placeholder is
                // built whose loading flag is true while either source loads, and whose last flag
                // is true only when both finished and the group is null: user loaded plus group
                // loaded as null gives false, true.
                if (userItem != null && !user.isLoading() && result != null && !group.isLoading()) {
                    // Every user entry is listed, whatever its state, while the description below
                    // counts only members.
                    for (GroupUser groupUser : result.getUsers().values()) {
                        users.add(new GroupUserItem(groupUser.getId(), groupUser.getUserName(), groupUser.getAvatar(), getUserMonogram(groupUser), groupUser.getState()));
                    }

                    item = new GroupDetailItem(result.getId(), users, result.getName(),
                            getGroupDescription(userItem.getId(), result.getUsers().values()), false, false);
                } else {
                    item = new GroupDetailItem(groupId, users, "", "", user.isLoading() || group.isLoading(), !(user.isLoading() || group.isLoading() || result != null));
                }
                return item;

            }
        }).compose(new RxUtil.ObserverFromSecondTransformer<GroupDetailItem>(mSchedulerProvider.getMain()));
    }

    /**
     * Rebuilt in full on every change of either the messages map or the group, so a new message
     * rebuilds every MessageViewModel.
     */
    public Observable<CollabListModel<MessageViewModel>> getMessageCellItems(final String groupId) {

        return Observable.combineLatest(mCollabData.getMessages(groupId), mCollabData.getGroups(groupId), new Func2<DbResultWrapper<Map<String, Message>>, DbResultWrapper<Group>, CollabListModel<MessageViewModel>>() {
            @Override
            public CollabListModel<MessageViewModel> call(DbResultWrapper<Map<String, Message>> messages, DbResultWrapper<Group> group) {

                CollabListModel model;
                ArrayList<MessageViewModel> result = new ArrayList<>();
                Map<String, Message> messageMap = messages.getResult();
                Group groupItem = group.getResult();
                if (groupItem != null && !group.isLoading() && messageMap != null && !messages.isLoading()) {
                    // Order of the output follows the iteration order of the Map returned by the
                    // data layer. Avatar and monogram are looked up in the group's users by sender
                    // id, and the flag passed after the type is true when the sender is someone
                    // other than the current user.
                    for (Message message : messageMap.values()) {
                        String senderId = message.getSender().getId();
                        result.add(new MessageViewModel(message.getId(), message.getDate(), (CollabWidgetItem) getWidgetProtocol(message.getType()).wrap(message.getMessage()),
                                groupItem.getUsers().get(senderId).getAvatar(), message.getType(),
                                !senderId.equals(getUserId()), getUserMonogram(groupItem.getUsers().get(senderId))));
                    }
                    model = new CollabListModel<MessageViewModel>(result, false);
                } else {
                    // An empty list whose loading flag is true while either source is loading; a
                    // finished but missing group or message map gives an empty, not-loading list.
                    model = new CollabListModel<MessageViewModel>(result, group.isLoading() || messages.isLoading());
                }

                return model;
            }
        }).compose(new RxUtil.ObserverFromSecondTransformer<CollabListModel<MessageViewModel>>(mSchedulerProvider.getMain()));
    }

    public Observable<CollabListModel<GroupListItem>> getGroupListItems() {

        // switchMap drops the previous per-group combination whenever the user record emits again,
        // so joining or leaving a group rebuilds the whole list from the new key set of
        // user.getGroups().
        return mCollabData.getUser(getUserId()).switchMap(new Func1<DbResultWrapper<User>, Observable<CollabListModel<GroupListItem>>>() {
            @Override
            public Observable<CollabListModel<GroupListItem>> call(DbResultWrapper<User> userResult) {
                Observable<CollabListModel<GroupListItem>> observable;
                User user = userResult.getResult();
                if (user != null && !userResult.isLoading()) {
                    List<Observable<GroupListItem>> groupObservables = new ArrayList<>();
                    // One inner observable per group id in the user's group map, combining the
                    // group with its last message so each row updates on its own.
                    for (final String groupId : user.getGroups().keySet()) {
                        groupObservables.add(Observable
                                .combineLatest(mCollabData.getGroups(groupId), mCollabData.getLastMessage(groupId), new Func2<DbResultWrapper<Group>, DbResultWrapper<Message>, GroupListItem>() {
                                    @Override
                                    public GroupListItem call(DbResultWrapper<Group> groupDbResult, DbResultWrapper<Message> messageDbResult) {

                                        Message message = messageDbResult.getResult();
                                        Group group = groupDbResult.getResult();
                                        GroupListItem item;
                                        if (group != null && !groupDbResult.isLoading()) {

                                            if (message == null) {
                                                HashMap<String, Object> content = new HashMap<>();
                                                content.put(CollabMessageWidgetProtocol.TYPE, mLocalizationManager.getLocalizedString(R.string.collab_groups_empty_nomessage));
                                                message = new Message("", content, "", new MessageUser(""), CollabMessageWidgetProtocol.TYPE);
                                            }

                                            // The converter parses the stored date string; when it
                                            // yields null, the time text stays empty rather than
                                            // failing the row.
                                            Date lastUpdate = mCollabData.getConverter().getDateFromString(message.getDate());
                                            String lastUpdateString = "";
                                            if (lastUpdate != null) {
                                                lastUpdateString = getAbbreviatedTimeSpan(lastUpdate.getTime());
                                            }

                                            final String lastMessage = getWidgetProtocol(message.getType())
                                                    .getMessageOrDescription(getGroupUser(message.getSender().getId(), group.getUsers().values()), message);

                                            // A group without an image gets a random stock avatar,
                                            // picked again on every emission of this row, so the
                                            // shown image can change while the image field stays
                                            // empty.
                                            item = new GroupListItem(group.getId(), group.getName(), TextUtils.isEmpty(group.getImage()) ? getRandomGroupAvatar() : group.getImage(),
                                                    lastMessage, lastUpdateString, messageDbResult.isLoading());
                                        } else {
                                            // Group not yet loaded or missing: the row keeps only
                                            // the id and reflects the group's loading state,
                                            // regardless of the message stream.
                                            item = new GroupListItem(groupId, "", "", "", "", groupDbResult.isLoading());
                                        }

                                        return item;
                                    }
                                }));
                    }

                    // With no groups combineLatest would have no sources, so an empty, not-loading
                    // model is emitted directly.
                    if (groupObservables.size() < 1) {
                        observable = Observable.just(new CollabListModel<GroupListItem>(new ArrayList<GroupListItem>(), false));
                    } else {
                        // The list form of combineLatest waits until every group row has emitted
                        // at least once, so one row that never emits holds back the whole list.
                        observable = Observable.combineLatest(groupObservables, new FuncN<Map<String, GroupListItem>>() {
                                    @Override
                                    public Map<String, GroupListItem> call(Object... args) {
                                        HashMap<String, GroupListItem> result = new HashMap<>();

                                        // Rows are keyed by group id, so two rows with the same id
                                        // collapse to the last one, and arguments that are not
                                        // GroupListItem instances are ignored.
                                        if (args != null) {
                                            for (Object arg : args) {
                                                if (arg instanceof GroupListItem) {
                                                    GroupListItem groupListItem = ((GroupListItem) arg);
                                                    result.put(groupListItem.getId(), groupListItem);
                                                }
                                            }
                                        }
                                        return result;
                                    }
                                })
                                .map(new Func1<Map<String, GroupListItem>, CollabListModel<GroupListItem>>() {
                                    @Override
                                    public CollabListModel<GroupListItem> call(Map<String, GroupListItem> stringGroupListItemHashMap) {
                                        ArrayList<GroupListItem> groupListItems = new ArrayList<>(stringGroupListItemHashMap.values());

                                        // Sorted by group name with String.compareTo, so ordering
                                        // is case-sensitive ("Zed" before "alpha"), and null items
                                        // would sort first.
                                        Collections.sort(groupListItems, new Ordering<GroupListItem>() {
                                            @Override
                                            public int compare(GroupListItem left, GroupListItem right) {
                                                return left == null ? (right == null ? 0 : -1) : (right == null ? 1 : left.getGroupName().compareTo(right.getGroupName()));
                                            }
                                        });

                                        return new CollabListModel(groupListItems, false);
                                    }
                                });
                    }

                } else {
                    // Reached both while the user is loading and when the user finished loading as
                    // null, so a missing user shows as an empty list that is still flagged
                    // loading.
                    observable = Observable.just(new CollabListModel<GroupListItem>(new ArrayList<GroupListItem>(), true));
                }
                return observable;
            }
        }).compose(new RxUtil.ObserverFromSecondTransformer<CollabListModel<GroupListItem>>(mSchedulerProvider.getMain()));
    }

    /**
     * Completes after one result: the first non-loading user is taken, each of its groups is
     * fetched once, and the groups found are returned as a list.
     */
    public Observable<List<Group>> getGroupsOneTime() {

        return mCollabData
                .getUser(getUserId())
                .filter(new Func1<DbResultWrapper<User>, Boolean>() {
                    @Override
                    public Boolean call(DbResultWrapper<User> userWrapper) {
                        return !userWrapper.isLoading();
                    }
                })
                .take(1)
                .switchMap(new Func1<DbResultWrapper<User>, Observable<List<Group>>>() {
                    @Override
                    public Observable<List<Group>> call(DbResultWrapper<User> userWrapper) {
                        User user = userWrapper.getResult();

                        // A user that finished loading as null gives an empty list rather than an
                        // error.
                        return user == null
                                ? Observable.just(new ArrayList<Group>())

                                : Observable.from(user.getGroups().keySet())
                                .flatMap(new Func1<String, Observable<Group>>() {
                                    @Override
                                    public Observable<Group> call(String groupId) {
                                        return mCollabData.getGroups(groupId)
                                                .filter(new Func1<DbResultWrapper<Group>, Boolean>() {
                                                    @Override
                                                    public Boolean call(DbResultWrapper<Group> groupWrapper) {
                                                        return !groupWrapper.isLoading();
                                                    }
                                                })
                                                .take(1)
                                                .timeout(2, TimeUnit.SECONDS)
                                                .map(new Func1<DbResultWrapper<Group>, Group>() {
                                                    @Override
                                                    public Group call(DbResultWrapper<Group> dbResultWrapper) {
                                                        return dbResultWrapper.getResult();
                                                    }
                                                })
                                                .onErrorReturn(new Func1<Throwable, Group>() {
                                                    @Override
                                                    public Group call(Throwable throwable) {
                                                        return null;
                                                    }
                                                });
                                    }
                                })
                                .onErrorReturn(new Func1<Throwable, Group>() {
                                    @Override
                                    public Group call(Throwable throwable) {
                                        return null;
                                    }
                                })
                                .reduce(new LinkedHashMap<String, Group>(), new Func2<HashMap<String, Group>, Group, HashMap<String, Group>>() {
                                    @Override
                                    public HashMap<String, Group> call(HashMap<String, Group> groupsMap, Group group) {
                                        if (group != null) {
                                            groupsMap.put(group.getId(), group);
                                        }
                                        return groupsMap;

                                    }
                                })
                                .map(new Func1<HashMap<String, Group>, List<Group>>() {
                                    @Override
                                    public List<Group> call(HashMap<String, Group> stringGroupListItemHashMap) {
                                        return new ArrayList<Group>(stringGroupListItemHashMap.values());
                                    }
                                });


                    }
                });
    }

    /**
     * Same combine-and-wait pattern as getGroupDetailItems, but the count passed is the size of
     * the whole users map, all states included, while the description counts only members.
     */
    public Observable<MessageGroupItem> getMessageGroupItem(final String groupId) {

        return Observable.combineLatest(mCollabData.getGroups(groupId), mCollabData.getUser(getUserId()), new Func2<DbResultWrapper<Group>, DbResultWrapper<User>, MessageGroupItem>() {
            @Override
            public MessageGroupItem call(DbResultWrapper<Group> group, DbResultWrapper<User> user) {

                MessageGroupItem item;
                Group groupItem = group.getResult();
                User userItem = user.getResult();
                if (userItem != null && !user.isLoading() && groupItem != null && !group.isLoading()) {
                    int users = groupItem.getUsers().size();
                    List<GroupUserItem> usersItems = new ArrayList<>();

                    for (GroupUser groupUser : groupItem.getUsers().values()) {
                        // Uses groupUser.getName(), where the group detail items use
                        // getUserName().
                        usersItems.add(new GroupUserItem(groupUser.getId(), groupUser.getName(), groupUser.getAvatar(), getUserMonogram(groupUser), groupUser.getState()));
                    }

                    // The item list is copied into a fresh list before being handed over, so later
                    // changes to usersItems do not reach the item.
                    item = new MessageGroupItem(groupItem.getName(), getGroupDescription(userItem.getId(), groupItem.getUsers().values()), users, Lists.newArrayList(usersItems), false);
                } else {
                    // The placeholder has zero users and is flagged loading only while either
                    // source loads; a finished but missing group gives a not-loading empty item.
                    item = new MessageGroupItem("", "", 0, new ArrayList<GroupUserItem>(), user.isLoading() || group.isLoading());
                }

                return item;
            }
        }).compose(new RxUtil.ObserverFromSecondTransformer<MessageGroupItem>(mSchedulerProvider.getMain()));
    }

    public Observable<DbResultWrapper<User>> getUser() {
        // Unlike the other reads, hands the raw wrapper through, so callers see loading and null
        // states themselves.
        return mCollabData.getUser(getUserId()).compose(new RxUtil.ObserverFromSecondTransformer<DbResultWrapper<User>>(mSchedulerProvider.getMain()));
    }

    /**
     * Writes the current user into the group with the Invited state only; since the private
     * joinGroup adds the user's own group link only for Member, the group does not appear in the
     * user's group list after this call.
     */
    public void checkInGroup(final String groupId) {

        // filter plus take(1) waits for the first finished user load and then unsubscribes, so
        // later user changes do not trigger another write.
        mCollabData.getUser(getUserId())
                .filter(new Func1<DbResultWrapper<User>, Boolean>() {
                    @Override
                    public Boolean call(DbResultWrapper<User> userWrapper) {
                        return !userWrapper.isLoading();
                    }
                })
                .take(1)
                .subscribe(PlatformRxUtil.nextSubscriber(new Action1<DbResultWrapper<User>>() {
                    @Override
                    public void call(DbResultWrapper<User> userWrapper) {
                        User user = userWrapper.getResult();

                        if (user != null) {
                            joinGroup(groupId, user, GroupUserState.Invited);
                        }
                    }
                }));
    }


    /**
     * push() creates a new unique child key under messages/<groupId> on the client, so each call
     * appends one message; the write result is not observed, and the type string is passed to the
     * converter unchecked.
     */
    public void sendWidget(String groupId, Map<String, Object> values, String type) {

        mCollabData.getReference().child(MessageFormat.format("messages/{0}", groupId)).push()
                .setValue(mCollabData.getConverter().createWidgetMessage(type, getUserId(), values));
    }

    /**
     * Cold: nothing is written until the result is subscribed, and each subscription creates
     * another group. Emits the new group's key, or null when the user finished loading as null.
     */
    public Observable<String> createGroup(final String name) {
        return mCollabData.getUser(getUserId())
                .filter(new Func1<DbResultWrapper<User>, Boolean>() {
                    @Override
                    public Boolean call(DbResultWrapper<User> userWrapper) {
                        return !userWrapper.isLoading();
                    }
                })
                .take(1)
                .map(new Func1<DbResultWrapper<User>, String>() {
                    @Override
                    public String call(DbResultWrapper<User> userWrapper) {
                        User user = userWrapper.getResult();
                        String result;
                        if (user == null) {
                            result = null;
                        } else {
                            // The push key exists locally before any write, so it can be returned
                            // and reused in the user's group link below.
                            DatabaseReference groups = mCollabData.getReference().child("groups").push();
                            result = groups.getKey();
                            GroupDto group = mCollabData.getConverter().createGroup(name, user, getRandomGroupAvatar(), "");
                            // The group record and the user's link to it are written in two
                            // separate calls, so one can land without the other if the second
                            // fails.
                            groups.setValue(group);

                            Map<String, Object> childUpdates = new HashMap<>();
                            HashMap<String, Object> groupJson = new HashMap<>();
                            // The user's link stores only version and name, copied from the DTO
                            // the converter built, so the name here matches the one in the group
                            // record.
                            groupJson.put("version", group.getVersion());
                            groupJson.put("name", group.getName());
                            childUpdates.put("users/" + user.getId() + "/groups/" + result, groupJson);

                            mCollabData.getReference().updateChildren(childUpdates);
                        }

                        return result;
                    }
                });
    }

    /**
     * Joins as a full member, which also adds the group to the current user's own group map; the
     * call returns before the write happens.
     */
    public void joinGroup(final String groupId) {
        mCollabData.getUser(getUserId())
                .filter(new Func1<DbResultWrapper<User>, Boolean>() {
                    @Override
                    public Boolean call(DbResultWrapper<User> userWrapper) {
                        return !userWrapper.isLoading();
                    }
                })
                .take(1)
                .subscribe(PlatformRxUtil.nextSubscriber(new Action1<DbResultWrapper<User>>() {
                    @Override
                    public void call(DbResultWrapper<User> userWrapper) {
                        User user = userWrapper.getResult();

                        if (user != null) {
                            joinGroup(groupId, user, GroupUserState.Member);
                        }
                    }
                }));
    }

    /**
     * Runs once on the first finished user load and does nothing when that user is null.
     */
    public void leaveGroup(final String groupId) {
        mCollabData.getUser(getUserId())
                .filter(new Func1<DbResultWrapper<User>, Boolean>() {
                    @Override
                    public Boolean call(DbResultWrapper<User> userWrapper) {
                        return !userWrapper.isLoading();
                    }
                })
                .take(1)
                .subscribe(PlatformRxUtil.nextSubscriber(new Action1<DbResultWrapper<User>>() {
                    @Override
                    public void call(DbResultWrapper<User> userWrapper) {
                        User user = userWrapper.getResult();

                        if (user != null) {
                            // The user's own link is removed outright, while the group keeps the
                            // user's entry but marks it Deleted, so membership history stays in
                            // the group and the member-only predicate stops counting the user.
                            mCollabData.getReference().child("users/" + user.getId() + "/groups/" + groupId).removeValue();
                            HashMap<String, Object> userJson = new HashMap<>();
                            userJson.put("version", 1L);
                            userJson.put("name", user.getName());
                            userJson.put("avatar", user.getAvatar());
                            userJson.put("state", GroupUserState.Deleted.getPhrase());
                            // updateChildren merges these keys into the existing entry, so fields
                            // not listed here, such as username, keep their old values.
                            mCollabData.getReference().child("groups/" + groupId + "/users/" + user.getId()).updateChildren(userJson);
                        }
                    }
                }));
    }

    /**
     * mUserId changes only when the listener reports success; until then, and on failure, the
     * previous id stays. Observables built before the change keep the id they captured when built.
     */
    public void setUserInfo(UserDto userInfo) {
        mAuthentication.setUserData(userInfo, new CollabAuthentication.OnLoginListener() {
            @Override
            public void onLoginSuccess(String userId) {
                mUserId = userId;
            }
        });
    }

    /**
     * Clears the local id first, so isLoggedIn turns false at once, then clears the data layer and
     * the authentication state.
     */
    public void resetUser() {
        mUserId = null;
        mCollabData.resetUser();
        mAuthentication.resetUser();
    }

    /**
     * Waits for the first finished group load and writes nothing if the group is null.
     */
    private void joinGroup(final String groupId, final User user, final GroupUserState groupUserState) {

        mCollabData.getGroups(groupId)
                .filter(new Func1<DbResultWrapper<Group>, Boolean>() {
                    @Override
                    public Boolean call(DbResultWrapper<Group> groupWrapper) {
                        return !groupWrapper.isLoading();
                    }
                })
                .take(1)
                .subscribe(PlatformRxUtil.nextSubscriber(new Action1<DbResultWrapper<Group>>() {
                    @Override
                    public void call(DbResultWrapper<Group> groupWrapper) {
                        Group group = groupWrapper.getResult();

                        if (group != null) {
                            Map<String, Object> childUpdates = new HashMap<>();

                            // Only a Member join writes the user's link to the group; any other
                            // state touches just the group's user entry.
                            if (GroupUserState.Member.equals(groupUserState)) {
                                HashMap<String, Object> groupJson = new HashMap<>();
                                groupJson.put("version", 1L);
                                groupJson.put("name", group.getName());
                                childUpdates.put("users/" + user.getId() + "/groups/" + groupId, groupJson);
                            }

                            HashMap<String, Object> userJson = new HashMap<>();
                            userJson.put("version", 1L);
                            userJson.put("name", user.getName());
                            userJson.put("avatar", user.getAvatar());
                            userJson.put("username", user.getUserName());
                            userJson.put("state", groupUserState.getPhrase());
                            childUpdates.put("groups/" + groupId + "/users/" + user.getId(), userJson);
                            // Both paths go in one multi-location updateChildren call, which
                            // Firebase Realtime Database applies as a single update, so the user's
                            // link and the group entry change together.
                            mCollabData.getReference().updateChildren(childUpdates);
                        }
                    }
                }));
    }

    /**
     * Counts only members. With exactly one member the text is the localized "you" string when
     * that member has the given id, otherwise the member's name. Every other count, including
     * zero, uses the plural string with the count: three members and one invited user give the
     * plural text with 3.
     */
    private String getGroupDescription(String id, Collection<GroupUser> values) {
        List<GroupUser> groupUsers = Lists.newArrayList(Iterables.filter(values, mUserPredicate));
        String description;
        int size = groupUsers.size();
        if (size == 1) {
            GroupUser user = groupUsers.iterator().next();
            description = user.getId().equals(id) ? mLocalizationManager.getLocalizedString(R.string.collab_messages_participant_you) : user.getName();
        } else {
            description = mLocalizationManager.getLocalizedString(R.string.collab_messages_participant_many, size);
        }

        return description;
    }

    /**
     * Returns the first user whose id equals userId, or null when none matches or the collection
     * is empty.
     */
    private GroupUser getGroupUser(final String userId, Collection<GroupUser> users) {

        return Iterables.find(users, new Predicate<GroupUser>() {
            @Override
            public boolean apply(GroupUser groupUser) {
                return groupUser.getId().equals(userId);
            }
        }, null);
    }

    private String getAbbreviatedTimeSpan(long timeMillis) {
        // A timestamp in the future is clamped to zero and shows as the "now" text rather than a
        // negative span.
        long span = Math.max(System.currentTimeMillis() - timeMillis, 0);

        String result;

        // Thresholds are checked largest first and each count is an integer division, so only
        // whole units show: 90 minutes is 5,400,000 ms, which falls to the hour branch, and
        // 5,400,000 / 3,600,000 gives 1.
        if (span >= 31449600000L) // 52 weeks // Approximate
        {
            result = mLocalizationManager.getLocalizedString(R.string.collab_time_year, (int) (span / 31449600000L));
        } else if (span >= 604800000L) // 7 days
        {
            // Eight days is 691,200,000 ms, past the week threshold, and 691,200,000 / 604,800,000
            // gives 1 week; the leftover day is dropped.
            result = mLocalizationManager.getLocalizedString(R.string.collab_time_week, (int) (span / 604800000L));
        } else if (span >= 86400000L) // 24 hours
        {
            result = mLocalizationManager.getLocalizedString(R.string.collab_time_day, (int) (span / 86400000L));
        } else if (span >= 3600000L) // 60 minutes
        {
            result = mLocalizationManager.getLocalizedString(R.string.collab_time_hour, (int) (span / 3600000L));
        } else if (span >= 60000L) // 60 seconds
        {
            // Anything under 60,000 ms, for example 59 seconds, falls through to the "now" text.
            result = mLocalizationManager.getLocalizedString(R.string.collab_time_min, (int) (span / 60000L));
        } else // We'll just call it now
        {
            result = mLocalizationManager.getLocalizedString(R.string.collab_time_now);
        }

        return result;
    }

    private String getUserMonogram(GroupUser user) {
        // Splits on single spaces; String.split drops trailing empty parts, so only a name made of
        // spaces alone gives zero parts and falls back to the first letter of the user name.
        String[] names = user.getName().split(" ");
        String result;
        if (names.length == 0) {
            result = user.getUserName().substring(0, 1).toUpperCase(Locale.ENGLISH);
        } else if (names.length == 1) {
            result = names[0].substring(0, 1).toUpperCase(Locale.ENGLISH);
        } else {
            // With two or more parts only the first two count, so "Ana Maria Lopez" gives "AM";
            // Locale.ENGLISH keeps uppercasing independent of the device locale.
            result = names[0].substring(0, 1).toUpperCase(Locale.ENGLISH) + names[1].substring(0, 1).toUpperCase(Locale.ENGLISH);
        }

        return result;
    }

    /**
     * The app's mock server URL (CoreApplication.getMockServerUrl); when set, the group images come from it.
     */
    public static void setMockServerUrl(String mockServerUrl) {
        sMockServerUrl = mockServerUrl;
    }

    private String getRandomGroupAvatar() {
        final int imagesCount = 14;
        // nextInt(14) yields 0 to 13, so after adding 1 the index runs from 1 to 14 and is used as
        // the image file name; the prefix is the mock server URL when one has been set, otherwise
        // the default storage host.
        int idx = new Random().nextInt(imagesCount) + 1;
        return (sMockServerUrl == null ? "https://firebasestorage.googleapis.com" : sMockServerUrl) + "/v0/b/example-project.appspot.com/o/Collaboration%2FGroupImages%2F" +
                idx + ".png?alt=media&token=YOUR_STORAGE_TOKEN";
    }
}
