/*
 * Makes a clickable card that hosts one GoTextView filling the card, with click analytics routed
 * through a per-view ViewAnalyticsDataProvider. The XML constructors read the content gravity and
 * analytics name from the attributes first, then build the inner text view from the same
 * attributes, then run init, which trims the text view's feature mask, sizes it, applies the
 * gravity and adds it as a child. Localization refreshes are passed on to the inner text view.
 */
package net.brasaro.go.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.ProviderView;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.R;
import net.brasaro.go.core.analytics.core.listener.AnalyticsOnClickListener;

public class GoCardViewButton extends CardView implements ProviderView, LocalizedTextPresenterView {
    private static final int GRAVITY_START = 0;
    private static final int GRAVITY_CENTER = 1;
    /**
     * Inner label, created in every constructor before init, which depends on it being non-null.
     */
    GoTextView mTextView;
    /**
     * Stays 0 (start) for the context-only constructor, which never reads attributes.
     */
    private int mContentGravity;
    /**
     * Initialized after the CardView super constructor returns but before the constructor bodies
     * run, so it already exists when processContentGravityAttribute extracts the analytics name.
     */
    private ViewAnalyticsDataProvider mViewDataProvider = new ViewAnalyticsDataProvider(this);

    public GoCardViewButton(Context context) {
        super(context);
        mTextView = new GoTextView(context);
        init();
    }


    public GoCardViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before init, because init reads mContentGravity when setting the text view's
        // gravity.
        processContentGravityAttribute(context, attrs);
        // The inner text view is built from the same attribute set as the card, so it reads the
        // card's XML attributes too.
        mTextView = new GoTextView(context, attrs);
        init();
    }

    public GoCardViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processContentGravityAttribute(context, attrs);
        mTextView = new GoTextView(context, attrs, defStyleAttr);
        init();
    }

    public TextView getTextView() {
        return mTextView;
    }

    @Override
    public void updateText() {
        mTextView.updateText();
    }

    private void init() {
        // Keep only the FONTS & LOCALIZATION features on the inner text view
        mTextView.setFeatureMask(mTextView.getFeatureMask() & 3);
        setClickable(true);
        setPreventCornerOverlap(false);
        mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only value 1 centers; 0 or any other integer falls back to start alignment.
        mTextView.setGravity(mContentGravity == GRAVITY_CENTER ? Gravity.CENTER : Gravity.START);
        addView(mTextView);
    }

    private void processContentGravityAttribute(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CardViewButton, 0, 0);
        try {
            mContentGravity = ta.getInt(R.styleable.CardViewButton_contentGravity, 0);
        } finally {
            ta.recycle();
        }

        ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LocalizedFontableView, 0, 0);
        try {
            mViewDataProvider.extractAnalyticsName(attrs, context);
        } finally {
            ta.recycle();

        }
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
    public void setOnClickListener(View.OnClickListener l) {
        // Passes null as the gate argument, whereas GoEditText supplies an isAnalytics check; the
        // wrapped listener also carries this view's data provider.
        super.setOnClickListener(AnalyticsOnClickListener.wrap(l, null, mViewDataProvider, null));
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }
}
