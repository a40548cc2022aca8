/*
 * Callback run when a showcase view detaches, including whether it was dismissed.
 */
package net.brasaro.showcase;

public interface IDetachedListener {
    void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed);
}
