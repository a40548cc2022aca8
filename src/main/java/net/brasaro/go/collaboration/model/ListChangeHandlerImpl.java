package net.brasaro.go.collaboration.model;

import java.util.Map;

import net.brasaro.go.collaboration.pojo.IdProvider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class ListChangeHandlerImpl<T extends IdProvider> implements ListChangeHandler<T> {

    /**
     * Seeded with a null result and loading true, so every subscriber gets a current state
     * immediately and then each later copy.
     */
    protected BehaviorSubject<DbResultWrapper<Map<String, T>>> mChangeSubject = BehaviorSubject.create(new DbResultWrapper(null, true, null));

    @Override
    public Observable<DbResultWrapper<Map<String, T>>> updates() {
        return mChangeSubject;
    }

}
