/*
 * Label element that shows a pulsing processing message. On bind it fades its alpha from full to
 * zero and back without end, swapping between two localized messages while the label is invisible.
 * Construction injects the translation manager and looks both messages up; bind then builds and
 * starts the animator, and detaching from the window stops it.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.LabelElementModel;
import net.brasaro.totem.android.lib.ui.elements.TotemTextView;

public class FaBAnimatedLabel extends TotemTextView implements
        TotemElement<LabelElementModel> {

    /**
     * Created by bind and null until then, which is why detach checks it.
     */
    private ObjectAnimator objectAnimator;
    private String one;
    private String two;

    @Inject TranslationManager translationManager;

    public FaBAnimatedLabel(Context context) {
        super(context);
        init();
    }

    public FaBAnimatedLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBAnimatedLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FaBAnimatedLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Injection has to come first, because both lookups go through the injected translation
     * manager.
     */
    private void init() {
        DaggerApplicationComponent.builder().build().inject(this);

        one = translationManager.getLocalisedString("FAB_AnimatedProcessingMessageOne");
        two = translationManager.getLocalisedString("FAB_AnimatedProcessingMessageTwo");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //Clean up the animator if the view is no longer in view.
        if (objectAnimator != null) {
            // Listeners are removed before cancel so no callback runs against a detached view; the
            // pulse does not restart on reattach unless bind is called again.
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
    }

    @Override
    public void bind(LabelElementModel totemElementModel) {
        super.bind(totemElementModel);
        setGravity(Gravity.CENTER);
        setTextAppearance(getContext(), R.style.FaB_Header_H1);
        setText(one);

        // Animates alpha to zero over 1500 ms; with reverse mode and infinite repeats, each fade
        // out and each fade in is one 1500 ms leg.
        objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f).setDuration(1500);
        // Starting this animator cancels any other running animator on the same view and property,
        // so a repeated bind leaves only one pulse.
        objectAnimator.setAutoCancel(true);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            private int count = 1;

            @Override public void onAnimationStart(Animator animator) {
            }

            @Override public void onAnimationEnd(Animator animator) {
            }

            @Override public void onAnimationCancel(Animator animator) {
            }

            @Override public void onAnimationRepeat(Animator animator) {
                count++;

                // Swap the message each time the label has faded out and back in
                if (count % 2 == 0) {
                    setText(getText().equals(one)
                            ? two
                            : one);
                }
            }
        });

        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
    }

    @Override
    public View getView() {
        return this;
    }
}
