package nd.sdp.common.leaf.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * An activity that ends the work bound to it ({@link #bindToLifecycle()}) when it is destroyed.
 */
public abstract class RxActivity extends AppCompatActivity {
    private static final int CREATED = 1;
    private static final int DESTROYED = 2;
    private final BehaviorSubject<Integer> mLifecycle = BehaviorSubject.create();

    /**
     * @return a transformer that stops the stream when this activity is destroyed
     */
    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(mLifecycle.filter(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer event) {
                        return event == DESTROYED;
                    }
                }));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onNext(CREATED);
    }

    @Override
    protected void onDestroy() {
        mLifecycle.onNext(DESTROYED);
        super.onDestroy();
    }
}
