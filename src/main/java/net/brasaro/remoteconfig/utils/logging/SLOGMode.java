/*
 * Build modes passed to SLOG.init; only Release switches logging off.
 */
package net.brasaro.remoteconfig.utils.logging;

public enum SLOGMode {
    Debug,
    Release
}
