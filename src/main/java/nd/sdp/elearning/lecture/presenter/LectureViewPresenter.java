/*
 * Loads a course's paged lecturer list and feeds it to the attached view. The request from
 * LectureSdkManager's lecture service runs on the io scheduler and is observed on the Android main
 * thread. Each Subscriber callback forwards to mView only when mView is not null.
 */
package nd.sdp.elearning.lecture.presenter;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class LectureViewPresenter extends BasePresenter<PageCommonBean<LecturerBean>> {
    /**
     * Starts as an empty subscription so it is not null before the first start; each start
     * replaces it, while earlier subscriptions stay in mSubscriptions.
     */
    private Subscription subscription = Subscriptions.empty();

    public void start(String courseId) {
        subscription = getObservable(courseId).subscribe(getSubscriber());
        mSubscriptions.add(subscription);
    }

    private Observable<PageCommonBean<LecturerBean>> getObservable(String courseId) {
        return LectureSdkManager
                .INSTANCE.getLectureService().getLectureListByResourceId(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<PageCommonBean<LecturerBean>> getSubscriber() {
        return new Subscriber<PageCommonBean<LecturerBean>>() {
            @Override
            public void onStart() {
                // onStart runs on the caller's thread while start subscribes, before any result
                // arrives.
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
                // Loading is switched off only in onCompleted; a failure reaches the view as
                // error() instead.
                if (mView != null) {
                    mView.error(e);
                }
            }

            @Override
            public void onNext(PageCommonBean<LecturerBean> pageBean) {
                if (mView != null) {
                    mView.setModel(pageBean);
                }
            }
        };
    }
}
