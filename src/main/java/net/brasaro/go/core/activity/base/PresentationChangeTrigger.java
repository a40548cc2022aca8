/*
 * Lists the kinds of event that can trigger a presentation change.
 */
package net.brasaro.go.core.activity.base;

public enum PresentationChangeTrigger {
    NONE,
    LOCALIZATIONDEPENDENT,
    LOCALIZATIONINDEPENDENT,
    POLLINGDEPENDENT
}
