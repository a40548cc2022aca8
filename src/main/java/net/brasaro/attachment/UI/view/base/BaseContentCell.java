/*
 * Base for views that display one model of type T: setModelAndRender first stores the model
 * through the subclass's setModel and then draws it with render, so render can rely on the new
 * model.
 */
package net.brasaro.attachment.UI.view.base;

import android.content.Context;
import android.util.AttributeSet;

import net.brasaro.localization.manager.LocalizationManager;

public abstract class BaseContentCell<T> extends BaseView {

    protected Context mBaseContentCellApplicationContext;

    /**
     * Declared again here, this hides the BaseView field of the same name; the injector assigns
     * both separately.
     */
    protected LocalizationManager mLocalizationManager;

    /**
     * Stays null until a subclass's setModel assigns it; getModel returns it as stored.
     */
    protected T mModel;

    public BaseContentCell(Context context) {
        super(context);
    }

    public BaseContentCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseContentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // rendering and displaying related methods
    protected abstract void render();

    public void setModelAndRender(final T model) {
        setModel(model);
        render();
    }

    // model related methods.
    protected abstract void setModel(T model);
    public T getModel() {
        return mModel;
    }
}
