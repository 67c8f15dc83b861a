package rs.torlabex.closeout.service;

import io.reactivex.Scheduler;

/**
 * Generic interface for grouping different schedulers of RxJava
 */
public interface Schedulers {

	/**
	 * These are RxJava 2 schedulers, matching the RxJava2 call adapter that HttpClient registers.
	 */
	Scheduler mainThread();

	Scheduler computation();
	
	Scheduler io();

	Scheduler single();

}
