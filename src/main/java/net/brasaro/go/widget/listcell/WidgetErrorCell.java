/*
 * Presents an error row for a WidgetErrorModel: the model's error text, plus a button shown only
 * when the model asks for a retry. Button clicks go to the presenter's child-click listener with
 * the bound model.
 */
package net.brasaro.go.widget.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.go.R;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.widget.pojo.WidgetErrorModel;

public class WidgetErrorCell extends ChildClickPresenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new CellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_widget_error, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object o) {
        final WidgetErrorModel item = (WidgetErrorModel) o;
        CellViewHolder holder = (CellViewHolder) viewHolder;
        holder.mTitleText.setText(item.getErrorText());
        // The click hands over the button and the bound item, so the listener knows which error
        // row was acted on. The listener is replaced on every bind, so a recycled row always
        // reports its current item.
        holder.mErrorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnCellChildClickListener() != null){
                    getOnCellChildClickListener().onViewClicked(v, item);
                }
            }
        });

        // When isHaveRetryButton is false the button is GONE and cannot be tapped, even though its
        // listener was still set above.
        holder.mErrorText.setVisibility(item.isHaveRetryButton() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public class CellViewHolder extends Presenter.ViewHolder {
        @InjectView(R.id.widget_error_text) public TextView mTitleText;
        @InjectView(R.id.widget_error_button) public Button mErrorText;

        public CellViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
