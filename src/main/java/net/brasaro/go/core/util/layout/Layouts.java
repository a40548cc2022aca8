/*
 * Maps an object or a class to a layout resource through the Layout annotation and inflates that
 * layout. createView(Object) forwards the object's runtime class to createView(Class), which finds
 * the annotation with findLayout.
 */
package net.brasaro.go.core.util.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates the layout named by the {@link Layout} annotation of an object's class. The annotation
 * is looked up on the class and then on its superclasses, so a subclass of an annotated screen uses
 * the same layout.
 */
public final class Layouts {

    private Layouts() {
    }

    /**
     * Creates the view of {@code screen} from its {@link Layout} annotation, inflated with
     * {@code context} and without a parent. Returns null when no class in the hierarchy is
     * annotated, i.e. the screen has no view.
     */
    public static View createView(Context context, Object screen) {
        return createView(context, screen.getClass());
    }

    public static View createView(Context context, Class<?> screenType) {
        Layout layout = findLayout(screenType);
        if (layout == null) {
            return null;
        }
        // With a null parent, the root's XML layout parameters are not turned into LayoutParams,
        // so the caller sets them when it adds the view.
        return LayoutInflater.from(context).inflate(layout.value(), null);
    }

    private static Layout findLayout(Class<?> screenType) {
        // The walk stops before Object, or at null for an interface. The nearest annotated class
        // wins, so a subclass with its own Layout overrides its parent's.
        for (Class<?> type = screenType; type != null && type != Object.class; type = type.getSuperclass()) {
            Layout layout = type.getAnnotation(Layout.class);
            if (layout != null) {
                return layout;
            }
        }
        return null;
    }
}
