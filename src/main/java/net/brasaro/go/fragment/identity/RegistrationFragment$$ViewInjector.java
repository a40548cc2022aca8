/*
 * Binds the registration screen's views from a layout root onto a RegistrationFragment and later
 * clears them. inject first lets the base class binder fill the inherited fields. It then looks up
 * six required views by id and casts each to its field type. For the password and e-mail fields it
 * also adds a TextWatcher that forwards every text change to the fragment. reset mirrors this:
 * base fields first, then the same six fields set back to null.
 */
package net.brasaro.go.fragment.identity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;
import net.brasaro.go.core.view.GoImageView;
import net.brasaro.go.core.view.GoTextView;

public class RegistrationFragment$$ViewInjector
{
    public static void inject( ButterKnife.Finder finder, final RegistrationFragment target, Object source )
    {
        // Base bindings run first, so inherited fields are set before this class's own views are
        // looked up.
        IdentityWithThirdPartyLoginFragmentBase$$ViewInjector.inject( finder, target, source );

        View view;
        // The description string only names the field and method in the failure raised when the id
        // is absent from source. The cast below fails if the layout holds a different view type
        // for that id.
        view = finder.findRequiredView( source, R.id.subscribeScyscannerCheckBox, "field 'mSubscribeSkyscannerCheckBox'" );
        target.mSubscribeSkyscannerCheckBox = (CheckBox) view;
        view = finder.findRequiredView( source, R.id.passwordEditText, "field 'mPasswordEditText' and method 'onPasswordTextChanged'" );
        target.mPasswordEditText = (EditText) view;
        ( (TextView) view ).addTextChangedListener( new TextWatcher()
        {
            // Only onTextChanged is forwarded, with the full current text, so the fragment gets
            // one call per edit. The before and after hooks do nothing.
            @Override public void onTextChanged( CharSequence p0, int p1, int p2, int p3 )
            {
                target.onPasswordTextChanged( p0 );
            }

            @Override public void beforeTextChanged( CharSequence p0, int p1, int p2, int p3 )
            {
            }

            @Override public void afterTextChanged( Editable p0 )
            {
            }
        } );

        view = finder.findRequiredView( source, R.id.userEditText, "field 'mUsernameEditText' and method 'onMailTextChanged'" );
        target.mUsernameEditText = (EditText) view;
        ( (TextView) view ).addTextChangedListener( new TextWatcher()
        {
            @Override public void onTextChanged( CharSequence p0, int p1, int p2, int p3 )
            {
                target.onMailTextChanged( p0 );
            }

            @Override public void beforeTextChanged( CharSequence p0, int p1, int p2, int p3 )
            {
            }

            @Override public void afterTextChanged( Editable p0 )
            {
            }
        } );

        view = finder.findRequiredView( source, R.id.showPassword, "field 'mShowPasswordImageView'" );
        target.mShowPasswordImageView = (GoImageView) view;
        view = finder.findRequiredView( source, R.id.termsPolicyTextView, "field 'mTermsAndPolicyTextView'" );
        target.mTermsAndPolicyTextView = (TextView) view;
        view = finder.findRequiredView( source, R.id.registrationRegisterButton, "field 'mRegisterTextButton'" );
        target.mRegisterTextButton = (GoTextView) view;
    }

    public static void reset( RegistrationFragment target )
    {
        // Clearing after the base mirrors inject's order. Afterwards the fragment must not touch
        // these fields until inject runs again.
        IdentityWithThirdPartyLoginFragmentBase$$ViewInjector.reset( target );

        target.mSubscribeSkyscannerCheckBox = null;
        target.mPasswordEditText = null;
        target.mUsernameEditText = null;
        target.mShowPasswordImageView = null;
        target.mTermsAndPolicyTextView = null;
        target.mRegisterTextButton = null;
    }
}
