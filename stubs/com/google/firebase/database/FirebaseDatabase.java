/*
 * Stand-in for firebase-database's FirebaseDatabase (com.google.firebase.database; not served by any
 * registry): an in-memory JSON-like tree that lives as long as the process, with no server behind it
 * and nothing persisted. There is one tree per database: the default one (getInstance()) and one per
 * database URL host (getInstance(url), getReferenceFromUrl). Writes change the tree at once;
 * listeners registered below, at or above a changed location are called on the main looper, as
 * Firebase calls them, first with the data present when they register and then after every change
 * that touches their location.
 */
package com.google.firebase.database;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;

public class FirebaseDatabase {

    private static FirebaseDatabase sInstance;
    private static final Map<String, FirebaseDatabase> sInstancesByUrl = new HashMap<>();

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /**
     * The root node (see TreeValues); replaced, never modified, on each write.
     */
    private Object mRoot;
    private final List<Registration> mRegistrations = new ArrayList<>();
    private Handler mMainHandler;

    private final Random mRandom = new Random();
    private long mLastPushTime;
    private final int[] mLastRandomChars = new int[12];

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // No FirebaseApp is needed here, whereas Firebase's getInstance() throws an
        // IllegalStateException when the default FirebaseApp has not been initialized.
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    /**
     * The database at the given URL (such as https://project.firebaseio.com); URLs with the same
     * host share one database.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        // Any path in the URL is ignored here, and only scheme and host pick the database;
        // Firebase's getInstance(url) throws a DatabaseException when the URL includes a path.
        String key = databaseKey(url);
        FirebaseDatabase database = sInstancesByUrl.get(key);
        if (database == null) {
            database = new FirebaseDatabase();
            sInstancesByUrl.put(key, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, TreeValues.parsePath(path));
    }

    /**
     * The location named by a full URL such as https://host/a/b, in the database of that host.
     */
    public DatabaseReference getReferenceFromUrl(String url) {
        // This stub hands back a reference in the database of the URL's own host; Firebase's
        // getReferenceFromUrl throws a DatabaseException when the URL does not point inside this
        // database.
        String path = Uri.parse(url).getPath();
        return getInstance(url).getReference(path == null ? "" : path);
    }

    private static String databaseKey(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getScheme() == null || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        return uri.getScheme().toLowerCase(Locale.US) + "://" + uri.getHost().toLowerCase(Locale.US);
    }

    // ---- used by DatabaseReference

    /**
     * A 20-character key: 8 characters of the creation time in milliseconds, then 12 random ones
     * (incremented instead within the same millisecond), over an alphabet in ASCII order, so keys
     * sort in the order they were made.
     */
    synchronized String generatePushKey() {
        long now = Math.max(System.currentTimeMillis(), mLastPushTime);
        boolean sameTime = now == mLastPushTime;
        mLastPushTime = now;

        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                mLastRandomChars[i] = mRandom.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && mLastRandomChars[i] == 63) {
                mLastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                mLastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(mLastRandomChars[i]);
        }
        return new String(key);
    }

    void setValue(List<String> path, Object value) {
        Object node = TreeValues.toNode(value);
        synchronized (this) {
            Object oldRoot = mRoot;
            mRoot = TreeValues.setAt(mRoot, path, 0, node);
            raiseEvents(oldRoot, mRoot);
        }
    }

    /**
     * Writes every entry (key = path relative to basePath) in one step, so listeners see one change.
     */
    void updateChildren(List<String> basePath, Map<String, Object> update) {
        List<List<String>> paths = new ArrayList<>();
        List<Object> nodes = new ArrayList<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            List<String> path = new ArrayList<>(basePath);
            path.addAll(TreeValues.parsePath(entry.getKey()));
            paths.add(path);
            nodes.add(TreeValues.toNode(entry.getValue()));
        }
        synchronized (this) {
            Object oldRoot = mRoot;
            Object root = mRoot;
            // Entries are applied one after another in the map's iteration order, so with
            // overlapping paths the later entry wins; Firebase rejects an update in which one path
            // is an ancestor of another.
            for (int i = 0; i < paths.size(); i++) {
                root = TreeValues.setAt(root, paths.get(i), 0, nodes.get(i));
            }
            mRoot = root;
            raiseEvents(oldRoot, mRoot);
        }
    }

    synchronized void addValueListener(DatabaseReference reference, ValueEventListener listener) {
        Registration registration = new Registration(reference, listener, null);
        mRegistrations.add(registration);
        queueValueEvent(registration, TreeValues.getAt(mRoot, reference.getPath()));
    }

    synchronized void addChildListener(DatabaseReference reference, ChildEventListener listener) {
        Registration registration = new Registration(reference, null, listener);
        mRegistrations.add(registration);
        queueChildEvents(registration, null, TreeValues.getAt(mRoot, reference.getPath()));
    }

    /**
     * Removes the registrations of this listener at the reference's location; events already
     * queued for them are dropped.
     */
    synchronized void removeListener(DatabaseReference reference, Object listener) {
        Iterator<Registration> iterator = mRegistrations.iterator();
        while (iterator.hasNext()) {
            Registration registration = iterator.next();
            if ((registration.mValueListener == listener || registration.mChildListener == listener)
                    && registration.mReference.getPath().equals(reference.getPath())) {
                registration.mActive = false;
                iterator.remove();
            }
        }
    }

    // ---- events

    private void raiseEvents(Object oldRoot, Object newRoot) {
        for (Registration registration : mRegistrations) {
            List<String> path = registration.mReference.getPath();
            Object oldNode = TreeValues.getAt(oldRoot, path);
            Object newNode = TreeValues.getAt(newRoot, path);
            if (oldNode == null ? newNode == null : oldNode.equals(newNode)) {
                continue;
            }
            if (registration.mValueListener != null) {
                queueValueEvent(registration, newNode);
            } else {
                queueChildEvents(registration, oldNode, newNode);
            }
        }
    }

    private void queueValueEvent(final Registration registration, Object node) {
        final DataSnapshot snapshot = new DataSnapshot(registration.mReference, node);
        post(registration, new Runnable() {
            @Override
            public void run() {
                registration.mValueListener.onDataChange(snapshot);
            }
        });
    }

    /**
     * In Firebase's order: removed children, then added ones, then changed ones.
     */
    private void queueChildEvents(final Registration registration, Object oldNode, Object newNode) {
        SortedMap<String, Object> oldChildren = TreeValues.children(oldNode);
        SortedMap<String, Object> newChildren = TreeValues.children(newNode);
        final ChildEventListener listener = registration.mChildListener;
        DatabaseReference reference = registration.mReference;

        for (Map.Entry<String, Object> entry : oldChildren.entrySet()) {
            if (!newChildren.containsKey(entry.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(reference.child(entry.getKey()), entry.getValue());
                post(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(snapshot);
                    }
                });
            }
        }
        String previousKey = null;
        for (Map.Entry<String, Object> entry : newChildren.entrySet()) {
            if (!oldChildren.containsKey(entry.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(reference.child(entry.getKey()), entry.getValue());
                final String previous = previousKey;
                post(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildAdded(snapshot, previous);
                    }
                });
            }
            previousKey = entry.getKey();
        }
        previousKey = null;
        for (Map.Entry<String, Object> entry : newChildren.entrySet()) {
            Object oldChild = oldChildren.get(entry.getKey());
            if (oldChild != null && !oldChild.equals(entry.getValue())) {
                final DataSnapshot snapshot = new DataSnapshot(reference.child(entry.getKey()), entry.getValue());
                final String previous = previousKey;
                post(registration, new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildChanged(snapshot, previous);
                    }
                });
            }
            previousKey = entry.getKey();
        }
    }

    private void post(final Registration registration, final Runnable event) {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (registration.mActive) {
                    event.run();
                }
            }
        });
    }

    private static final class Registration {
        final DatabaseReference mReference;
        final ValueEventListener mValueListener;
        final ChildEventListener mChildListener;
        volatile boolean mActive = true;

        Registration(DatabaseReference reference, ValueEventListener valueListener, ChildEventListener childListener) {
            mReference = reference;
            mValueListener = valueListener;
            mChildListener = childListener;
        }
    }
}
