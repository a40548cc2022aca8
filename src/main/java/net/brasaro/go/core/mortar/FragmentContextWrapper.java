/*
 * Wraps a context so that system service lookups ask a Mortar scope first. If the scope lacks the
 * name, the layout inflater name gets an inflater bound to this wrapper, and any other name falls
 * back to the base context.
 */
package net.brasaro.go.core.mortar;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import mortar.MortarScope;

public class FragmentContextWrapper extends ContextWrapper {

    private final MortarScope scope;

    private LayoutInflater inflater;

    public FragmentContextWrapper(Context base, MortarScope scope) {
        super(base);
        this.scope = scope;
    }

    @Override
    public Object getSystemService(String name) {
        final Object service;
        // Scope services take priority over platform ones, even for the layout inflater name.
        if (scope.hasService(name)) {
            service = scope.getService(name);
        } else if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            // Cloned once and cached, so repeated lookups return the same inflater.
            if (inflater == null) {
                // inflate in view hierarchy context so Views inflated with this inflater
                // have correct context
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            service = inflater;
        } else {
            service = super.getSystemService(name);
        }
        return service;
    }
}
