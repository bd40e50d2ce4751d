package com.trello.rxlifecycle.navi;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.trello.navi.NaviComponent;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Stands in for RxLifecycle's navi module (com.trello:rxlifecycle-navi 0.6.1, not served): a
 * lifecycle provider fed by a Navi component's activity events.
 */
public final class NaviLifecycle {

    private NaviLifecycle() {
    }

    public static ActivityLifecycleProvider createActivityLifecycleProvider(NaviComponent activity) {
        return new ActivityProvider(activity);
    }

    private static final class ActivityProvider implements ActivityLifecycleProvider {
        private final BehaviorSubject<ActivityEvent> subject = BehaviorSubject.create();

        ActivityProvider(NaviComponent activity) {
            activity.addListener(Event.ALL, new Listener<Event.Type>() {
                @Override
                public void call(Event.Type type) {
                    switch (type) {
                        case CREATE: subject.onNext(ActivityEvent.CREATE); break;
                        case START: subject.onNext(ActivityEvent.START); break;
                        case RESUME: subject.onNext(ActivityEvent.RESUME); break;
                        case PAUSE: subject.onNext(ActivityEvent.PAUSE); break;
                        case STOP: subject.onNext(ActivityEvent.STOP); break;
                        case DESTROY: subject.onNext(ActivityEvent.DESTROY); break;
                        default: break;
                    }
                }
            });
        }

        @Override
        public Observable<ActivityEvent> lifecycle() {
            return subject.asObservable();
        }

        @Override
        public <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event) {
            return RxLifecycle.bindUntilEvent(subject, event);
        }

        @Override
        public <T> Observable.Transformer<T, T> bindToLifecycle() {
            return RxLifecycle.bindActivity(subject);
        }
    }
}
