/*
 * Stand-in for firebase-database's DatabaseReference (com.google.firebase.database; not served by
 * any registry): a location in the in-memory tree of FirebaseDatabase. Writes apply at once and
 * return an already completed Task; listeners are called on the main looper.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firebase's DatabaseReference, this one does not extend Query, so it has no ordering,
 * limits or addListenerForSingleValueEvent.
 */
public class DatabaseReference {

    private final FirebaseDatabase mDatabase;
    private final List<String> mPath;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        mDatabase = database;
        mPath = Collections.unmodifiableList(path);
    }

    List<String> getPath() {
        return mPath;
    }

    /**
     * The last key of the path; null for the root.
     */
    public String getKey() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    /**
     * A location below this one; pathString may hold several keys separated by '/'.
     */
    public DatabaseReference child(String pathString) {
        List<String> path = new ArrayList<>(mPath);
        path.addAll(TreeValues.parsePath(pathString));
        return new DatabaseReference(mDatabase, path);
    }

    /**
     * A new child under a unique key; keys made later sort after keys made earlier.
     */
    public DatabaseReference push() {
        return child(mDatabase.generatePushKey());
    }

    /**
     * Replaces the data here; null removes it.
     */
    public Task<Void> setValue(Object value) {
        mDatabase.setValue(mPath, value);
        // The Task is already complete here, whereas Firebase's completes only once the server
        // acknowledges the write.
        return Tasks.forResult(null);
    }

    /**
     * Writes each value at its path (relative to this location) in one step; data at other paths
     * below this location is kept.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        mDatabase.updateChildren(mPath, update);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.addValueListener(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        mDatabase.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        mDatabase.removeListener(this, listener);
    }
}
