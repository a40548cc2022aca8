/*
 * Drives the conversation list screen. A single adapter built in the constructor is handed to each
 * new view in onCreateView, and rows reach it from the client's group stream through
 * AdapterUpdaterBasedOnList. Every model is cached in mLastModel, so a view created again is drawn
 * at once instead of waiting for the stream. The stream subscription outlives views and ends only
 * in onExitScope, while the empty-state and toolbar bindings are replaced whenever a view or menu
 * is bound. Creating a group goes through the client, and the new conversation opens once the
 * client emits its id.
 */
package net.brasaro.go.collaboration.presenter;

import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.text.TextUtils;
import android.view.View;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.GroupCell;
import net.brasaro.go.collaboration.fragment.GroupsFragment;
import net.brasaro.go.collaboration.util.AdapterUpdaterBasedOnList;
import net.brasaro.go.collaboration.viewmodel.CollabListModel;
import net.brasaro.go.collaboration.viewmodel.GroupListItem;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The user's conversation list. It keeps the list adapter in step with the client's group stream,
 * opens a conversation on tap and creates a new one from the name dialog, which both the toolbar
 * item and the empty-state button open.
 */
public class GroupsFragmentPresenterImpl extends FragmentPresenter<GroupsFragment> implements GroupsFragmentPresenter {

    private static final String TAG = GroupsFragmentPresenterImpl.class.getSimpleName();

    private LocalizationManager mLocalizationManager;
    private CollabMessageClient mMessageClient;
    /**
     * Created once and reused by every view, so rows survive view recreation. mAdapterUpdater is
     * what writes rows into it here.
     */
    private GoArrayObjectAdapter mGroupsAdapter;
    private AdapterUpdaterBasedOnList<GroupListItem> mAdapterUpdater;

    /**
     * The latest list state, kept so a recreated view is drawn at once.
     */
    private CollabListModel<GroupListItem> mLastModel;

    /**
     * Held for the whole scope. While it is non-null the stream counts as started, and
     * onCreateView does not subscribe again.
     */
    private Subscription mGroupsSubscription;
    /**
     * Click binding of the current view's empty-state button.
     */
    private Subscription mCreateSubscription;
    /**
     * Click binding of the toolbar create item, replaced each time initMenuItemClick binds that
     * item.
     */
    private Subscription mMenuSubscription;

    public GroupsFragmentPresenterImpl(LocalizationManager localizationManager, CollabMessageClient messageClient) {
        mLocalizationManager = localizationManager;
        mMessageClient = messageClient;

        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        // Only GroupListItem is registered, so every row is drawn by GroupCell.
        presenterSelector.addClassPresenter(GroupListItem.class, new GroupCell());
        mGroupsAdapter = new GoArrayObjectAdapter(presenterSelector);
        mAdapterUpdater = new AdapterUpdaterBasedOnList<>(mGroupsAdapter);
    }

    @Override
    protected void onExitScope() {
        // All three bindings are dropped so that no stream or click reaches a view after the scope
        // ends.
        super.onExitScope();
        unSubscribeGroups();
        unSubscribeUi();
        unSubscribeToolbar();
    }

    @Override
    public void onCreateView() {
        // Without a view nothing is bound, and the group stream is not started either. It starts
        // on the next onCreateView that has a view.
        if (getView() == null) {
            return;
        }

        getView().initView(new RecyclerViewAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(View view, Object item, int position) {
                // The view is checked again because the click can arrive after it has gone. Rows
                // of any other type are ignored.
                if (getView() != null && item instanceof GroupListItem) {
                    getView().openMessageDetail(((GroupListItem) item).getId());
                }
            }
        }, mGroupsAdapter);

        // The empty-state button belongs to the new view, so it is bound again every time.
        unSubscribeUi();
        mCreateSubscription = getView().getCreateGroupSubscriber().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getView() != null) {
                    getView().openGroupNameDialog();
                }
            }
        });

        // A cached model redraws rows, subtitle and empty state immediately. Without one, the
        // spinner shows until the stream first emits.
        if (mLastModel != null) {
            showModel(mLastModel);
        } else {
            setLoading(true);
        }

        // The group stream lives for the whole scope; a recreated view reuses it.
        if (mGroupsSubscription == null) {
            mGroupsSubscription = mMessageClient.getGroupListItems().subscribe(new Subscriber<CollabListModel<GroupListItem>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // After an error the stream emits nothing more. mGroupsSubscription stays set,
                    // so a later onCreateView does not subscribe again and draws only from
                    // mLastModel.
                    SLOG.e(TAG, "getGroupListItems", e);
                    FlightsErrorEvent.create(e, GroupsFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                    setLoading(false);
                }

                @Override
                public void onNext(CollabListModel<GroupListItem> model) {
                    // Cached before drawing, so a view created later starts from this state.
                    mLastModel = model;
                    showModel(model);
                }
            });
        }
    }

    @Override
    public void initMenuItemClick(int itemId, Observable<Void> clickObservable) {
        // Only the create-group item is bound. Other ids are ignored.
        if (itemId == R.id.menu_create_group) {
            // The earlier binding is dropped first, so that rebinding the menu does not leave two
            // subscriptions that would both open the dialog on one click.
            unSubscribeToolbar();
            mMenuSubscription = clickObservable.subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (getView() != null) {
                        getView().openGroupNameDialog();
                    }
                }
            });
        }
    }

    @Override
    public void onNewGroupNameSelected(String newGroupName) {
        // A null or empty name creates nothing.
        if (TextUtils.isEmpty(newGroupName)) {
            return;
        }

        // The new group opens as soon as its id is known; the write itself is not awaited.
        mMessageClient.createGroup(newGroupName).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                SLOG.e(TAG, "createGroup", e);
                FlightsErrorEvent.create(e, GroupsFragmentPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
            }

            @Override
            public void onNext(String groupId) {
                // If the id is null or the view is already gone, nothing is opened.
                if (groupId != null && getView() != null) {
                    getView().openMessageDetail(groupId);
                }
            }
        });
    }

    /**
     * While loading only the spinner shows; the adapter keeps its rows until the list arrives.
     */
    private void showModel(CollabListModel<GroupListItem> model) {
        if (model.isLoading()) {
            setLoading(true);
            return;
        }

        // The shared adapter is updated even when no view is attached, so the next view starts
        // with current rows.
        mAdapterUpdater.setData(model.getItems());
        setLoading(false);

        if (getView() != null) {
            // For example, 0 items gives the no-active-conversations string and true for the empty
            // state, while 3 items gives the active-conversations string formatted with 3 and
            // false.
            int count = model.getItems().size();
            String subtitle = count == 0
                    ? mLocalizationManager.getLocalizedString(R.string.collab_groups_no_active_conversations)
                    : mLocalizationManager.getLocalizedString(R.string.collab_groups_active_conversations, count);
            getView().setViewState(subtitle, count == 0);
        }
    }

    /**
     * Does nothing while no view is attached.
     */
    private void setLoading(boolean loading) {
        if (getView() != null) {
            getView().setLoadingState(loading);
        }
    }

    /**
     * Setting the field back to null makes the null checks treat the stream as not started.
     */
    private void unSubscribeGroups() {
        if (mGroupsSubscription != null) {
            mGroupsSubscription.unsubscribe();
            mGroupsSubscription = null;
        }
    }

    private void unSubscribeUi() {
        if (mCreateSubscription != null) {
            mCreateSubscription.unsubscribe();
            mCreateSubscription = null;
        }
    }

    private void unSubscribeToolbar() {
        if (mMenuSubscription != null) {
            mMenuSubscription.unsubscribe();
            mMenuSubscription = null;
        }
    }
}
