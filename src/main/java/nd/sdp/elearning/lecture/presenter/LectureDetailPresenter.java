/*
 * Loads one lecturer and hands it to the attached view. With where equal to 0 it looks the
 * lecturer up by lecturer id, and as a side request it fetches that id's custom fields and posts
 * them on the EventBus instead of through the view. With any other value of where it loads a
 * simpler record by user id. In both cases the result arrives on the main thread, and the
 * subscriber drives the view's loading, model and error callbacks, each guarded against a detached
 * view.
 */
package nd.sdp.elearning.lecture.presenter;

import com.nd.android.commons.bus.EventBus;

import java.util.List;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 教师详情 presenter
 */
public class LectureDetailPresenter extends BasePresenter<LecturerBean> {

    private static final String TAG = "LectureDetailPresenter";
    /**
     * This holds only the latest request; cancellation happens through mSubscriptions in detach.
     */
    private Subscription subscription = Subscriptions.empty();

    public void start(int where,String id) {
        // A second call does not cancel the first, so both responses can reach the view in either
        // order.
        subscription = getObservable(where,id).subscribe(getSubscriber());
        mSubscriptions.add(subscription);
    }

    private Observable<LecturerBean> getObservable(int where,final String id) {
        // where 为 0 时按讲师 id 查询（并获取自定义字段），否则按用户 id 查询
        return where == 0
                ? LectureSdkManager.INSTANCE.getLectureService().getLectureById(id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<LecturerBean, LecturerBean>() {
                    @Override
                    public LecturerBean call(LecturerBean lecturerBean) {
                        // Runs inside map on the io thread; the custom field request is started,
                        // and the lecturer is passed on at once without waiting for it, so the
                        // event and setModel can arrive in either order. This subscription is not
                        // added to mSubscriptions, so detach does not cancel it.
                        LectureSdkManager.INSTANCE.getLectureService().getCustomField(id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<CustomFieldBean>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    // A failed custom field request is ignored; the lecturer is
                                    // still delivered.
                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(List<CustomFieldBean> customFieldBeans) {
                                        // A null list posts no event, so listeners for
                                        // eventbus_lecture_custom_field get nothing in that case.
                                        if(customFieldBeans != null) {
                                            EventBus.postEvent("eventbus_lecture_custom_field", customFieldBeans);
                                        }
                                    }
                                });
                        return lecturerBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                :LectureSdkManager.INSTANCE.getLectureService().getLectureSimpleByUserId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<LecturerBean> getSubscriber() {
        return new Subscriber<LecturerBean>() {
            @Override
            public void onStart() {
                if (mView != null) {
                    mView.setLoading(true);
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.setLoading(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.error(e);
                }
            }

            @Override
            public void onNext(LecturerBean result) {
                if (mView != null) {
                    mView.setModel(result);
                }
            }
        };
    }
}
