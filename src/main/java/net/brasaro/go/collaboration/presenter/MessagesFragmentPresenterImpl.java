/*
 * Drives a group-chat messages screen by deciding between an invitation view and the live message
 * list, then keeping the fragment's view in step with data streams from the message client. The
 * flow runs from initView, which wires UI events and then either watches the current user until
 * the group appears in their groups or goes straight to registerUpdates. When the user is not in
 * the group and an inviter id is present, showInvitation shows the group detail with a join action
 * instead. Subscriptions are stored in fields, checked for null to avoid subscribing twice, and
 * released in onExitScope; the joined flag, ids and last group item survive through the
 * saved-state bundle.
 */
package net.brasaro.go.collaboration.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.api.client.util.Lists;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.fragment.MessagesFragment;
import net.brasaro.go.collaboration.model.DbResultWrapper;
import net.brasaro.go.collaboration.pojo.GroupUserState;
import net.brasaro.go.collaboration.pojo.User;
import net.brasaro.go.collaboration.util.AdapterUpdaterBasedOnList;
import net.brasaro.go.collaboration.viewmodel.CollabListModel;
import net.brasaro.go.collaboration.viewmodel.GroupDetailItem;
import net.brasaro.go.collaboration.viewmodel.GroupUserItem;
import net.brasaro.go.collaboration.viewmodel.MessageCellItem;
import net.brasaro.go.collaboration.viewmodel.MessageGroupItem;
import net.brasaro.go.collaboration.viewmodel.MessageViewModel;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.ObjectHolder;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MessagesFragmentPresenterImpl extends FragmentPresenter<MessagesFragment> implements MessagesFragmentPresenter {

    private static final String TAG = MessagesFragmentPresenterImpl.class.getSimpleName();
    /**
     * Both ids are overwritten from the saved bundle in onLoad when one is present, so the
     * constructor values only hold on a first load.
     */
    private String mGroupId;
    private String mFromId;
    private LocalizationManager mLocalizationManager;
    /**
     * Child indexes passed to the view's display switcher; initUiEvents also tests the
     * GROUP_DETAIL bit to decide whether to rebuild the invitation.
     */
    private static final int GROUP_DETAIL = 2;
    private static final int MEMBERS = 1;
    /**
     * Starts at 0 and becomes MEMBERS or GROUP_DETAIL as data arrives; it is not written to the
     * saved bundle.
     */
    private int mViewDisplayPos = 0;
    private CollabMessageClient mMessageClient;
    private SchedulerProvider mSchedulerProvider;
    private GoArrayObjectAdapter mObjectAdapter;
    private final AdapterUpdaterBasedOnList<MessageViewModel> mAdapterUpdater;

    /**
     * Latest text typed in the message box, kept so it can be handed back to the view when it is
     * rebuilt and used as the body on send.
     */
    private String mCurrentText;
    private boolean mIsJoined;
    /**
     * Last group item received, saved in the bundle so registerUpdates can draw the group before
     * the stream emits again.
     */
    private MessageGroupItem mMessageGroupItem;
    /**
     * Caps how many members are passed to initParticipants on the invitation view.
     */
    private int MAX_PARTICIPANT = 3;
    /**
     * Keeps only users whose state is Member; used both for the participant preview and for the
     * member count in setEmptyState.
     */
    private Predicate<GroupUserItem> mUserPredicate = new Predicate<GroupUserItem>() {
        @Override
        public boolean apply(GroupUserItem input) {
            return GroupUserState.Member.equals(input.getState());
        }
    };

    /**
     * Each subscription is set back to null when released, which is what lets the null checks
     * elsewhere re-subscribe later without stacking duplicates.
     */
    private Subscription mMessageSubscription;
    private Subscription mGroupSubscription;
    private Subscription mUserSubscription;
    private Subscription mJoinSubscription;
    private Subscription mMessageTextSubscription;
    private Subscription mCreateSubscription;
    private Subscription mSendSubscription;
    private Subscription mDetailSubscription;

    public MessagesFragmentPresenterImpl(String mGroupId, String mFromId, LocalizationManager localizationManager, CollabMessageClient messageClient, SchedulerProvider schedulerProvider) {
        this.mGroupId = mGroupId;
        this.mFromId = mFromId;
        this.mLocalizationManager = localizationManager;
        this.mMessageClient = messageClient;
        this.mSchedulerProvider = schedulerProvider;

        // The adapter is created once and shared with the view on every initGroup, so message
        // updates reach whichever view is currently attached.
        this.mObjectAdapter = new GoArrayObjectAdapter(this.mMessageClient.getWidgetPresenterSeletor());
        this.mAdapterUpdater = new AdapterUpdaterBasedOnList<>(mObjectAdapter);
    }

    @Override
    public void onCreateView() {
        initView();
    }

    @Override
    public void initMenuItemClick(int id, Observable<Void> menuItemClickObservable) {
        // Only the group-detail menu item is handled; the previous click subscription is dropped
        // first so repeated calls leave a single listener.
        if (id == R.id.menu_message_detail) {
            //Group details view
            unSubscribeToolbar();
            mDetailSubscription = menuItemClickObservable.subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (getView() != null) {
                        getView().openGroupDetail(mGroupId);
                    }
                }
            });
        }
    }


    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // A null bundle means a fresh start, so the constructor values and the default not-joined
        // state stay in place.
        if (savedInstanceState != null) {
            this.mIsJoined = savedInstanceState.getBoolean("bundle_message_is_joined");
            this.mMessageGroupItem = savedInstanceState.getParcelable("bundle_message_group_item");
            this.mGroupId = savedInstanceState.getString("bundle_message_group_id");
            this.mFromId = savedInstanceState.getString("bundle_message_from_id");
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        // These keys must match those read in onLoad; the group item is stored as a Parcelable.
        outState.putString("bundle_message_group_id", mGroupId);
        outState.putString("bundle_message_from_id", mFromId);
        outState.putBoolean("bundle_message_is_joined", mIsJoined);
        outState.putParcelable("bundle_message_group_item", mMessageGroupItem);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Releases the message, group, join, user and UI subscriptions when the presenter's scope
        // ends.
        unSubscribeAll();
    }

    private void initView() {
        // UI events are wired first so the text, create and send streams are live whatever branch
        // is taken below.
        initUiEvents();

        // The user is watched only when not yet known to be joined and no watch is already
        // running; a joined presenter skips straight to the message streams.
        if (!mIsJoined && mUserSubscription == null) {
            // If getUser emits during subscribe, onNext runs before mUserSubscription is assigned,
            // so unSubscribeUser there finds null; this flag records the join so the check after
            // subscribe can release the subscription once it exists.
            final ObjectHolder<Boolean> booleanHolder = new ObjectHolder<>();
            booleanHolder.set(false);
            mUserSubscription = mMessageClient.getUser().filter(new Func1<DbResultWrapper<User>, Boolean>() {
                @Override
                public Boolean call(DbResultWrapper<User> userDbResultWrapper) {
                    return userDbResultWrapper.getResult() != null;
                }
            }).subscribe(new Subscriber<DbResultWrapper<User>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    SLOG.e(TAG, "getUser", e);
                    FlightsErrorEvent.create(e, MessagesFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                    showError();
                }

                @Override
                public void onNext(DbResultWrapper<User> user) {
                    // Loading or empty results are ignored, so the view changes only on a settled
                    // user record.
                    if (!user.isLoading() && user.getResult() != null) {
                        // Membership is judged by the group id being a key of the user's groups
                        // map.
                        if (user.getResult().getGroups().containsKey(mGroupId)) {
                            booleanHolder.set(true);
                            unSubscribeUser();
                            // Starts the message streams before mIsJoined is set, so later
                            // initView calls take the joined branch.
                            registerUpdates();
                            mIsJoined = true;
                        } else if (!TextUtils.isEmpty(mFromId)) {
                            showInvitation();
                        }
                    }
                }
            });
            if (booleanHolder.get()) {
                unSubscribeUser();
            }
        } else if (mIsJoined && mUserSubscription == null) {
            registerUpdates();
        }
    }


    private void showInvitation() {
        // The group-detail stream is subscribed once; later emissions rebuild the invite view with
        // fresh data.
        mMessageClient.checkInGroup(mGroupId);
        if (mJoinSubscription == null) {
            mJoinSubscription = mMessageClient.getGroupDetailItems(mGroupId).subscribe(new Action1<GroupDetailItem>() {
                @Override
                public void call(GroupDetailItem groupDetailItem) {
                    if (!groupDetailItem.isLoading()) {
                        // An error item or one with no users shows the error instead, since the
                        // invite text needs a group name and an inviting user.
                        if (!groupDetailItem.isError() && groupDetailItem.getUsers().size() != 0) {
                            if (mViewDisplayPos != GROUP_DETAIL) {
                                mViewDisplayPos = GROUP_DETAIL;
                                changeDisplayChild();
                            }

                            // Looks for the user whose id equals mFromId; if none matches, the
                            // first user in the list is named as the inviter, e.g. an inviter who
                            // has left the group.
                            GroupUserItem invUser = null;
                            for (GroupUserItem user : groupDetailItem.getUsers()) {
                                if (user.getId().equals(mFromId)) {
                                    invUser = user;
                                    break;
                                }
                            }
                            if (invUser == null) {
                                invUser = groupDetailItem.getUsers().get(0);
                            }

                            if (getView() != null) {
                                getView().initInviteView(mLocalizationManager.getLocalizedString(R.string.collab_messages_join_title, new String[]{groupDetailItem.getName()}),
                                        mLocalizationManager.getLocalizedString(R.string.collab_messages_join_desc, new String[]{invUser.getName()}), new Action1<Void>() {
                                            @Override
                                            public void call(Void o) {
                                                // Joining switches the display to the member view
                                                // and stops listening for group detail, so later
                                                // detail emissions no longer redraw the invite.
                                                mMessageClient.joinGroup(mGroupId);
                                                mViewDisplayPos = MEMBERS;
                                                changeDisplayChild();
                                                if (mJoinSubscription != null) {
                                                    mJoinSubscription.unsubscribe();
                                                }
                                            }
                                        });
                                // Filters to Member users and keeps at most MAX_PARTICIPANT, e.g.
                                // five members yields the first three.
                                getView().initParticipants(Lists.newArrayList(Iterables.limit(Iterables.filter(groupDetailItem.getUsers(), mUserPredicate), MAX_PARTICIPANT)));
                                getView().initTitles(groupDetailItem.getName(), groupDetailItem.getDescription(), mCurrentText);
                            }
                        } else {
                            showError();
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    SLOG.e(TAG, "showInvitation/getGroupListItems", throwable);
                    FlightsErrorEvent.create(throwable, MessagesFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                    showError();
                }
            });
        }
    }


    private void registerUpdates() {
        if (mGroupSubscription == null) {
            // Every group emission also forces the member view and caches the item for onSave.
            mGroupSubscription = mMessageClient.getMessageGroupItem(mGroupId).subscribe(new Subscriber<MessageGroupItem>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    setLoading(false);
                    SLOG.e(TAG, "getMessageGroupItem", e);
                    FlightsErrorEvent.create(e, MessagesFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                    showError();
                }

                @Override
                public void onNext(MessageGroupItem messageGroupItem) {
                    mViewDisplayPos = MEMBERS;
                    mMessageGroupItem = messageGroupItem;
                    initGroup(messageGroupItem);

                }
            });
        }

        // Redraws from the cached or restored item right away, so the header is shown before the
        // stream delivers.
        if (mMessageGroupItem != null) {
            initGroup(mMessageGroupItem);
        }

        if (mMessageSubscription == null) {
            mMessageSubscription = mMessageClient.getMessageCellItems(mGroupId).subscribe(new Subscriber<CollabListModel<MessageViewModel>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    SLOG.e(TAG, "getMessageCellItems", e);
                    FlightsErrorEvent.create(e, MessagesFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                }

                @Override
                public void onNext(CollabListModel<MessageViewModel> messageViewModels) {
                    if (!messageViewModels.isLoading()) {
                        // Loading snapshots are skipped so the list is not cleared mid-load; the
                        // updater replaces the adapter rows with the new items.
                        mAdapterUpdater.setData(messageViewModels.getItems());
                        setEmptyState();
                    }
                }
            });
        }

    }

    private void setEmptyState() {
        if (getView() != null) {
            boolean isEmpty;
            if (mMessageGroupItem == null) {
                // With no group yet known, the screen is empty only when there are no messages.
                isEmpty = mObjectAdapter.size() == 0;
            } else {
                // With a group, empty also needs fewer than two Member users, e.g. zero messages
                // and two members counts as not empty.
                isEmpty = mObjectAdapter.size() == 0 && Iterables.size(Iterables.filter(mMessageGroupItem.getUsers(), mUserPredicate)) < 2;
            }
            getView().setEmptyState(isEmpty);
        }
    }

    private void setLoading(boolean loading) {
        if (getView() != null) {
            getView().setLoadingState(loading);
        }
    }

    private void onMessageSent() {
        if (getView() != null) {
            getView().onMessageSent();
        }
    }


    private void showError() {
        if (getView() != null) {
            getView().showError(mLocalizationManager.getLocalizedString(R.string.collab_error_messages_title), mLocalizationManager.getLocalizedString(R.string.collab_error_messages_desc));
        }
    }

    /**
     * Toolbar click subscriptions are handled by unSubscribeToolbar, not here.
     */
    private void unSubscribeAll() {
        if (mMessageSubscription != null) {
            mMessageSubscription.unsubscribe();
            mMessageSubscription = null;
        }
        if (mGroupSubscription != null) {
            mGroupSubscription.unsubscribe();
            mGroupSubscription = null;
        }
        if (mJoinSubscription != null) {
            mJoinSubscription.unsubscribe();
            mJoinSubscription = null;
        }
        unSubscribeUser();
        unSubscribeUi();

    }

    private void unSubscribeUser() {
        if (mUserSubscription != null) {
            mUserSubscription.unsubscribe();
            mUserSubscription = null;
        }
    }

    private void unSubscribeUi() {
        if (mSendSubscription != null) {
            mSendSubscription.unsubscribe();
            mSendSubscription = null;
        }
        if (mCreateSubscription != null) {
            mCreateSubscription.unsubscribe();
            mCreateSubscription = null;
        }
        if (mMessageTextSubscription != null) {
            mMessageTextSubscription.unsubscribe();
            mMessageTextSubscription = null;
        }
    }

    private void unSubscribeToolbar() {
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
            mDetailSubscription = null;
        }
    }

    /**
     * Sends the current position to the view; callers set mViewDisplayPos first, and it is a no-op
     * while no view is attached.
     */
    private void changeDisplayChild() {
        if (getView() != null) {
            getView().onChangeDisplayChild(mViewDisplayPos);
        }
    }

    private void initGroup(MessageGroupItem messageGroupItem) {
        if (getView() != null) {
            changeDisplayChild();
            //Messages
            getView().initView(messageGroupItem.getName(), messageGroupItem.getDescription(), mCurrentText, mObjectAdapter, new ChildClickPresenter.OnCellChildClickListener() {
                @Override
                public void onViewClicked(View view, Object o) {
                    if (o instanceof MessageViewModel) {
                        String deepLink = ((MessageViewModel) o).getDeepLinkUrl();
                        if (getView() != null && !TextUtils.isEmpty(deepLink)) {
                            getView().openDeeplink(deepLink);
                        }
                    }
                }
            });
            // The empty state is computed only once loading ends, so a loading group does not
            // flash the empty view.
            setLoading(messageGroupItem.isLoading());
            if (!messageGroupItem.isLoading()) {
                setEmptyState();
            }
        }
    }

    private void initUiEvents() {
        changeDisplayChild();
        if (getView() != null) {

            // If the invitation was showing, its subscription is dropped and rebuilt so the
            // freshly attached view gets the invite contents.
            if ((mViewDisplayPos & GROUP_DETAIL) != 0) {
                if (mJoinSubscription != null) {
                    mJoinSubscription.unsubscribe();
                    mJoinSubscription = null;
                }
                showInvitation();
            }
            // Old text, create and send subscriptions are released before subscribing again, so a
            // re-created view does not leave duplicate listeners.
            unSubscribeUi();
            mMessageTextSubscription = getView().getMessageTextSubscriber().subscribe(new Action1<TextViewTextChangeEvent>() {
                @Override
                public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                    // The text is stored on each change; nothing is sent until the send button
                    // fires.
                    mCurrentText = textViewTextChangeEvent.text().toString();
                }
            });
            mCreateSubscription = getView().getCreateButtonSubscriber().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (getView() != null) {
                        getView().openInviteDialog(mGroupId);
                    }
                }
            });
            mSendSubscription = getView().getSendSubscriber().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // An empty or null text skips the send and leaves the view untouched.
                    if (!TextUtils.isEmpty(mCurrentText)) {
                        // The client's protocol for MessageCellItem turns the text into values and
                        // supplies the widget type that sendWidget posts to the group.
                        WidgetProtocol<?> protocol = mMessageClient.getWidgetProtocol(MessageCellItem.class);
                        mMessageClient.sendWidget(mGroupId, protocol.getValues(new MessageCellItem(mCurrentText)), protocol.getType());
                        onMessageSent();
                    }
                }
            });

        }
    }
}
