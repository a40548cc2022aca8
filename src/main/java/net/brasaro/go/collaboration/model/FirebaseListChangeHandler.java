/*
 * Keeps an ordered in-memory map of the children under one database path and publishes a fresh
 * copy of it through the inherited subject after each child add, change or removal. Each child
 * snapshot is parsed into the DTO type, converted by the subclass, checked by filterResult, then
 * stored under its key. Failures are emitted as wrappers holding the last good map plus the error
 * instead of terminating the subject. A timer ends the loading state for paths with no children,
 * and unSubscribe detaches the listener.
 */
package net.brasaro.go.collaboration.model;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.collaboration.pojo.IdProvider;
import net.brasaro.platform.util.PlatformRxUtil;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class FirebaseListChangeHandler<T extends IdProvider, TD> extends ListChangeHandlerImpl<T> {

    private Scheduler mScheduler;

    /**
     * LinkedHashMap keeps first-insertion order: after children a then b arrive, a change to a
     * replaces its value but the order stays a, b; only removing and re-adding a key moves it to
     * the end.
     */
    private Map<String, T> mState = new LinkedHashMap<>();

    private DatabaseReference mDatabaseReference;

    public FirebaseListChangeHandler(String id, DatabaseReference baseReference, Scheduler scheduler) {
        mScheduler = scheduler;
        // MessageFormat fills {0} with the id, so pattern "messages/{0}" and id "42" give the
        // child path messages/42. getReferenceUrl runs inside this superclass constructor, before
        // subclass fields are assigned, so overrides must not depend on them.
        mDatabaseReference = baseReference.child(MessageFormat.format(getReferenceUrl(), id));
        // mChildEventListener is set by its field initializer, which Java runs before this
        // constructor body, so it is never null here.
        mDatabaseReference.addChildEventListener(mChildEventListener);
        // If no child has arrived after the delay, leave the loading state with an empty result
        Observable.timer(1500, TimeUnit.MILLISECONDS, mScheduler).filter(new Func1<Long, Boolean>() {

            @Override
            public Boolean call(Long aLong) {
                // Passes only while no list has been published; error wrappers copy the null
                // result forward, so errors before the deadline do not block this emission.
                DbResultWrapper<Map<String, T>> resultWrapper = mChangeSubject.getValue();
                return resultWrapper.getResult() == null;
            }
        }).subscribe(PlatformRxUtil.nextSubscriber(new Action1<Long>() {
            @Override
            public void call(Long aLong) {

                // Re-emits the still-null result with loading cleared, so subscribers stop waiting
                // even when the path has no children.
                mChangeSubject.onNext(new DbResultWrapper<>(mChangeSubject.getValue().getResult(), false, null));
            }
        }));

    }

    private Observable<TD> getValueObservable(DataSnapshot dataSnapshot) {
        // Parse failures come back as error notifications on mScheduler instead of exceptions on
        // the listener thread.
        return ObjectChangeHandler.getValueObservable(dataSnapshot, getDtoClass(), mScheduler);
    }

    /**
     * Only the child listener is detached; the timer subscription is not held here, so it can
     * still emit once.
     */
    public void unSubscribe() {
        if (mDatabaseReference != null) {
            mDatabaseReference.removeEventListener(mChildEventListener);
        }
    }

    /**
     * Additions and changes share convertAndSignal, so a changed child simply overwrites its entry
     * under the same key.
     */
    ChildEventListener mChildEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousId) {
            convertAndSignal(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousId) {
            convertAndSignal(dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            final String id = dataSnapshot.getKey();
            // The removal is moved onto mScheduler, the same scheduler that delivers conversions,
            // so updates to mState happen on that scheduler.
            Observable.just(id).subscribeOn(mScheduler).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    DbResultWrapper<Map<String, T>> currentState = mChangeSubject.getValue();
                    mChangeSubject.onNext(new DbResultWrapper<>(currentState.getResult(), false, e));
                }

                @Override
                public void onNext(String id) {
                    mState.remove(id);
                    // A new copy is published each time so later changes to mState never alter a
                    // map a subscriber already holds.
                    mChangeSubject.onNext(new DbResultWrapper<>(new LinkedHashMap<>(mState), false, null));
                }
            });
        }

        // The snapshot key is used both as the map key and as the id handed to convertToHighLevel.
        private void convertAndSignal(DataSnapshot dataSnapshot) {
            final String id = dataSnapshot.getKey();

            getValueObservable(dataSnapshot).map(new Func1<TD, T>() {

                @Override
                public T call(TD item) {

                    return convertToHighLevel(item, id);
                }
            }).filter(new Func1<T, Boolean>() {
                @Override
                public Boolean call(T t) {
                    boolean result = filterResult(t);
                    // A rejected item is not stored, but an error wrapper carrying the previous
                    // map is still emitted so subscribers learn of it.
                    if (!result) {
                        DbResultWrapper<Map<String, T>> currentState = mChangeSubject.getValue();
                        mChangeSubject.onNext(new DbResultWrapper<>(currentState.getResult(), false, new IllegalArgumentException("Could not parse next item")));
                    }
                    return result;
                }
            }).subscribe(new Subscriber<T>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    DbResultWrapper<Map<String, T>> currentState = mChangeSubject.getValue();
                    // Covers errors from parsing as well; the last good map is kept and loading is
                    // cleared.
                    mChangeSubject.onNext(new DbResultWrapper<>(currentState.getResult(), false, e));
                }

                @Override
                public void onNext(T item) {
                    mState.put(id, item);
                    mChangeSubject.onNext(new DbResultWrapper<>(new LinkedHashMap<>(mState), false, null));
                }
            });
        }

        // Order comes from insertion into mState, so move events are ignored.
        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            DbResultWrapper<Map<String, T>> currentState = mChangeSubject.getValue();
            mChangeSubject.onNext(new DbResultWrapper<>(currentState.getResult(), false, databaseError.toException()));
        }
    };

    /**
     * The default rejects only null conversions; subclasses may narrow it.
     */
    protected boolean filterResult(T t) {

        return t != null;
    }

    /**
     * Runs on mScheduler with the snapshot key as id.
     */
    protected abstract T convertToHighLevel(TD dto, String id);

    protected abstract Class<TD> getDtoClass();

    /**
     * Path pattern with {0} for the id, resolved relative to the base reference.
     */
    protected abstract String getReferenceUrl();
}
