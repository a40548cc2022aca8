/*
 * Stand-in for leanback-v17's PresenterSelector (android.support.v17.leanback.widget; not served by
 * any registry): picks the Presenter that renders a given item.
 */
package android.support.v17.leanback.widget;

public abstract class PresenterSelector {

    public abstract Presenter getPresenter(Object item);
}
