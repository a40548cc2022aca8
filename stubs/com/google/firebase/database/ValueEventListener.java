/*
 * Stand-in for firebase-database's ValueEventListener (com.google.firebase.database; not served by
 * any registry): receives the whole value at a location, once when registered and again after every
 * change at or below it.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
