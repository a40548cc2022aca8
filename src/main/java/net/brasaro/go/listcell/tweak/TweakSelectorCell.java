/*
 * Leanback presenter for a list-valued tweak. The row shows the selector's name, its current
 * value, and a warning that appears only for baked-in tweaks. The holder finds its three text
 * views once in the constructor. onBindViewHolder fills the name and value and then delegates the
 * warning to setWarningText.
 */
package net.brasaro.go.listcell.tweak;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.R;
import net.brasaro.go.core.tweak.TweakListSelector;

public class TweakSelectorCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_tweak_selector_feature, parent, false);
        return new TweakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TweakViewHolder holder = (TweakViewHolder) viewHolder;
        TweakListSelector feature = (TweakListSelector) item;
        holder.featureNameTextView.setText(feature.getFeatureName());
        // A null current value falls back to the original value; for example, value null with
        // original "Default" shows "Default". Unlike TweakCheckboxCell, no colour marks which of
        // the two is shown.
        if (feature.getFeatureValue() == null) {
            holder.featureValueTextView.setText(feature.getFeatureOriginalValue());
        } else {
            holder.featureValueTextView.setText(feature.getFeatureValue());
        }

        setWarningText(holder, feature);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * VISIBLE or GONE, so rows without the warning collapse its line. Both branches write the
     * visibility, which resets recycled holders.
     */
    private void setWarningText(TweakViewHolder viewHolder, TweakListSelector feature) {
        if (feature.isBakedIn()) {
            viewHolder.featureWarningTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.featureWarningTextView.setVisibility(View.GONE);
        }
    }

    public class TweakViewHolder extends Presenter.ViewHolder {
        TextView featureNameTextView;
        TextView featureValueTextView;
        TextView featureWarningTextView;

        public TweakViewHolder(View v) {
            super(v);
            featureNameTextView = (TextView) v.findViewById(R.id.feature_name_text_view);
            featureValueTextView = (TextView) v.findViewById(R.id.feature_value_text_view);
            featureWarningTextView = (TextView) v.findViewById(R.id.feature_warning_text_view);
        }
    }
}
