package net.brasaro.go.core.dagger;

/**
 * Marker interface shared by every typed activity component.
 */
public interface ActivityComponentBase {
}
