/*
 * Animates the day-view header between a closed state and an open state. When closed, the toolbar
 * shows its title and search icon. When open, the search-form content slides down behind a
 * half-transparent fader, the floating search button scales in and a static title fades in. Open
 * and close each run one AnimatorSet over the same views, then a short alpha animation on the
 * static title; its end callback sets mIsSearchFormOpened and notifies the Listener. The
 * navigation icon is an ImageChangeWithRotateAnimation whose expanded flag is forced to a known
 * value before each toggle. setSearchFormIsOpenListener must be called before any open or close,
 * because the end callbacks call the listener without a null check.
 */
package attachment.carhire.dayview.core.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import attachment.carhire.dayview.R;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.go.core.animator.ImageChangeWithRotateAnimation;
import net.brasaro.go.core.view.GoLinearLayout;

public class CarHireDayViewHeaderAnimationHelper {

    /**
     * Written only in animation-end callbacks, so during a transition it still holds the previous
     * state.
     */
    private boolean mIsSearchFormOpened;
    private View mHeaderContentHolder;
    private Activity mActivity;
    private FloatingActionButton mFab;
    /**
     * Distance the header content is moved up to hide it; closing translates it to the negative of
     * this value.
     */
    private int mContentHeight;
    private Listener mListener;
    private View mFader;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mStaticToolbarTitle;
    private ImageView mToolbarSearchIcon;
    private View mTitleHolder;
    /**
     * Navigation-icon drawable that rotates between the back bitmap and the close bitmap.
     */
    private ImageChangeWithRotateAnimation mRotateAnimation;
    /**
     * Back arrow restored on the toolbar after a close finishes, replacing the rotating drawable.
     */
    private Drawable mWhiteBackArrowDrawable;
    private GoLinearLayout mInfoAgeClickerView;

    public CarHireDayViewHeaderAnimationHelper(boolean isSearchFormOpened, View headerContentHolder, FragmentActivity
            activity, FloatingActionButton fab, int contentHeight, View fader, Toolbar
                                                       toolbar, TextView toolbarTitle, TextView staticToolbarTitle, ImageView toolbarSearchIcon,
                                               View titleHolder, GoLinearLayout infoAgeClickerView) {
        this.mIsSearchFormOpened = isSearchFormOpened;
        this.mHeaderContentHolder = headerContentHolder;
        this.mActivity = activity;
        this.mFab = fab;
        this.mContentHeight = contentHeight;
        this.mFader = fader;
        this.mToolbar = toolbar;
        this.mToolbarTitle = toolbarTitle;
        this.mStaticToolbarTitle = staticToolbarTitle;
        this.mToolbarSearchIcon = toolbarSearchIcon;
        this.mTitleHolder = titleHolder;
        this.mInfoAgeClickerView = infoAgeClickerView;
        this.mRotateAnimation = new ImageChangeWithRotateAnimation(mActivity,
                R.drawable.attachment_ic_back_bitmap,
                R.drawable.attachment_ic_close_bitmap);
        mWhiteBackArrowDrawable = AttachmentUiUtil.colorToolBarBackArrow(mActivity);
    }

    public void setSearchFormIsOpenListener(Listener listener) {
        this.mListener = listener;
    }

    public void openSearchFormAnimated() {
        openContent(false);
    }

    /**
     * Duration is 0 for an instant change and 300 ms otherwise; the whole set, the button scale
     * and the icon rotation share it.
     */
    private void openContent(boolean isInstant) {
        int duration = isInstant ? 0 : 300;

        // The rotating drawable must be on the toolbar before expandToolbarIconIfNeeded toggles
        // it; the title holder stops taking taps while the form is open.
        mToolbar.setNavigationIcon(mRotateAnimation.getAnimationDrawable());
        mTitleHolder.setClickable(false);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The fader and button are made visible at the start so their alpha and scale
                // changes are seen; hardware layers are used only for the length of the animation.
                mFader.setVisibility(View.VISIBLE);
                mHeaderContentHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mFab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the activity is finishing or being recreated, the view cleanup and
                // static-title fade-in are skipped, but the state flag and listener still run.
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isChangingConfigurations()) {
                    mHeaderContentHolder.setLayerType(View.LAYER_TYPE_NONE, null);
                    mToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    mStaticToolbarTitle.setVisibility(View.VISIBLE);
                    // This 200 ms fade-in ends with a second onSearchFormOpen call, so on open the
                    // listener is notified twice: once here and once from the fade's end.
                    executeStaticTitleShowAnimation(getStaticToolbarTitleShowAnimator(false));
                    mInfoAgeClickerView.setVisibility(View.VISIBLE);
                }
                mIsSearchFormOpened = true;
                mListener.onSearchFormOpen();
            }
        });

        set.setInterpolator(new AccelerateDecelerateInterpolator());
        List<Animator> animators = new ArrayList<Animator>();
        // The fader goes to half opacity, the header slides from its hidden offset to 0, and the
        // toolbar title fades out while dropping by the vertical_padding dimension.
        animators.add(ObjectAnimator.ofFloat(mFader, View.ALPHA, 0.5f));
        animators.add(ObjectAnimator.ofFloat(mHeaderContentHolder, View.TRANSLATION_Y, 0));
        animators.add(ObjectAnimator.ofFloat(mToolbarSearchIcon, View.ALPHA, 0));
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 0));
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.TRANSLATION_Y, mActivity.getResources()
                .getDimension(R.dimen.vertical_padding)));
        animators.add(getSearchFABScaleUpAnimator(false));
        set.playTogether(animators);
        set.start();
        // Started after the set, so the icon rotation runs alongside the header animation.
        expandToolbarIconIfNeeded(isInstant);
    }

    public void closeSearchFormAnimated() {
        closeContent(false, true);
    }

    public void closeSearchFormInstantly(){
        closeContent(true, true);
    }

    public void closeSearchFormAnimatedWithoutIconRotation(){
        closeContent(false, false);
    }

    /**
     * isIconRotation false still resets the expanded flag but leaves the navigation icon
     * unrotated.
     */
    private void closeContent(boolean isInstant, boolean isIconRotation) {
        int duration = isInstant ? 0 : 300;
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mHeaderContentHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // The static title fade-out (0 or 100 ms) starts with the set. Its end marks the
                // form closed and calls onSearchFormClosed, so an animated close is reported about
                // 100 ms into the 300 ms slide, before the views below are hidden.
                executeStaticTitleHideAnimation(getStaticToolbarTitleHideAnimator(isInstant));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isChangingConfigurations()) {
                    // These steps restore the closed look: the white back arrow, a tappable title
                    // holder, and a hidden fader, static title, age clicker and search button.
                    mToolbar.setNavigationIcon(mWhiteBackArrowDrawable);
                    mTitleHolder.setClickable(true);
                    mFader.setVisibility(View.INVISIBLE);
                    mHeaderContentHolder.setLayerType(View.LAYER_TYPE_NONE, null);
                    mToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    mStaticToolbarTitle.setVisibility(View.INVISIBLE);
                    mInfoAgeClickerView.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);

                }
                // Only the instant path notifies here as well, so an instant close reports
                // onSearchFormClosed twice: once from the title fade and once here.
                if (isInstant) {
                    mIsSearchFormOpened = false;
                    mListener.onSearchFormClosed();
                }
            }
        });

        set.setInterpolator(new AccelerateDecelerateInterpolator());
        List<Animator> animators = new ArrayList<Animator>();
        animators.add(ObjectAnimator.ofFloat(mFader, View.ALPHA, 0));
        // The header content slides up by its full height; with mContentHeight 400, it ends at a
        // translation of -400.
        animators.add(ObjectAnimator.ofFloat(mHeaderContentHolder, View.TRANSLATION_Y, -mContentHeight));
        animators.add(ObjectAnimator.ofFloat(mToolbarSearchIcon, View.ALPHA, 1.0f));
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 1.0f));
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.TRANSLATION_Y, 0));
        animators.add(getSearchFABScaleDownAnimator(isInstant));
        set.playTogether(animators);
        set.start();

        // Forcing expanded to true means the following toggle always starts from the same state,
        // whatever rotations ran before.
        if(!mRotateAnimation.isExpanded()) {
            mRotateAnimation.setExpanded(true);
        }
        if(isIconRotation) {
            rotateIcon(isInstant);
        }
    }

    public void enableSearchButton() {
        if (mFab != null) {
            // Only the background tint changes; the button's click handling is not touched here.
            int color = ContextCompat.getColor(mActivity, R.color.select_button_background_color_selector);
            mFab.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public void disableSearchButton() {
        if (mFab != null) {
            int color = ContextCompat.getColor(mActivity, R.color.gray_100);
            mFab.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Gives any animator the same ease-in-out curve used by the open and close sets, then starts
     * it.
     */
    public void executeAnimation(ObjectAnimator anim) {
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    private ObjectAnimator getSearchFABScaleUpAnimator(boolean isInstant) {
        return getFabObjectAnimator(1.0F).setDuration(isInstant ? 0 : 300);
    }

    private ObjectAnimator getSearchFABScaleDownAnimator(boolean isInstant) {
        return getFabObjectAnimator(0.0F).setDuration(isInstant ? 0 : 300);
    }

    /**
     * Scales X and Y by property name to the same target, so 0 shrinks the button to nothing and 1
     * restores full size.
     */
    private ObjectAnimator getFabObjectAnimator(float value) {
        return ObjectAnimator.ofPropertyValuesHolder(mFab,
                PropertyValuesHolder.ofFloat("scaleX", value),
                PropertyValuesHolder.ofFloat("scaleY", value));
    }


    private void executeStaticTitleShowAnimation(ObjectAnimator anim) {
        executeStaticTitleAnimation(anim, true);
    }

    private void executeStaticTitleHideAnimation(ObjectAnimator anim) {
        executeStaticTitleAnimation(anim, false);
    }

    /**
     * A listener is added to each new animator; isShow decides which callback fires when it ends.
     */
    private void executeStaticTitleAnimation(ObjectAnimator anim, final boolean isShow) {
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsSearchFormOpened = isShow;
                if (mIsSearchFormOpened) {
                    mListener.onSearchFormOpen();
                } else {
                    mListener.onSearchFormClosed();
                }
            }
        });
        anim.start();
    }

    /**
     * Fade-in takes 200 ms and fade-out 100 ms unless instant.
     */
    private ObjectAnimator getStaticToolbarTitleShowAnimator(boolean isInstant) {
        return getStaticTitleObjectAnimator(1.0F).setDuration(isInstant ? 0 : 200);
    }

    private ObjectAnimator getStaticToolbarTitleHideAnimator(boolean isInstant) {
        return getStaticTitleObjectAnimator(0.0F).setDuration(isInstant ? 0 : 100);
    }

    private ObjectAnimator getStaticTitleObjectAnimator(float value) {
        return ObjectAnimator.ofFloat(mStaticToolbarTitle, View.ALPHA, value);
    }

    /**
     * The duration must be set before toggle; 0 makes the icon switch at once.
     */
    private void rotateIcon(boolean isInstant) {
        mRotateAnimation.setDuration(isInstant ? 0 : 300);
        mRotateAnimation.toggle();
    }

    /**
     * Resets expanded to false before toggling, so opening always rotates the icon from the same
     * starting state.
     */
    public void expandToolbarIconIfNeeded(boolean isInstant) {
        if (mRotateAnimation.isExpanded()) {
            mRotateAnimation.setExpanded(false);
        }
        rotateIcon(isInstant);
    }

    /**
     * Hides the closed-state toolbar content at once with zero-length animators, without touching
     * mIsSearchFormOpened or the listener.
     */
    public void hideToolbarsClosedStateContent() {
        mTitleHolder.setClickable(false);
        executeAnimation(ObjectAnimator.ofFloat(mToolbarSearchIcon, View.ALPHA, 0F).setDuration(0));
        executeAnimation(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 0F).setDuration(0));
    }

    /**
     * Swaps in an empty drawable rather than removing the icon. From Lollipop on, it loads the
     * drawable with the activity theme; older versions use ContextCompat.
     */
    public void hideToolbarNavigationIcon() {
        if (mToolbar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mToolbar.setNavigationIcon(mActivity.getResources().getDrawable(R.drawable.attachment_ic_empty_navigation, mActivity.getTheme()));
            } else {
                mToolbar.setNavigationIcon(ContextCompat.getDrawable(mActivity, R.drawable.attachment_ic_empty_navigation));
            }
        }
    }

    /**
     * Puts the rotating drawable back, keeping whichever rotation state it was left in.
     */
    public void showToolbarNavigationIcon() {
        if (mToolbar != null)
            mToolbar.setNavigationIcon(mRotateAnimation.getAnimationDrawable());
    }

    /**
     * Called from animation-end callbacks; onSearchFormOpen and onSearchFormClosed can each arrive
     * twice for one open or instant close.
     */
    public interface Listener {
        void onSearchFormOpen();

        void onSearchFormClosed();
    }
}
