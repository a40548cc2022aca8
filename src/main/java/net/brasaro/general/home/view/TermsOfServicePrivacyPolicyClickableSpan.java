/*
 * A clickable text span that opens either the terms-of-use page or the privacy-policy page through
 * the platform UI helper, chosen by the Type passed in, and draws its text white, bold and without
 * an underline.
 */
package net.brasaro.general.home.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.brasaro.general.home.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

public class TermsOfServicePrivacyPolicyClickableSpan extends ClickableSpan {

    public enum Type {
        TermsOfService,
        PrivacyPolicy
    }

    private Context mContext;
    private LocalizationManager mLocalizationManager;

    private Type mType;

    public TermsOfServicePrivacyPolicyClickableSpan(Context context, LocalizationManager localizationManager, Type type) {
        super();

        mContext = context;
        mLocalizationManager = localizationManager;

        mType = type;
    }

    @Override
    public void onClick(View widget) {
        // Any value other than TermsOfService, including a null type, leads to the privacy policy.
        if (mType == Type.TermsOfService) {
            PlatformUiUtil.navigateToTermsOfUse(mContext, mLocalizationManager);
        } else {
            PlatformUiUtil.navigateToPrivacyPolicy(mContext, mLocalizationManager);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass styling runs first so the lines below override its link colour and
        // underline; with a null context that default link styling is kept.
        super.updateDrawState(ds);

        if (mContext != null) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.white));
            ds.setTypeface(CoreUiUtil.getFont(mContext, mContext.getResources().getString(R.string.roboto_bold)));
            ds.setUnderlineText(false);
        }
    }

}
