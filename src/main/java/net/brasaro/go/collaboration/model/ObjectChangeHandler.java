/*
 * Watches a single database node and publishes its converted value through a BehaviorSubject that
 * starts in a loading state. Each value event parses the snapshot into the DTO type, converts it
 * with the subclass, checks filterResult and emits the result; an absent or null node emits a null
 * result with loading cleared. Errors are emitted as wrappers carrying the previous value instead
 * of terminating the subject. Subclasses supply the DTO class, converter and path pattern, and
 * unSubscribe detaches the listener.
 */
package net.brasaro.go.collaboration.model;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.MessageFormat;

import net.brasaro.go.collaboration.pojo.IdProvider;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public abstract class ObjectChangeHandler<T extends IdProvider, TD> {

    private String mId;

    protected Scheduler mScheduler;

    /**
     * Seeded with a null, loading wrapper so a subscriber always receives a current state at once.
     */
    private BehaviorSubject<DbResultWrapper<T>> mChangeSubject = BehaviorSubject.create(new DbResultWrapper(null, true, null));

    private DatabaseReference mDatabaseReference;

    protected DatabaseReference mBaseReference;

    protected ObjectChangeHandler(String id, DatabaseReference baseReference, Scheduler scheduler) {

        mId = id;
        mBaseReference = baseReference;
        mScheduler = scheduler;

        // getReferenceUrl runs here, before subclass fields are assigned, so it must return a
        // constant; "users/{0}" with id "u7" gives users/u7.
        mDatabaseReference = baseReference.child(MessageFormat.format(getReferenceUrl(), getId()));
        // mValueEventListener is set by its field initializer, which runs before this body.
        mDatabaseReference.addValueEventListener(mValueEventListener);
    }

    public Observable<DbResultWrapper<T>> updates() {
        return mChangeSubject;
    }

    public String getId() {
        return mId;
    }

    public void unSubscribe() {
        mDatabaseReference.removeEventListener(mValueEventListener);
    }

    ValueEventListener mValueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // An absent, deleted or null-valued node takes the else branch.
            if (dataSnapshot != null && dataSnapshot.exists() && dataSnapshot.getValue() != null) {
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
                        if(!result){
                            DbResultWrapper<T> currentState = mChangeSubject.getValue();
                            // The rejected value is dropped; subscribers keep the previous value
                            // and see the error.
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
                        DbResultWrapper<T> currentState = mChangeSubject.getValue();
                        mChangeSubject.onNext(new DbResultWrapper<>(currentState.getResult(), false, e));
                    }

                    @Override
                    public void onNext(T item) {
                        // Each successful value replaces the previous one whole, with loading and
                        // error cleared.
                        mChangeSubject.onNext(new DbResultWrapper<>(item, false, null));
                    }
                });
            } else {
                // A null result with loading false tells subscribers the node does not exist, as
                // opposed to still loading.
                mChangeSubject.onNext(new DbResultWrapper<T>(null, false, null));
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            DbResultWrapper<T> currentState = mChangeSubject.getValue();
            // The last value is kept and the failure is attached as an exception.
            mChangeSubject.onNext(new DbResultWrapper<T>(currentState.getResult(), false, databaseError.toException()));
        }
    };

    /**
     * Binds the subclass DTO class and this handler's scheduler.
     */
    protected Observable<TD> getValueObservable(DataSnapshot dataSnapshot) {
        return getValueObservable(dataSnapshot, getDtoClass(), mScheduler);
    }

    /**
     * A snapshot that getValue cannot convert gives an error observable instead of throwing on the
     * listener thread.
     */
    static <TD> Observable<TD> getValueObservable(DataSnapshot dataSnapshot, Class<TD> dtoClass, Scheduler scheduler) {
        TD value;
        try {
            value = dataSnapshot.getValue(dtoClass);
        } catch (RuntimeException e) {
            return Observable.<TD>error(e).subscribeOn(scheduler);
        }
        // getValue runs on the calling thread; subscribeOn only moves delivery, so map, filter and
        // subscriber callbacks run on the scheduler.
        return Observable.just(value).subscribeOn(scheduler);
    }

    protected boolean filterResult(T t) {

        // The default keeps any non-null conversion.
        return t != null;
    }

    protected abstract T convertToHighLevel(TD dto, String id);

    protected abstract Class<TD> getDtoClass();

    protected abstract String getReferenceUrl();
}
