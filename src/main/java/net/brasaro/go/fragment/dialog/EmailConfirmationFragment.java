/*
 * Screen that asks for an email address and relays typing and taps to an EmailValidationPresenter,
 * while the presenter drives the screen back through the EmailValidationView callbacks. onCreate
 * obtains the presenter from TravellerIdentity. onCreateView then binds the views and wires a text
 * watcher and the submit button to that presenter. onResume and onPause reattach and detach it.
 * The last login error shown is kept in mCachedError and in the saved state, so acknowledging its
 * dialog can decide whether to resend the verification link; the dialog's extra tag routes that
 * acknowledgement.
 */
package net.brasaro.go.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.error.LoginPageErrors;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.presenters.EmailValidationPresenter;
import net.brasaro.travellerid.core.views.EmailValidationView;

@Layout(R.layout.fragment_emailvalidation)
public class EmailConfirmationFragment extends GoFragmentBase
        implements ErrorDialogFragment.ErrorDialogCallback, EmailValidationView {

    public static final String TAG = "EmailConfirmationFragment";
    /**
     * Extra tag of the confirmation alert; onErrorAcknowledge answers this tag by removing the
     * fragment from the activity.
     */
    public static final String EMAIL_CONFIRMATION_DIALOG = "EMAIL_CONFIRMATION_DIALOG";

    /**
     * These four fields are bound by ButterKnife in onCreateView and stay null before that.
     */
    @InjectView(R.id.email_validation_input) EditText mEmailTextEntry;
    @InjectView(R.id.email_validation_input_ok_button) Button mSubmitButton;
    @InjectView(R.id.content) View mContent;
    @InjectView(R.id.progressBar) ProgressBar mProgressBar;

    /**
     * Bundle key under which mCachedError survives recreation of the fragment.
     */
    public static final String KEY_CACHED_ERROR = "CachedIdentityError";

    public static EmailConfirmationFragment newInstance() {
        return new EmailConfirmationFragment();
    }

    /**
     * Extra tag of login error dialogs; acknowledging one makes onErrorAcknowledge consult
     * mCachedError.
     */
    public static final String LOGIN_ERROR_DIALOG = "LOGIN_ERROR_DIALOG";
    /**
     * Last error passed to showErrorAlert, restored from the saved state in onCreate and null when
     * none has been shown.
     */
    private AuthenticationLoginError mCachedError;
    private EmailValidationPresenter mPresenter;


    @Override
    public String getName() {
        // Uses getContext, so this only works while the fragment is attached.
        return getContext().getString(R.string.analytics_name_screen_email_confirmation);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Focus and the soft keyboard are requested again here, after the activity exists,
        // repeating the same steps done in onCreateView.
        mEmailTextEntry.requestFocus();

        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(mEmailTextEntry, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is made first so it already exists when onCreateView hands it to the
        // watcher and the submit button.
        mPresenter = TravellerIdentity.instance().makePresenterFor(this);
        if (savedInstanceState != null) {
            // On first creation the bundle is null and mCachedError stays null.
            mCachedError = (AuthenticationLoginError) savedInstanceState.getSerializable(KEY_CACHED_ERROR);
        }

        // The view-scoped component is fetched and its inject run only after super.onCreate,
        // filling injected base fields such as mLocalizationManager used below.
        super.onCreate(savedInstanceState);


        ((EmailConfirmationFragmentComponent) getViewScopedComponent()).inject(this);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        // The four @InjectView fields must be bound here before any of the following steps touch
        // them.
        ButterKnife.inject(this, view);

        // Every edit passes the whole field text to the presenter through EmailWatcher.
        mEmailTextEntry.addTextChangedListener(new EmailWatcher(mPresenter));
        mEmailTextEntry.requestFocus();

        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(mEmailTextEntry, 0);

        // Keep the submit button disabled while the field is empty.
        if (mEmailTextEntry.getText().toString().isEmpty()) {
            mSubmitButton.setEnabled(false);
        }

        if (view != null) {
            TextView emailValidationSign = (TextView) view.findViewById(R.id.email_validation_sign);
            // The prompt text comes from the localization manager, replacing whatever the layout
            // holds.
            emailValidationSign.setText(mLocalizationManager.getLocalizedString(R.string.tid_provideemailaddress));
        }

        mSubmitButton.setText(mLocalizationManager.getLocalizedString(R.string.common_okcaps));

        // Taps go through TimedDebouncingOnClickListener, whose doClick forwards to
        // presenter.submit.
        mSubmitButton.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mPresenter.submit();
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null error is written; a missing key reads back as null in onCreate.
        if (mCachedError != null) {
            outState.putSerializable(KEY_CACHED_ERROR, mCachedError);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaching here pairs with the detach in onPause, so the presenter is linked to this
        // view only between resume and pause.
        TravellerIdentity.instance().reattachPresenterFor(this, EmailValidationView.class);

    }

    @Override
    public void onPause() {
        super.onPause();
        TravellerIdentity.instance().detachPresenterFor(this);
    }

    @Override
    public void setSubmitButtonEnabled(boolean pIsEnabled) {
        mSubmitButton.setEnabled(pIsEnabled);
    }

    @Override
    public void showEmailConfirmationAlert(String value) {
        // Its extra tag EMAIL_CONFIRMATION_DIALOG is the one onErrorAcknowledge answers by
        // removing this fragment.
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(R.string.tid_error_noresendverifydialogtitle),
                mLocalizationManager.getLocalizedString(R.string.tid_error_noresendverifydialogmessage),
                mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                null, EMAIL_CONFIRMATION_DIALOG, getString(R.string.analytics_name_error_email_confirmation), true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void showErrorAlert(AuthenticationLoginError authenticationError) {
        // The button label depends on the error: InvalidEmail gets the try-again label, while
        // EmailNotYetVerified and every other error keep OK.
        int positiveLabel = R.string.common_okcaps;
        switch (authenticationError) {
            case InvalidEmail:
                positiveLabel = R.string.common_tryagaincaps;
                break;
            case EmailNotYetVerified:
                positiveLabel = R.string.common_okcaps;
                break;
            default:
                // Stock OK dialog common_okcaps
                break;
        }

        // Cached before the dialog appears so onErrorAcknowledge knows which error it was; for
        // EmailNotYetVerified, acknowledging asks the presenter to resend the link.
        mCachedError = authenticationError;
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager.getLocalizedString(
                        LoginPageErrors.getErrorTitle(authenticationError)),
                mLocalizationManager.getLocalizedString(
                        LoginPageErrors.getErrorString(authenticationError)),
                mLocalizationManager.getLocalizedString(positiveLabel),
                null,
                LOGIN_ERROR_DIALOG, getString(R.string.analytics_name_error_login_email), true);
        // Sets this fragment as the dialog's target so the dialog can reach it.
        errorDialogFragment.setTargetFragment(this, 0);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void showThirdPartyEmailConflictAlert() {
        // Tell the user the entered email conflicts with a third party account.
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager,
                R.string.tid_error_thirdpartynativeconflictdialogtitle,
                R.string.tid_error_thirdpartynativeconflictdialogmessage,
                R.string.common_okcaps,
                null, R.string.analytics_name_error_login_third_party_email_conflict, true);
        errorDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void showAlreadySentAlert() {
        // Reuses the login error path with EmailNotYetVerified, so acknowledging this alert also
        // triggers resendLinkPressed.
        showErrorAlert(AuthenticationLoginError.EmailNotYetVerified);
    }

    @Override
    public void showActivityIndicator() {
        // INVISIBLE rather than GONE keeps the content's layout space, so the screen does not
        // resize while loading.
        mProgressBar.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideActivityIndicator() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void exitToSearchScreen() {
        // This and the next two callbacks only write a debug log line.
        SLOG.d(TAG, "exitToSearchScreen()");
    }

    @Override
    public void toastThirdPartyLoginSuccess(String s) {
        SLOG.d(TAG, "toastThirdPartyLoginSuccess(String s)");
    }

    @Override
    public void toastEmailSent() {
        SLOG.d(TAG, "toastEmailSent()");
    }

    @Override
    public void exitToTrunkScreen() {
        // commit schedules the removal, so the fragment is not gone yet when this method returns.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onErrorAcknowledge(String pExtraTag) {
        if (LOGIN_ERROR_DIALOG.equals(pExtraTag)) {
            // Only EmailNotYetVerified acts, asking the presenter to resend the link; other cached
            // errors do nothing here.
            switch (mCachedError) {
                case EmailNotYetVerified:
                    mPresenter.resendLinkPressed();
                    break;
                default:
                    // Do nothing
            }
        } else if (EMAIL_CONFIRMATION_DIALOG.equals(pExtraTag)) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onErrorCancel(String pExtraTag) {
        // We'll no-op this one.
    }


    @Override
    protected EmailConfirmationFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The cast requires the given CoreComponent to be an AppComponent; any other type throws
        // ClassCastException.
        return DaggerEmailConfirmationFragment_EmailConfirmationFragmentComponent
                .builder()
                .appComponent((AppComponent) appComponent)
                .emailConfirmationModule(new EmailConfirmationModule())
                .build();
    }

    /**
     * Fragment-scoped component whose inject is called from onCreate.
     */
    @FragmentScope
    public interface EmailConfirmationFragmentComponent extends FragmentComponent<EmailConfirmationFragment> {

    }

    /**
     * Empty module, passed to the component builder in createViewScopedComponent.
     */
    public class EmailConfirmationModule {

    }

    /**
     * Being static, it keeps no reference to the fragment, only to the presenter it forwards to.
     */
    private static class EmailWatcher implements TextWatcher {
        private final EmailValidationPresenter presenter;

        public EmailWatcher(EmailValidationPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // No-op.
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // No-op.
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Sends the full text after each change; typing "a@b" one character at a time sends
            // "a", then "a@", then "a@b".
            presenter.fieldUpdatedWithEmail(editable.toString());
        }
    }

}
