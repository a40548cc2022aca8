/*
 * Drives a two-level tweak list: first the section names plus a reset-onboarding action, then,
 * once a section is picked, that section's features grouped under category headers. One click
 * listener routes each row by its type: section rows switch level, toggles flip and persist
 * through the TweakManager, list selectors open a picker, and action rows go to the first
 * TweakHandler that claims the id. A value chosen in a picker is applied through
 * onFeatureSelectionChanged. mSection is the shared state that decides which level is shown, and
 * it is saved and restored with the section names. Back navigation from a section returns to the
 * section list instead of leaving.
 */
package net.brasaro.go.presenter.tweak;

import android.content.Context;
import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.PresenterSelector;
import android.view.View;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import net.brasaro.go.R;
import net.brasaro.go.activity.FeatureToggleActivity;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.mortar.ActivityPresenter;
import net.brasaro.go.core.tweak.TweakActionSelector;
import net.brasaro.go.core.tweak.TweakCategory;
import net.brasaro.go.core.tweak.TweakFeature;
import net.brasaro.go.core.tweak.TweakHandler;
import net.brasaro.go.core.tweak.TweakListSelector;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.core.tweak.TweakSection;
import net.brasaro.go.core.tweak.TweakToggle;
import net.brasaro.go.listcell.tweak.TweakActionCell;
import net.brasaro.go.listcell.tweak.TweakCategoryCell;
import net.brasaro.go.listcell.tweak.TweakCheckboxCell;
import net.brasaro.go.listcell.tweak.TweakSectionCell;
import net.brasaro.go.listcell.tweak.TweakSelectorCell;
import net.brasaro.go.tweak.TweakHandlerProvider;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FeatureActivityPresenterImpl extends ActivityPresenter<FeatureToggleActivity> implements FeatureActivityPresenter {
    // A null section means the list of sections is being shown
    private static final String MAIN_SECTION = null;
    private TweakManager mTweakManager;
    /**
     * Features changed while this presenter lives; a row shows as baked in only after it is in
     * this set, so untouched rows never carry the flag.
     */
    private Set<TweakFeature> mHadClick = new HashSet<>();
    private List<TweakHandler> mTweakHandlers;
    /**
     * Section names from the tweak_sections resource, replaced by the saved copy when state is
     * restored.
     */
    private String[] mSections;
    /**
     * Current section name, or null for the section list; the == checks against MAIN_SECTION hold
     * only because the marker is null.
     */
    private String mSection = MAIN_SECTION;
    private RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener;
    /**
     * Single adapter for both levels, cleared and refilled whenever the level changes.
     */
    private GoArrayObjectAdapter mObjectAdapter;
    /**
     * Bundle keys shared by onSave and onLoad.
     */
    private static final String KEY_SECTION_ID = "key_section";
    private static final String KEY_SECTIONS = "key_sections";

    public FeatureActivityPresenterImpl(Context context, TweakManager tweakManager, TweakHandlerProvider handlers) {
        super();
        // The listener reads fields assigned further down, which works because it runs only on
        // later clicks.
        mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(View v, Object data, int position) {
                // Types are tested in this order, so a row matching more than one type takes the
                // first branch.
                if (data instanceof TweakListSelector) {
                    TweakListSelector feature = (TweakListSelector) data;
                    TweakHandler handler = getHandler(feature.getFeatureId());

                    if (getView() != null && handler != null) {
                        List<String> list = handler.getTweakSelectorList(feature.getFeatureId());
                        if (list != null) {
                            // Opens the picker at the current value's position in the handler's
                            // list; indexOf gives -1 when the value is not in it.
                            getView().openListSelector(feature, feature.getFeatureName(), list.indexOf(feature.getFeatureValue()), list);
                        }
                    }
                } else if (data instanceof TweakSection) {
                    // mSection must be set before getTweaks, which filters on it.
                    mSection = ((TweakSection) data).getName();
                    if (getView() != null) {
                        getView().setTitle(mSection);
                    }
                    mObjectAdapter.setData(getTweaks());
                } else if (data instanceof TweakActionSelector) {
                    // Cast to TweakFeature to reach the id used for the handler lookup.
                    TweakFeature feature = (TweakFeature) data;
                    TweakHandler handler = getHandler(feature.getFeatureId());

                    if (handler != null) {
                        handler.onTweakActionClicked(feature.getFeatureId());
                    }
                } else if (data instanceof TweakToggle) {
                    TweakToggle feature = (TweakToggle) data;
                    // The toggle supplies its own next value, which is stored on the row and
                    // persisted before only this row is redrawn.
                    feature.setFeatureValue(feature.getNextValue());
                    mTweakManager.setFeatureValue(feature, feature.getFeatureValue());
                    if (!mHadClick.contains(feature)) {
                        mHadClick.add(feature);
                    }
                    // Baked in only if changed here and the manager also reports it baked in.
                    feature.setBakedIn(mHadClick.contains(feature) && mTweakManager.isBakedIn(feature));
                    mObjectAdapter.notifyDataChanged(position);
                }
            }
        };

        mTweakManager = tweakManager;
        mObjectAdapter = new GoArrayObjectAdapter(getPresenter());
        // Copied into a list so getHandler checks handlers in provider order.
        mTweakHandlers = Lists.newArrayList(handlers.getTweakHandlers());
        mSections = context.getResources().getStringArray(R.array.tweak_sections);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved null section means the section list was showing.
            mSection = savedInstanceState.getString(KEY_SECTION_ID);
            mSections = savedInstanceState.getStringArray(KEY_SECTIONS);
        }
        if (getView() != null) {
            getView().initView(mObjectAdapter, mOnItemClickedListener);
        }

        // Fills the section list only while the adapter is empty, so rows already present are
        // kept.
        if (mSection == MAIN_SECTION && mObjectAdapter.size() == 0) {
            loadSections();
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);

        outState.putString(KEY_SECTION_ID, mSection);
        outState.putStringArray(KEY_SECTIONS, mSections);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
    }

    @Override
    public void onResetClicked() {
        // Inside a section only that section's features are cleared and its rows rebuilt; on the
        // section list every tweak value is cleared and the rows stay unchanged.
        if (mSection != null) {
            // Observable.from over a list emits synchronously, so the features are cleared in one
            // call before this method returns.
            Observable.from(mTweakManager.getFullFeatureList())
                    .filter(new Func1<TweakFeature, Boolean>() {
                        @Override
                        public Boolean call(TweakFeature feature) {
                            return feature.getSectionName().equals(mSection);
                        }
                    })
                    .toList()
                    .subscribe(new Action1<List<TweakFeature>>() {
                        @Override
                        public void call(List<TweakFeature> features) {
                            mTweakManager.clearFeatureTweakValues(features);
                            mObjectAdapter.setData(getTweaks());
                        }
                    });
        } else {
            mTweakManager.clearFeatureTweakValues();
        }
    }

    @Override
    public boolean isCanNavigateBack() {
        // True only on the section list, letting the caller leave; inside a section it switches
        // back to the list as a side effect and returns false.
        boolean isSections = mSection == null;
        if (!isSections) {
            loadSections();
        }

        return isSections;
    }

    public void onFeatureSelectionChanged(TweakListSelector feature, String value) {
        // The row index is found first so that only this row is redrawn after the value and flag
        // change.
        int idx = mObjectAdapter.indexOf(feature);
        mTweakManager.setFeatureValue(feature, value);
        if (!mHadClick.contains(feature)) {
            mHadClick.add(feature);
        }
        feature.setBakedIn(mHadClick.contains(feature) && mTweakManager.isBakedIn(feature));
        mObjectAdapter.notifyDataChanged(idx);
    }

    /**
     * ClassPresenterSelector walks up the class hierarchy, so a row class without its own entry
     * uses the cell of its nearest registered superclass.
     */
    private PresenterSelector getPresenter() {
        ClassPresenterSelector selector = new ClassPresenterSelector();

        selector.addClassPresenter(TweakFeature.class, new TweakCheckboxCell());
        selector.addClassPresenter(TweakSection.class, new TweakSectionCell());
        selector.addClassPresenter(TweakCategory.class, new TweakCategoryCell());
        selector.addClassPresenter(TweakListSelector.class, new TweakSelectorCell());
        selector.addClassPresenter(TweakActionSelector.class, new TweakActionCell());

        return selector;
    }

    private TweakHandler getHandler(final int id) {
        // The first handler in list order that claims the id wins; null when none does, and
        // callers then do nothing.
        for (TweakHandler handler : mTweakHandlers) {
            if (handler.isCanHandleTweak(id)) {
                return handler;
            }
        }

        return null;
    }

    private void loadSections() {
        // Resetting to the null marker makes clicks and back handling treat the screen as the
        // section list.
        mSection = MAIN_SECTION;
        mObjectAdapter.clear();

        for (String section : mSections) {
            mObjectAdapter.add(new TweakSection(section));
        }
        if (getView() != null) {
            // The reset action and title need the view for its string lookup, so without a view
            // only the section rows are added.
            mObjectAdapter.add(new TweakActionSelector(R.string.reset_onboarding, getView().getString(R.string.reset_onboarding), "", ""));
            getView().setTitle("Tweaks");
        }
    }

    private List<Object> getTweaks() {
        Iterable<TweakFeature> collection = Iterables.filter(mTweakManager.getFullFeatureList(), new Predicate<TweakFeature>() {
            @Override
            public boolean apply(TweakFeature input) {
                return input.getSectionName().equals(mSection);
            }
        });

        // Grouping keeps each category's features in their original list order before the sort
        // below.
        ImmutableListMultimap<String, TweakFeature> groups = Multimaps.index(collection, new Function<TweakFeature, String>() {
            @Override
            public String apply(TweakFeature input) {
                return input.getCategoryName();
            }
        });

        // Category names in natural String order; for example "Network", "" and "Debug" come out
        // as "", "Debug", "Network", so uncategorized features lead.
        SortedSet<String> sortedKeys = new TreeSet<>(groups.keySet());
        List<Object> data = new ArrayList<>();
        for (String name : sortedKeys) {
            // Features with an empty category name get no header row.
            if (!name.isEmpty()) {
                data.add(new TweakCategory(name));
            }

            List<TweakFeature> features = Lists.newArrayList(groups.get(name));
            // Within a category, rows follow TweakFeature's own ordering.
            Collections.sort(features);

            for (TweakFeature feature : features) {
                // The baked-in flag is recomputed for every row on each rebuild.
                feature.setBakedIn(mHadClick.contains(feature) && mTweakManager.isBakedIn(feature));
                data.add(feature);
            }
        }

        return data;
    }
}
