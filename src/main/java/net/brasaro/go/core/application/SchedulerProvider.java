/*
 * Supplies the RxJava schedulers used for background I/O work and for main-thread delivery.
 */
package net.brasaro.go.core.application;

import rx.Scheduler;

public interface SchedulerProvider {

    Scheduler getIo();

    Scheduler getMain();
}
