/*
 * Extends the platform check box with a background tone, a feature bitmask read from XML and a
 * ViewAnalyticsDataProvider for check-change analytics. The XML constructors read the tone, pick a
 * legacy button drawable on KitKat and older, read the mask, text key, analytics name and optional
 * font, then init applies localized text and installs the analytics wrapper around the
 * check-change listener. The tone constructor skips all XML reads, so its mask stays 0 and
 * localization, fonts and analytics stay off. Bit 1 enables fonts, bit 2 localization and bit 4
 * analytics; for example a features value of 6 turns on localization and analytics only.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnCheckedChangeListener;
import net.brasaro.go.core.util.CoreUiUtil;

import rx.functions.Func0;

public class GoCheckBox extends CheckBox implements ProviderView, LocalizedTextPresenterView {

    public static final int BACKGROUND_TONE_LIGHT = 0;
    public static final int BACKGROUND_TONE_DARK = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BACKGROUND_TONE_LIGHT, BACKGROUND_TONE_DARK})
    public @interface BackgroundTone {
    }

    /**
     * Raw features bitmask from XML; 0 when the attribute is absent or the tone constructor is
     * used.
     */
    private int mFeatureMask;
    /**
     * Localization key for the label; only read when the localization bit is set, otherwise left
     * null.
     */
    private String mTextKey;
    private ViewAnalyticsDataProvider mViewDataProvider = new ViewAnalyticsDataProvider(this);
    private
    @BackgroundTone
    int mBackgroundTone = BACKGROUND_TONE_LIGHT;

    /**
     * Takes the tone directly instead of reading it, and it must be set before
     * setKitKatButtonDrawable picks the drawable.
     */
    public GoCheckBox(Context context, @BackgroundTone int backgroundTone) {
        super(context);
        mBackgroundTone = backgroundTone;
        setKitKatButtonDrawable(context);
        init();
    }

    public GoCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The tone must be known before the drawable is chosen in the next call.
        processBackGroundTone(context, attributeSet);
        setKitKatButtonDrawable(context);
        // Fills the mask and text key that init's updateText call relies on.
        processAttribute(context, attributeSet);
        init();
    }

    public GoCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        processBackGroundTone(context, attributeSet);
        setKitKatButtonDrawable(context);
        processAttribute(context, attributeSet);
        init();
    }

    private void init() {
        updateText();
        // Passing null still goes through the override below, so the analytics wrapper is
        // installed even when the caller never registers a listener.
        setOnCheckedChangeListener(null);
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        // The gate is handed over as a function rather than a boolean, so the analytics bit is
        // consulted through isAnalytics whenever the wrapper invokes it, not copied here.
        super.setOnCheckedChangeListener(AnalyticsOnCheckedChangeListener.wrap(listener, new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return isAnalytics();
            }
        }, mViewDataProvider));
    }

    /**
     * Updates the text of this view if it is localized
     */
    @Override
    public void updateText() {
        // Both conditions are needed: a localized box without a textKey keeps whatever text it
        // already has.
        if (isLocalized() && mTextKey != null) {
            String localizedText = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(mTextKey);
            setText(localizedText);
        }
    }

    private void processBackGroundTone(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.GoCheckBox, 0, 0);
        try {
            // A missing attribute yields the light tone; any stored value other than 0 later
            // selects the dark drawable.
            mBackgroundTone = ta.getInteger(R.styleable.GoCheckBox_backgroundTone, BACKGROUND_TONE_LIGHT);
        } finally {
            ta.recycle();
        }
    }

    private void setKitKatButtonDrawable(Context context) {
        // Runs only on API 19 and below; on newer versions the button drawable and padding are
        // left untouched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setButtonDrawable(mBackgroundTone == BACKGROUND_TONE_LIGHT
                    ? R.drawable.btn_check_skyscanner_color_light
                    : R.drawable.btn_check_material_skyscanner_color_dark);

            // Ensure every side has at least the minimum padding
            final int DEFAULT_PADDING_DP = 5;
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 5dp to pixels, truncating: density 2.0 gives 10px, density 1.5 gives 7px
            // (7.5 cut down).
            int padding = (int) (DEFAULT_PADDING_DP * density);
            // Each side takes the larger of that minimum and its current padding, e.g. left 4px
            // becomes 10px at density 2.0 while left 16px stays 16px.
            setPadding(
                    padding > getPaddingLeft() ? padding : getPaddingLeft(),
                    padding > getPaddingTop() ? padding : getPaddingTop(),
                    padding > getPaddingRight() ? padding : getPaddingRight(),
                    padding > getPaddingBottom() ? padding : getPaddingBottom()
            );
        }
    }

    /**
     * Process attributes from XML and apply applicable ones
     *
     * @param context      The {@link Context} to use
     * @param attributeSet The attribute set to pull attributes from
     */
    private void processAttribute(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.LocalizedFontableView, 0, 0);
        try {
            mFeatureMask = ta.getInt(R.styleable.LocalizedFontableView_features, 0);

            // Depends on mFeatureMask being set on the line above, so the read order inside this
            // block matters.
            if (isLocalized()) {
                mTextKey = ta.getString(R.styleable.LocalizedFontableView_textKey);
            }

            if (isAnalytics()) {
                mViewDataProvider.extractAnalyticsName(attributeSet, context);
            }

        } finally {
            ta.recycle();
        }

        // Done after recycle; setCustomFont receives the raw attribute set and styleable rather
        // than this TypedArray.
        if (isFontable()) {
            CoreUiUtil.setCustomFont(this, context, attributeSet, R.styleable.LocalizedFontableView, R.styleable.LocalizedFontableView_font);
        }
    }

    private boolean isFontable() {
        return (mFeatureMask & 1) != 0;
    }

    private boolean isLocalized() {
        return (mFeatureMask & 2) != 0;
    }

    private boolean isAnalytics() {
        return (mFeatureMask & 4) != 0;
    }

    public void setAnalyticsId(int id) {
        mViewDataProvider.setSelfId(id);
    }

    public void setAnalyticsParentId(int id) {
        mViewDataProvider.setParentId(id);
    }

    public void setAnalyticsName(String name) {
        mViewDataProvider.setName(name);
    }

    public void setAnalyticsContextProvider(ExtensionDataProvider provider) {
        mViewDataProvider.setExtensionDataProvider(provider);
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }
}
