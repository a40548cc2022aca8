/*
 * Contract for the timeline widget presenter: view creation, trip-type dialog results, retry, and
 * the saved-state keys it uses.
 */
package net.brasaro.go.placedetail.presenter.widget.v1;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.placedetail.widget.v1.TimeLineWidgetFragment;

public interface TimeLineWidgetPresenter extends FragmentPresenterBase<TimeLineWidgetFragment> {
    /**
     * Bundle key for the saved direct-only flag.
     */
    String BUNDLE_KEY_DIRECT_ONLY = "bundle_direct_only";

    String KEY_TRIP_TYPE = "key_triptype";


    void onCreateView();

    void onTripTypeDialogAccepted(String selectedTripType, boolean isDirectOnly);

    void onRetry();
}
