package net.brasaro.go.core.instrumentation.event;

/**
 * The same instance is passed to every bus listener in turn, so a change made through setEvent by
 * one listener is seen by the listeners called after it.
 */
public class InstrumentationEvent {

    /**
     * Name of the event sent when a URL is opened.
     */
    public final static String UrlOpened = "UrlOpened";

    private String mEvent;

    /**
     * Get the name of the event.
     * @return  Name of the event.
     */
    public String getEvent() {
        return mEvent;
    }

    /**
     * Set the name of the event.
     * @param event Name of the event.
     */
    public void setEvent(String event) {
        mEvent = event;
    }

    /**
     * Create a new instance of instrumentation event.
     * @param event Name of the event.
     */
    public InstrumentationEvent(String event) {
        mEvent = event;
    }
}
