/*
 * Loads one page of reminds from an IRemindList on the network scheduler and splits it into
 * running and finished lists on the main thread. It also deletes batches of remind IDs. mBaseView
 * shows and hides the pending dialog and toasts errors, while mRemindView receives the data and
 * the delete results; either view may be null and is then skipped. Each load first calls
 * destroy(), which cancels the previous load and any delete still in flight, so only the latest
 * request reports back. The public static resetStatus recomputes a remind's status from its time
 * strategy.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRemindList;
import com.nd.android.im.remind.sdk.utils.StringUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 提醒内容获取管理类
 */

public class RemindDataPresenter implements IRemindDataPresenter {
    /**
     * Page size; getListData multiplies the page index by it to get the item offset.
     */
    private static final int DEFAULT_LIMIT = 20;
    private static final String TAG = "REMIND_BUSINESS_RDP";

    private final IRemindView mRemindView;
    private final IBaseView mBaseView;
    /**
     * Current list request; a new one replaces it on each getListData call after the old one is
     * cancelled.
     */
    private Subscription mSubscription;
    /**
     * Current batch delete request; destroy() cancels it, and destroy() also runs at the start of
     * every list load.
     */
    private Subscription mDeleteSubscription;

    public RemindDataPresenter(IRemindView pRemindView, IBaseView pBaseView) {
        mRemindView = pRemindView;
        mBaseView = pBaseView;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Cancels both the list request and the delete request so that their callbacks stop reaching
     * the views.
     */
    @Override
    public void destroy() {
        RxJavaUtils.doUnsubscribe(mSubscription);
        RxJavaUtils.doUnsubscribe(mDeleteSubscription);
    }

    /**
     * pOffset is a page index, not an item offset: page 2 asks for up to 20 items starting at item
     * 40. The dialog is shown before destroy() runs, so cancelling a pending delete here also
     * skips that delete's onDeleteResult.
     */
    @Override
    public void getListData(IRemindList pRemindList, final int pOffset) {
        if (mBaseView != null) {
            mBaseView.showPending(R.string.im_remind_alarm_loading);
        }
        destroy();

        int offset = pOffset * DEFAULT_LIMIT;
        Observable<List> observable = pRemindList.<IRemind>getFromServer(offset, DEFAULT_LIMIT);
        // The request runs on the shared network scheduler, and results and errors arrive on the
        // Android main thread, so the view calls below run on the UI thread.
        mSubscription = observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            // Dismisses the dialog, shows a toast built from the error and the failure text, then
            // reports the failure to the list view.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (null != mBaseView) {
                    mBaseView.dismissPending();
                    mBaseView.toast(e, R.string.im_remind_alarm_loading_failed);
                }
                if (mRemindView != null) {
                    mRemindView.loadListDataFailed();
                }
            }

            @Override
            public void onNext(final List pReminds) {
                if (null != mBaseView) {
                    mBaseView.dismissPending();
                }
                if (mRemindView != null) {
                    List<IRemind> running = new ArrayList<>();
                    List<IRemind> finished = new ArrayList<>();
                    // The list is raw, so each element is cast to IRemind; an element of any other
                    // type would throw ClassCastException.
                    for (Object object : pReminds) {
                        IRemind remind = (IRemind) object;
                        // Only reminds not yet FINISHED are re-evaluated, so a FINISHED remind is
                        // never reset to CREATED.
                        if (remind.getStatus() != RemindStatus.FINISHED) {
                            resetStatus(remind);
                        }
                        // The status is read again after resetStatus, so a remind that has just
                        // expired goes into finished in the same pass.
                        if (remind.getStatus() == RemindStatus.FINISHED) {
                            finished.add(remind);
                        } else {
                            running.add(remind);
                        }
                    }
                    // The view gets back the page index it asked for, not the item offset.
                    mRemindView.loadCreateListDataSuccess(running,finished, pOffset);
                }
            }
        });
    }

    /**
     * Sets FINISHED when nextFireTime is 0 or when TimeUtils.isExpired reports the time strategy
     * as expired, and CREATED otherwise. A null remind, or one with no RemindStrategyTime, is left
     * untouched even if its nextFireTime is 0. Example: nextFireTime 0 gives FINISHED without
     * looking at the strategy times.
     */
    public static void resetStatus(IRemind pRemind) {
        if (pRemind != null) {
            RemindStrategyTime strategy = getRemindTime(pRemind);
            if (strategy == null) {
                return;
            }
            String status = RemindStatus.CREATED.getValue();
            if (pRemind.getData().getNextFireTime() == 0) {
                status = RemindStatus.FINISHED.getValue();
            } else {
                long endTime = strategy.getEndTime();
                long remindTime = strategy.getStartTime();
                // Only the value 1 counts as cyclic; 0 or any other value is treated as a one-off
                // remind.
                boolean isCyclic = strategy.getIsCyclic() == 1;
                if (TimeUtils.isExpired(isCyclic, remindTime, endTime)) {
                    status = RemindStatus.FINISHED.getValue();
                }
            }
            pRemind.getData().setStatus(status);
        }

    }

    /**
     * Returns the first RemindStrategyTime in the list and skips other strategy types. It returns
     * null when the list is null or empty or holds no time strategy.
     */
    private static RemindStrategyTime getRemindTime(@NonNull IRemind pRemind) {
        List<BaseRemindStrategy> strategies = pRemind.getData().getStrategies();
        if (strategies != null && strategies.size() > 0) {
            for (BaseRemindStrategy strategy : strategies) {
                if (strategy instanceof RemindStrategyTime) {
                    return (RemindStrategyTime) strategy;
                }
            }
        }
        return null;
    }

    /**
     * An empty ID list returns at once, with no dialog and no callback. Unlike getListData, a new
     * delete does not cancel an earlier one; the field only keeps the latest.
     */
    @Override
    public void delete(IRemindList pRemindList, @NonNull final List<String> pReminds) {
        if (pReminds.isEmpty()) {
            return;
        }
        Log.d(TAG, "delete: " + StringUtils.transferListToString(pReminds));
        if (mBaseView != null) {
            mBaseView.showPending(R.string.im_remind_alarm_loading);
        }
        Observable<Boolean> observable = pRemindList.deleteBatch(pReminds)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
        mDeleteSubscription = observable.subscribe(new Subscriber<Boolean>() {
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
                // An error is reported as a failed delete of the same ID list, without a toast.
                e.printStackTrace();
                if (null != mBaseView) {
                    mBaseView.dismissPending();
                }
                if (mRemindView != null) {
                    mRemindView.onDeleteResult(pReminds, false);
                }
            }

            @Override
            public void onNext(Boolean pBoolean) {
                if (null != mBaseView) {
                    mBaseView.dismissPending();
                }
                if (mRemindView != null) {
                    // The server's boolean is passed through as it is, so the view can get false
                    // without any error.
                    mRemindView.onDeleteResult(pReminds, pBoolean);
                }
            }
        });
    }
}
