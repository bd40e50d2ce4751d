package com.nd.module_im.common.activity_skin;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * The lifecycle events of a chat screen (activity or fragment, told by its host), and the
 * transformers that end a subscription at an event of it.
 */
public class ChatLifecycle implements ActivityLifecycleProvider {

    private final BehaviorSubject<ActivityEvent> mSubject = BehaviorSubject.create();

    public void onEvent(ActivityEvent event) {
        mSubject.onNext(event);
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return mSubject.asObservable();
    }

    @Override
    public <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(mSubject.filter(new Func1<ActivityEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityEvent e) {
                        return e == event;
                    }
                }));
            }
        };
    }

    @Override
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        ActivityEvent current = mSubject.getValue();
        ActivityEvent end;
        if (current == null || current == ActivityEvent.CREATE || current == ActivityEvent.STOP
                || current == ActivityEvent.DESTROY) {
            end = ActivityEvent.DESTROY;
        } else if (current == ActivityEvent.START || current == ActivityEvent.PAUSE) {
            end = ActivityEvent.STOP;
        } else {
            end = ActivityEvent.PAUSE;
        }
        return bindUntilEvent(end);
    }
}
