/*
 * Leanback presenter for a boolean tweak. Each row shows the toggle's name, an ON/OFF value, and a
 * warning line that is visible only when the toggle is baked in. onBindViewHolder sets the name,
 * then hands the warning and the value to two helpers. Both helpers use the three views the holder
 * finds once in its constructor.
 */
package net.brasaro.go.listcell.tweak;

import android.graphics.Color;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brasaro.go.R;
import net.brasaro.go.core.tweak.TweakToggle;

public class TweakCheckboxCell extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_tweak_checkbox_feature, parent, false);
        return new TweakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TweakViewHolder holder = (TweakViewHolder) viewHolder;
        TweakToggle feature = (TweakToggle) item;
        holder.featureNameTextView.setText(feature.getFeatureName());

        setWarningText(holder, feature);

        setValueTextViewBasedOnFeature(holder, feature.getFeatureValue(), feature.getFeatureOriginalValue());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * GONE removes the warning's space when the toggle is not baked in, and VISIBLE restores it,
     * so recycled holders are always reset.
     */
    private void setWarningText(TweakViewHolder viewHolder, TweakToggle feature) {
        if (feature.isBakedIn()) {
            viewHolder.featureWarningTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.featureWarningTextView.setVisibility(View.GONE);
        }
    }

    /**
     * A null featureValue falls back to the original value, shown in gray; otherwise ON is green
     * and OFF is red. For example, (null, true) gives gray "ON" and (false, true) gives red "OFF".
     * originalFeatureValue is unboxed only when featureValue is null, so it must be non-null in
     * that case or a NullPointerException follows.
     */
    private void setValueTextViewBasedOnFeature(TweakViewHolder viewHolder, Boolean featureValue, Boolean originalFeatureValue) {
        if (featureValue == null) {
            viewHolder.featureValueTextView.setTextColor(Color.GRAY);
            if (originalFeatureValue) {
                viewHolder.featureValueTextView.setText("ON");
            } else {
                viewHolder.featureValueTextView.setText("OFF");
            }
        } else if (featureValue) {
            // Fully opaque green with RGB (0, 150, 0).
            viewHolder.featureValueTextView.setTextColor(Color.argb(255, 0, 150, 0));
            viewHolder.featureValueTextView.setText("ON");
        } else {
            viewHolder.featureValueTextView.setTextColor(Color.RED);
            viewHolder.featureValueTextView.setText("OFF");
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
