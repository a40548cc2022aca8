/*
 * Runs the email-and-password login screen. It passes every user action to the injected login
 * presenter and carries out the presenter's answers through the AuthenticationLoginView callbacks.
 * onCreate injects the presenter and helpers from the fragment's own component. onCreateView
 * builds the form and wires the field watchers, focus listeners and buttons, and onResume
 * re-attaches the presenter and replays the current field texts to it. The only state kept here is
 * the password visibility flag, which survives recreation through the saved instance state; after
 * onDestroyView the view fields are null, so callbacks that touch views check for that first.
 */
package net.brasaro.go.fragment.identity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dagger.Component;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.module.identity.NativeLoginModule;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.views.AuthenticationLoginView;

/**
 * Log in with email and password. Builds its view by inflating fragment_native_login into the
 * content area of fragment_identity_base, so the Google and Facebook buttons of the base layout
 * work here as well. The form is driven by the shared login presenter through the
 * AuthenticationLoginView callbacks.
 */
@Layout(R.layout.fragment_native_login)
public class NativeLoginFragment extends IdentityWithThirdPartyLoginFragmentBase implements BackAndUpNavigationConsumer, AuthenticationLoginView {
    /**
     * Used as the log tag for every SLOG call in this class.
     */
    public static final String TAG = "NativeLoginFragment";

    /**
     * Argument key for the email passed to newInstance(String); it is read only in onCreateView.
     */
    private static final String KEY_EMAIL = "email";
    /**
     * Saved-state key for mPassIsHided, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_PASS_IS_HIDED = "passishided";

    /**
     * Filled by inject in onCreate; every edit, focus gain, click and cancel on this screen is
     * forwarded to it.
     */
    @Inject
    AuthenticationLoginPresenter presenter;

    /**
     * Receives the LoginSuccess event sent from loginSuccess.
     */
    @Inject
    AppsFlyerHelper mAppsFlyerHelper;

    /**
     * Notified of a completed login in loginSuccess, before the listener is.
     */
    @Inject
    GlobalLoginLogoutHandler mGlobalLoginLogoutHandler;

    /**
     * Found in onCreateView and set back to null in onDestroyView, so these are usable only while
     * the view exists.
     */
    protected EditText mUsernameEditText;
    protected EditText mPasswordEditText;
    protected ImageView mShowPasswordImageView;
    protected TextView mLoginButton;

    /**
     * True means the password is masked. It starts masked, is flipped by onShowHidePasswordClicked
     * and is applied to the views by updatePasswordVisibility.
     */
    protected boolean mPassIsHided = true;

    /**
     * An empty arguments bundle keeps getArguments non-null; onCreateView then finds no email and
     * leaves the field empty.
     */
    public static NativeLoginFragment newInstance() {
        NativeLoginFragment result = new NativeLoginFragment();
        result.setArguments(new Bundle());
        return result;
    }

    /**
     * The email is put in the form when the view is first created.
     */
    public static NativeLoginFragment newInstance(String email) {
        NativeLoginFragment result = new NativeLoginFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        result.setArguments(args);
        return result;
    }

    /**
     * Injection must happen before onCreateView, because the watchers and listeners set there call
     * the presenter at once. createViewScopedComponent below returns the
     * NativeLoginFragmentComponent that this cast expects. Without saved state the flag keeps its
     * default of true, so a fresh screen shows a masked password.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NativeLoginFragmentComponent) getViewScopedComponent()).inject(this);

        if (savedInstanceState != null) {
            mPassIsHided = savedInstanceState.getBoolean(KEY_PASS_IS_HIDED, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout is inflated first, and the form goes into its content container with
        // attachToRoot true, so root holds both layouts and every lookup below can start from
        // root.
        View root = inflater.inflate(R.layout.fragment_identity_base, container, false);
        ViewGroup contentParent = (ViewGroup) root.findViewById(R.id.content);
        inflater.inflate(R.layout.fragment_native_login, contentParent, true);

        // binds the views of the base class
        ButterKnife.inject(this, root);

        // These views come from the inner form layout and are looked up by hand rather than bound
        // by ButterKnife.
        mUsernameEditText = (EditText) root.findViewById(R.id.userEditText);
        mPasswordEditText = (EditText) root.findViewById(R.id.passwordEditText);
        mShowPasswordImageView = (ImageView) root.findViewById(R.id.showPassword);
        mLoginButton = (TextView) root.findViewById(R.id.nativeLoginButton);

        // Each keystroke hands the whole current text to the presenter and clears the error marks,
        // so an error set by showLoginErrorAlert disappears as soon as the user edits either
        // field.
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.emailUpdated(s.toString());
                cancelInputErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.passwordUpdated(s.toString());
                cancelInputErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only gaining focus is reported to the presenter; losing focus is ignored.
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    presenter.emailBoxDidReceiveFocus();
                }
            }
        });

        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    presenter.passwordBoxDidReceiveFocus();
                }
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.googlePlusLoginButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onGooglePlusLogin(view);
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.facebookLoginButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onFacebookLogin(view);
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.nativeLoginButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onLoginClicked(view);
            }
        });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.forgotPasswordButton, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                presenter.forgottenPasswordSelected();
            }
        });

        // The eye icon flips the flag; its new icon and description are then set by
        // updatePasswordVisibility.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.showPassword, new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onShowHidePasswordClicked();
            }
        });

        // Texts come from mLocalizationManager rather than straight from resources. The
        // forgot-password text is set only when that view was found in the inflated layout.
        mLoginButton.setText(mLocalizationManager.getLocalizedString(R.string.tid_login));
        TextView forgotPassword = (TextView) root.findViewById(R.id.forgotPasswordButton);
        if (forgotPassword != null) {
            forgotPassword.setText(mLocalizationManager.getLocalizedString(R.string.tid_forgotpassword));
        }
        // enabled by the presenter once both an email and a password are typed in
        mLoginButton.setEnabled(false);

        // the watchers above hand the prefilled email to the presenter
        if (savedInstanceState == null && getArguments() != null && getArguments().getString(KEY_EMAIL) != null) {
            // This is skipped when savedInstanceState is present, so an email the user edited
            // after the prefill is not replaced by the argument again on recreation.
            mUsernameEditText.setText(getArguments().getString(KEY_EMAIL));
        }

        // The activity title is set on every view creation, with the same string as the login
        // button.
        getActivity().setTitle(mLocalizationManager.getLocalizedString(R.string.tid_login));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is reattached first, so the updates below reach a presenter that has this
        // fragment as its view again after onPause detached it.
        mTravellerIdentity.reattachPresenterFor(this, AuthenticationLoginView.class);
        // the restored field texts do not go through the watchers, so the presenter gets them here
        presenter.emailUpdated(mUsernameEditText.getText().toString());
        presenter.passwordUpdated(mPasswordEditText.getText().toString());
        // A recreated password field starts from the layout's input type, so the restored flag is
        // applied again here.
        updatePasswordVisibility();
        initThirdPartyUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the reattach in onResume.
        mTravellerIdentity.detachPresenterFor(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the four fields below were found
        // by hand, so they are cleared by hand.
        ButterKnife.reset(this);
        mUsernameEditText = null;
        mPasswordEditText = null;
        mShowPasswordImageView = null;
        mLoginButton = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_PASS_IS_HIDED, mPassIsHided);
    }

    @Override
    public String getName() {
        // Needs an attached context, because getContext returns null once the fragment is
        // detached.
        return getContext().getString(R.string.analytics_name_screen_native_login);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.tid_login;
    }

    @Override
    protected int getHomeIndicator() {
        return R.drawable.ic_close_light;
    }

    /**
     * Only the password is sent with the submit; the email reached the presenter earlier through
     * emailUpdated.
     */
    protected void onLoginClicked(View view) {
        hideKeyboard(view);
        presenter.submitWithPassword(mPasswordEditText.getText().toString());
    }

    /**
     * Example: from true, one click makes the flag false and shows the password as plain text with
     * the hide icon; a second click masks it again.
     */
    public void onShowHidePasswordClicked() {
        mPassIsHided = !mPassIsHided;
        updatePasswordVisibility();
    }

    /**
     * The views are null between onDestroyView and the next onCreateView, so the call is ignored
     * then.
     */
    public void setEmailText(String mail) {
        if (mUsernameEditText != null) {
            mUsernameEditText.setText(mail);
        }
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        if (mLoginButton != null) {
            mLoginButton.setEnabled(enabled);
        }
    }

    /**
     * An invalid email is marked inline on the email field, and the next keystroke in either field
     * clears it through cancelInputErrors. Any other error, or an invalid email while the view is
     * gone, goes to showLoginError.
     */
    @Override
    public void showLoginErrorAlert(AuthenticationLoginError error) {
        SLOG.d(TAG, "Error logging in: " + error);
        if (error == AuthenticationLoginError.InvalidEmail && mUsernameEditText != null) {
            mUsernameEditText.setError(mLocalizationManager.getLocalizedString(R.string.tid_provideemailaddress));
        } else {
            showLoginError(error);
        }
    }

    /**
     * Reuses the third-party login indicator, so native and third-party logins show the same one.
     */
    @Override
    public void showActivityIndicator() {
        showThirdPartyLoginActivityIndicator();
    }

    @Override
    public void hideActivityIndicator() {
        hideThirdPartyLoginActivityIndicator();
    }

    @Override
    public void goToRegistrationView() {
        SLOG.i(TAG, "goToRegistrationView");
        mListener.onShowRegistrationScreen();
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it; if no app does, startActivity
     * throws ActivityNotFoundException.
     */
    @Override
    public void goToUrl(String url) {
        SLOG.i(TAG, "Got To URL invoked");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * The analytics event, tagged with provider Native, and the global handler both run before the
     * listener call.
     */
    @Override
    public void loginSuccess() {
        SLOG.i(TAG, "Login Success");
        Map<String, Object> params = new HashMap<>();
        params.put("Provider", "Native");
        mAppsFlyerHelper.sendEvent("LoginSuccess", params);
        mGlobalLoginLogoutHandler.onLogin();
        mListener.onLoginSuccess();
    }

    @Override
    public void returnToTrunkScreen() {
        SLOG.i(TAG, "returnToTrunkScreen");
        mListener.onClose();
    }

    /**
     * Up and back are both turned into a cancel request, so the presenter decides what happens
     * next in either case.
     */
    @Override
    public void onUpNavigation(Runnable runOnFinish) {
        presenter.cancelSelected();
    }

    @Override
    public void onBackNavigation(Runnable runOnFinish) {
        presenter.cancelSelected();
    }

    /**
     * Returns early once the view is destroyed. When masked it sets the visibility icon, the show
     * description and TYPE_TEXT_VARIATION_PASSWORD; when unmasked it sets visibility_off, the hide
     * description and VISIBLE_PASSWORD. Both cases keep TYPE_CLASS_TEXT.
     */
    protected void updatePasswordVisibility() {
        if (mPasswordEditText == null) {
            return;
        }
        if (mPassIsHided) {
            mShowPasswordImageView.setContentDescription(mLocalizationManager.getLocalizedString(R.string.tid_showpass));
            mShowPasswordImageView.setImageResource(R.drawable.ic_visibility);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mShowPasswordImageView.setContentDescription(mLocalizationManager.getLocalizedString(R.string.tid_hidepass));
            mShowPasswordImageView.setImageResource(R.drawable.ic_visibility_off);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // changing the input type moves the cursor, so it is put back at the end
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
    }

    /**
     * Removes the error marks from both fields, each only if its view still exists.
     */
    protected void cancelInputErrors() {
        if (mUsernameEditText != null) {
            mUsernameEditText.setError(null);
        }
        if (mPasswordEditText != null) {
            mPasswordEditText.setError(null);
        }
    }

    /**
     * The module receives this fragment for both of its arguments. The CoreComponent passed in
     * must be an AppComponent, or the cast throws ClassCastException.
     */
    @Override
    protected NativeLoginFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        return DaggerNativeLoginFragment_NativeLoginFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .nativeLoginModule(new NativeLoginModule(this, this))
                .build();
    }

    @FragmentScope
    @Component(dependencies = {AppComponent.class}, modules = NativeLoginModule.class)
    public interface NativeLoginFragmentComponent extends FragmentComponent<NativeLoginFragment> {
    }
}
