/*
 * Shows a bottom sheet of share targets for one CollabWidgetItem, leaving the layout and state
 * decisions to CollabShareDialogPresenter. The item travels through the fragment arguments into
 * CollabShareDialogModule when the component is built. onCreate prepares a grid whose span sizes
 * the presenter decides, and getInflatedView binds the list and loading view. onLayoutInflated
 * attaches the grid and then notifies the presenter, which calls back into initShareList,
 * setLoadingState and the open or share methods. Sharing to an app starts an activity for a
 * result, and its return closes the dialog.
 */
package net.brasaro.go.collaboration.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.activity.MessagesActivity;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.base.GoBottomSheetDialog;
import net.brasaro.go.collaboration.fragment.dialog.StringInputDialog;
import net.brasaro.go.collaboration.module.CollabShareDialogModule;
import net.brasaro.go.collaboration.presenter.CollabShareDialogPresenter;
import net.brasaro.go.collaboration.view.GridAutofitLayoutManager;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BottomSheetDialogCallback;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;

public class CollabShareDialog extends GoBottomSheetDialog<CollabShareDialogPresenter, CollabShareDialog.CollabShareDialogComponent> implements
        StringInputDialog.InputDialogCallback, QuestionDialog.QuestionDialogListener {

    static {
        // Runs once when the class loads, enabling AppCompat vector drawables from resources for
        // the process before any of this dialog's views inflate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final String TAG = CollabShareDialog.class.getSimpleName();

    private static final String KEY_SHARED_ITEM = "key_shared_item";
    /**
     * Tags the share activity launched in onAppShareSelected so onActivityResult can recognise its
     * return.
     */
    private static final int REQUEST_CODE = 666;

    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mSharesAdapter;
    private View mLoadingView;

    private GridAutofitLayoutManager mLayoutManager;

    public static CollabShareDialog newInstance(CollabWidgetItem item) {
        CollabShareDialog instance = new CollabShareDialog();
        Bundle args = new Bundle();
        // The item must be Serializable; createViewScopedComponent reads it back from these
        // arguments.
        args.putSerializable(KEY_SHARED_ITEM, item);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected Class[] attachCallbacks() {
        return new Class[]{BottomSheetDialogCallback.class};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutManager = new GridAutofitLayoutManager(getContext(), (int) getResources().getDimension(R.dimen.share_grid_item_width));
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A full-width item spans every column: with 4 spans it gets 4, any other item
                // gets 1. The presenter is asked per position, so it must already be injected when
                // layout runs.
                return getFragmentPresenter().fullWidthItem(position) ? mLayoutManager.getSpanCount() : 1;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // close the dialog once the share activity returns
        if (requestCode == REQUEST_CODE) {
            // A plain dismiss could throw if state was already saved, which is possible when this
            // callback arrives before the fragment resumes.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cleanup memory
        if (mSharesAdapter != null) {
            mSharesAdapter.setAdapter(null);
        }
    }

    @Override
    protected View getInflatedView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_message_share, null);

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.share_list);
        mLoadingView = contentView.findViewById(R.id.loading_view);

        return contentView;
    }

    @Override
    public void onLayoutInflated(View view) {
        super.onLayoutInflated(view);
        // mLayoutManager comes from onCreate; the presenter is notified only after the list has
        // its layout manager.
        mRecyclerView.setLayoutManager(mLayoutManager);
        getFragmentPresenter().onLayoutInflated();
    }

    @Override
    public void setUpBehaviour(BottomSheetBehavior behaviour) {
        super.setUpBehaviour(behaviour);

        // Without an attached activity, or with collaboration disabled, the base behaviour's peek
        // height is left as it is.
        if (getActivity() != null && getFragmentPresenter().isCollabEnabled()) {
            // Set the height to be 3/4 the size of the screen
            WindowManager wm = getActivity().getWindowManager();
            Display d = wm.getDefaultDisplay();
            Point size = new Point();
            d.getSize(size);
            int height = size.y;
            // A 1920-pixel-tall display gives a peek height of 1440.
            behaviour.setPeekHeight((int) (height * 0.75));
        }
    }

    @Override
    public void onStringInputSelected(String text) {
        // Forwards the name typed into StringInputDialog to the presenter.
        getFragmentPresenter().onNewGroupNameSelected(text);
    }

    @Override
    protected CollabShareDialogComponent createViewScopedComponent(CoreComponent coreComponent) {
        // getArguments must hold the item put there by newInstance; a dialog built with the plain
        // constructor has null arguments and fails here. The cast also requires a
        // CollaborationComponent.
        return DaggerCollabShareDialog_CollabShareDialogComponent.builder()
                .collaborationComponent((CollaborationComponent) coreComponent)
                .collabShareDialogModule(new CollabShareDialogModule((CollabWidgetItem) getArguments().getSerializable(KEY_SHARED_ITEM))).build();
    }

    public void initShareList(RecyclerViewAdapter.OnItemClickedListener onItemClickedListener, ObjectAdapter arrayObjectAdapter) {
        // The adapter is created only on the first call. Later calls keep the existing adapter and
        // its ObjectAdapter and only replace the click listener.
        if (mRecyclerView.getAdapter() == null) {
            mSharesAdapter = new RecyclerViewAdapter(arrayObjectAdapter, null);
            mRecyclerView.setAdapter(mSharesAdapter);
        }
        mSharesAdapter.setOnItemClickedListener(onItemClickedListener);
    }

    public void openGroupFragment(String groupId) {
        startActivity(MessagesActivity.createIntent(getActivity(), groupId, null));
        dismiss();
    }

    public void openGroupNameDialog() {
        // The tag check keeps repeated taps from stacking several name dialogs.
        if (getChildFragmentManager().findFragmentByTag(StringInputDialog.TAG) == null) {
            StringInputDialog.newInstace("Create a New Conversation", "Add a name to your conversation", "e.g. Next trip with friends")
                    .show(getChildFragmentManager(), StringInputDialog.TAG);
        }
    }

    public void onAppShareSelected(String appName, String packageName, Intent shareIntent) {
        BottomSheetDialogCallback callback = getCallback(BottomSheetDialogCallback.class);
        if (callback != null) {
            // Nothing is shared when the host supplies no BottomSheetDialogCallback.
            callback.shareViaTapped(appName);

            // get a new instance as we need to pass a different intent
            Intent newIntent = (Intent) shareIntent.clone();

            // The clone keeps the caller's shareIntent unchanged while the callback fills content
            // for this package. ComponentName takes appName as the activity class name, so it must
            // be a full class name inside packageName.
            callback.getShareContent(newIntent, packageName, appName);
            newIntent.setComponent(new ComponentName(packageName, appName));

            // The result comes back in onActivityResult under REQUEST_CODE, which closes the
            // dialog.
            startActivityForResult(newIntent, REQUEST_CODE);
        }
    }

    public void setLoadingState(boolean isLoading) {
        int visibility = isLoading ? View.VISIBLE : View.GONE;
        // Skips setVisibility when the view already has the wanted state.
        if (mLoadingView.getVisibility() != visibility) {
            mLoadingView.setVisibility(visibility);
        }
    }

    @FragmentScope
    public interface CollabShareDialogComponent extends FragmentComponent<CollabShareDialog> {
    }

    public void showRegisterDialog() {
        // Shown in the child fragment manager. The positive choice opens MessagesActivity without
        // a group, and the other three QuestionDialog callbacks below do nothing.
        QuestionDialog.newInstance(mLocalizationManager.getLocalizedString(R.string.collab_share_notregistered_title),
                mLocalizationManager.getLocalizedString(R.string.collab_share_notregistered_desc),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                mLocalizationManager.getLocalizedString(R.string.collab_share_later),
                null).show(getChildFragmentManager(), "QuestionDialog");
    }

    @Override
    public void onQuestionDialogPositiveClick(int objectId) {
        startActivity(MessagesActivity.createIntent(getActivity()));
    }

    @Override
    public void onQuestionDialogNegativeClick(int objectId) {

    }

    @Override
    public void onQuestionDialogDismissed(int objectId) {

    }

    @Override
    public void onQuestionDialogBackPressed() {

    }
}
