/*
 * Wraps a MaterialDialog button callback so that every positive, negative or neutral tap is logged
 * as a TAPPED analytics event before the tap is passed on to the wrapped callback. Each handler
 * registers an inner data provider with the AnalyticsDispatcher singleton, logs the event and
 * unregisters the provider, so the provider is registered only during that one call. The provider
 * reports the given name, null ids and no root view, and it resolves its parent through the
 * supplied ParentPicker. A button's analytics name falls back to a string resource when none was
 * supplied.
 */
package net.brasaro.go.core.fragment.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.analyticscore.parentpicker.SelfParentPicker;
import net.brasaro.go.core.R;

public class GoButtonDialogCallback extends MaterialDialog.ButtonCallback {

    private MaterialDialog.ButtonCallback mButtonCallback;
    private String mName;
    /**
     * Passed unchanged to every logSpecial call; the dialogs in this package pass null.
     */
    private ExtensionDataProvider mContextFiller;
    private Context mContext;
    /**
     * Per-button event names. The five-argument constructor leaves all three null, so every button
     * then uses its default string resource.
     */
    String mOkAnalyticsName;
    String mCancelANalyticsName;
    String mNeutralAnalyticsName;
    private ParentPicker mParentPicker;
    /**
     * Represents the dialog in the analytics tree: it has no ids, adds nothing to the context, and
     * its name is mName.
     */
    private AnalyticsDataProvider mAnalyticsDataProvider = new AnalyticsDataProvider() {
        @Override
        public Integer getSelfId() {
            return null;
        }
        @Override
        public Integer getParentId() {
            return null;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public void fillContext(Map<String, Object> context) {

        }

        @Override
        public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> parentTree) {
            // mParentPicker must be non-null whenever the dispatcher asks this provider for its
            // parent.
            return mParentPicker.getParent(parentTree);
        }

        @Override
        public View getRootView() {
            return null;
        }
    };

    public GoButtonDialogCallback(MaterialDialog.ButtonCallback callbacks, ParentPicker parentPicker, String name, ExtensionDataProvider contextFiller, Context context) {
        this.mButtonCallback = callbacks;
        this.mParentPicker = parentPicker;
        this.mName = name;
        this.mContextFiller = contextFiller;
        this.mContext = context;
    }

    public GoButtonDialogCallback(MaterialDialog.ButtonCallback callbacks,
                                  ParentPicker parentPicker,
                                  String name,
                                  ExtensionDataProvider contextFiller,
                                  Context context,
                                  String okAnalyticsName,
                                  String cancelANalyticsName,
                                  String neutralAnalyticsName) {
        this.mButtonCallback = callbacks;
        this.mParentPicker = parentPicker;
        this.mName = name;
        this.mContextFiller = contextFiller;
        this.mContext = context;
        this.mOkAnalyticsName = okAnalyticsName;
        this.mCancelANalyticsName = cancelANalyticsName;
        this.mNeutralAnalyticsName = neutralAnalyticsName;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);

        AnalyticsDispatcher.getInstance().register(mAnalyticsDataProvider);
        // The event's parent picker is built on this provider. When the button name is null,
        // mContext is needed to read the default string, so it must be non-null then.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, new SelfParentPicker(mAnalyticsDataProvider),
                mCancelANalyticsName != null ? mCancelANalyticsName : mContext.getString(R.string.analytics_name_cancel_button),
                mContextFiller);
        // Unregistering right after logging keeps the provider from staying registered between
        // taps.
        AnalyticsDispatcher.getInstance().unregister(mAnalyticsDataProvider);

        // The wrapped callback runs after logging and may be null, in which case only the tap is
        // logged.
        if(mButtonCallback != null) {
            mButtonCallback.onNegative(dialog);
        }
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        AnalyticsDispatcher.getInstance().register(mAnalyticsDataProvider);
        // Same sequence as onNegative, using the accept-button name or its default resource.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, new SelfParentPicker(mAnalyticsDataProvider),
                mOkAnalyticsName != null ? mOkAnalyticsName : mContext.getString(R.string.analytics_name_accept_button),
                mContextFiller);
        AnalyticsDispatcher.getInstance().unregister(mAnalyticsDataProvider);

        if(mButtonCallback != null) {
            mButtonCallback.onPositive(dialog);
        }
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);

        AnalyticsDispatcher.getInstance().register(mAnalyticsDataProvider);
        // Same sequence again for the neutral button, using its own name or default resource.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, new SelfParentPicker(mAnalyticsDataProvider),
                mNeutralAnalyticsName != null ? mNeutralAnalyticsName : mContext.getString(R.string.analytics_name_neutral_button),
                mContextFiller);
        AnalyticsDispatcher.getInstance().unregister(mAnalyticsDataProvider);

        if(mButtonCallback != null) {
            mButtonCallback.onNeutral(dialog);
        }
    }
}
