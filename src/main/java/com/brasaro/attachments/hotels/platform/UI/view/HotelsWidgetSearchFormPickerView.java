/*
 * Compound view for a search form field, with a localized title above a content text. initView
 * inflates the layout and keeps the title, content and root views in fields. The setters and
 * setOnClickListener rely on those fields, so they assume initView has already run. Titles are
 * given as localization keys and resolved through the inherited mLocalizationManager.
 */
package com.brasaro.attachments.hotels.platform.UI.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasaro.attachments.hotels.platform.R;

import net.brasaro.attachment.UI.view.base.BaseView;

public class HotelsWidgetSearchFormPickerView extends BaseView {

    private TextView mPickerTitle;
    private TextView mPickerText;
    private View mRoot;

    public HotelsWidgetSearchFormPickerView(Context context) {
        super(context);
    }

    public HotelsWidgetSearchFormPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelsWidgetSearchFormPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflates with attachToRoot false and returns the root, leaving placement of the root to
        // the caller.
        mRoot = inflater.inflate(R.layout.view_search_config_picker, this, false);
        mPickerTitle = (TextView) mRoot.findViewById(R.id.pickerTitle);
        mPickerText = (TextView) mRoot.findViewById(R.id.pickerContentText);
        return mRoot;
    }

    public void setPickerLocalizedTitleKey(String locKeypickerTitle) {
        // The key is turned into display text here, so callers pass the key rather than the final
        // string.
        String localizedTitle = mLocalizationManager.getLocalizedString(locKeypickerTitle);
        mPickerTitle.setText(localizedTitle);
    }

    public void setPickerText(CharSequence pickerText) {
        mPickerText.setText(pickerText);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The listener is also set on the inflated root, so taps on the child layout reach the
        // same listener.
        mRoot.setOnClickListener(listener);
    }
}
