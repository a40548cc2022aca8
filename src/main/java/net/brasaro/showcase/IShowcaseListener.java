/*
 * Callbacks for a showcase view being displayed and being dismissed.
 */
package net.brasaro.showcase;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
