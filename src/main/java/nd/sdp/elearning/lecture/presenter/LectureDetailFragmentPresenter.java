/*
 * Fetches the scores for one lecture on the io scheduler and delivers them to the attached view on
 * the main thread. The view's loading flag goes on at subscribe and off at completion, the result
 * goes to setModel, and a failure goes to error. Every request is added to mSubscriptions, so
 * detach cancels it.
 */
package nd.sdp.elearning.lecture.presenter;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 详情
 */

public class LectureDetailFragmentPresenter extends BasePresenter<ScoresBean> {

    public void start(String lectureId) {
        // Each call starts a new request; earlier requests are not cancelled here, only by detach.
        mSubscriptions.add(getObservable(lectureId).subscribe(getSubscriber()));
    }

    private Observable<ScoresBean> getObservable(String lectureId) {
        return LectureSdkManager.INSTANCE.getLectureService().getScores(lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<ScoresBean> getSubscriber() {
        return new Subscriber<ScoresBean>() {
            @Override
            public void onStart() {
                // mView is checked in each callback because detach may have cleared it before the
                // response arrives.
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
            public void onNext(ScoresBean result) {
                if (mView != null) {
                    mView.setModel(result);
                }
            }
        };
    }
}
