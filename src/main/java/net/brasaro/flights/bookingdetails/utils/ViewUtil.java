/*
 * View-tree helpers for transitions. One records the screen position and size of descendants whose
 * tag matches any given value; the other turns clipping on or off along a view's parent chain.
 */
package net.brasaro.flights.bookingdetails.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.brasaro.flights.bookingdetails.model.TransitionParameters;

public class ViewUtil {

    public static void collectTransitionParametersForViewsWithTag(ViewGroup viewGroup, List<TransitionParameters> list, Object... argv) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            boolean hasTag = false;

            // A view matching several of the tags is added once per match. Children of a matched
            // view are not searched, while unmatched groups are searched recursively, depth first.
            for (Object tag : argv) {
                if (v.getTag() != null && v.getTag().equals(tag)) {
                    hasTag = true;
                    // Position is in screen coordinates, taken at call time.
                    int[] loc = {0, 0};
                    v.getLocationOnScreen(loc);
                    list.add(new TransitionParameters(v, loc[0], loc[1], v.getWidth(), v.getHeight()));
                }
            }

            if (!hasTag && v instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) v;
                collectTransitionParametersForViewsWithTag(childGroup, list, argv);
            }
        }
    }

    public static void setAllParentsClip(View v, ViewGroup rootToStop, boolean enabled) {
        // Walks up from v's parent and stops before rootToStop, which stays unchanged, or at the
        // first parent that is not a ViewGroup. If rootToStop is not an ancestor, every ViewGroup
        // ancestor is changed.
        while (v.getParent() != null && v.getParent() != rootToStop) {
            if (v.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v.getParent();
                viewGroup.setClipChildren(enabled);
                viewGroup.setClipToPadding(enabled);
                v = viewGroup;
            } else {
                break;
            }
        }
    }
}
