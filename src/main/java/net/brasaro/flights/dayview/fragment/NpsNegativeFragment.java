/*
 * Shows a negative-feedback screen with a text box and passes the typed text back to the fragment
 * that opened it. In onCreate the fragment injects itself through a component that
 * createViewScopedComponent builds from the core component. onCreateView inflates the layout and
 * wires both the backdrop tap and the leave-feedback button to the target NpsFragment. It also
 * posts a task that focuses the text box and raises the soft keyboard.
 */
package net.brasaro.flights.dayview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import dagger.Component;
import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;

public class NpsNegativeFragment extends GoFragmentBase {
    /**
     * The tag is the simple class name, "NpsNegativeFragment".
     */
    public static final String TAG = NpsNegativeFragment.class.getSimpleName();

    /**
     * This field is assigned in onCreateView, and both click handlers read its text, so they
     * depend on the view having been created.
     */
    EditText mFeedbackEditText;

    /**
     * Factory method for NpsNegativeFragment.
     *
     * @return A new instance of fragment NpsNegativeFragment.
     */
    public static Fragment newInstance() {
        return new NpsNegativeFragment();
    }

    public NpsNegativeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before injection. The cast to NpsNegativeComponent holds because
        // createViewScopedComponent returns that type.
        super.onCreate(savedInstanceState);
        ((NpsNegativeComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nps_negative, container, false);

        // Tapping the backdrop reports the current text, which may be empty, as a tap-out. If the
        // target is missing or is not an NpsFragment, the tap does nothing.
        root.findViewById(R.id.shader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTargetFragment() != null && getTargetFragment() instanceof NpsFragment) {
                    ((NpsFragment)getTargetFragment()).onNegativeTapout(mFeedbackEditText.getText().toString());
                }
            }
        });

        // The button routes through onNegativeFeedback, which passes the text only to an
        // NpsFragment target.
        root.findViewById(R.id.leaveFeedbackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeFeedback();
            }
        });

        mFeedbackEditText = (EditText)root.findViewById(R.id.feedbackEditText);

        // Posting defers the focus and keyboard work until the view is attached. Focus is cleared
        // before it is requested again, so the box re-requests focus from an unfocused state.
        mFeedbackEditText.post(new Runnable() {
            @Override
            public void run() {
                if (mFeedbackEditText != null) {
                    mFeedbackEditText.clearFocus();
                    mFeedbackEditText.requestFocus();
                    showKeyboard(mFeedbackEditText);
                }
            }
        });

        return root;
    }

    /**
     * Returns true only when the text reached an NpsFragment target. Otherwise nothing is sent and
     * the method returns false.
     */
    private boolean onNegativeFeedback() {
        if (getTargetFragment() != null && getTargetFragment() instanceof NpsFragment) {
            ((NpsFragment)getTargetFragment()).onNegativeFeedback(mFeedbackEditText.getText().toString());
            return true;
        }
        return false;
    }


    @Override
    protected void showKeyboard(View v) {
        // SHOW_IMPLICIT marks the request as not directly asked for by the user, so the input
        // method may choose not to show the keyboard.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected NpsNegativeComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The component declares CoreComponent as its only dependency, so the builder is given
        // just the core component.
        return DaggerNpsNegativeFragment_NpsNegativeComponent.builder()
                .coreComponent(appComponent)
                .build();
    }

    /**
     * The component is scoped with FragmentScope, and onCreate calls its inject method on this
     * fragment.
     */
    @FragmentScope
    @Component(dependencies = CoreComponent.class)
    public interface NpsNegativeComponent extends FragmentComponent<NpsNegativeFragment> {}
}
