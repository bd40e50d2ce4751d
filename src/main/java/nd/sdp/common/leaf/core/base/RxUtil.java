/*
 * Subscribes an Observable without any lifecycle binding, on the io scheduler with callbacks on
 * the main thread, and reports through ResultResponse. init must run first, because the stored
 * context is used to convert errors.
 */
package nd.sdp.common.leaf.core.base;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 非绑定生命周期的请求工具类
 */
public class RxUtil {

    /*使用该工具类前，需要初始化 context*/
    static Context context;

    RxUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(Context context) {
        // Each call replaces the shared context used by the error conversion of every later
        // request.
        RxUtil.context = context;
    }

    public static <T> void request(Observable<T> observable, final ResultResponse<T> response) {
        // Nothing ties this subscription to a screen, so it keeps running until the source
        // completes or fails.
        observable.subscribeOn(Schedulers.io())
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
                    public void onError(Throwable e) {
                        // Uses the static context, so init must have been called before any error
                        // arrives.
                        response.onError(BaseHelper.getErrorMessage(context, e));
                    }

                    @Override
                    public void onNext(T t) {
                        response.onSuccess(t);
                    }
                });
    }
}
