/*
 * Drives the e-mail and password registration screen as the view side of
 * AuthenticationRegistrationPresenter. onCreateView builds the layout, binds the views and wires
 * debounced clicks. Every e-mail and password edit is forwarded to the presenter. Presenter
 * callbacks come back as inline field errors, dialogs, navigation through the host activity, or a
 * browser intent. The presenter is reattached in onResume and detached in onPause. Two values
 * survive recreation through the saved Bundle: the last error shown, which decides what
 * acknowledging an error dialog does, and whether the password is masked.
 */
package net.brasaro.go.fragment.identity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import dagger.Component;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.core.view.GoImageView;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.error.RegistrationPageErrors;
import net.brasaro.go.module.identity.RegistrationModule;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.travellerid.core.errors.AuthenticationRegistrationError;
import net.brasaro.travellerid.core.presenters.AuthenticationRegistrationPresenter;
import net.brasaro.travellerid.core.views.AuthenticationRegistrationView;

@Layout(R.layout.fragment_registration)
public class RegistrationFragment extends IdentityWithThirdPartyLoginFragmentBase implements BackAndUpNavigationConsumer, ErrorDialogFragment.ErrorDialogCallback, AuthenticationRegistrationView {
    public static final String TAG = "RegistrationFragment";
    /**
     * Bundle key for mCachedError. It is written only when an error exists and is read back in
     * onCreate.
     */
    public static final String KEY_CACHED_ERROR = "CachedRegistrationError";

    @Inject
    AuthenticationRegistrationPresenter mRegistrationPresenter;

    @SuppressWarnings("WeakerAccess")
    @InjectView(R.id.passwordEditText) protected EditText mPasswordEditText;
    @SuppressWarnings("WeakerAccess")
    @InjectView(R.id.userEditText) protected EditText mUsernameEditText;

    @SuppressWarnings("WeakerAccess")
    @InjectView(R.id.showPassword) protected GoImageView mShowPasswordImageView;

    @SuppressWarnings("WeakerAccess")
    @InjectView(R.id.termsPolicyTextView) protected TextView mTermsAndPolicyTextView;

    @SuppressWarnings("WeakerAccess")
    @InjectView(R.id.subscribeScyscannerCheckBox) protected CheckBox mSubscribeSkyscannerCheckBox;
    @SuppressWarnings("WeakerAccess")
    @InjectView(R.id.registrationRegisterButton) protected GoTextView mRegisterTextButton;

    /**
     * True means the password is masked, and masked is the default. The flag is restored from
     * KEY_PASS_IS_HIDED in onCreateView and applied to the field in onResume.
     */
    protected boolean mPassIsHided = true;

    /**
     * Extra tags passed to ErrorDialogFragment. onErrorAcknowledge compares them to tell the
     * generic error dialog from the e-mail confirmation dialog.
     */
    public static final String ERROR_DIALOG = "ERROR_DIALOG";
    public static final String EMAIL_CONFIRMATION_DIALOG = "EMAIL_CONFIRMATION_DIALOG";
    public static final String KEY_PASS_IS_HIDED = "passishided";

    /**
     * Last error passed to showErrorAlert. It is kept so that acknowledging the dialog, also after
     * the fragment is recreated, picks the follow-up action for that error.
     */
    private AuthenticationRegistrationError mCachedError;

    /**
     * Sets an empty argument Bundle, because the screen reads no arguments.
     */
    public static RegistrationFragment newInstance() {
        RegistrationFragment result = new RegistrationFragment();
        Bundle args = new Bundle();
        result.setArguments(args);

        return result;
    }


    /**
     * Host activity, cast in onAttach. It is used to switch to the login screen with an e-mail.
     */
    private RegistrationFragmentTransactionListener mRegistrationFragmentTransactionListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a host that lacks the interface fail at attach time, with a
            // message naming the activity. Without it the failure would come later, at the first
            // login hand-off.
            mRegistrationFragmentTransactionListener = (RegistrationFragmentTransactionListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement RegistrationFragmentTransactionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RegistrationFragmentComponent) getViewScopedComponent()).inject(this);

        // The injection above fills mRegistrationPresenter before any view code uses it. Restoring
        // the error here lets an error dialog from before recreation still route its
        // acknowledgement.
        if (savedInstanceState != null) {
            mCachedError = (AuthenticationRegistrationError)savedInstanceState.getSerializable(KEY_CACHED_ERROR);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared identity layout is the outer frame. The registration form is inflated into
        // its R.id.content container with attachToRoot true, so root holds both and one
        // ButterKnife pass over root binds base and registration views.
        View root = inflater.inflate(R.layout.fragment_identity_base, container, false);

        ViewGroup contentParent = (ViewGroup) root.findViewById(R.id.content);


        inflater.inflate(R.layout.fragment_registration, contentParent, true);


        // Must run before anything below touches the bound fields, or setTermsAndPolicyText and
        // the image and button setup would see null views.
        ButterKnife.inject(this, root);

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.googlePlusLoginButton,
                new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        onGooglePlusLogin(view);
                    }
                });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.facebookLoginButton,
                new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        onFacebookLogin(view);
                    }
                });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.registrationRegisterButton,
                new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        onRegistrationClicked();
                    }
                });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(root, R.id.showPassword,
                new TimedDebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        onShowHidePasswordClicked();
                    }
                });

        setTermsAndPolicyText();


        // Only the flag is read here. The field's input type is set from it later, in onResume
        // through updatePasswordVisibility. Without a saved value the password stays masked.
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey(KEY_PASS_IS_HIDED))
            {
                mPassIsHided = savedInstanceState.getBoolean(KEY_PASS_IS_HIDED);
            }
        }

        getActivity().setTitle(mLocalizationManager.getLocalizedString(R.string.tid_register_nocaps));

        mShowPasswordImageView.setContentDescription(mLocalizationManager.getLocalizedString(R.string.tid_showpass));

        // The initial analytics context reports the new state as false. Each toggle replaces this
        // provider with one computed from the flag.
        mShowPasswordImageView.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put(AnalyticsProperties.NewState, String.valueOf(false));
            }
        });

        // The context is filled when the event is built, so it records the subscription check box
        // state at tap time, not at view creation.
        mRegisterTextButton.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put(getString(R.string.analytics_name_event_tid_travel_inspiration), String.valueOf(mSubscribeSkyscannerCheckBox.isChecked()));
            }
        });

        return root;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reattaching on every resume and detaching on every pause keeps each attach paired with
        // one detach. updatePasswordVisibility also clears any inline field errors.
        mTravellerIdentity.reattachPresenterFor(this, AuthenticationRegistrationView.class);
        updatePasswordVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        mTravellerIdentity.detachPresenterFor(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind views
        ButterKnife.reset(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Nothing is stored when no error was shown, so onCreate then leaves mCachedError null.
        if (mCachedError != null) {
            outState.putSerializable(KEY_CACHED_ERROR, mCachedError);
        }
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_PASS_IS_HIDED, mPassIsHided);
    }


    @Override
    public String getName() {
        // Screen name used for analytics, read from resources on each call.
        return getContext().getString(R.string.analytics_name_screen_registration);
    }


    @Override
    protected int getToolbarTitle() {
        return R.string.tid_register_nocaps;
    }

    @Override
    protected int getHomeIndicator() {
        return R.drawable.ic_close_light;
    }


    /**
     * Logs a RegisterRequested event with an empty property map. It then submits the current
     * password field text and the subscription check box state, both read at click time.
     */
    public void onRegistrationClicked() {
        mAppsFlyerHelper.sendEvent("RegisterRequested", new HashMap<String, Object>());
        mRegistrationPresenter.submitWithPassword(mPasswordEditText.getText().toString(),
                mPasswordEditText.getText().toString(), mSubscribeSkyscannerCheckBox.isChecked());
    }

    /**
     * Flips the flag, installs a new analytics provider for the next tap, then reapplies the input
     * type. Example: starting masked (true), one tap sets false and shows the text; a second tap
     * sets true and masks it again.
     */
    public void onShowHidePasswordClicked() {
        mPassIsHided = !mPassIsHided;
        mShowPasswordImageView.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                // send old state
                context.put(AnalyticsProperties.NewState, String.valueOf(!mPassIsHided));
            }
        });
        updatePasswordVisibility();
    }

    @Override
    public void setSubmitButtonIsEnabled(boolean isEnabled) {
    }

    /**
     * Called on each edit through the TextWatcher added by the view binder. Clearing errors here
     * removes an inline error as soon as the user edits either field.
     */
    @OnTextChanged(R.id.userEditText)
    void onMailTextChanged(CharSequence text) {
        mRegistrationPresenter.emailUpdated(text.toString());
        cancelInputErrors();
    }

    @OnTextChanged(R.id.passwordEditText)
    void onPasswordTextChanged(CharSequence text) {
        mRegistrationPresenter.passwordUpdated(text.toString());
        cancelInputErrors();
    }

    @Override
    public void startRegisteringAnimation() {
        SLOG.d(TAG, "startRegisteringAnimation");
    }

    @Override
    public void stopRegisteringAnimation() {
        SLOG.d(TAG, "stopRegisteringAnimation");
    }

    /**
     * Logs the register analytics event, then shows a dialog tagged EMAIL_CONFIRMATION_DIALOG. Its
     * acknowledgement in onErrorAcknowledge asks the presenter for the login step.
     */
    @Override
    public void showEmailConfirmationAlert(String email) {
        SLOG.d(TAG, "showEmailConfirmationAlert");

        AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT,
                getContext().getString(R.string.analytics_name_event_tid_register),
                null);

        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.tid_error_noresendverifydialogtitle),
                mLocalizationManager.getLocalizedString(R.string.tid_error_noresendverifydialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                null,
                EMAIL_CONFIRMATION_DIALOG,
                mLocalizationManager.getLocalizedString(R.string.analytics_name_error_registration_email_confirmation),
                true);

        errorDialogFragment.setTargetFragment(this, 0);
        errorDialogFragment.show(getChildFragmentManager(), "ErrorDialogFragment");
    }


    @Override
    public void showErrorAlert(AuthenticationRegistrationError error) {
        SLOG.d(TAG, "Error registering: " + error);

        // The error is cached before branching, so inline errors are saved too. A later
        // ERROR_DIALOG acknowledgement acts on the last error set here.
        mCachedError = error;

        // E-mail and short-password errors are shown on the field itself, with no dialog. Every
        // other error opens ERROR_DIALOG.
        if (error == AuthenticationRegistrationError.InvalidEmail) {

            // Flush the error to the EditText control
            mUsernameEditText.setError(mLocalizationManager.getLocalizedString(R.string.tid_provideemailaddress));

        } else if (error == AuthenticationRegistrationError.PasswordTooShort) {

            // Flush the error to the EditText control
            mPasswordEditText.setError(mLocalizationManager.getLocalizedString(R.string.tid_error_passwordtooshortdialogmessage));

        } else {

            // The button label matches what acknowledging will do. UserAlreadyExists gets the
            // login label because onErrorAcknowledge then opens the login screen. UnconfirmedEmail
            // and unlisted errors keep OK.
            int positiveLabel = R.string.common_okcaps;

            switch (error) {
                case InvalidEmail:    positiveLabel = R.string.common_tryagaincaps;   break;
                case UserAlreadyExists: positiveLabel = R.string.tid_login;   break;
                case UnconfirmedEmail: positiveLabel = R.string.common_okcaps;   break;
                default: break;
            }

            // Title and message resource ids come from RegistrationPageErrors for this error and
            // are localized before the dialog is built.
            ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(mLocalizationManager.getLocalizedString(RegistrationPageErrors.getErrorTitle(error)),
                    mLocalizationManager.getLocalizedString(RegistrationPageErrors.getErrorString(error)),
                    mLocalizationManager.getLocalizedString(positiveLabel),
                    null,
                    ERROR_DIALOG,
                    mLocalizationManager.getLocalizedString(R.string.analytics_name_error_registration),
                    true);

            errorDialogFragment.setTargetFragment(this, 0);
            errorDialogFragment.show(getChildFragmentManager(), "ErrorDialogFragment");

        }
    }

    @Override
    public void showNotCompletedAlert() {
        SLOG.d(TAG, "showNotCompletedAlert");
    }

    @Override
    public void leaveScreen() {
        // Leaving closes through mListener, the same as exitToSearchScreen.
        mListener.onClose();
    }

    @Override
    public void goToUrl(String url) {
        SLOG.i(TAG, "Got To URL invoked");
        // startActivity throws if no installed activity handles ACTION_VIEW for this URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);

    }

    @Override
    public void showLoginScreen(String email) {
        SLOG.d(TAG, "showLoginScreen, email: " + email);
        // Hands the e-mail to the host activity, which owns the switch to the login screen.
        mRegistrationFragmentTransactionListener.onEndRegisterShowLoginScreen(email);
    }

    @Override
    public void exitToSearchScreen() {
        SLOG.d(TAG, "exitToSearchScreen");
        mListener.onClose();
    }

    @Override
    public void showEmailWasSent() {
        SLOG.d(TAG, "showEmailWasSent");
    }

    @Override
    public void onUpNavigation(Runnable runOnFinish) {
        // Nothing to do
    }

    @Override
    public void onBackNavigation(Runnable runOnFinish) {
        // Nothing to do
    }

    public void setEmailText(String mail) {
        // Guard needed because the view fields are null before onCreateView binds them and after
        // onDestroyView resets them; a call at those times drops the e-mail. setText fires the
        // bound TextWatcher, so the presenter also receives the new e-mail.
        if (mUsernameEditText != null) {
            mUsernameEditText.setText(mail);
        }
    }

    @Override
    public void onErrorCancel(String extraTag) {
        // Dismissing a dialog only clears inline field errors and makes no presenter call.
        cancelInputErrors();
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Routing uses the extra tag set when the dialog was built, and for ERROR_DIALOG the
        // cached error picks the action. Example: UserAlreadyExists opens login with the e-mail
        // currently in the field, UnconfirmedEmail asks the presenter to resend, and other errors
        // do nothing.
        if (ERROR_DIALOG.equals(extraTag)) {
            switch (mCachedError) {
                case UserAlreadyExists:
                    mRegistrationFragmentTransactionListener.onEndRegisterShowLoginScreen(mUsernameEditText.getText().toString());
                    break;
                case UnconfirmedEmail:
                    mRegistrationPresenter.resendConfirmationEmailSelected();
                    break;
                default:
                    break;
            }
        } else if (EMAIL_CONFIRMATION_DIALOG.equals(extraTag)) {
            mRegistrationPresenter.loginSelectedOnConfirmEmailAlert();
        }
    }

    /**
     * Formats the two localized link labels into the sign-up message, then makes each label
     * clickable by finding it with indexOf. Example: for the text "Accept Terms and Privacy",
     * "Terms" starts at 7, so its span covers 7 to 12. Only the first occurrence is linked. If a
     * label is missing from the text, indexOf gives -1, setSpan throws, and the catch leaves the
     * view empty.
     */
    private void setTermsAndPolicyText() {

        try {

            String termsOfService = mLocalizationManager.getLocalizedString(R.string.tid_termsofservice);
            String privacyPolicy = mLocalizationManager.getLocalizedString(R.string.tid_privacypolicy);

            String concatedFullText = mLocalizationManager.getLocalizedString(R.string.tid_signupmessage, termsOfService, privacyPolicy);

            SpannableString termsAndPolicySpannableString = new SpannableString(concatedFullText);

            ClickableSpan termsOfServiceSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Each tap logs analytics first, then leaves the next step to the presenter.
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED,
                            getSelfParentPicker(),
                            getString(R.string.analytics_name_event_tid_terms_of_service));
                    mRegistrationPresenter.termsOfServiceSelected();
                }
            };

            ClickableSpan policySpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED,
                            getSelfParentPicker(),
                            getString(R.string.analytics_name_event_tid_privacy_policy));
                    mRegistrationPresenter.privacyPolicySelected();
                }
            };

            termsAndPolicySpannableString.setSpan(termsOfServiceSpan, concatedFullText.indexOf(termsOfService), concatedFullText.indexOf(termsOfService) + termsOfService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsAndPolicySpannableString.setSpan(policySpan, concatedFullText.indexOf(privacyPolicy), concatedFullText.indexOf(privacyPolicy) + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTermsAndPolicyTextView.setText(termsAndPolicySpannableString);
            // LinkMovementMethod is what lets taps on the text reach the ClickableSpan onClick
            // methods. Without it the text still shows but ignores taps.
            mTermsAndPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            mTermsAndPolicyTextView.setText("");
        }
    }

    /**
     * Applies mPassIsHided to the field. It runs on resume and after each toggle.
     */
    protected void updatePasswordVisibility()
    {
        if (mPassIsHided) {
            hidePassword();
        } else {
            showPassword();
        }
    }

    protected void hidePassword()
    {
        cancelInputErrors();
        mShowPasswordImageView.setContentDescription(mLocalizationManager.getLocalizedString(R.string.tid_showpass));
        mShowPasswordImageView.setImageResource(R.drawable.ic_visibility);
        mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor after the last character once the input type has changed.
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());

    }

    /**
     * Clears both fields' inline errors. It runs on every edit, visibility change and dialog
     * cancel, so an error set by showErrorAlert lasts only until one of these.
     */
    protected void cancelInputErrors()
    {
        mUsernameEditText.setError(null);
        mPasswordEditText.setError(null);
    }

    protected void showPassword()
    {
        cancelInputErrors();
        mShowPasswordImageView.setContentDescription(mLocalizationManager.getLocalizedString(R.string.tid_hidepass));
        mShowPasswordImageView.setImageResource(R.drawable.ic_visibility_off);
        // Variation values share bits: PASSWORD is 0x80 and VISIBLE_PASSWORD is 0x90, so OR-ing
        // them gives 0x90, the visible form.
        mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());

    }

    @Override
    protected RegistrationFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        return DaggerRegistrationFragment_RegistrationFragmentComponent.builder()
                .appComponent((AppComponent) appComponent)
                .registrationModule(new RegistrationModule(this, this))
                .build();
    }

    /**
     * Fragment-scoped component that depends on AppComponent. It declares nothing itself, so the
     * inject call in onCreate comes from FragmentComponent.
     */
    @FragmentScope
    @Component(dependencies = {AppComponent.class}, modules = RegistrationModule.class)
    public interface RegistrationFragmentComponent extends FragmentComponent<RegistrationFragment> {
    }

    /**
     * Implemented by the host activity, which onAttach checks.
     */
    public interface RegistrationFragmentTransactionListener {
        void onEndRegisterShowLoginScreen(String email);
    }

}
