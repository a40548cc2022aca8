/*
 * Handles a single developer tweak, the one identified by the R.string.reset_onboarding resource.
 * Clicking it deletes three string storages and restarts the app. The storages and the application
 * context come in through the constructor. isCanHandleTweak answers true for that resource alone,
 * and getTweakSelectorList returns null, so this tweak offers no selector list.
 */
package net.brasaro.go.tweak;

import android.content.Context;

import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.core.tweak.TweakHandler;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.datahandler.general.Storage;

public class GoAppTweakHandler implements TweakHandler {

    Context mContext;
    Storage<String> mOnBoardStorage;
    Storage<String> mWhatsNewStorage;
    Storage<String> mKrcOnboardStorage;

    public GoAppTweakHandler(Context applicationContext, Storage<String> initStringStorage, Storage<String> whatsNewStringStorage, Storage<String> kRCampaignOnePageOnboardingStringStorage) {
        mContext = applicationContext;
        mOnBoardStorage = initStringStorage;
        mWhatsNewStorage = whatsNewStringStorage;
        mKrcOnboardStorage = kRCampaignOnePageOnboardingStringStorage;
    }

    @Override
    public boolean isCanHandleTweak(int resId) {
        return resId == R.string.reset_onboarding;
    }

    @Override
    public List<String> getTweakSelectorList(int resId) {
        return null;
    }

    @Override
    public boolean onTweakActionClicked(int resId) {
        // Any other resource id returns false and touches nothing.
        boolean returnValue = false;

        if (resId == R.string.reset_onboarding) {
            // All three storages are cleared before the restart, so the app starts again without
            // their saved values.
            mKrcOnboardStorage.delete();
            mWhatsNewStorage.delete();
            mOnBoardStorage.delete();

            CoreUiUtil.restartApp(mContext);

            returnValue = true;
        }

        return returnValue;
    }
}
