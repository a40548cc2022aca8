/*
 * Declares the sort dialog's presenter, which initializes the dialog, exposes the search
 * configuration, and reads, changes and applies a SortFilterConfiguration.
 */
package net.brasaro.flights.dayview.presenter;

import net.brasaro.flights.dayview.fragment.dialog.SortDialog;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.go.core.presenter.base.DialogPresenterBase;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface SortDialogPresenter extends DialogPresenterBase<SortDialog> {

    void initialize();

    SearchConfig getSearchConfig();

    void applyConfiguration();

    void changeConfiguration(SortFilterConfiguration newSortFilterConfig);

    SortFilterConfiguration getCurrentConfiguration();
}
