/*
 * One static PublishProcessor serves as a shared bus: publish delivers Data only to subscribers
 * present at that moment, with no replay of earlier items.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

public class DataUpdater {

	private static final PublishProcessor<Data> source = PublishProcessor.create();

	public static Flowable<Data> getSource() {
		// Each subscriber buffers up to 32 items, drops the oldest beyond that, and receives them
		// on the main thread.
		return source.onBackpressureBuffer(32L, () -> {}, BackpressureOverflowStrategy.DROP_OLDEST)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public static void publish(Data data) {
		source.onNext(data);
	}
}
