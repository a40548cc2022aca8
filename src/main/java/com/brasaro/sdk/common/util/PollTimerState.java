/*
 * Timer phases: IDLE when stopped, WAITING for advance, RUNNING while a poll is pending.
 */
package com.brasaro.sdk.common.util;

public enum PollTimerState {
    IDLE, RUNNING, WAITING
}
