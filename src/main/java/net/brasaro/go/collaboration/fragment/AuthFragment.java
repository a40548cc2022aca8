/*
 * Presents the sign-in and account-creation screen as a view that the injected
 * AuthFragmentPresenter drives. createView inflates the layout and caches its widgets, then the
 * presenter is notified. The presenter reads user actions through the click and text-change
 * Observables and writes back through initView, setTitle, setUserName, onChangeDisplayChild and
 * setErrorStates. All of these dereference fields assigned in createView, so they must only run
 * after it. A finished login is passed to the host through MessageActivityCallback.
 */
package net.brasaro.go.collaboration.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.callback.MessageActivityCallback;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.base.GoFragment;
import net.brasaro.go.collaboration.module.AuthFragmentModule;
import net.brasaro.go.collaboration.presenter.AuthFragmentPresenter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;

import rx.Observable;

public class AuthFragment extends GoFragment<AuthFragmentPresenter, AuthFragment.AuthFragmentComponent> {

    public final static String TAG = AuthFragment.class.getSimpleName();

    private Toolbar mToolbar;
    private TextView mTitle;
    private EditText mUserName;
    private Button mCreate;
    private Button mContinue;

    // Create account panel
    private ViewFlipper mViewFlipper;
    private EditText mFirstName;
    private EditText mLastName;

    private TextInputLayout mFirstNameInput;
    private TextInputLayout mLastNameInput;
    private TextInputLayout mNickNameInput;


    public static AuthFragment newInstance() {
        AuthFragment fragment = new AuthFragment();
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the returned view is attached by the
        // framework.
        View view = inflater.inflate(R.layout.fragment_collab_auth, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.auth_toolbar);
        mTitle = (TextView) view.findViewById(R.id.message_fragment_title);
        mViewFlipper = (ViewFlipper) view.findViewById(R.id.auth_flipper);
        mContinue = (Button) view.findViewById(R.id.message_empty_button);

        mCreate = (Button) view.findViewById(R.id.auth_create_button);

        mFirstName = (EditText) view.findViewById(R.id.auth_first_name);
        mLastName = (EditText) view.findViewById(R.id.auth_last_name);
        mUserName = (EditText) view.findViewById(R.id.auth_user_name);

        mFirstNameInput = (TextInputLayout) view.findViewById(R.id.auth_first_name_input);
        mLastNameInput = (TextInputLayout) view.findViewById(R.id.auth_last_name_input);
        mNickNameInput = (TextInputLayout) view.findViewById(R.id.auth_nick_name_input);

        // Must come after the toolbar lookup above, because initToolbar dereferences mToolbar.
        initToolbar();

        return view;
    }

    @Override
    protected void onViewInflated() {
        // Tells the presenter the widgets are bound, so its calls back into this fragment from
        // here on find non-null fields.
        getFragmentPresenter().onCreateView();
    }

    @Override
    protected Class[] attachCallbacks() {
        // Declares the callback type the host is looked up for; getCallback in onLoggedIn may
        // still return null.
        return new Class[]{MessageActivityCallback.class};
    }

    @Override
    public void onPause() {
        super.onPause();
        // mTitle is passed only as a view belonging to this fragment's window.
        hideKeyboard(mTitle);
    }

    @Override
    protected AuthFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponent) {
        // The core component must really be a CollaborationComponent, or the cast throws
        // ClassCastException; each call builds a new component with a fresh AuthFragmentModule.
        return DaggerAuthFragment_AuthFragmentComponent.builder().collaborationComponent((CollaborationComponent) coreComponent)
                .authFragmentModule(new AuthFragmentModule()).build();
    }

    @FragmentScope
    public interface AuthFragmentComponent extends FragmentComponent<AuthFragment> {
    }

    /**
     * Sets the whole screen state in one call. ViewFlipper wraps an out-of-range position: with
     * two children, position 2 shows child 0 and -1 shows child 1.
     */
    public void initView(CharSequence title, int viewFlipperPos, String userText, String firstNameText, String lastNameText) {
        mTitle.setText(title);
        mViewFlipper.setDisplayedChild(viewFlipperPos);
        mUserName.setText(userText);
        mFirstName.setText(firstNameText);
        mLastName.setText(lastNameText);
    }

    public void onChangeDisplayChild(int displayChild) {
        mViewFlipper.setDisplayedChild(displayChild);
    }

    /**
     * Silently does nothing when getCallback returns null.
     */
    public void onLoggedIn() {
        MessageActivityCallback callback = getCallback(MessageActivityCallback.class);
        if (callback != null) {
            callback.onLoggedIn();
        }
    }

    public void setTitle(CharSequence text) {
        mTitle.setText(text);
    }

    public void setUserName(String nickName) {
        mUserName.setText(nickName);
    }

    /**
     * RxView.clicks sets the button's OnClickListener on subscription, so subscribing to a second
     * Observable for the same button replaces the first subscriber's listener.
     */
    public Observable<Void> getContinueSubscriber() {
        return RxView.clicks(mContinue);
    }

    public Observable<Void> getCreateSubscriber() {
        return RxView.clicks(mCreate);
    }

    /**
     * Text-change Observables emit the current text immediately on subscribe, then one event per
     * edit.
     */
    public Observable<TextViewTextChangeEvent> getUserSubscriber() {
        return RxTextView.textChangeEvents(mUserName);
    }

    public Observable<TextViewTextChangeEvent> getFirstNameSubscriber() {
        return RxTextView.textChangeEvents(mFirstName);
    }

    public Observable<TextViewTextChangeEvent> getLastNameSubscriber() {
        return RxTextView.textChangeEvents(mLastName);
    }

    /**
     * Only toggles the error area of each TextInputLayout; no error message text is set here.
     */
    public void setErrorStates(boolean isFirstInvalid, boolean isLastInvalid, boolean isNickInvalid) {
        mFirstNameInput.setErrorEnabled(isFirstInvalid);
        mLastNameInput.setErrorEnabled(isLastInvalid);
        mNickNameInput.setErrorEnabled(isNickInvalid);
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so a late tap does
                // nothing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

}
