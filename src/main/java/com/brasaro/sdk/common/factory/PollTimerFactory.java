/*
 * Creates PollTimer instances for a timeout with a fixed period, with a separate first interval,
 * or with Fibonacci spacing.
 */
package com.brasaro.sdk.common.factory;

import com.brasaro.sdk.common.util.PollTimer;

/**
 * The factory for creating poller functionality
 */
public interface PollTimerFactory {
    PollTimer createPollTimer(long timeoutTimeMs, long periodTimeMs);

    PollTimer createPollTimerWithInitial(long timeoutTimeMs, long periodTimeMs,
            long initialPeriodTimeMs);

    PollTimer createFibonacciPollTimer(long timeoutTimeMs);
}
