/*
 * Stand-in for firebase-database's DataSnapshot (com.google.firebase.database; not served by any
 * registry): the data at one location of the in-memory tree at the time of an event. getValue()
 * gives plain Maps/Lists/Strings/Longs/Doubles/Booleans; getValue(Class) fills an instance of the
 * class by property name.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference mReference;
    private final Object mNode;

    DataSnapshot(DatabaseReference reference, Object node) {
        mReference = reference;
        mNode = node;
    }

    public String getKey() {
        return mReference.getKey();
    }

    public boolean exists() {
        return mNode != null;
    }

    public Object getValue() {
        return TreeValues.toPlain(mNode);
    }

    public <T> T getValue(Class<T> valueType) {
        return TreeValues.toClass(mNode, valueType);
    }

    public DataSnapshot child(String path) {
        List<String> keys = TreeValues.parsePath(path);
        return new DataSnapshot(mReference.child(path), TreeValues.getAt(mNode, keys));
    }

    /**
     * The direct children, in key order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : TreeValues.children(mNode).entrySet()) {
            children.add(new DataSnapshot(mReference.child(entry.getKey()), entry.getValue()));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
