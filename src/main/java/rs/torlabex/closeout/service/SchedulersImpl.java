package rs.torlabex.closeout.service;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The app's schedulers: the Android main thread and RxJava's shared computation, io and single
 * pools.
 */
public class SchedulersImpl implements Schedulers {

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler computation() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    @Override
    public Scheduler single() {
        return io.reactivex.schedulers.Schedulers.single();
    }
}
