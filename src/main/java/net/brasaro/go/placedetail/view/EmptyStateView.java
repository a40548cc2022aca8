/*
 * Builds its two text views in code rather than from a layout. Every constructor calls init, which
 * sets up the centred vertical layout, adds the title and then the message, and fills both once
 * from the localization manager.
 */
package net.brasaro.go.placedetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.placedetail.R;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Shown by the place detail screens when a search returned no results: a centred title and
 * message in the selected language. The screens only toggle its visibility.
 */
public class EmptyStateView extends LinearLayout {

    /**
     * Padding on all four sides, in dp; CoreUiUtil.dpToPx converts it for the current screen
     * before use.
     */
    private static final int PADDING_DP = 24;

    private TextView mTitle;
    private TextView mMessage;

    public EmptyStateView(Context context) {
        super(context);
        init();
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from each constructor after super, so a view inflated from XML gets the same children.
     * The title is added first and therefore sits above the message.
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = CoreUiUtil.dpToPx(PADDING_DP, getContext());
        setPadding(padding, padding, padding, padding);

        mTitle = new TextView(getContext());
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mMessage = new TextView(getContext());
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextAppearance(getContext(), android.R.style.TextAppearance_Small);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Text is set only here, at construction. A language change later does not reach an
        // existing view, because nothing else calls updateText.
        updateText();
    }

    private void updateText() {
        // Skipped in the layout editor, where the localization manager is never queried.
        if (!isInEditMode()) {
            LocalizationManager localizationManager = CoreUiUtil.getLocalizationManager(getContext());
            mTitle.setText(localizationManager.getLocalizedString(R.string.common_error_noresultsdialogtitle));
            mMessage.setText(localizationManager.getLocalizedString(R.string.common_error_noresultsdialogmessagenew));
        }
    }
}
