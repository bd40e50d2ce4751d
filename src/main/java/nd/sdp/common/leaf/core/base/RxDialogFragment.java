package nd.sdp.common.leaf.core.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * A dialog fragment that ends the work bound to it ({@link #bindToLifecycle()}) when it is destroyed.
 */
public abstract class RxDialogFragment extends DialogFragment {
    private static final int CREATED = 1;
    private static final int DESTROYED = 2;
    private final BehaviorSubject<Integer> mLifecycle = BehaviorSubject.create();

    /**
     * @return a transformer that stops the stream when this fragment is destroyed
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onNext(CREATED);
    }

    @Override
    public void onDestroy() {
        mLifecycle.onNext(DESTROYED);
        super.onDestroy();
    }
}
