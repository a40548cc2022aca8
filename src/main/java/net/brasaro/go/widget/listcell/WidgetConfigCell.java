/*
 * Presents one widget's search settings as an editable list row: origin and destination places,
 * departure and return dates, return and direct switches, and an error icon. onBindViewHolder
 * copies a WidgetConfigModel into the holder's views and rewires the two switches. The holder,
 * created once per inflated row, wires debounced clicks on the place containers and date texts.
 * Every action goes to the presenter's child-click listener as the clicked child view plus a
 * value: the new checked state for switches, null otherwise. The listener tells actions apart by
 * which view it receives.
 */
package net.brasaro.go.widget.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.widget.pojo.WidgetConfigModel;

public class WidgetConfigCell extends ChildClickPresenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new WidgetConfigCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_widget_config, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        // Both casts require the adapter to pair this presenter only with WidgetConfigModel items
        // and holders made by onCreateViewHolder; anything else throws ClassCastException.
        WidgetConfigModel item = (WidgetConfigModel) o;
        final WidgetConfigCellViewHolder holder = (WidgetConfigCellViewHolder) viewHolder;

        holder.mOriginPlace.setText(item.getOriginPlace());
        holder.mDestinationPlace.setText(item.getDestinationPlace());

        holder.mDepartureDate.setText(item.getDepartureDate());
        holder.mReturnDate.setText(item.getReturnDate());

        // The old listener is removed before setChecked so restoring state on a recycled row is
        // not reported as a user toggle. Example: a row last bound to a model with isRetour true
        // and now bound to one with false would otherwise call onViewClicked(mReturnSwitch, false)
        // during binding.
        holder.mReturnSwitch.setOnCheckedChangeListener(null);
        holder.mReturnSwitch.setChecked(item.isRetour());
        holder.mReturnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is looked up when the switch changes, not at bind time, so one set
                // after binding still receives events; with none set, the change is dropped.
                if (getOnCellChildClickListener() != null) {
                    getOnCellChildClickListener().onViewClicked(holder.mReturnSwitch, isChecked);
                }
            }
        });

        // Same clear, set, rewire order as the return switch, for the same reason.
        holder.mDirectSwitch.setOnCheckedChangeListener(null);
        holder.mDirectSwitch.setChecked(item.isDirect());
        holder.mDirectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (getOnCellChildClickListener() != null) {
                    getOnCellChildClickListener().onViewClicked(holder.mDirectSwitch, isChecked);
                }
            }
        });

        // The error icon is visible only while the model's origin is not valid, and is hidden
        // again when a recycled row gets a valid one.
        holder.mError.setVisibility(item.isOriginValid() ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing is released here; switch listeners stay attached until the next bind replaces them.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * An inner class rather than a static one, so its click handlers can reach the enclosing
     * presenter's getOnCellChildClickListener.
     */
    public class WidgetConfigCellViewHolder extends Presenter.ViewHolder {
        @InjectView(R.id.fromText) TextView mOriginPlace;
        @InjectView(R.id.toText) TextView mDestinationPlace;
        @InjectView(R.id.departureText) TextView mDepartureDate;
        @InjectView(R.id.returnText) TextView mReturnDate;
        @InjectView(R.id.returnSwitch) SwitchCompat mReturnSwitch;
        @InjectView(R.id.direct_switch) SwitchCompat mDirectSwitch;
        @InjectView(R.id.errorImage) ImageView mError;

        public WidgetConfigCellViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);

            // Taps on the outboundHolder and inboundHolder containers are reported as the origin
            // and destination text views, not as the containers themselves.
            ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(itemView, R.id.outboundHolder, new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onFromPlaceClick();
                }
            });

            ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(itemView, R.id.inboundHolder, new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onToPlaceClick();
                }
            });

            // The date texts are their own click targets, and each reports itself as the clicked
            // view.
            ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(itemView, R.id.departureText, new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onFromDateClick();
                }
            });

            ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(itemView, R.id.returnText, new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onToDateClick();
                }
            });
        }

        /**
         * All four handlers pass null as the value because the view alone identifies the action,
         * and each drops the click when no listener is set.
         */
        void onFromPlaceClick(){
            if (getOnCellChildClickListener() != null) {
                getOnCellChildClickListener().onViewClicked(mOriginPlace, null);
            }
        }

        void onToPlaceClick(){
            if (getOnCellChildClickListener() != null) {
                getOnCellChildClickListener().onViewClicked(mDestinationPlace, null);
            }
        }

        void onFromDateClick(){
            if (getOnCellChildClickListener() != null) {
                getOnCellChildClickListener().onViewClicked(mDepartureDate, null);
            }
        }

        void onToDateClick(){
            if (getOnCellChildClickListener() != null) {
                getOnCellChildClickListener().onViewClicked(mReturnDate, null);
            }
        }

    }
}
