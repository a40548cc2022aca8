/*
 * Describes a kind of error by exposing only its name.
 */
package net.brasaro.analyticscore.enums;

public interface ErrorType {
    String getName();
}
