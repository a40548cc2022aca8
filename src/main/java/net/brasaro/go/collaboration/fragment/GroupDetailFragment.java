/*
 * Displays one collaboration group: a two-line toolbar title, a horizontal list of shares, a
 * horizontal list of participants, add and leave actions, and empty and loading states.
 * newInstance stores the group id in the arguments. createViewScopedComponent reads it back and
 * passes it to GroupDetailFragmentModule, which scopes the presenter to that group. After
 * inflation, onViewInflated hands control to the presenter. The public methods (initView,
 * setEmptyState, the click Observables, and the dialog and navigation calls) are entry points
 * called from outside this class. QuestionDialog results return through the listener methods and
 * are told apart by request code: a positive answer to the leave dialog asks the presenter to
 * leave, and dismissing the error dialog returns to the groups screen.
 */
package net.brasaro.go.collaboration.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.callback.MessageActivityCallback;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.base.GoFragment;
import net.brasaro.go.collaboration.module.GroupDetailFragmentModule;
import net.brasaro.go.collaboration.presenter.GroupDetailFragmentPresenter;
import net.brasaro.go.collaboration.view.MessageEmptyView;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.view.SpacesItemDecoration;
import net.brasaro.platform.util.PlatformUiUtil;

import rx.Observable;

public class GroupDetailFragment extends GoFragment<GroupDetailFragmentPresenter, GroupDetailFragment.GroupDetailFragmentComponent>
        implements QuestionDialog.QuestionDialogListener {
    public static final String TAG = GroupDetailFragment.class.getSimpleName();
    private static final String KEY_GROUP_ID = "key_group_id";
    /**
     * Request codes that tag the two QuestionDialogs, letting the listener callbacks tell the
     * error dialog from the leave-confirmation dialog.
     */
    private static final int REQUEST_ERROR = 0;
    private static final int REQUEST_LEAVE = 1;

    private Toolbar mToolbar;
    private TextView mTitle;
    private MessageEmptyView mEmptyView;
    private RecyclerView mSharesList;
    private RecyclerView mParticipantsList;
    private TextView mLeavConversation;
    private TextView mAddParticipant;
    /**
     * These wrap the ObjectAdapters from initView. They are created once per view and cleared in
     * onDestroyView.
     */
    private RecyclerViewAdapter mSharesAdapter;
    private RecyclerViewAdapter mParticipantsAdapter;
    private View mLoadingView;

    /**
     * Filled in by the fragment component through field injection, so the field is not private.
     */
    @Inject
    FlightsNavigationHelper mNavigationHelper;

    /**
     * The id lives in the arguments rather than a field, so it survives fragment re-creation and
     * can be read by createViewScopedComponent. A fragment built without this method has no
     * arguments, and component creation would then fail.
     */
    public static GroupDetailFragment newInstance(String groupId) {
        GroupDetailFragment fragment = new GroupDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GROUP_ID, groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void openShareDialog(String groupId) {
        InviteDialog dialog = InviteDialog.getInstance(groupId);
        dialog.show(getChildFragmentManager(), InviteDialog.TAG);
    }

    /**
     * Only a positive button is given, so the useful outcome is dismissal.
     * onQuestionDialogDismissed reacts to REQUEST_ERROR by navigating back to the groups list.
     */
    public void showError(String title, String desc) {
        String posTxt = mLocalizationManager.getLocalizedString(R.string.common_okcaps);
        QuestionDialog questionDialog = QuestionDialog.newInstance(title, desc, posTxt, null, null);
        questionDialog.setTargetFragment(null, REQUEST_ERROR);
        questionDialog.show(getChildFragmentManager(), "QuestionDialog");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_groups_detail, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.message_groups_detail_toolbar);
        mTitle = (TextView) view.findViewById(R.id.message_fragment_title);
        mEmptyView = (MessageEmptyView) view.findViewById(R.id.empty_holder);
        mSharesList = (RecyclerView) view.findViewById(R.id.messages_detail_shares_list);
        // Both lists scroll horizontally. The shares list also gets spacing equal to
        // default_padding, with the dimension truncated to whole pixels by the int cast.
        mSharesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSharesList
                .addItemDecoration(new SpacesItemDecoration((int) getResources()
                        .getDimension(R.dimen.default_padding)));
        mLoadingView = view.findViewById(R.id.loading_view);
        mAddParticipant = (TextView) view.findViewById(R.id.message_detail_add);
        mLeavConversation = (TextView) view.findViewById(R.id.message_detail_leave);
        mParticipantsList = (RecyclerView) view.findViewById(R.id.participants_holder);
        mParticipantsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        initToolbar();
        return view;
    }

    /**
     * This clears the content adapter inside each list's RecyclerViewAdapter once the views are
     * gone. The null checks cover a view destroyed before initView ever ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSharesAdapter != null) {
            mSharesAdapter.setAdapter(null);
        }
        if (mParticipantsAdapter != null) {
            mParticipantsAdapter.setAdapter(null);
        }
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
    protected GroupDetailFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponent) {
        // coreComponent must be a CollaborationComponent, or this cast throws ClassCastException.
        return DaggerGroupDetailFragment_GroupDetailFragmentComponent.builder().collaborationComponent((CollaborationComponent) coreComponent)
                .groupDetailFragmentModule(new GroupDetailFragmentModule(getArguments().getString(KEY_GROUP_ID))).build();
    }

    /**
     * Adapters are built only when a list has none, so later calls on the same view keep the first
     * sharesContent and participantsContent. The title and the shares click listener are refreshed
     * on every call. After the view is recreated the RecyclerViews are new, so fresh adapters are
     * built.
     */
    public void initView(String title, String sharesTitle, ObjectAdapter sharesContent,
                         ObjectAdapter participantsContent, ChildClickPresenter.OnCellChildClickListener sharesOnCellChildClickListener) {
        // The second title line, sharesTitle, is drawn in the white_70 colour.
        mTitle.setText(PlatformUiUtil.createToolbarTwoLineTitle(title, sharesTitle,
                ResourcesCompat.getColor(getResources(), R.color.white_70, null)));
        if (mSharesList.getAdapter() == null) {
            mSharesAdapter = new RecyclerViewAdapter(sharesContent, null);
            mSharesList.setAdapter(mSharesAdapter);
        }
        if (mParticipantsList.getAdapter() == null) {
            mParticipantsAdapter = new RecyclerViewAdapter(participantsContent, null);
            mParticipantsList.setAdapter(mParticipantsAdapter);
        }

        mSharesAdapter.setOnCellChildClickListener(sharesOnCellChildClickListener);
    }

    /**
     * Each call returns an Observable that emits once per tap on the add-participant text while
     * subscribed.
     */
    public Observable<Void> getAddSubscriber() {
        return RxView.clicks(mAddParticipant);
    }

    public Observable<Void> getLeaveSubscriber() {
        return RxView.clicks(mLeavConversation);
    }

    /**
     * Nothing happens when getCallback returns null.
     */
    public void leaveGroup() {
        MessageActivityCallback callback = getCallback(MessageActivityCallback.class);
        if (callback != null) {
            callback.navigateTo(GroupsFragment.TAG);
        }
    }

    public void openDeeplink(String deeplinkKey) {
        Intent intent = mNavigationHelper.createDeeplinkIntent(getActivity(), deeplinkKey, false, false);
        startActivity(intent);
    }

    /**
     * Both views are checked before setting so unchanged visibilities are not set again. The
     * loading view is hidden in every case: for example, setEmptyState(false) hides both the empty
     * view and the loader, while true shows only the empty view.
     */
    public void setEmptyState(boolean isEmpty) {
        int visibilityForEmpty = isEmpty ? View.VISIBLE : View.GONE;
        if (mEmptyView.getVisibility() != visibilityForEmpty) {
            mEmptyView.setVisibility(visibilityForEmpty);
        }
        if (mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog offers OK and Cancel. Only the positive answer, tagged REQUEST_LEAVE, has an
     * effect, through onQuestionDialogPositiveClick.
     */
    public void askLeaveConversation() {
        String title = mLocalizationManager.getLocalizedString(R.string.collab_groupsdetail_leavedialog_title);
        String message = mLocalizationManager.getLocalizedString(R.string.collab_groupsdetail_leavedialog_subtitle);

        QuestionDialog dialog = QuestionDialog.newInstance(title, message, mLocalizationManager
                        .getLocalizedString(R.string.common_okcaps),
                mLocalizationManager
                        .getLocalizedString(R.string.common_cancelcaps), null);
        dialog.setTargetFragment(null, REQUEST_LEAVE);
        dialog.show(getChildFragmentManager(), "QuestionDialog");
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so a late click is ignored
                // instead of throwing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        // Only the leave dialog reacts to the positive button. A positive click on the error
        // dialog is handled by its dismissal instead.
        switch (requestCode) {
            case REQUEST_LEAVE:
                getFragmentPresenter().leaveConversation();
                break;
        }
    }

    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {

    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {
        // Dismissing the leave dialog does nothing here. Only the error dialog's dismissal sends
        // the user back to the groups list.
        switch (requestCode) {
            case REQUEST_ERROR:
                MessageActivityCallback callback = getCallback(MessageActivityCallback.class);
                if (callback != null) {
                    callback.navigateTo(GroupsFragment.TAG);
                }
                break;
        }
    }

    @Override
    public void onQuestionDialogBackPressed() {

    }

    @FragmentScope
    public interface GroupDetailFragmentComponent extends FragmentComponent<GroupDetailFragment> {

    }

}
