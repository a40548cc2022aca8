/*
 * Shows the list of message groups in a RecyclerView with a toolbar, an empty-state view and a
 * loading indicator, and leaves the decisions to a GroupsFragmentPresenter reached through
 * getFragmentPresenter. createView inflates the layout and wires the toolbar, and onViewInflated
 * then tells the presenter to start. From there the presenter drives the screen through initView,
 * setViewState, setLoadingState and openGroupNameDialog. Input flows back the other way: the
 * create-group menu item and the empty view's button are exposed as Observables, and a name typed
 * into StringInputDialog arrives through onStringInputSelected. The presenter comes from a
 * fragment-scoped component built on CollaborationComponent.
 */
package net.brasaro.go.collaboration.fragment;

import android.os.Bundle;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxMenuItem;

import dagger.Component;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.callback.MessageActivityCallback;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.base.GoFragment;
import net.brasaro.go.collaboration.fragment.dialog.StringInputDialog;
import net.brasaro.go.collaboration.module.GroupsFragmentModule;
import net.brasaro.go.collaboration.presenter.GroupsFragmentPresenter;
import net.brasaro.go.collaboration.view.MessageEmptyView;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.platform.util.PlatformUiUtil;

import rx.Observable;

public class GroupsFragment extends GoFragment<GroupsFragmentPresenter, GroupsFragment.GroupsFragmentComponent> implements StringInputDialog.InputDialogCallback {

    public static final String TAG = GroupsFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private MessageEmptyView mEmptyView;
    private TextView mTitle;
    private View mLoadingView;
    private Toolbar mToolbar;

    /**
     * Built by initView the first time the list has no adapter, and kept so onDestroyView can pass
     * null to its setAdapter.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_groups, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.message_groups_toolbar);
        mTitle = (TextView) view.findViewById(R.id.message_fragment_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.messages_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEmptyView = (MessageEmptyView) view.findViewById(R.id.empty_holder);
        mLoadingView = view.findViewById(R.id.loading_view);

        // Must run after mToolbar is looked up above. It also hands the menu's click stream to the
        // presenter, so the presenter has to be available before this view is returned.
        initToolbar();
        return view;
    }

    @Override
    protected void onViewInflated() {
        getFragmentPresenter().onCreateView();
    }

    @Override
    protected Class[] attachCallbacks() {
        return new Class[]{MessageActivityCallback.class};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null when initView never ran for this view. The field outlives the view, but a
        // newly inflated RecyclerView has no adapter, so the next initView builds a fresh one.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setAdapter(null);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected GroupsFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponent) {
        // The cast throws ClassCastException if the core component is not a
        // CollaborationComponent. A new GroupsFragmentModule is built for each component.
        return DaggerGroupsFragment_GroupsFragmentComponent.builder()
                .collaborationComponent((CollaborationComponent) coreComponent)
                .groupsFragmentModule(new GroupsFragmentModule())
                .build();
    }


    public void initView(RecyclerViewAdapter.OnItemClickedListener onItemClickedListener, ObjectAdapter items) {
        // The adapter is built once per view, so a later call keeps the first ObjectAdapter and
        // ignores items. The click listener below, however, is replaced on every call.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerViewAdapter = new RecyclerViewAdapter(items, null);
            mRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setOnItemClickedListener(onItemClickedListener);
    }

    public void setViewState(String title, boolean showEmptyState){
        // The title has two lines: a fixed localized heading, then the given title drawn in the
        // white_70 colour. The empty state is updated in the same call.
        mTitle.setText(PlatformUiUtil.createToolbarTwoLineTitle(mLocalizationManager.getLocalizedString(R.string.collab_groups_conversations),
                title, ResourcesCompat.getColor(getResources(), R.color.white_70, null)));
        setEmptyState(showEmptyState);
    }

    public void setLoadingState(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        // Visibility is written only when it changes. Hidden means GONE, so the indicator takes no
        // layout space.
        if (mLoadingView.getVisibility() != state) {
            mLoadingView.setVisibility(state);
        }
    }

    public void openMessageDetail(String messageChatId){
        MessageActivityCallback callback = getCallback(MessageActivityCallback.class);
        // This is null when the host does not supply the MessageActivityCallback listed in
        // attachCallbacks, and the request is then dropped. The second argument is always null
        // here.
        if (callback != null) {
            callback.openMessageDetail(messageChatId, null);
        }
    }

    public Observable<Void> getCreateGroupSubscriber() {
        // Exposes presses of the empty view's button so a caller can react to them. Nothing in
        // this class subscribes to it.
        return mEmptyView.getButtonSubscriber();
    }

    public void setEmptyState(boolean visible){
        int state = visible ? View.VISIBLE : View.GONE;
        if (mEmptyView.getVisibility() != state) {
            mEmptyView.setVisibility(state);
        }
    }

    @Override
    public void onStringInputSelected(String groupName) {
        getFragmentPresenter().onNewGroupNameSelected(groupName);
    }

    public void openGroupNameDialog() {
        // The tag lookup keeps a second dialog from opening over one that is already showing, for
        // example after a double tap. The dialog goes into the child fragment manager, so it
        // belongs to this fragment.
        if(getChildFragmentManager().findFragmentByTag(StringInputDialog.TAG) == null){
            StringInputDialog.newInstace(
                    mLocalizationManager.getLocalizedString(R.string.collab_groups_new_conversations),
                    mLocalizationManager.getLocalizedString(R.string.collab_groups_new_conversations_subtitle),
                    mLocalizationManager.getLocalizedString(R.string.collab_groups_new_conversations_hint))
                    .show(getChildFragmentManager(), StringInputDialog.TAG);
        }
    }

    private void initToolbar() {
        mToolbar.inflateMenu(R.menu.menu_message_groups);
        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so a late click does
                // nothing.
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        MenuItem menuItem = mToolbar.getMenu().findItem(R.id.menu_create_group);
        // The item's clicks are passed as an Observable together with its id, so what a click does
        // is decided by the presenter.
        getFragmentPresenter().initMenuItemClick(R.id.menu_create_group, RxMenuItem.clicks(menuItem));
    }


    /**
     * Fragment-scoped, and built in createViewScopedComponent from CollaborationComponent plus a
     * new GroupsFragmentModule.
     */
    @FragmentScope
    @Component(dependencies = CollaborationComponent.class, modules = GroupsFragmentModule.class)
    public interface GroupsFragmentComponent extends FragmentComponent<GroupsFragment> {}
}
