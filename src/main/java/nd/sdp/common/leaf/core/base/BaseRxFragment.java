/*
 * Gives fragments lifecycle-bound helpers. bind prepares a chain that subscribes on io, observes
 * on the main thread, ends with the fragment's lifecycle and rethrows errors as LeafException.
 * request applies the same scheduling, subscribes itself, and hands items or converted
 * ErrorMessage values to a ResultResponse.
 */
package nd.sdp.common.leaf.core.base;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 使用 RxLifecycle
 * 针对 Fragment 封装的 Rx 相关代码
 */
public abstract class BaseRxFragment extends RxFragment {

    public BaseRxFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 请求 Observable 时生命周期管理
     *
     * @param observable Observable
     * @param <T> Generic T will be emitted by the resulting Observable
     * @return T
     */
    protected <T> Observable<T> bind(Observable<T> observable) {
        // onErrorResumeNext comes after observeOn, so errors are converted on the main thread, and
        // a LeafException keeps its stored message.
        return observable.compose(this.<T>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<? extends T> call(Throwable e) {
                        // getActivity() must be non-null here, so the fragment must be attached
                        // when the error arrives.
                        return Observable.error(BaseHelper.getThrowable(getActivity().getApplicationContext(), e));
                    }
                })
                .asObservable();
    }

    /**
     * 请求 Observable 时生命周期管理
     *
     * @param response ResultResponse
     * @param observable Observable
     * @param <T> Generic T will be emitted by the resulting Observable
     */
    protected <T> void request(Observable<T> observable, final ResultResponse<T> response) {
        observable.compose(this.<T>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<T>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(T data) {
                        // Runs on the main thread for each item; onCompleted reports nothing.
                        response.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // The error is converted directly to an ErrorMessage; unlike bind, no
                        // LeafException reaches the caller. The fragment must be attached, because
                        // getActivity() supplies the context.
                        response.onError(BaseHelper.getErrorMessage(getActivity().getApplicationContext(), ex));
                    }
                });
    }
}
