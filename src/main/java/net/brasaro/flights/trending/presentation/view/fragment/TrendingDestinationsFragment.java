/*
 * Fragment that shows trending destinations as a horizontal list of name and picture items and
 * acts as the presenter's view. onCreate injects the presenter through the component that
 * createViewScopedComponent builds. onViewCreated attaches this fragment to the presenter, and
 * onDestroyView detaches it. Presenter callbacks toggle the progress bar and the list and pass
 * models to the inner adapter, which loads pictures with Glide.
 */
package net.brasaro.flights.trending.presentation.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import net.brasaro.flights.trending.R;
import net.brasaro.flights.trending.dagger.TrendingDestinationsComponent;
import net.brasaro.flights.trending.presentation.model.TrendingDestinationModel;
import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;
import net.brasaro.flights.trending.presentation.view.TrendingDestinationsListView;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;

public class TrendingDestinationsFragment extends GoFragmentBase implements TrendingDestinationsListView {

    public static final String TAG = TrendingDestinationsFragment.class.getSimpleName();

    /**
     * Package-private so TrendingDestinationsFragment_MembersInjector can assign it; it stays null
     * until onCreate has injected.
     */
    TrendingDestinationsListPresenter presenter;
    private TrendingDestinationsAdapter trendingDestinationsAdapter;
    private RecyclerView trendingDestinationsRv;
    private ProgressBar loadingIndicatorPb;

    /**
     * Injection runs here so presenter is set before onViewCreated passes this fragment to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TrendingDestinationsFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trending_destinations, container, false);
        loadingIndicatorPb = (ProgressBar) rootView.findViewById(R.id.loading_indicator_pb);
        trendingDestinationsRv = (RecyclerView) rootView.findViewById(R.id.trending_destinations_rv);
        trendingDestinationsAdapter = new TrendingDestinationsAdapter();
        trendingDestinationsRv.setAdapter(trendingDestinationsAdapter);
        // Horizontal and not reversed, so items scroll sideways in adapter order.
        trendingDestinationsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches only after the views exist, because the presenter's first call is showLoading,
        // which needs loadingIndicatorPb.
        presenter.takeView(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, while loadingIndicatorPb and the list still exist.
        presenter.dropView(this);
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // Only shows the progress bar; the list keeps its current visibility and contents.
        loadingIndicatorPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderTrendingDestinationsList(List<TrendingDestinationModel> trendingDestinations) {
        // Rendering makes the list visible again, undoing a hide left by an earlier onError.
        hideLoadingIndicator();
        showTrendingDestinations();
        trendingDestinationsAdapter.setTrendingDestinationModels(trendingDestinations);
        // Whole-list refresh: every visible item is rebound, since the adapter keeps no record of
        // what changed.
        trendingDestinationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        // On failure, neither the progress bar nor the list stays on screen, and no error message
        // is shown here.
        hideLoadingIndicator();
        hideTrendingDestinations();
    }

    private void showTrendingDestinations() {
        trendingDestinationsRv.setVisibility(View.VISIBLE);
    }

    private void hideTrendingDestinations() {
        trendingDestinationsRv.setVisibility(View.GONE);
    }

    private void hideLoadingIndicator() {
        loadingIndicatorPb.setVisibility(View.GONE);
    }

    @Override
    protected TrendingDestinationsFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponent) {
        // Casts the app component, so the CoreComponent passed in must also be a
        // TrendingDestinationsComponent or this throws ClassCastException. The empty module given
        // to the deprecated setter is ignored by the builder.
        return DaggerTrendingDestinationsFragment_TrendingDestinationsFragmentComponent.builder()
                .trendingDestinationsComponent((TrendingDestinationsComponent) appComponent)
                .trendingDestinationsFragmentModule(new TrendingDestinationsFragmentModule()).build();
    }

    private class TrendingDestinationsAdapter extends RecyclerView.Adapter<TrendingDestinationsAdapter.ViewHolder> {

        /**
         * Empty until the first render, so getItemCount is 0 before data arrives; the setter keeps
         * the caller's list reference without copying it.
         */
        private List<TrendingDestinationModel> trendingDestinationModels = Collections.emptyList();

        public void setTrendingDestinationModels(List<TrendingDestinationModel> trendingDestinationModels) {
            this.trendingDestinationModels = trendingDestinationModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_destination_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position is in range because getItemCount reports the size of this same list.
            TrendingDestinationModel trendingDestinationModel = trendingDestinationModels.get(position);
            holder.textView.setText(trendingDestinationModel.getName());
            TrendingDestinationModel.Image image = trendingDestinationModel.getImage();
            // Models whose source had no images carry a null image; for them a null load replaces
            // any earlier request and picture on the recycled view.
            if (image != null) {
                Glide.with(getContext()).load(image.getUrl()).into(holder.imageView);
            } else {
                Glide.with(getContext()).load((String) null).into(holder.imageView);
            }

        }

        @Override
        public int getItemCount() {
            return trendingDestinationModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView textView;
            private ImageView imageView;

            /**
             * Views are looked up once per holder and reused on each bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.name_tv);
                imageView = (ImageView) itemView.findViewById(R.id.image_iv);
            }
        }

    }

    /**
     * Empty placeholder accepted by the component builder, which discards it.
     */
    public static class TrendingDestinationsFragmentModule {
    }

    /**
     * Fragment-scoped component type built by createViewScopedComponent and cast back in onCreate.
     */
    @FragmentScope
    public interface TrendingDestinationsFragmentComponent extends FragmentComponent<TrendingDestinationsFragment> {

    }

}
