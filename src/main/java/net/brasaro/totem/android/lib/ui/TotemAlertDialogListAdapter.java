/*
 * Backs the list in a pick-one dialog. It shows each string with a radio button and marks the row
 * whose position in the full list equals selectedIndex. On a tap it publishes a TotemPopUpEvent
 * with that full-list index and dismisses the owning dialog. The inner Filter narrows the shown
 * rows by word prefix: filteredAdapterItems starts as the same list as adapterItems and is swapped
 * for each filter result. adapterItems itself is never replaced, so the indices sent out refer to
 * the unfiltered list.
 */
package net.brasaro.totem.android.lib.ui;

import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import net.brasaro.totem.android.lib.R;
import net.brasaro.totem.android.lib.data.event.TotemPopUpEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;

public class TotemAlertDialogListAdapter extends BaseAdapter implements Filterable {

    private final DialogFragment dialogFragment;

    private final int selectedIndex;

    private final String eventId;
    @SuppressWarnings({ "squid:S1948" })
    private final ArrayList<String> adapterItems;
    @SuppressWarnings({ "squid:S1948" })
    private ArrayList<String> filteredAdapterItems;
    private final Filter filter;

    @SuppressWarnings({ "squid:S1948" })
    public TotemAlertDialogListAdapter(final DialogFragment dialogFragment, final ArrayList<String> items, final String eventId,
            final int selectedIndex) {
        this.dialogFragment = dialogFragment;
        this.adapterItems = items;
        this.filteredAdapterItems = items;
        this.eventId = eventId;
        this.selectedIndex = selectedIndex;
        filter = new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                final FilterResults results = new FilterResults();
                results.values = adapterItems;
                if (constraint != null) {
                    @SuppressWarnings({ "squid:S1948" }) final ArrayList<CharSequence> filteredResults = new ArrayList<>();
                    for (final String adapterItem : adapterItems) {
                        // an item matches when any of its words starts with the typed text
                        for (final String singleWord : adapterItem.split(" ")) {
                            if (singleWord.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                filteredResults.add(adapterItem);
                                break;
                            }
                        }
                    }
                    results.values = filteredResults;
                }
                return results;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                if (results != null) {
                    //noinspection unchecked
                    filteredAdapterItems = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return this.filteredAdapterItems.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public String getItem(final int position) {
        return this.filteredAdapterItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final String item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.totem_pop_up_row, parent, false);
        }
        final RadioButton selectedRadioButton = (RadioButton) convertView.findViewById(R.id.totem_pop_up_selected_radio_button);
        final TextView nameTextView = (TextView) convertView.findViewById(R.id.totem_pop_up_name_text_view);

        // selectedIndex refers to the unfiltered list
        if (adapterItems.indexOf(item) == this.selectedIndex) {
            selectedRadioButton.setChecked(true);
        } else {
            selectedRadioButton.setChecked(false);
        }


        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectedRadioButton.setSelected(true);
                // The index is looked up in the full list, so after filtering the event still
                // names the original position. When strings repeat, indexOf gives the first match.
                TotemEventBus.INSTANCE
                        .publish(new TotemPopUpEvent(eventId, adapterItems.indexOf(getItem(position))));
                dialogFragment.dismiss();
            }
        };
        selectedRadioButton.setOnClickListener(onClickListener);
        convertView.setOnClickListener(onClickListener);
        nameTextView.setText(item);
        return convertView;
    }
}
