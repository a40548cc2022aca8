/*
 * Custom views extend this so that every constructor path, from code or from XML inflation, ends
 * in the same init step. Subclasses supply only initView, and mLocalizationManager is already set
 * when initView runs.
 */
package net.brasaro.attachment.UI.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import javax.inject.Inject;

import net.brasaro.attachment.di.CoreAttachmentComponentProvider;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Base of the attachments' custom views. The constructor injects the localization manager from
 * the core attachment component (which must already be set) and then adds the view that
 * initView returns, if any.
 */
public abstract class BaseView extends FrameLayout {

    /**
     * Set by inject in init before initView is called, so initView may use it. It is protected, so
     * subclasses read it directly.
     */
    @Inject
    protected LocalizationManager mLocalizationManager;

    public BaseView(Context context) {
        super(context);
        init();
    }

    /**
     * This is the constructor used when the view is inflated from XML.
     */
    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs inside the constructor, before subclass field initializers: fields set in initView
     * must not have initializers of their own.
     */
    private void init() {
        // Injection comes first so that initView can read mLocalizationManager. Swapping the two
        // calls would leave the field null inside initView.
        CoreAttachmentComponentProvider.getCoreAttachmentComponent().inject(this);
        View content = initView(LayoutInflater.from(getContext()));
        // A null result adds nothing, leaving the subclass to add its own children.
        if (content != null) {
            addView(content);
        }
    }

    /**
     * Inflates the view's content (with this as parent, not attached) and looks up its children;
     * null when the subclass adds its content itself.
     */
    protected abstract View initView(LayoutInflater inflater);
}
