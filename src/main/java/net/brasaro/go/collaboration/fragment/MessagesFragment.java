/*
 * Shows one message group's conversation: a toolbar with a two-line title, a message list that
 * follows new messages, a text input with a send button, an empty state, a join panel and a row of
 * participants. The group and sender ids go from newInstance through the fragment arguments into
 * the module that builds the view-scoped component. onViewInflated passes control to the
 * presenter, and initToolbar hands it the details menu clicks. The public methods set up and
 * update the views, and the get...Subscriber methods expose Rx streams of user input. Navigation
 * to other screens goes through MessageActivityCallback, and is skipped when no callback is
 * attached.
 */
package net.brasaro.go.collaboration.fragment;

import android.os.Bundle;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.List;

import javax.inject.Inject;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.callback.MessageActivityCallback;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.base.GoFragment;
import net.brasaro.go.collaboration.module.MessagesFragmentModule;
import net.brasaro.go.collaboration.presenter.MessagesFragmentPresenter;
import net.brasaro.go.collaboration.view.MessageEmptyView;
import net.brasaro.go.collaboration.view.ParticipantView;
import net.brasaro.go.collaboration.viewmodel.GroupUserItem;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.util.PlatformUiUtil;

import rx.Observable;
import rx.functions.Action1;

public class MessagesFragment extends GoFragment<MessagesFragmentPresenter, MessagesFragment.MessagesFragmentComponent> implements
    QuestionDialog.QuestionDialogListener {

  public static final String TAG = MessagesFragment.class.getSimpleName();

  private MenuItem menuDetailsItem;

  private RecyclerView mRecyclerView;

  /**
   * Index of the last auto-scroll target, or null. It is cleared as soon as the user starts
   * dragging, so the next insert check asks the layout manager instead.
   */
  private Integer mLastPosition;

  private MessageEmptyView mEmptyView;

  private Button mSend;
  private EditText mMessageText;
  private Toolbar mToolbar;
  private TextView mTitle;
  private ViewFlipper mViewFlipper;
  private FlexboxLayout mParticipantsHolder;

  /**
   * Wraps the ObjectAdapter passed to the first initView call, and is the adapter the RecyclerView
   * shows; it stays null until then.
   */
  private RecyclerViewAdapter mFirebaseAdapter;

  private View mMessageSendHolder;
  private View mBottomDiv;

  private TextView mJoinTitle;
  private TextView mJoinDesc;
  private Button mJoinButton;

  @Inject
  FlightsNavigationHelper mNavigationHelper;

  /**
   * The argument keys must match the ones createViewScopedComponent reads back. A fragment built
   * without this method has no arguments and fails there.
   */
  public static MessagesFragment newInstance(String groupId, String fromId) {
    MessagesFragment fragment = new MessagesFragment();
    Bundle args = new Bundle();
    args.putString("bundle_message_group_id", groupId);
    args.putString("bundle_message_from_id", fromId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected Class[] attachCallbacks() {
    return new Class[] { MessageActivityCallback.class };
  }

  @Override
  protected void onViewInflated() {
    getFragmentPresenter().onCreateView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Null when initView never ran before the view was torn down.
    if (mFirebaseAdapter != null) {
      // Detach the wrapped adapter when the view goes away
      mFirebaseAdapter.setAdapter(null);
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // The keyboard is hidden on every pause, so it does not stay open while another screen is in
    // front.
    hideKeyboard(mMessageText);
  }

  @Override
  protected MessagesFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponent) {
    // The core component must really be a CollaborationComponent, or this cast throws
    // ClassCastException.
    return DaggerMessagesFragment_MessagesFragmentComponent.builder().collaborationComponent((CollaborationComponent) coreComponent).
        messagesFragmentModule(new MessagesFragmentModule(
            getArguments().getString("bundle_message_group_id"),
            getArguments().getString("bundle_message_from_id")))
        .build();
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message_detail, container, false);
    mToolbar = (Toolbar) view.findViewById(R.id.message_detail_toolbar);
    mTitle = (TextView) view.findViewById(R.id.message_fragment_title);
    mJoinTitle = (TextView) view.findViewById(R.id.join_title);
    mJoinDesc = (TextView) view.findViewById(R.id.join_desc);
    mJoinButton = (Button) view.findViewById(R.id.join_button);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.messages_list);
    mEmptyView = (MessageEmptyView) view.findViewById(R.id.empty_holder);
    mViewFlipper = (ViewFlipper) view.findViewById(R.id.message_flipper);
    mParticipantsHolder = (FlexboxLayout) view.findViewById(R.id.participants_holder);
    // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
    // row.
    mLinearLayoutManager = new LinearLayoutManager(getContext());
    mLinearLayoutManager.setStackFromEnd(true);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mToolbar.setTitle("Messages");

    //input
    mSend = (Button) view.findViewById(R.id.message_send);
    mMessageText = (EditText) view.findViewById(R.id.message_edittext);
    mBottomDiv = view.findViewById(R.id.bottom_div);
    mMessageSendHolder = view.findViewById(R.id.message_send_holder);

    // Needs mToolbar assigned above and a presenter available, because the menu click stream is
    // handed to it here.
    initToolbar();

    return view;
  }

  public Observable<TextViewTextChangeEvent> getMessageTextSubscriber() {
    return RxTextView.textChangeEvents(mMessageText);
  }

  public Observable<Void> getSendSubscriber() {
    return RxView.clicks(mSend);
  }

  /**
   * Shared by createView, which installs it, and the insert observer, which asks it for the last
   * fully visible row.
   */
  private LinearLayoutManager mLinearLayoutManager;

  /**
   * Clears the input once the presenter reports a sent message.
   */
  public void onMessageSent() {
    mMessageText.setText("");
  }

  /**
   * The adapter and both listeners are built only on the first call, detected by the list having
   * no adapter yet. Later calls ignore firebaseAdapter and only replace the click listener and the
   * titles.
   */
  public void initView(String title, String subtitle, String currentText, ObjectAdapter firebaseAdapter,
      ChildClickPresenter.OnCellChildClickListener onCellChildClickListener) {

    if (mRecyclerView.getAdapter() == null) {
      mFirebaseAdapter = new RecyclerViewAdapter(firebaseAdapter, null);
      mRecyclerView.setAdapter(mFirebaseAdapter);

      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          // A drag means the user is scrolling by hand, so the remembered auto-scroll target no
          // longer describes what is on screen.
          if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mLastPosition = null;
          }
        }
      });

      mFirebaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
          super.onItemRangeInserted(positionStart, itemCount);
          // Index of the last inserted row: 3 rows inserted at 10 give 12.
          int lastIndex = positionStart + itemCount - 1;

          int messagesCount = mFirebaseAdapter.getItemCount();

          int lastVisibleItemIndex;
          // Between an auto-scroll and the next drag, the remembered target stands in for the
          // layout manager's answer.
          if (mLastPosition == null) {
            lastVisibleItemIndex = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
          } else {
            lastVisibleItemIndex = mLastPosition;
          }

          // Scrolls when no row is fully visible (-1), or when the insert reaches the end of the
          // list and the row just before it was the last one visible. Example: 10 messages with
          // row 9 visible, one inserted at 10, so lastIndex is 10 and the count is 11; the list
          // scrolls to 10 and remembers it. If only row 5 was visible, nothing moves.
          if (lastVisibleItemIndex == -1 ||
              (lastIndex >= messagesCount - 1 && lastVisibleItemIndex == lastIndex - 1)) {
            mRecyclerView.smoothScrollToPosition(lastIndex);
            mLastPosition = lastIndex;
          }
        }
      });
    }
    // Replaced on every call, so the most recent listener wins.
    mFirebaseAdapter.setOnCellChildClickListener(onCellChildClickListener);
    initTitles(title, subtitle, currentText);
  }

  public void initTitles(String title, String subtitle, String currentText) {
    // The subtitle is tinted with the white_70 color.
    mTitle.setText(PlatformUiUtil.createToolbarTwoLineTitle(title, subtitle, getResources().getColor(R.color.white_70)));
    // Overwrites whatever is in the input with currentText.
    mMessageText.setText(currentText);
  }

  /**
   * Visibility is only set when it changes.
   */
  public void setEmptyState(boolean emptyState) {
    int newState = emptyState ? View.VISIBLE : View.GONE;
    if (mEmptyView.getVisibility() != newState) {
      mEmptyView.setVisibility(newState);
    }
  }

  /**
   * Loading hides both the input row and its divider. Only the row's visibility is compared, and
   * the divider follows it.
   */
  public void setLoadingState(boolean loadingState) {
    int newState = loadingState ? View.GONE : View.VISIBLE;
    if (mMessageSendHolder.getVisibility() != newState) {
      mMessageSendHolder.setVisibility(newState);
      mBottomDiv.setVisibility(newState);
    }
  }

  public Observable<Void> getCreateButtonSubscriber() {
    return mEmptyView.getButtonSubscriber();
  }

  /**
   * Does nothing if the activity exposes no MessageActivityCallback.
   */
  public void openGroupDetail(String groupId) {
    MessageActivityCallback callback = getCallback(MessageActivityCallback.class);
    if (callback != null) {
      callback.openGroupDetail(groupId);
    }
  }

  public void openInviteDialog(String groupName) {
    InviteDialog inviteDialog = InviteDialog.getInstance(groupName);
    inviteDialog.show(getChildFragmentManager(), InviteDialog.TAG);
  }

  public void openDeeplink(String deepLinkUrl) {
    startActivity(mNavigationHelper.createDeeplinkIntent(getActivity(), deepLinkUrl, false, false));
  }

  /**
   * Index 1 is the only flipper child that shows the details menu item. This needs initToolbar to
   * have run, or menuDetailsItem is still null.
   */
  public void onChangeDisplayChild(int displayChild) {
    if (displayChild == 1) {
      menuDetailsItem.setVisible(true);
    } else {
      menuDetailsItem.setVisible(false);
    }

    mViewFlipper.setDisplayedChild(displayChild);
  }

  public void initInviteView(String inviteTtitle, String inviteDesc, Action1<Void> joinClick) {
    mJoinTitle.setText(inviteTtitle);
    mJoinDesc.setText(inviteDesc);

    // Every click on the join button is delivered to joinClick.
    RxView.clicks(mJoinButton).subscribe(joinClick);
  }

  /**
   * Rebuilds the participant views from scratch; an empty list leaves the holder empty.
   */
  public void initParticipants(List<GroupUserItem> items) {
    mParticipantsHolder.removeAllViews();
    for (GroupUserItem item : items) {
      ParticipantView participantView = new ParticipantView(getContext(), item.getName(), item.getMonogram(), item.getAvatar());
      mParticipantsHolder.addView(participantView);
    }
  }

  /**
   * A single OK button with no negative option. Dismissing it reaches onQuestionDialogDismissed,
   * which leads back to the groups screen.
   */
  public void showError(String title, String desc) {
    QuestionDialog.newInstance(title,
        desc,
        mLocalizationManager.getLocalizedString(R.string.common_okcaps),
        null,
        null)
        .show(getChildFragmentManager(), "");
  }

  private void initToolbar() {
    mToolbar.inflateMenu(R.menu.menu_message_detail);
    mToolbar.setNavigationIcon(R.drawable.ic_back_light);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getActivity() != null) {
          getActivity().onBackPressed();
        }
      }
    });
    // Stays hidden until onChangeDisplayChild(1). Its clicks go to the presenter together with the
    // menu id.
    menuDetailsItem = mToolbar.getMenu().findItem(R.id.menu_message_detail);
    menuDetailsItem.setVisible(false);
    getFragmentPresenter().initMenuItemClick(R.id.menu_message_detail, RxMenuItem.clicks(menuDetailsItem));
  }

  /**
   * Navigation is by GroupsFragment.TAG and is skipped when no callback is attached.
   */
  private void onError() {
    MessageActivityCallback callback = getCallback(MessageActivityCallback.class);
    if (callback != null) {
      callback.navigateTo(GroupsFragment.TAG);
    }
  }

  @Override
  public void onQuestionDialogPositiveClick(int id) {

  }

  @Override
  public void onQuestionDialogNegativeClick(int id) {

  }

  /**
   * Any dismissal reported through this listener sends the user back to the groups list.
   */
  @Override
  public void onQuestionDialogDismissed(int id) {
    onError();
  }

  @Override
  public void onQuestionDialogBackPressed() {

  }

  /**
   * Fragment-scoped component, built per view in createViewScopedComponent from
   * CollaborationComponent and MessagesFragmentModule.
   */
  @FragmentScope
  public interface MessagesFragmentComponent extends FragmentComponent<MessagesFragment> {
  }

}
