/*
 * Stand-in for firebase-database's ChildEventListener (com.google.firebase.database; not served by
 * any registry): receives the direct children of a location as they are added, changed or removed.
 * previousChildName is the key of the child sorted just before, or null for the first child.
 */
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot dataSnapshot, String previousChildName);

    void onChildChanged(DataSnapshot dataSnapshot, String previousChildName);

    void onChildRemoved(DataSnapshot dataSnapshot);

    void onChildMoved(DataSnapshot dataSnapshot, String previousChildName);

    void onCancelled(DatabaseError databaseError);
}
