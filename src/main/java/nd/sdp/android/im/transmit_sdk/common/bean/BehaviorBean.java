package nd.sdp.android.im.transmit_sdk.common.bean;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The latest state of a transfer for whoever watches it: a new watcher gets the last value first.
 * After completion or an error, {@link #reset()} starts a new round.
 *
 * @param <T> the transfer information
 */
public class BehaviorBean<T> {

    private BehaviorSubject<T> mSubject = BehaviorSubject.create();

    public synchronized void set(T value) {
        mSubject.onNext(value);
    }

    public synchronized void onComplete() {
        mSubject.onCompleted();
    }

    public synchronized void onError(Throwable e) {
        mSubject.onError(e);
    }

    /**
     * A fresh subject for a restarted transfer; watchers of the old round are not carried over.
     */
    public synchronized void reset() {
        mSubject = BehaviorSubject.create();
    }

    public synchronized Observable<T> asObservable() {
        return mSubject.asObservable();
    }
}
