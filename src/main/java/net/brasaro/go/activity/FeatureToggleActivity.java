/*
 * Screen listing feature toggles in a RecyclerView, with a toolbar offering reset and restart and
 * a separate title view. onCreate binds the views, wires the toolbar and then hands the activity
 * to FeatureActivityPresenter through takeView. The presenter drives the screen by calling
 * initView, setTitle and openListSelector, and decides whether back navigation is allowed.
 * onDestroy detaches from the presenter with dropView, and dependencies come from a per-activity
 * Dagger component built on the app component.
 */
package net.brasaro.go.activity;

import android.os.Bundle;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dagger.Component;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import javax.inject.Inject;

import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.tweak.TweakListSelector;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.FeatureActivityModule;
import net.brasaro.go.presenter.tweak.FeatureActivityPresenter;

/**
 * Activity to Configure toggles of features
 */
public class FeatureToggleActivity extends GoActivityBase{
    @InjectView(R.id.feature_recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.tweak_toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.tweak_title)
    TextView mTitle;

    @Inject
    FeatureActivityPresenter mPresenter;

    RecyclerViewAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_toggle);
        // Views must be bound before the lines below touch mRecyclerView and mToolbar, which are
        // null until then.
        ButterKnife.inject(this);


        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mToolbar.inflateMenu(R.menu.menu_tweak);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_reset) {
                    mPresenter.onResetClicked();
                } else if (item.getItemId() == R.id.menu_restart) {
                    CoreUiUtil.restartApp(FeatureToggleActivity.this);
                }
                // Returning false reports the click as unhandled for reset, restart and any other
                // menu id alike.
                return false;
            }
        });
        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar's back arrow through onBackPressed, so it obeys the same
                // presenter check as the system back key.
                onBackPressed();
            }
        });
        // Attaching the view last means any call the presenter makes into initView or setTitle
        // finds the views already bound.
        mPresenter.takeView(this);
    }


    @Override
    public void onBackPressed() {
        // When the presenter refuses, the back press is swallowed and the activity stays open.
        if (mPresenter.isCanNavigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Passes null to the adapter's setAdapter before the presenter releases this view; the
            // check covers the case where initView never ran.
            mAdapter.setAdapter(null);
        }
        mPresenter.dropView(this);
    }

    @Override
    protected void inject() {
        ((FeatureToggleActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return "";
    }

    @Override
    protected boolean showFloatingView(){
        return false;
    }

    @Override
    protected FeatureToggleActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // Casts the given component to AppComponent, so any other CoreComponent implementation
        // here throws ClassCastException.
        return DaggerFeatureToggleActivity_FeatureToggleActivityComponent.builder()
                .appComponent((AppComponent) appComponent)
                .featureActivityModule(new FeatureActivityModule())
                .build();
    }

    @Override
    public void setTitle(CharSequence title){
        mTitle.setText(title);
    }

    public void initView(ObjectAdapter adapter, RecyclerViewAdapter.OnItemClickedListener onItemClickedListener){
        // Only the first call installs an adapter; once the recycler view has one, later adapters
        // and listeners passed in are ignored.
        if(mRecyclerView.getAdapter() == null){
            mAdapter = new RecyclerViewAdapter(adapter, null);
            mAdapter.setOnItemClickedListener(onItemClickedListener);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void openListSelector(final TweakListSelector feature, String title, int selectedIdx, List<String> items){
        new MaterialDialog.Builder(this)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(selectedIdx, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // The chosen item's text is cast to String and sent back together with the
                        // feature; the index i is not used.
                        mPresenter.onFeatureSelectionChanged(feature, (String)charSequence);
                        return true;
                    }
                })
                .show();
    }

    /**
     * Activity-scoped component that depends on AppComponent and adds FeatureActivityModule,
     * supplying the presenter injected into this activity.
     */
    @ActivityScope
    @Component(dependencies = AppComponent.class, modules = FeatureActivityModule.class)
    public interface FeatureToggleActivityComponent extends ActivityComponent<FeatureToggleActivity> {
    }
}
