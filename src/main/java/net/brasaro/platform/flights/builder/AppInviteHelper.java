/*
 * Builds a Google Play services App Invites intent with a localized title, message, email subject
 * and HTML email body, and handles the result when the invite screen returns. Results are only
 * handled when the request code equals APP_INVITES_REQUEST_CODE, so the intent must be started for
 * a result with that code and the activity result passed on here. On success the number of
 * invitations sent is logged as an analytics event; otherwise an error event is logged. The email
 * body comes from a bundled HTML asset filled with localized strings and a language postfix, with
 * a one-link fallback when the asset cannot be read.
 */
package net.brasaro.platform.flights.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.brasaro.sdk.common.util.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;

/**
 * Helper to send out App Invites via GooglePlayServices
 */
public class AppInviteHelper {
    /**
     * onActivityResult ignores results carrying any other request code.
     */
    public final static int APP_INVITES_REQUEST_CODE = 0;
    /**
     * Parsed into the Uri that is attached to the invitation as its deep link.
     */
    public final static String APP_DEEPLINK_URL = "skyscanner://home";
    public static final String IOS_CLIENT_ID = "YOUR_IOS_CLIENT_ID";

    /**
     * The email HTML is built first. Every user-visible text then comes through the
     * LocalizationManager, so the invitation follows the selected language.
     */
    public Intent createIntent(Context context, LocalizationManager localizationManager) {
        String finalString = getEmailContent(context, localizationManager);
        // Create App Invite Intent
        return new AppInviteInvitation.IntentBuilder(localizationManager.getLocalizedString(R.string.appinvite_title))
            .setMessage(localizationManager.getLocalizedString(R.string.appinvite_message))
            .setEmailHtmlContent(finalString)
            .setEmailSubject(localizationManager.getLocalizedString(R.string.appinvite_emailsubject))
            .setOtherPlatformsTargetApplication(1, IOS_CLIENT_ID)
            .setDeepLink(Uri.parse(APP_DEEPLINK_URL))
            .build();
    }

    /**
     * Does nothing for other request codes. An OK result logs the sent count against the
     * activity's own parent picker, and any other result logs an error event.
     */
    public void onActivityResult(final GoActivityBase activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == APP_INVITES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the invitation IDs of all sent messages
                String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                // Invitation ids may be null, in which case zero is recorded. The count is final
                // so the anonymous provider below can capture it.
                final int appInvitesSent = ids != null ? ids.length : 0;

                ParentPicker parentPicker = activity.getSelfParentPicker();

                AnalyticsDispatcher.getInstance().logSpecial(
                    AnalyticsEvent.EVENT,
                    parentPicker,
                    activity.getString(R.string.analytics_name_event_appinvitesent),
                    new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            // The count is sent as a string, so three ids become "3".
                            context.put("AppInvitesSentCount", String.valueOf(appInvitesSent));
                        }
                    });

            } else {
                // Any non-OK result, such as the user cancelling, is reported as an
                // AppInvitesError.
                FlightsErrorEvent.create(new Exception("Unable to send app invite"), ErrorTypes.AppInvitesError, AppInviteHelper.class).log();
            }
        }
    }

    /**
     * Returns the asset template filled with four arguments: the app description, the referral
     * text and the language postfix twice. When the asset could not be read, it returns minimal
     * HTML instead.
     */
    private String getEmailContent(Context context,LocalizationManager localizationManager) {
        String content = null;
        // An IOException and any other exception both leave content null, which selects the
        // fallback below.
        try {
            AssetManager assets = context.getAssets();
            InputStream appinvite = assets.open("html/appinvite_2.html");
            content = StreamHelper.readString(appinvite);
        }
        catch (IOException e) {
            // failed to load email content, will use a link as a back up
            e.printStackTrace();
        }
        catch (Exception otherE) {
            // any other failure also falls back to the link
        }
        // The selected language code picks the postfix that is passed into the template twice.
        String language = localizationManager.getSelectedLanguage().getLanguageCode();
        String fileLocale = getImagePostfix(language);


        // With no template, the fallback is a bare HTML page whose only content is an install link
        // pointing at the placeholder token.
        if(content != null) {
            String formattedContent = localizationManager.getComplexString(
                content, new String[] { localizationManager.getLocalizedString(R.string.appinvite_appdescription),
                    localizationManager.getLocalizedString(R.string.appinvite_appreferral), fileLocale, fileLocale });
            return formattedContent;
        }
        else {
            // fallback content with only the install link
            return "<html><body><a href=\"%%APPINVITE_LINK_PLACEHOLDER%%\">"+ localizationManager.getLocalizedString(R.string.common_installcaps)+"</a></body></html>";
        }
    }

    /**
     * Maps a language code to the postfix passed to the template. Listed codes map to themselves,
     * the two Chinese script variants map to zhcn and zhtw, and anything else maps to "default".
     * For example, "sv" gives "sv", "zh-Hant" gives "zhtw" and "ar" gives "default".
     */
    private String getImagePostfix(String languageCode) {
        String imagePostfix = "";
        switch (languageCode) {
            case "ca":
                imagePostfix = "ca";
                break;
            case "cs":
                imagePostfix = "cs";
                break;
            case "da":
                imagePostfix = "da";
                break;
            case "de":
                imagePostfix = "de";
                break;
            case "en":
                imagePostfix = "en";
                break;
            case "es":
                imagePostfix = "es";
                break;
            case "fi":
                imagePostfix = "fi";
                break;
            case "fr":
                imagePostfix = "fr";
                break;
            case "hr":
                imagePostfix = "hr";
                break;
            case "hu":
                imagePostfix = "hu";
                break;
            case "id":
                imagePostfix = "id";
                break;
            case "it":
                imagePostfix = "it";
                break;
            case "ja":
                imagePostfix = "ja";
                break;
            case "ko":
                imagePostfix = "ko";
                break;
            case "ms":
                imagePostfix = "ms";
                break;
            case "nb":
                imagePostfix = "nb";
                break;
            case "nl":
                imagePostfix = "nl";
                break;
            case "pl":
                imagePostfix = "pl";
                break;
            case "pt":
                imagePostfix = "pt";
                break;
            case "ro":
                imagePostfix = "ro";
                break;
            case "ru":
                imagePostfix = "ru";
                break;
            case "sk":
                imagePostfix = "sk";
                break;
            case "sv":
                imagePostfix = "sv";
                break;
            case "th":
                imagePostfix = "th";
                break;
            case "tr":
                imagePostfix = "tr";
                break;
            case "uk":
                imagePostfix = "uk";
                break;
            case "vi":
                imagePostfix = "vi";
                break;
            case "zh-Hans":
                imagePostfix = "zhcn";
                break;
            case "zh-Hant":
                imagePostfix = "zhtw";
                break;
            case "bg":
                imagePostfix = "bg";
                break;
            case "el":
                imagePostfix = "el";
                break;
            // Matching is exact and case-sensitive, so regional codes such as "pt-BR" also land
            // here.
            default:
                imagePostfix = "default";
                break;
        }
        return imagePostfix;
    }
}
