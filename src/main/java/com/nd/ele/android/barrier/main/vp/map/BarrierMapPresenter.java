/*
 * Creates a user exam session when the map's start action fires, and hands the new session id back
 * to the view so it can open the answer screen. The request runs on the provider's io scheduler
 * and its results come back on the ui scheduler. The subscription is registered through
 * addSubscription.
 */
package com.nd.ele.android.barrier.main.vp.map;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.barrier.data.model.UserExamSession;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl;
import com.nd.ele.android.mvp.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.Subscription;
import rx.functions.Action1;

class BarrierMapPresenter extends BaseBarrierPresenterImpl<BarrierMapContract.View> implements BarrierMapContract.Presenter<BarrierMapContract.View> {

    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * The provider is stored so that createSession can choose the io scheduler for the request and
     * the ui scheduler for the callbacks.
     */
    BarrierMapPresenter(BaseSchedulerProvider schedulerProvider) {
        super();
        mSchedulerProvider = schedulerProvider;
    }


    @Override
    public void createSession(final String barrierId, String examId) {
        // The spinner is hidden on success and on error. The error path also shows a toast.
        getView().setFloatLoadingIndicator(true);
        Subscription subscription = getExamService().createUserExamSession(examId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        getView().setFloatLoadingIndicator(false);
                        // A null session shows a data-error toast and leads to no navigation.
                        if(userExamSession == null) {
                            getView().showToast(AppContextUtil.getString(R.string.ele_bar_data_get_data_error));
                        } else {
                            getView().toAnswer(barrierId,userExamSession.getId());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The spinner is cleared here too, so a failed request does not leave it
                        // showing.
                        throwable.printStackTrace();
                        getView().setFloatLoadingIndicator(false);
                        getView().showToast(throwable.getMessage());
                    }
                });
        addSubscription(subscription);
    }

}
