/*
 * Holds objects shared across the app. The time-zone helper is created once per container on first
 * request, under the instance lock. Both repositories sit in holder classes and are built on first
 * request, once per process, and are shared by every container. All three take the user client
 * from HttpClient at that moment, along with the one static Schedulers instance.
 */
package rs.torlabex.closeout;

import android.content.Context;
import android.content.SharedPreferences;

import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.fragments.file.FileRejectReasonsRepository;
import rs.torlabex.closeout.ui.timezone.TimeZoneRepository;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class AppContainer {

    private static final Schedulers schedulers = new SchedulersImpl();
    private final SharedPreferences sharedPreferences;

    private TimeZoneHelper timeZoneHelper;

    public AppContainer(Context context) {
        sharedPreferences = context.getSharedPreferences(App.PREFERENCES,
                Context.MODE_PRIVATE);

    }

    public synchronized TimeZoneHelper getTimeZoneHelper() {
        if(timeZoneHelper == null){
            timeZoneHelper = new TimeZoneHelper(sharedPreferences, HttpClient.getInstance().getUserClient(), schedulers);
        }
        return timeZoneHelper;
    }

    public FileRejectReasonsRepository getFileRejectReasonsRepository() {
        return LazyFileRejectReasonsRepository.INSTANCE;
    }

    public TimeZoneRepository getTimeZoneRepository() {
        return LazyTimeZoneRepository.INSTANCE;
    }

    /**
     * The JVM initializes this class only when INSTANCE is first read, so creation is lazy and
     * runs once.
     */
    private static class LazyFileRejectReasonsRepository {
        public static final FileRejectReasonsRepository INSTANCE = new FileRejectReasonsRepository(schedulers, HttpClient.getInstance().getUserClient());
    }

    private static class LazyTimeZoneRepository {
        public static final TimeZoneRepository INSTANCE = new TimeZoneRepository(HttpClient.getInstance().getUserClient(),  schedulers);

    }
}
