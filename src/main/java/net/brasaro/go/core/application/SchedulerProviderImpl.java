/*
 * Implements SchedulerProvider with RxJava's shared I/O scheduler and RxAndroid's Android
 * main-thread scheduler.
 */
package net.brasaro.go.core.application;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulerProviderImpl implements SchedulerProvider {

    @Override
    public Scheduler getIo() {
        // Schedulers.io() is backed by a thread pool that grows as needed, which suits blocking
        // work.
        return Schedulers.io();
    }

    @Override
    public Scheduler getMain() {
        return AndroidSchedulers.mainThread();
    }
}
