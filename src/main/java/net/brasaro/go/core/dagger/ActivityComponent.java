/*
 * Injection contract for one activity type: the component fills an instance of T.
 */
package net.brasaro.go.core.dagger;

public interface ActivityComponent<T> extends ActivityComponentBase {
    void inject(T t);
}
