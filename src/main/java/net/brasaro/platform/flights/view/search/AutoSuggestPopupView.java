/*
 * A card-style popup that inflates a text field, a clear button and a suggestion list, and shows
 * or hides itself over a separate fader view that the caller supplies. showPopup and hidePopup set
 * the open flag, switch the visibility of the card and the fader, and drive the soft keyboard.
 * With animation, the card uses a circular reveal from a touch point on API 21 and above, and a
 * fade and slide on older versions. setPopupText waits 150 ms and then calls showPopup, using the
 * tap coordinates of a FakeDropDownButton.CoordinateClickEvent as the reveal origin. The open
 * flag, the text and each child's own hierarchy state survive configuration changes through
 * SavedState.
 */
package net.brasaro.platform.flights.view.search;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.platform.flights.R;

public class AutoSuggestPopupView extends CardView {

    /**
     * Set to true by showPopup and to false by hidePopup. Restoring instance state only sets this
     * flag; it does not call showPopup or change visibility.
     */
    boolean mIsOpened;

    EditText mAutoComplete;

    View mAutoCompleteClear;

    RecyclerView mAutoCompleteList;

    public AutoSuggestPopupView(Context context) {
        super(context);
        init();
    }

    public AutoSuggestPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoSuggestPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Each child writes its hierarchy state into this one SparseArray, which is keyed by view
        // id, so children with the same id overwrite each other's entries.
        SavedState ss = new SavedState(superState);
        ss.isOpened = mIsOpened;
        ss.autosuggestContent = mAutoComplete.getText().toString();
        ss.childrenStates = new SparseArray();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(ss.childrenStates);
        }
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the SavedState built by onSaveInstanceState. The super state must go
        // back to CardView before this class reads its own fields.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mIsOpened = ss.isOpened;
        mAutoComplete.setText(ss.autosuggestContent);
        mAutoComplete.setSelection(mAutoComplete.getText().length()); // always put the curser at the end.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(ss.childrenStates);
        }
    }

    public EditText getAutoComplete() {
        return mAutoComplete;
    }

    public View getAutoCompleteClear() {
        return mAutoCompleteClear;
    }

    public RecyclerView getAutoCompleteList() {
        return mAutoCompleteList;
    }

    public boolean isOpened() {
        return mIsOpened;
    }

    public void setIsOpened(boolean isOpened) {
        mIsOpened = isOpened;
    }

    /**
     * All three constructors call this method. The layout is inflated with this view as its
     * parent, so the ids below are looked up among the new children, and the fields stay null
     * until this runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.part_autocomplete_popup, this);
        mAutoComplete = (EditText) findViewById(R.id.autoComplete);
        mAutoCompleteClear = findViewById(R.id.autoCompleteClear);
        // The clear button empties the text through onOriginAutoCompleteClear. Its own visibility
        // is set separately, by toggleAutoCompleteClearVisibility.
        mAutoCompleteClear.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onOriginAutoCompleteClear();
            }
        });

        mAutoCompleteList = (RecyclerView) findViewById(R.id.autoCompleteList);
    }

    public void onOriginAutoCompleteClear() {
        mAutoComplete.setText("");
    }

    /**
     * After a 150 ms delay posted on the text field, this always sets the hint. Only when fader is
     * non-null does it also fill in name, put the cursor after it and open the popup. The reveal
     * starts at the event's x and y truncated to whole pixels: a tap at (37.8, 12.4) reveals from
     * (37, 12).
     */
    public void setPopupText(final View fader, final FakeDropDownButton.CoordinateClickEvent event, final String name, final String hint, final long revealAnimationDuration) {
        // Delay opening the autocomplete popup.
        getAutoComplete().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAutoComplete().setHint(hint);
                if (fader != null) {
                    getAutoComplete().setText(name);
                    getAutoComplete().setSelection(name.length());
                    showPopup(fader, (int) event.x, (int) event.y, true, revealAnimationDuration);
                }
            }
        }, 150);
    }

    /**
     * The flag is set first. The posted focus and keyboard request runs after this method has
     * already made the card and the fader visible.
     */
    public void showPopup(final View fader, int revealStartX, int revealStartY, boolean withAnimation, long revealAnimationDuration) {
        setIsOpened(true);

        post(new Runnable() {
            @Override
            public void run() {
                getAutoComplete().requestFocus();
                showKeyboard(getAutoComplete());
            }
        });

        setVisibility(View.VISIBLE);
        fader.setVisibility(View.VISIBLE);

        if (withAnimation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Circular reveal
                int w = getWidth();
                int h = getHeight();
                // The radius is the card's diagonal, so a circle of that size covers the whole
                // card from any start point inside it; for example, a 300 by 400 card gives a
                // radius of 500.
                int maxRadius = (int) Math.sqrt(w * w + h * h);

                // Clears the alpha 0 and translation -20 that a previous animated hide leaves
                // behind.
                setAlpha(1.0f);
                setTranslationY(0);
                ViewAnimationUtils.createCircularReveal(this, revealStartX, revealStartY, 0, maxRadius)
                        .setDuration(revealAnimationDuration)
                        .start();
            } else {
                // Simple fade
                setAlpha(0);
                // On older versions the card starts transparent and 20 pixels higher, then
                // animates to opaque at its normal position.
                setTranslationY(-20);
                animate().alpha(1).translationY(0).start();
            }
            // In both animated branches the fader goes from 0 to half opacity. It uses the default
            // animation duration, not revealAnimationDuration.
            fader.setAlpha(0);
            fader.animate().alpha(0.5f).start();
        } else {
            // Without animation, the card and the fader jump straight to the end state of the
            // animated path.
            setAlpha(1.0f);
            setTranslationY(0);
            fader.setAlpha(0.5f);
        }
    }


    /**
     * The open flag is cleared at once, although with animation the card and the fader only become
     * invisible when their animations end.
     */
    public void hidePopup(final View fader, boolean withAnimation) {

        setIsOpened(false);

        if (withAnimation) {
            setAlpha(1.0f);
            setTranslationY(0);
            // This reverses the older-version show animation. INVISIBLE keeps the card's layout
            // space, unlike GONE.
            animate().alpha(0).translationY(-20).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.INVISIBLE);
                }
            }).start();

            fader.setAlpha(0.5f);
            // The keyboard is dismissed only when the fader animation ends, so it stays up while
            // the popup fades out.
            fader.animate().alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    fader.setVisibility(View.INVISIBLE);
                    hideKeyboardFromAutoComplete(getAutoComplete());
                }
            }).start();
        } else {
            setVisibility(View.INVISIBLE);
            fader.setVisibility(View.INVISIBLE);
            hideKeyboardFromAutoComplete(getAutoComplete());
        }
    }

    /**
     * Empty text hides the clear button with GONE, and any other text shows it. The visibility
     * check skips the call when the button is already visible.
     */
    public void toggleAutoCompleteClearVisibility(String autoCompleteContent) {
        if (autoCompleteContent.length() == 0) {
            getAutoCompleteClear().setVisibility(View.GONE);
        } else if (getAutoCompleteClear().getVisibility() != View.VISIBLE) {
            getAutoCompleteClear().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes focus from the field as well as closing the keyboard.
     */
    private void hideKeyboardFromAutoComplete(EditText autoComplete) {
        autoComplete.clearFocus();
        hideKeyboard(autoComplete);
    }

    private void hideKeyboard(View v) {
        if (v != null) {
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder windowToken = v.getWindowToken();
            // A detached view has a null window token, so the application window token is used
            // instead.
            imm.hideSoftInputFromWindow(windowToken != null ? windowToken : v.getApplicationWindowToken(), 0);
        }
    }

    private void showKeyboard(View v) {
        if (v != null) {
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT makes a non-explicit request, which the input method may decline.
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * The constructor that reads a Parcel must read the fields in the same order that
     * writeToParcel writes them: the flag, the text, then the child states.
     */
    static class SavedState extends BaseSavedState {
        boolean isOpened;
        String autosuggestContent;

        SparseArray childrenStates;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in, ClassLoader classLoader) {
            super(in);
            // The flag is written as 1 or 0 by writeInt, so any positive value reads back as true.
            isOpened = in.readInt() > 0;
            autosuggestContent = in.readString();
            // The loader handed to the creator unparcels the children's states. It is null when
            // the one-argument createFromParcel is used.
            childrenStates = in.readSparseArray(classLoader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
            out.writeString(autosuggestContent);
            out.writeSparseArray(childrenStates);
        }

        /**
         * ClassLoaderCreator lets the framework pass in a class loader. The one-argument form
         * delegates to the two-argument form with a null loader.
         */
        public static final ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return new SavedState(source, loader);
            }


            @Override
            public SavedState createFromParcel(Parcel source) {
                return createFromParcel(source, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
