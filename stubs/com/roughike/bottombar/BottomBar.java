/*
 * Stand-in for BottomBar 1.x (com.roughike.bottombar; not served by any registry): a row of tabs at
 * the bottom of an activity. attach() moves the activity's content view into the bar's layout,
 * above the row of tabs. Tapping a tab makes it current and calls the OnTabClickListener
 * (onTabSelected, or onTabReSelected for the current tab); setting the listener reports the current
 * tab to it once. The current tab survives re-creation through onSaveInstanceState/attach. The bar
 * is always at the bottom, also on tablets.
 */
package com.roughike.bottombar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout implements View.OnClickListener {

    private static final String STATE_CURRENT_SELECTED_TAB = "STATE_CURRENT_SELECTED_TAB";

    private final LinearLayout mTabContainer;
    private BottomBarTab[] mItems;
    private int mCurrentTabPosition;
    private OnTabClickListener mListener;

    public BottomBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(HORIZONTAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Wraps the activity's content view (set with setContentView before this call) and returns the
     * bar.
     */
    public static BottomBar attach(Activity activity, Bundle savedInstanceState) {
        BottomBar bottomBar = new BottomBar(activity);
        bottomBar.onRestoreInstanceState(savedInstanceState);

        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View userContent = contentView.getChildAt(0);
        if (userContent != null) {
            contentView.removeView(userContent);
            bottomBar.addView(userContent, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        contentView.addView(bottomBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return bottomBar;
    }

    /**
     * Keeps the bar at the bottom on tablets too, which is the only layout of this stand-in.
     */
    public void noTabletGoodness() {
    }

    public void setItems(BottomBarTab... items) {
        mItems = items;
        if (mCurrentTabPosition >= items.length) {
            mCurrentTabPosition = 0;
        }
        mTabContainer.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items[i].mTitle);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, items[i].mIconResource, 0, 0);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(this);
            mTabContainer.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateSelectedTab();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
        if (mListener != null && mItems != null && mItems.length > 0) {
            mListener.onTabSelected(mCurrentTabPosition);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTED_TAB, mCurrentTabPosition);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentTabPosition = savedInstanceState.getInt(STATE_CURRENT_SELECTED_TAB, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position == mCurrentTabPosition) {
            if (mListener != null) {
                mListener.onTabReSelected(position);
            }
        } else {
            mCurrentTabPosition = position;
            updateSelectedTab();
            if (mListener != null) {
                mListener.onTabSelected(position);
            }
        }
    }

    private void updateSelectedTab() {
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            View tab = mTabContainer.getChildAt(i);
            tab.setSelected(i == mCurrentTabPosition);
            tab.setAlpha(i == mCurrentTabPosition ? 1f : 0.6f);
        }
    }
}
