/*
 * A bottom-sheet dialog that lists invite options for one group in an auto-fitting grid, driven by
 * an InviteDialogPresenter. getInstance stores the group id in the arguments, and
 * createViewScopedComponent reads it back to build the InviteDialogModule, so the dialog has to be
 * created through getInstance. onCreate builds the layout manager and getInflatedView finds the
 * views. onLayoutInflated then attaches the grid and tells the presenter the layout is ready.
 * After that the presenter fills the screen through initList, setLoadingState and startIntent.
 */
package net.brasaro.go.collaboration.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.base.GoBottomSheetDialog;
import net.brasaro.go.collaboration.module.InviteDialogModule;
import net.brasaro.go.collaboration.presenter.InviteDialogPresenter;
import net.brasaro.go.collaboration.view.GridAutofitLayoutManager;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;

public class InviteDialog extends GoBottomSheetDialog<InviteDialogPresenter, InviteDialog.InviteDialogComponent> {

    public static final String TAG = InviteDialog.class.getSimpleName();
    private static final String KEY_GROUP_ID = "key_group_id";

    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private View mLoadingView;

    private RecyclerViewAdapter mInviteAdapter;

    /**
     * Created in onCreate, before any view exists, so the same instance serves every view this
     * dialog inflates.
     */
    private GridAutofitLayoutManager mLayoutManager;

    public static InviteDialog getInstance(String groupId) {
        InviteDialog dialog = new InviteDialog();
        Bundle args = new Bundle();
        args.putString(KEY_GROUP_ID, groupId);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getDimension returns pixels as a float, and the cast truncates it, so 120.6 becomes 120.
        // That width is handed to the grid layout manager.
        mLayoutManager = new GridAutofitLayoutManager(getContext(), (int) getResources().getDimension(R.dimen.share_grid_item_width));
    }

    @Override
    protected View getInflatedView() {
        View view = View.inflate(getContext(), R.layout.dialog_message_share, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.share_list);
        mLoadingView = view.findViewById(R.id.loading_view);
        mTitle = (TextView) view.findViewById(R.id.share_title);

        return view;
    }

    @Override
    public void onLayoutInflated(View view) {
        super.onLayoutInflated(view);

        // Positions the presenter marks as full size take the whole row, and the others take one
        // column. With a span count of 3, a full-size item fills its row and the next three normal
        // items share one row.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getFragmentPresenter().isFullSizeSpan(position) ? mLayoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        // mInviteAdapter is still null on first inflation, so the grid stays empty until initList
        // runs. If the field holds an adapter from an earlier view, that adapter is attached and
        // initList will not replace it.
        mRecyclerView.setAdapter(mInviteAdapter);

        getFragmentPresenter().onLayoutInflated();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null if initList never ran.
        if (mInviteAdapter != null) {
            mInviteAdapter.setAdapter(null);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected InviteDialogComponent createViewScopedComponent(CoreComponent coreComponent) {
        // getArguments() is null unless the dialog came from getInstance, and then this line
        // throws a NullPointerException. The cast requires a CollaborationComponent.
        return DaggerInviteDialog_InviteDialogComponent.builder()
                .collaborationComponent((CollaborationComponent) coreComponent)
                .inviteDialogModule(new InviteDialogModule(getArguments().getString(KEY_GROUP_ID)))
                .build();
    }

    public void initList(CharSequence title, RecyclerViewAdapter.OnItemClickedListener onItemClickedListener, ObjectAdapter items) {
        // The title is set on every call. The adapter and its click listener are set only while
        // the grid has no adapter, so later calls keep the first items and the first listener.
        mTitle.setText(title);

        if (mRecyclerView.getAdapter() == null) {
            mInviteAdapter = new RecyclerViewAdapter(items, null);
            mInviteAdapter.setOnItemClickedListener(onItemClickedListener);
            mRecyclerView.setAdapter(mInviteAdapter);
        }
    }

    public void startIntent(Intent intent) {
        // Starts the given intent from this dialog's fragment.
        startActivity(intent);
    }

    public void setLoadingState(boolean visible) {
        int state = visible ? View.VISIBLE : View.GONE;
        // Visibility is written only when it changes. Hidden means GONE, so the indicator takes no
        // layout space.
        if (mLoadingView.getVisibility() != state) {
            mLoadingView.setVisibility(state);
        }
    }

    @FragmentScope
    public interface InviteDialogComponent extends FragmentComponent<InviteDialog> {
    }
}
