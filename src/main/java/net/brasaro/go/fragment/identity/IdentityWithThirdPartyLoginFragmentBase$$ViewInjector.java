/*
 * Binds the fragment's view fields to views found by resource id, and clears them again. The
 * flipper is required, so inject fails if it is missing. The two login buttons are optional and
 * stay null when the layout lacks them. reset nulls all three fields so the views can be released.
 */
package net.brasaro.go.fragment.identity;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class IdentityWithThirdPartyLoginFragmentBase$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, net.brasaro.go.fragment.identity.IdentityWithThirdPartyLoginFragmentBase target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flipper, "field 'mFlipper'");
        target.mFlipper = (ViewFlipper) view;
        view = finder.findOptionalView(source, R.id.facebookLoginButton);
        target.mFacebookLoginButton = view;
        view = finder.findOptionalView(source, R.id.googlePlusLoginButton);
        target.mGooglePlusLoginButton = view;
    }

    public static void reset(net.brasaro.go.fragment.identity.IdentityWithThirdPartyLoginFragmentBase target) {
        target.mFlipper = null;
        target.mFacebookLoginButton = null;
        target.mGooglePlusLoginButton = null;
    }

}
