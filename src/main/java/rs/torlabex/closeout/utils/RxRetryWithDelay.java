/*
 * Acts as a retryWhen handler. Each upstream error within the budget becomes a delayed timer
 * signal that resubscribes, and the next error past the budget is passed on. The counter is never
 * reset, so with (2, 500) the source runs at most three times, 500 ms apart.
 */
package rs.torlabex.closeout.utils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;

@SuppressWarnings("all")
public class RxRetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {

    private final AtomicInteger counter = new AtomicInteger(0);
    private final int timesToRetry;
    private final long delayInMillis;

    public RxRetryWithDelay(int timesToRetry, long durationInMillis) {
        this.timesToRetry = timesToRetry;
        this.delayInMillis = durationInMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> flow) {
        return flow.flatMap(t -> counter.getAndIncrement() < timesToRetry ? Flowable.timer(delayInMillis, TimeUnit.MILLISECONDS) : Flowable.error(t));
    }
}
