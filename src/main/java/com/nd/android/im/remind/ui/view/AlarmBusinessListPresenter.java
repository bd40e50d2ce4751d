/*
 * Loads all reminder businesses from RemindManager and keeps only those whose view provider
 * returns a non-null row view. It delivers the filtered list to the view on the main thread.
 * Loading and filtering run on the IO scheduler. The subscription is added to the composite
 * subscription inherited from BasePresenter. On failure the view dismisses its pending indicator,
 * is told the load failed, and shows a toast.
 */
package com.nd.android.im.remind.ui.view;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.ui.view.base.BasePresenter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AlarmBusinessListPresenter extends BasePresenter<IAlarmBusinessListPresenter.IView> implements IAlarmBusinessListPresenter {

    public AlarmBusinessListPresenter(IAlarmBusinessListPresenter.IView view) {
        super(view);
    }

    @Override
    public void getAlarmBusinessListData() {
        mCompositeSubscription.add(RemindManager.getInstance()
                                                .getAllBusinessObservable()
                                                .map(new Func1<List<IAlarmBusiness>, List<IAlarmBusiness>>() {
                                                    @Override
                                                    public List<IAlarmBusiness> call(List<IAlarmBusiness> pBusinesses) {
                                                        // A null source list becomes an empty list, so the
                                                        // view receives an empty success rather than an
                                                        // error.
                                                        List<IAlarmBusiness> show = new ArrayList<IAlarmBusiness>();
                                                        if (pBusinesses != null){
                                                            for ( IAlarmBusiness business: pBusinesses) {
                                                                // The adapter relies on this filter, because it
                                                                // reads the view provider of every business it is
                                                                // given. The row view made here is only checked for
                                                                // null and then discarded, and it is created on the
                                                                // IO scheduler.
                                                                if ((business.getViewProvider() != null) && (business.getViewProvider().getAlarmBusinessItemView(mView.getContext()) != null)) {
                                                                    show.add(business);
                                                                }
                                                            }
                                                        }
                                                        return show;
                                                    }
                                                })
                                                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<List<IAlarmBusiness>>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        e.printStackTrace();

                                                        // The view reference is checked before any callback
                                                        // in case it has been cleared.
                                                        if (mView != null) {
                                                            mView.dismissPending();
                                                            mView.loadAlarmBusinessListDataFailed();
                                                            mView.toast(e, R.string.remind_loading_failed);
                                                        }
                                                    }

                                                    @Override
                                                    public void onNext(List<IAlarmBusiness> iAlarmBusinesses) {
                                                        // dismissPending runs before the list is handed
                                                        // over, in the same order as on error.
                                                        if (mView != null) {
                                                            mView.dismissPending();
                                                            mView.loadAlarmBusinessListDataSuccess(iAlarmBusinesses);
                                                        }
                                                    }
                                                }));
    }
}
