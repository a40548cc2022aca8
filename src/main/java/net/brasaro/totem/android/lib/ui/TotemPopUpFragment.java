/*
 * Shows a titled dialog that lists strings for a single choice, optionally with a search field
 * that filters the list as the user types. newInstance packs the id, items, flags and title into
 * the argument Bundle, onCreate reads them into fields, and onCreateDialog builds the view and a
 * TotemAlertDialogListAdapter from them. The adapter publishes the chosen index and dismisses this
 * fragment. Every dismissal here then publishes a TotemPopUpEvent flagged true for the same id.
 */
package net.brasaro.totem.android.lib.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.totem.android.lib.R;
import net.brasaro.totem.android.lib.data.event.TotemPopUpEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;

public class TotemPopUpFragment extends DialogFragment {

    public static final String TITLE = "title";
    public static final String EVENT_ID = "event_id";
    public static final String ITEMS_KEY = "items";
    public static final String SEARCHABLE_KEY = "searchable";
    public static final String SELECTED_INDEX_KEY = "selected_index";

    private String eventId;
    @SuppressWarnings({ "squid:S1948" })
    private ArrayList<String> items;
    private int selectedIndex;
    private boolean searchable;
    private String title;

    public static TotemPopUpFragment newInstance(final String eventId, final List<String> items, final boolean searchable,
            final int selectedIndex, final String title) {
        final TotemPopUpFragment totemPopUpFragment = new TotemPopUpFragment();
        final Bundle args = new Bundle();
        args.putString(EVENT_ID, eventId);
        // putStringArrayList needs an ArrayList, so the given List is copied into a new one. A
        // null items list fails at this copy.
        args.putStringArrayList(ITEMS_KEY, new ArrayList<String>(items));
        args.putBoolean(SEARCHABLE_KEY, searchable);
        args.putInt(SELECTED_INDEX_KEY, selectedIndex);
        args.putString(TITLE, title);
        totemPopUpFragment.setArguments(args);
        return totemPopUpFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.eventId = getArguments().getString(EVENT_ID);
        this.items = getArguments().getStringArrayList(ITEMS_KEY);
        this.searchable = getArguments().getBoolean(SEARCHABLE_KEY);
        this.selectedIndex = getArguments().getInt(SELECTED_INDEX_KEY);
        this.title = getArguments().getString(TITLE);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View view = getAlertDialogView();
        final EditText searchableEditText = (EditText) view.findViewById(R.id.totem_pop_up_search_edit_text);
        final ListView listView = (ListView) view.findViewById(R.id.totem_pop_up_list_view);
        final TotemAlertDialogListAdapter listAdapter = getListAdapter(items, eventId, selectedIndex);

        listView.setAdapter(listAdapter);

        // The search field is made visible only when searchable is set. Each edit passes the full
        // current text to the adapter's filter, which replaces the shown rows once filtering
        // finishes.
        if (searchable) {
            searchableEditText.setVisibility(View.VISIBLE);
            searchableEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                    //Do nothing
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                    //Do nothing
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    listAdapter.getFilter().filter(s);
                }

            });
        }
        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setTitle(title)
                .create();
    }

    @Override
    @SuppressWarnings("squid:S1602")
    public void onDismiss(final DialogInterface dialog) {
        // Published on every dismissal, including after a row is tapped, because the adapter
        // dismisses this fragment after sending its own event.
        super.onDismiss(dialog);
        TotemEventBus.INSTANCE.publish(new TotemPopUpEvent(eventId, true));
    }

    /**
     * Inflated with no parent because the AlertDialog supplies its own container. Subclasses may
     * override this method and getListAdapter, but a replacement view must still contain the
     * search field and list ids that onCreateDialog looks up.
     */
    protected View getAlertDialogView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.totem_pop_up_dialog, null);
    }

    protected TotemAlertDialogListAdapter getListAdapter(final ArrayList<String> items, final String id, final int selectedPosition) {
        return new TotemAlertDialogListAdapter(this, items, id, selectedPosition);
    }
}
