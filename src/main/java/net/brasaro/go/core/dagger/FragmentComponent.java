package net.brasaro.go.core.dagger;

/**
 * Injection contract for one fragment type; unlike ActivityComponent, it does not extend the
 * shared base marker.
 */
public interface FragmentComponent<T> {
    void inject(T t);
}
