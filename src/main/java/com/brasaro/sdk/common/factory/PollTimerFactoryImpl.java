/*
 * Maps each PollTimerFactory method directly onto a constructor: the fixed-period variants build
 * PollTimerImpl, with or without an initial period, and the Fibonacci variant builds
 * FibonacciPollTimerImpl from the timeout alone. Arguments pass through unchecked, and each call
 * returns a new timer.
 */
package com.brasaro.sdk.common.factory;

import com.brasaro.sdk.common.util.FibonacciPollTimerImpl;
import com.brasaro.sdk.common.util.PollTimer;
import com.brasaro.sdk.common.util.PollTimerImpl;

/**
 * Implementation of the factory for creating poller functionality
 */
public class PollTimerFactoryImpl implements PollTimerFactory {
    @Override
    public PollTimer createPollTimer(long timeoutTimeMs, long periodTimeMs){
        return new PollTimerImpl(timeoutTimeMs, periodTimeMs);
    }

    @Override
    public PollTimer createPollTimerWithInitial(long timeoutTimeMs, long periodTimeMs,
            long initialPeriodTimeMs) {
        return new PollTimerImpl(timeoutTimeMs, periodTimeMs, initialPeriodTimeMs);
    }

    @Override
    public PollTimer createFibonacciPollTimer(long timeoutTimeMs){
        return new FibonacciPollTimerImpl(timeoutTimeMs);
    }
}
