package com.trello.rxlifecycle;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stands in for RxLifecycle 0.6.1's RxLifecycle (com.trello:rxlifecycle 0.6.1 is served but built on
 * RxJava 1.1: its transformers name Completable.CompletableTransformer, which the build's RxJava 1.3.8
 * lacks): transformers that end a source at a lifecycle event.
 */
public final class RxLifecycle {

    private RxLifecycle() {
    }

    /** Ends the source when the lifecycle gives the event. */
    public static <T, R> Observable.Transformer<T, T> bindUntilEvent(final Observable<R> lifecycle, final R event) {
        return until(lifecycle.takeFirst(new Func1<R, Boolean>() {
            @Override
            public Boolean call(R e) {
                return e.equals(event);
            }
        }));
    }

    /**
     * Ends the source at the activity event that undoes the one current at subscription (create - destroy,
     * start - stop, resume - pause, pause - stop, stop - destroy); after destroy, at once.
     */
    public static <T> Observable.Transformer<T, T> bindActivity(final Observable<ActivityEvent> lifecycle) {
        return until(lifecycle.take(1).flatMap(new Func1<ActivityEvent, Observable<ActivityEvent>>() {
            @Override
            public Observable<ActivityEvent> call(ActivityEvent current) {
                if (current == ActivityEvent.DESTROY) {
                    return Observable.just(current);
                }
                final ActivityEvent end = current == ActivityEvent.RESUME ? ActivityEvent.PAUSE
                        : current == ActivityEvent.START || current == ActivityEvent.PAUSE ? ActivityEvent.STOP
                        : ActivityEvent.DESTROY;
                return lifecycle.skip(1).takeFirst(new Func1<ActivityEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityEvent e) {
                        return e == end;
                    }
                });
            }
        }));
    }

    /** Ends the source when the view's lifecycle gives anything (its detach). */
    public static <T, E> Observable.Transformer<T, T> bindView(final Observable<? extends E> lifecycle) {
        return until(lifecycle);
    }

    private static <T> Observable.Transformer<T, T> until(final Observable<?> end) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(end);
            }
        };
    }
}
