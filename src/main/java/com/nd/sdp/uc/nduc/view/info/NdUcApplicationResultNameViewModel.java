/*
 * Drives the application-result screen: init() fills the icon, title and tip text according to the
 * action id and starts polling the application status. Polling runs until the status reports
 * rejection or approval. A rejection updates the texts in place. An approval sets passedDialog,
 * which the fragment turns into a confirmation dialog that calls passed(). passed() finds the
 * associated user of the default organization, exchanges the token for that user and closes with
 * RESULT_OK, while complete() closes with RESULT_CANCELED. onCleared() unsubscribes both the poll
 * and the exchange.
 */
package com.nd.sdp.uc.nduc.view.info;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NdUcApplicationResultNameViewModel extends BaseViewModel {

    private static final String TAG = NdUcApplicationResultNameViewModel.class.getSimpleName();
    /**
     * These two ids are not final. init() compares mActionId against them; any other id leaves the
     * texts and icon unset, while polling still starts.
     */
    public static int ACTION_ID_SIMPLE_LOGIN_APPLYED = R.id.nd_uc_simple_login_applyed; // 进入待审核结果页面
    public static int ACTION_ID_SIMPLE_LOGIN_APPLYING = R.id.nd_uc_simple_login_applying; // 审核中
    private final String mApplyId;
    private final long mDefaultOrgId;

    /**
     * Handle of the outer interval. The inner callback unsubscribes it to stop polling, and
     * onCleared() releases it.
     */
    private Subscription getApplicationItemInfoSubscribe;
    private Subscription exchangeToken;
    private CommonViewParams iconVp = new CommonViewParams();
    private CommonViewParams tipTitleVp = new CommonViewParams();
    private CommonViewParams tipVp = new CommonViewParams();
    /**
     * A value of true asks the fragment to show the approval dialog; the fragment resets it to
     * null after showing.
     */
    private MutableLiveData<Boolean> passedDialog = new MutableLiveData<>();

    public NdUcApplicationResultNameViewModel(int actionId, String applyId, long defaultOrgId) {
        mApplyId = applyId;
        mDefaultOrgId = defaultOrgId;
        mActionId = actionId;
        init();
    }

    private void init() {
        if (mActionId == ACTION_ID_SIMPLE_LOGIN_APPLYED) { // 进入待审核结果页面
            tipTitleVp.getText().set(R.string.nduc_commit_waiting_title);
            iconVp.getDrawable().set(getResources().getDrawable(R.drawable.skin_nduc_submit_icon));
            setTitle(R.string.nduc_fill_info);
            tipVp.getText().set(R.string.nduc_applying_tip);
        } else if (mActionId == ACTION_ID_SIMPLE_LOGIN_APPLYING) { // 审核中
            tipTitleVp.getText().set(R.string.nduc_applying_waiting_title);
            iconVp.getDrawable().set(getResources().getDrawable(R.drawable.skin_nduc_warning_icon));
            setTitle(R.string.nduc_empty);
            tipVp.getText().set(R.string.nduc_applying_tip);
        }
        startPoll2();
    }

    /*
    *   轮询申请状态，驳回或批准后停止
    * */
    private void startPoll2() {

        // The first tick comes after 5 s and then one every 10 s, so requests go out at about 5 s,
        // 15 s, 25 s and so on. Each tick starts its own request instead of waiting for the
        // previous one.
        getApplicationItemInfoSubscribe = Observable.interval(5000, 10000, TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        RemoteDataHelper.getApplicationItemInfo(mApplyId).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ApplicationItem>() {

                                    @Override
                                    public void onCompleted() {

                                    }

                                    // A failed request is ignored, so polling simply retries on
                                    // the next tick.
                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(ApplicationItem applicationItem) {
                                        // Any status other than the two handled below leaves the
                                        // screen unchanged, and polling continues.
                                        int applyStatus = applicationItem.getApplyStatus();
                                        if (applyStatus == 3) { // 驳回
                                            iconVp.getDrawable().set(getResources().getDrawable(R.drawable.skin_nduc_warning_icon));
                                            tipTitleVp.getText().set(R.string.nduc_refused_tip_title);
                                            tipVp.getText().set(R.string.nduc_refused_tip);
                                            // Unsubscribing the interval stops further ticks, and
                                            // the screen keeps the rejection text.
                                            getApplicationItemInfoSubscribe.unsubscribe();
                                        } else if (applyStatus == 2) { // 批准
                                            // setValue is usable here because this callback is
                                            // observed on the main thread.
                                            passedDialog.setValue(true);
                                            getApplicationItemInfoSubscribe.unsubscribe();
                                        }
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // The interval's own events need no handling; all the work happens in doOnNext
                    // above.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });
    }

    public void complete() {
        final Bundle result = new Bundle();
        // Closes the flow with RESULT_CANCELED and an empty bundle, in contrast to the RESULT_OK
        // sent by passed().
        setResult(Activity.RESULT_CANCELED, result);
    }

    public void passed() {
        showLoadingDialog();
        exchangeToken = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    List<User> users = RemoteDataHelper.getAssociateUsers();
                    // Takes the uid of the first non-null associated user whose org id equals
                    // mDefaultOrgId. If none matches, userId stays 0 and is passed on as is.
                    long userId = 0;
                    for (User u : users) {
                        if (u != null && u.getOrgId() == mDefaultOrgId) {
                            userId = u.getUid();
                            break;
                        }
                    }
                    RemoteDataHelper.exchangeTokenOfPerson2Org(userId);
                    // onNext(null) is emitted before completion; the subscriber ignores it and
                    // reacts only to onCompleted.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        Bundle result = new Bundle();
                        setResult(Activity.RESULT_OK, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Uses UcErrorCodeUtil, with the generic bind-failure text as the
                            // fallback message id.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    @Override
    protected void onCleared() {
        // Unsubscribes the poll and the pending exchange when the view model is cleared.
        CommonUtils.unsubscribe(getApplicationItemInfoSubscribe, exchangeToken);
    }

    public CommonViewParams getIconVp() {
        return iconVp;
    }

    public CommonViewParams getTipTitleVp() {
        return tipTitleVp;
    }

    public CommonViewParams getTipVp() {
        return tipVp;
    }

    public MutableLiveData<Boolean> getPassedDialog() {
        return passedDialog;
    }
}
