package nd.sdp.android.im.transmit_sdk.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The threads file transfers run on: a few at a time, so that many queued files don't take every
 * connection.
 */
public enum IMFileTransExecutor {
    instance;

    private static final int THREADS = 3;

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(THREADS);
    private final Scheduler mScheduler = Schedulers.from(mExecutor);

    public Scheduler getScheduler() {
        return mScheduler;
    }
}
