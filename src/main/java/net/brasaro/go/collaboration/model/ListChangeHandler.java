/*
 * Read side of a list watcher: a stream of keyed maps wrapped with loading and error state.
 */
package net.brasaro.go.collaboration.model;

import java.util.Map;

import net.brasaro.go.collaboration.pojo.IdProvider;

import rx.Observable;

public interface ListChangeHandler<T extends IdProvider> {

    Observable<DbResultWrapper<Map<String, T>>> updates();
}
