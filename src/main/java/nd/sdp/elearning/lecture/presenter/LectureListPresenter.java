/*
 * Loads the lecturer list together with the filter labels. start first requests the labels; when
 * they arrive the view receives them as an ILecturerListView, and then the lecturer page is
 * requested. If the label request fails, the page is still requested, only without labels. Both
 * requests run on the io scheduler, are observed on the main thread, and are tracked in
 * mSubscriptions so that detach cancels them. Loading is switched on by both subscribers but
 * switched off only when the lecturer page completes.
 */
package nd.sdp.elearning.lecture.presenter;

import java.util.List;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.presenter.viewintf.ILecturerListView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 列表 presenter
 */

public class LectureListPresenter extends BasePresenter<PageCommonBean<LecturerBean> >{

    private static final String TAG = "LectureListPresenter";
    /**
     * It is overwritten on each list request and never unsubscribed directly; mSubscriptions holds
     * every request for detach.
     */
    private Subscription subscription = Subscriptions.empty();


    public void start(int pageNo,int count,String name,List<String> lablIds) {
        getLableList(pageNo,count,name,lablIds);
    }

    private void getLableList(final int pageNo, final int count, final String name, final List<String> lablIds) {

        Subscription lablesubscription = LectureSdkManager.INSTANCE.getLectureService().getLabels().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LabelBean>>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.setLoading(true);
                        }
                    }

                    // Label completion leaves loading on; the lecturer subscriber switches it off
                    // when the page completes.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A label failure is not reported to the view; the list is still loaded
                        // with the same paging, name and label filters.
                        getLectureList(pageNo,count,name,lablIds);
                    }

                    // The attached view must implement ILecturerListView for the cast below, and
                    // mView is not null-checked here as it is in the other callbacks.
                    @Override
                    public void onNext(List<LabelBean> result) {
                        ((ILecturerListView) mView).setFilterLabels(result);
                        getLectureList(pageNo,count,name,lablIds);
                    }
                });
        mSubscriptions.add(lablesubscription);
    }

    /**
     * Public so that a caller can reload or page the list without fetching the labels again.
     */
    public void getLectureList(int pageNo,int count,String name,List<String> lableIds) {
        subscription = getObservable(pageNo,count,name,lableIds).subscribe(getSubscriber());
        mSubscriptions.add(subscription);
    }

    private Observable<PageCommonBean<LecturerBean>> getObservable(int pageNo,int count,String name,List<String> lableIds) {
        return LectureSdkManager.INSTANCE.getLectureService().getLectureList(pageNo, count,name,lableIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<PageCommonBean<LecturerBean>> getSubscriber() {
        return new Subscriber<PageCommonBean<LecturerBean>>() {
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
            public void onNext(PageCommonBean<LecturerBean> result) {
                // A null mView means the presenter was detached, so the page is dropped.
                if (mView != null) {
                    mView.setModel(result);
                }
            }
        };
    }
}
