/*
 * Reports whether a network connection is currently available.
 */
package net.brasaro.experimentation;

public interface ConnectionChecker {
    boolean hasConnection();
}
