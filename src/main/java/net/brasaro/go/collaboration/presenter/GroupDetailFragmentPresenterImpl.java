/*
 * Drives the group detail screen: it subscribes to the group's details and message list from the
 * message client and pushes results into two adapters, one for messages and one for participants.
 * It also wires the view's add and leave controls. onCreateView cancels earlier group and message
 * subscriptions before making new ones, so repeated calls don't stack listeners, and onExitScope
 * releases every held subscription. Message lists are applied only once they are not loading and
 * after filtering; participants are limited to members and invited users. Failures are logged,
 * reported, and shown as an error or an empty state.
 */
package net.brasaro.go.collaboration.presenter;

import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.text.TextUtils;
import android.view.View;

import com.google.api.client.util.Lists;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.ContactCell;
import net.brasaro.go.collaboration.fragment.GroupDetailFragment;
import net.brasaro.go.collaboration.pojo.GroupUserState;
import net.brasaro.go.collaboration.util.AdapterUpdaterBasedOnList;
import net.brasaro.go.collaboration.viewmodel.CollabListModel;
import net.brasaro.go.collaboration.viewmodel.GroupDetailItem;
import net.brasaro.go.collaboration.viewmodel.GroupUserItem;
import net.brasaro.go.collaboration.viewmodel.MessageViewModel;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabMessageWidgetProtocol;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class GroupDetailFragmentPresenterImpl extends FragmentPresenter<GroupDetailFragment> implements GroupDetailFragmentPresenter {

    private static final String TAG = GroupDetailFragmentPresenterImpl.class.getSimpleName();
    /**
     * Holds the filtered message items shown in the conversation list; its size decides the empty
     * state.
     */
    private GoArrayObjectAdapter mSharesObjectAdapter;
    /**
     * Feeds mSharesObjectAdapter from the whole lists passed to setData.
     */
    private AdapterUpdaterBasedOnList<MessageViewModel> mAdapterUpdater;
    private AdapterUpdaterBasedOnList<GroupUserItem> mParticipantAdapterUpdater;
    private GoArrayObjectAdapter mParticipantAdapter;
    private String mGroupId;
    /**
     * One subscription per stream, each cleared by its own unSubscribe method so each can be
     * restarted on its own.
     */
    private Subscription mGroupSubscription;
    private Subscription mMessageSubscription;
    private Subscription mAddSubscription;
    private Subscription mLeaveSubscription;
    private CollabMessageClient mMessageClient;
    private SchedulerProvider mSchedulerProvider;
    private LocalizationManager mLocalizationManager;

    public GroupDetailFragmentPresenterImpl(String groupId,
                                            CollabMessageClient messageClient,
                                            SchedulerProvider schedulerProvider,
                                            LocalizationManager localizationManager) {
        mGroupId = groupId;
        mMessageClient = messageClient;
        mSchedulerProvider = schedulerProvider;
        // Message cells are rendered with the client's shared-widget presenter selector, so each
        // shared widget type uses its registered cell.
        mSharesObjectAdapter = new GoArrayObjectAdapter(mMessageClient.getSharedWidgetPresenterSeletor()) ;
        mAdapterUpdater = new AdapterUpdaterBasedOnList<>(mSharesObjectAdapter);
        mParticipantAdapter = new GoArrayObjectAdapter(getPresenter());
        mParticipantAdapterUpdater = new AdapterUpdaterBasedOnList<>(mParticipantAdapter);
        mLocalizationManager = localizationManager;
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        unSubscribeAll();
    }


    @Override
    public void onCreateView() {
        // Cancelling first means a second onCreateView replaces the old group stream rather than
        // running beside it.
        unSubscribeGroup();
        mGroupSubscription = mMessageClient.getGroupDetailItems(mGroupId).subscribe(new Subscriber<GroupDetailItem>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                SLOG.e(TAG, "getGroupDetailItems", e);
                FlightsErrorEvent.create(e, GroupDetailFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                showError();
            }

            @Override
            public void onNext(GroupDetailItem groupDetailItem) {
                // A detail item flagged as an error shows the error message instead of filling the
                // view.
                if(groupDetailItem.isError()) {
                    showError();
                } else {
                    initGroup(groupDetailItem);
                }
            }
        });

        unSubscribeMessages();
        mMessageSubscription = mMessageClient.getMessageCellItems(mGroupId).subscribe(new Subscriber<CollabListModel<MessageViewModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                SLOG.e(TAG, "getMessageCellItems", e);
                FlightsErrorEvent.create(e, GroupDetailFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                // On failure the empty state reflects whatever the adapter already holds.
                setEmptyState();
            }

            @Override
            public void onNext(CollabListModel<MessageViewModel> messageViewModels) {
                // Snapshots still loading are skipped, so the adapter and empty state keep their
                // previous content until a finished list arrives.
                if(!messageViewModels.isLoading()) {
                    // Keeps non-null items whose type is not the message widget type; a list of
                    // one such item, one null and one other item yields just the other item.
                    Iterable<MessageViewModel> filteredList = Iterables.filter(messageViewModels.getItems(), new Predicate<MessageViewModel>() {
                        @Override
                        public boolean apply(MessageViewModel input) {
                            return input != null && !CollabMessageWidgetProtocol.TYPE.equals(input.getType());
                        }
                    });
                    mAdapterUpdater.setData(Lists.newArrayList(filteredList));
                    // Computed after setData so the empty flag matches the updated adapter size.
                    setEmptyState();
                }
            }
        });

        // Runs after the data subscriptions; if no view is attached, no UI events are wired.
        initUiEvents();
    }

    @Override
    public void leaveConversation() {
        // The leave request goes to the client even with no view attached; the view is told at
        // once, without waiting for a result.
        mMessageClient.leaveGroup(mGroupId);
        if(getView() != null) {
            getView().leaveGroup();
        }
    }

    private void unSubscribeAll(){
        unSubscribeGroup();
        unSubscribeMessages();
        unSubscribeUi();
    }

    private void unSubscribeUi(){
        if (mAddSubscription != null){
            mAddSubscription.unsubscribe();
            mAddSubscription = null;
        }
        if (mLeaveSubscription != null){
            mLeaveSubscription.unsubscribe();
            mLeaveSubscription = null;
        }
    }

    private void unSubscribeGroup(){
        if (mGroupSubscription != null){
            mGroupSubscription.unsubscribe();
            mGroupSubscription = null;
        }
    }

    private void unSubscribeMessages(){
        if (mMessageSubscription != null){
            mMessageSubscription.unsubscribe();
            mMessageSubscription = null;
        }
    }

    private void setEmptyState() {
        if(getView() != null) {
            getView().setEmptyState(mSharesObjectAdapter.size() == 0);
        }
    }

    /**
     * Runs for each non-error detail item, so a later emission resets the title, description and
     * click handling and replaces the participant list.
     */
    private void initGroup(GroupDetailItem groupDetailItem) {
        if(getView() != null) {
            getView().initView(groupDetailItem.getName(),
                    groupDetailItem.getDescription(),
                    mSharesObjectAdapter,
                    mParticipantAdapter,
                    new ChildClickPresenter.OnCellChildClickListener() {
                        @Override
                        public void onViewClicked(View view, Object data) {
                            // Only message items with a non-empty deep link open anything; other
                            // clicks are ignored.
                            if(data instanceof MessageViewModel) {
                                String deepLinkUrl = ((MessageViewModel)data).getDeepLinkUrl();
                                if (getView() != null && !TextUtils.isEmpty(deepLinkUrl)) {
                                    getView().openDeeplink(deepLinkUrl);
                                }
                            }
                        }
                    });
            mParticipantAdapterUpdater.setData(Lists.newArrayList(Iterables.filter(groupDetailItem.getUsers(), new Predicate<GroupUserItem>() {
                @Override
                public boolean apply(GroupUserItem input) {
                    // Participants in any state other than Member or Invited are dropped from the
                    // list.
                    return GroupUserState.Member.equals(input.getState()) || GroupUserState.Invited.equals(input.getState());
                }
            })));
        }
    }

    private void initUiEvents() {
        if(getView() != null) {
            // Cancelled before subscribing again, so calling this twice leaves one listener per
            // control.
            unSubscribeUi();
            mAddSubscription = getView().getAddSubscriber().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (getView() != null) {
                        // The share dialog opens for this same group id.
                        getView().openShareDialog(mGroupId);
                    }
                }
            });
            // A leave click only hands over to the view's askLeaveConversation; the actual leaving
            // happens in leaveConversation.
            mLeaveSubscription = getView().getLeaveSubscriber().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (getView() != null) {
                        getView().askLeaveConversation();
                    }
                }
            });
        }
    }

    private ClassPresenterSelector getPresenter() {
        // The participant list holds only GroupUserItem entries, so this is the only mapping
        // needed.
        ClassPresenterSelector classPresenterSelector = new ClassPresenterSelector();
        classPresenterSelector.addClassPresenter(GroupUserItem.class, new ContactCell());
        return classPresenterSelector;
    }

    private void showError() {
        // Both texts come from the localization manager, using a fixed title and description.
        if (getView() != null) {
            getView().showError(
                    mLocalizationManager.getLocalizedString(R.string.collab_error_messages_title),
                    mLocalizationManager.getLocalizedString(R.string.collab_error_messages_desc));
        }
    }

}
