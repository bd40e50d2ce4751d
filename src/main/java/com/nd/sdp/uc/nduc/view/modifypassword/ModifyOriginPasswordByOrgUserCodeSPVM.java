/*
 * Drives the password-modify screen for an organisation account whose initial password must be
 * reset. The tip naming the organisation and org user code is built asynchronously. The values
 * passed to the constructor are used when both are non-empty; otherwise both are looked up from
 * the current user's info, and the tip is shown only once a pair arrives on the main thread.
 * onComplete submits the new password as an initial-password reset on an IO thread and reports the
 * outcome on the main thread with a toast and, on success, RESULT_OK.
 */
package com.nd.sdp.uc.nduc.view.modifypassword;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyOriginPasswordByOrgUserCodeSPVM extends SetPasswordViewModel {
    /**
     * May be null or empty, in which case initTip replaces both org values with those of the
     * current user.
     */
    private final String mOrgName;
    private final String mOrgUserCode;

    public ModifyOriginPasswordByOrgUserCodeSPVM(String orgUserCode, String orgName) {
        this.mOrgName = orgName;
        this.mOrgUserCode = orgUserCode;
        // Starts an asynchronous lookup, so the tip can appear after construction has finished.
        initTip();

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Pair order is (orgUserCode, orgName) throughout this chain, and the tip formatting swaps it
     * back to name-then-code.
     */
    private void initTip() {
        Observable
                .just(Pair.create(mOrgUserCode, mOrgName))
                .flatMap(new Func1<Pair<String, String>, Observable<Pair<String, String>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Pair<String, String>> call(Pair<String, String> pair) {
                        // Both values must be present to skip the lookup. For example, a code with
                        // an empty name still triggers a fetch, and both fetched values then
                        // replace both passed ones.
                        if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                            return Observable.just(pair);
                        }

                        // Missing org data: fetch it from the current user's info
                        return RemoteDataHelper
                                .getCurrentUserInfoObservable("org")
                                .map(new Func1<CurrentUserInfo, Pair<String, String>>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public Pair<String, String> call(CurrentUserInfo currentUserInfo) {
                                        // A null user maps to a null pair, which onNext skips, so
                                        // the tip stays unset.
                                        if (currentUserInfo == null) {
                                            return null;
                                        }
                                        return Pair.create(currentUserInfo.getOrgUserCode(), currentUserInfo.getOrgName());
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<String, String>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Lookup failures are ignored, so the tip is simply never set by this class;
                    // the reset in onComplete does not depend on it.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Pair<String, String> stringStringPair) {
                        if (stringStringPair != null) {
                            setTipVisibility(View.VISIBLE);
                            // The format arguments are name then code, the same order used by the
                            // weak-password organisation screen.
                            setTipText(SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_account,
                                    R.color.skin_nd_uc_text_blue,
                                    stringStringPair.second,
                                    stringStringPair.first));
                        }
                    }
                });
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Same reset flow as the account-101 screen: only the new password is sent, and the
        // loading dialog is closed on both success and error.
        RemoteDataHelper
                .resetInitialPasswordObservable(getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_modify_password_success);
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int toastResId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Falls back to the generic failure message when the SDK error code
                            // has no specific one.
                            toastResId = UcErrorCodeUtil.getMessageId(errorCode, toastResId);
                        }

                        toast(toastResId);
                    }

                    @Override
                    public void onNext(Object aVoid) {

                    }
                });
    }
}
