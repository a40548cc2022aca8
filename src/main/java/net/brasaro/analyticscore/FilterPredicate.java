/*
 * Generic match test the dispatcher uses to select tree wrappers.
 */
package net.brasaro.analyticscore;

public interface FilterPredicate {
    public <T> boolean match(T o);
}
