/*
 * Supplies eight identical placeholder cards to a RecyclerView, using a static layout that needs
 * no data. Binding does nothing, because the cards show nothing that depends on their position.
 */
package attachment.carhire.dayview.UI.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import attachment.carhire.dayview.R;

public class GroupPlaceHolderAdapter extends RecyclerView.Adapter<GroupPlaceHolderAdapter.GroupPlaceHolderViewHolder> {

    /**
     * Fixed item count returned by getItemCount, regardless of any data.
     */
    private static final int PLACEHOLDER_NUMBER = 8;

    @Override
    public int getItemCount() {
        return PLACEHOLDER_NUMBER;
    }

    @Override
    public void onBindViewHolder(final GroupPlaceHolderViewHolder groupViewHolder, final int position) {
    }

    @Override
    public GroupPlaceHolderViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.carhire_card_view_group_placeholder, viewGroup, false);
        return new GroupPlaceHolderViewHolder(itemView);
    }

    public static class GroupPlaceHolderViewHolder extends RecyclerView.ViewHolder {

        public GroupPlaceHolderViewHolder(View v) {
            super(v);
        }
    }
}
