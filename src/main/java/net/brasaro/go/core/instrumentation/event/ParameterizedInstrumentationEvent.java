package net.brasaro.go.core.instrumentation.event;

/**
 * Adds a typed payload to the named event. It is set once in the constructor and is not checked,
 * so it may be null.
 */
public class ParameterizedInstrumentationEvent<T> extends InstrumentationEvent {

    private T mParameter;

    /**
     * Get the parameter of the event, giving situation-specific
     * information about the event.
     * @return  Parameter
     */
    public T getParameter() {
        return mParameter;
    }


    /**
     * Create a new parameterized instrumentation event.
     * @param event     Name of the event.
     * @param parameter Event parameter.
     */
    public ParameterizedInstrumentationEvent(String event, T parameter) {
        super(event);
        mParameter = parameter;
    }
}
