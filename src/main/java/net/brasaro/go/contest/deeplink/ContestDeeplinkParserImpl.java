/*
 * Parses contest deeplinks with android.net.Uri. A prefix check recognises the scheme, the host
 * tells login from registration, and query parameters give the login provider and the share
 * medium.
 */
package net.brasaro.go.contest.deeplink;

import android.net.Uri;

import net.brasaro.go.core.tid.TidForceStart;

public class ContestDeeplinkParserImpl implements ContestDeeplinkParser {

    @Override
    public boolean isDeeplinkUrl(String url) {
        // Case-sensitive prefix match; a null url throws NullPointerException.
        return url.startsWith(CONTEST_DEEPLINK_SCHEME);
    }

    @Override
    public TidForceStart parseLoginPageClickUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getHost().equals(CONTEST_LOGIN) ?
                //Analytics ForceStart TID logic
                CONTEST_PROVIDER_SKYSCANNER.equals(uri.getQueryParameter(CONTEST_PARAM_PROVIDER)) ? // user clicked on skyscanner login provider
                        TidForceStart.NativeLogin :
                        CONTEST_PROVIDER_FACEBOOK.equals(uri.getQueryParameter(CONTEST_PARAM_PROVIDER)) ?  // user clicked on facebook
                                TidForceStart.FacebookLogin :
                                TidForceStart.GoogleLogin // if can't be parsed, assume google
                : uri.getHost().equals(CONTEST_REGISTER) ?
                //Analytics ForceStart TID logic
                TidForceStart.Registration :
                TidForceStart.None;
    }

    @Override
    public String getShareType(String url) {

        // Returns the medium parameter, such as twitter for ...?medium=twitter, or null when the
        // parameter is absent.
        return Uri.parse(url).getQueryParameter(CONTEST_PARAM_SHARETYPE);
    }
}
