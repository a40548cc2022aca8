/*
 * Keeps the WidgetProtocol instances passed as varargs and returns that same array from
 * getProtocols.
 */
package net.brasaro.go.collaboration.viewmodel;

public class CollabProtocols {

    WidgetProtocol[] mProtocols;

    public CollabProtocols(WidgetProtocol... protocols) {
        mProtocols = protocols;
    }

    public WidgetProtocol[] getProtocols() {
        return mProtocols;
    }
}
