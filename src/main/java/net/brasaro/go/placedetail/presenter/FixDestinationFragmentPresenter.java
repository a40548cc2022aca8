/*
 * Declares the presenter contract for FixDestinationFragment. It has lifecycle hooks for onCreate,
 * onCreateView and onSaveInstanceState, callbacks for the trip-type dialog, autosuggest selection
 * and retry, and a reload of the timeline widget. The two String constants are implicitly public
 * static final and name Bundle entries for the image path and the direct-only flag.
 */
package net.brasaro.go.placedetail.presenter;

import android.os.Bundle;

import java.util.Map;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.placedetail.fragment.FixDestinationFragment;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface FixDestinationFragmentPresenter extends FragmentPresenterBase<FixDestinationFragment> {

    String BUNDLE_KEY_IMAGE_PATH = "bundle_image";
    String BUNDLE_KEY_DIRECT_ONLY = "bundle_direct_only";

    void onCreate(Bundle savedInstanceState);

    void onTripTypeDialogAccepted(String tripType, boolean directOnly);

    void onCreateView();

    void onSaveInstanceState(Bundle outState);

    void fillContext(Map<String, Object> context);

    void setImagePath(String imagePath);

    boolean isPlayServiceAvailable();

    void reloadTimeLineWidget();

    void onRetry();

    void onAutosuggestSelected(SearchConfig config, AutoSuggestType fromType);
}
