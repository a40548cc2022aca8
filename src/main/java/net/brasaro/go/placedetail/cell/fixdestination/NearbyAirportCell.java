/*
 * Renders a NearbyAirportItem as an inflated cell_nearby_item row with a title line and a second
 * line, as a Leanback Presenter. Adapters drive the usual create and bind pair. inflateAsViewInto
 * runs that same pair by hand and appends the row straight to a parent.
 * setAnalyticsContextProvider then attaches analytics context to a row made that way.
 */
package net.brasaro.go.placedetail.cell.fixdestination;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.fixdestination.NearbyAirportItem;

public class NearbyAirportCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the adapter adds the row, or inflateAsViewInto adds it
        // explicitly.
        return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_nearby_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        // Any item that is not a NearbyAirportItem fails here with a ClassCastException.
        NearbyAirportItem destination = (NearbyAirportItem) item;

        holder.mTitleText.setText(destination.getTitle());
        // The second text view is named for distance, but it shows the item's getDestination
        // value.
        holder.mDistanceText.setText(destination.getDestination());

    }

    /**
     * Binding only sets text, so there is nothing to release.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Bypasses any adapter: one new holder per call, bound at once and appended at the end of
     * parent.
     */
    public View inflateAsViewInto(ViewGroup parent, Object item) {
        CellViewHolder holder = (CellViewHolder) onCreateViewHolder(parent);
        onBindViewHolder(holder, item);
        parent.addView(holder.view);
        return holder.view;
    }

    public void setAnalyticsContextProvider(View view, ExtensionDataProvider extensionDataProvider) {
        // The view must contain nearby_item_root, as rows from inflateAsViewInto do; otherwise the
        // lookup yields null and the next line throws.
        GoLinearLayout linearLayout = view.findViewById(R.id.nearby_item_root);
        linearLayout.setAnalyticsContextProvider(extensionDataProvider);
    }

    public static class CellViewHolder extends Presenter.ViewHolder {

        public GoLinearLayout mRoot;
        public TextView mTitleText;
        public TextView mDistanceText;

        public CellViewHolder(View view) {
            super(view);
            mRoot = view.findViewById(R.id.nearby_item_root);
            mTitleText = view.findViewById(R.id.nearby_cell_title);
            mDistanceText = view.findViewById(R.id.nearby_cell_distance);
        }
    }
}
