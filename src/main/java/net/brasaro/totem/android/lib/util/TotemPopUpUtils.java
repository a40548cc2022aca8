/*
 * Turns an EditText into a non-typable trigger for a picker dialog, with one method for a list of
 * options and one for a date. Each installs a focus listener that publishes a
 * TotemFocusChangedEvent on every focus change. On gaining focus, the listener hides the keyboard
 * and adds a TotemPopUpFragment or TotemDateFragment to the activity's support FragmentManager,
 * starting from what the field currently shows.
 */
package net.brasaro.totem.android.lib.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.brasaro.totem.android.lib.data.event.TotemFocusChangedEvent;
import net.brasaro.totem.android.lib.ui.TotemDateFragment;
import net.brasaro.totem.android.lib.ui.TotemPopUpFragment;

public final class TotemPopUpUtils {

    public static void handlePopUp(final String eventId, final EditText editText,
                                   final List<String> options, final boolean searchable, final int selectedIndex, final String title) {
        // Null or empty options leave the field untouched and editable.
        if (options != null && options.size() > 0) {
            // selectedIndex must be below options.size(); any negative value leaves the current
            // text.
            if (selectedIndex > -1) {
                editText.setText(options.get(selectedIndex));
            }

            // Removing the key listener stops typing, so the text only changes through code.
            editText.setKeyListener(null);
            // This replaces any focus listener set before, including an
            // AnalyticsFocusChangedWrapper.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    TotemEventBus.INSTANCE.publish(new TotemFocusChangedEvent(eventId, hasFocus));
                    if (hasFocus) {
                        TotemViewUtils.dismissKeyboard(editText);
                        String text = editText.getText().toString();
                        // Case-insensitive match where the last duplicate wins: options [Yes, No,
                        // no] with text "NO" give index 2, and no match gives -1.
                        int index = -1;
                        for (int i = 0; i < options.size(); i++) {
                            String option = options.get(i);
                            if (text.equalsIgnoreCase(option)) {
                                index = i;
                            }
                        }
                        Context context = editText.getContext();
                        // Only one ContextWrapper layer is unwrapped, as in FragmentUtils.
                        if (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                        if (context instanceof FragmentActivity) {
                            Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(eventId);
                            // Using eventId as the tag stops a second popup being added while one
                            // with that tag is still in the manager.
                            if (fragment == null) {
                                TotemPopUpFragment totemPopUpFragment = TotemPopUpFragment.newInstance(eventId, options, searchable, index, title);
                                (((FragmentActivity) context)).getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(totemPopUpFragment, eventId)
                                        .commit();
                            }
                        } else {
                            // Thrown from the focus callback when focus arrives, not when
                            // handlePopUp is called.
                            throw new IllegalArgumentException("Parent Activity needs to be instance of FragmentActivity to use TotemPopUpUtils.");
                        }
                    }
                }
            });
        }
    }

    public static void handlePopUpDate(final String eventId, final EditText editText,
                                       final SimpleDateFormat simpleDateFormat, final Date initialDate, final Date minDate, final Date maxDate) {
        // A null editText is ignored.
        if (editText != null) {
            editText.setKeyListener(null);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    TotemEventBus.INSTANCE.publish(new TotemFocusChangedEvent(eventId, hasFocus));
                    if (hasFocus) {
                        TotemViewUtils.dismissKeyboard(editText);
                        // The default start is initialDate, or the current time when it is null.
                        Date startDate = initialDate == null? new Date(System.currentTimeMillis()) : initialDate;
                        String userSelectedDateString = editText.getText().toString();
                        if (!TextUtils.isEmpty(userSelectedDateString)) {
                            try {
                                // Text that fails to parse with simpleDateFormat keeps the default
                                // start date.
                                startDate = simpleDateFormat.parse(userSelectedDateString);
                            } catch (ParseException e) {
                            }
                        }
                        FragmentManager fragmentManager = FragmentUtils.getFragmentManager(editText.getContext());
                        if(fragmentManager != null){
                            TotemDateFragment totemDateFragment = TotemDateFragment.newInstance(eventId, startDate, minDate, maxDate);
                            // Added without a tag, so there is no check for a date fragment
                            // already shown.
                            fragmentManager
                                    .beginTransaction()
                                    .add(totemDateFragment, null)
                                    .commit();
                        }
                        else{
                            // As with the option popup, this throws during the focus callback.
                            throw new IllegalArgumentException("Parent Activity needs to be instance of FragmentActivity to use TotemPopUpUtils.");
                        }
                    }
                }
            });
        }
    }
}
