/*
 * Boxes one Serializable so it is written and read back as that single object, with its own class
 * kept.
 */
package net.brasaro.go.util;

import java.io.Serializable;

/**
 * Wraps a serializable value so a Bundle stores it as it is. A Bundle writes lists and maps as
 * plain lists and maps, so e.g. a Stack would come back as an ArrayList; inside this holder it
 * comes back as a Stack.
 */
public class SerializableHolder implements Serializable {

    /**
     * A fixed id, so that serialized holders still read back while this class's fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null; get then returns null.
     */
    private final Serializable mValue;

    public SerializableHolder(Serializable value) {
        mValue = value;
    }

    public Serializable get() {
        return mValue;
    }
}
