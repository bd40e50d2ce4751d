/*
 * Loads one page of a lecturer's course resources and passes it to the attached view. The request
 * runs on the io scheduler and is observed on the Android main thread. The subscriber turns
 * loading on at start and off at completion, and sends the page to setModel and any failure to
 * error. Each callback checks mView because detach may already have cleared it.
 */
package nd.sdp.elearning.lecture.presenter;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 选修课课程列表
 */

public class LectureCourseListPresenter extends BasePresenter<PageCommonBean<ResourceBean> >{

    private static final String TAG = "LectureListPresenter";
    /**
     * Starts as an empty subscription so that the unsubscribe for page 0 does nothing on the first
     * call.
     */
    private Subscription subscription = Subscriptions.empty();

    public void start(int pageNo,int count,String lectureId) {
        if (pageNo == 0) {
            // A first page replaces the list, so a later page still in flight is dropped.
            subscription.unsubscribe();
        }
        subscription = getObservable(pageNo,count,lectureId).subscribe(getSubscriber());
        // It is also kept in mSubscriptions so that detach cancels it along with every earlier
        // page request.
        mSubscriptions.add(subscription);
    }

    private Observable<PageCommonBean<ResourceBean>> getObservable(int pageNo,int count,String lectureId) {
        return LectureSdkManager.INSTANCE.getLectureCourseService().getLectureList(pageNo, count,lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<PageCommonBean<ResourceBean>> getSubscriber() {
        return new Subscriber<PageCommonBean<ResourceBean>>() {
            @Override
            public void onStart() {
                // Every callback checks mView, since detach sets it to null while a request may
                // still be running.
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
            public void onNext(PageCommonBean<ResourceBean> result) {
                if (mView != null) {
                    mView.setModel(result);
                }
            }
        };
    }
}
