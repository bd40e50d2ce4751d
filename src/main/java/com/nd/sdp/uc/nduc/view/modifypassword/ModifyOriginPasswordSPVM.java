/*
 * View model for changing an account's initial password, which also shows a tip naming the
 * organization account being changed and turns the complete button into a visible "modify" action.
 * The constructor stores the organization user code and name and only then builds the tip, because
 * initTip reads both fields. The tip uses the passed values when both are present; otherwise it
 * fetches the current user's info on an IO thread and updates the tip on the main thread.
 * onComplete sends the entered password for reset and reports the outcome by toast and activity
 * result.
 */
package com.nd.sdp.uc.nduc.view.modifypassword;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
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

/**
 * 该类描述的是修改密码视图模型
 *
 */
public class ModifyOriginPasswordSPVM extends SetPasswordViewModel {

    private final String mOrgName;
    private final String mOrgUserCode;

    public ModifyOriginPasswordSPVM(String orgUserCode, String orgName) {
        mOrgName = orgName;
        mOrgUserCode = orgUserCode;
        // Must follow the field assignments: initTip packs mOrgUserCode and mOrgName into a Pair,
        // so calling it earlier would pack nulls.
        initTip();
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
    }

    private void initTip() {
        Observable.just(Pair.create(mOrgUserCode, mOrgName))
                .flatMap(new Func1<Pair<String, String>, Observable<Pair<String, String>>>() {
                    @Override
                    public Observable<Pair<String, String>> call(Pair<String, String> parem) {
                        // Both parts must be non-empty to skip the remote lookup; with code "A01"
                        // and an empty name, both values are replaced by those from the current
                        // user info.
                        if (!TextUtils.isEmpty(parem.first) && !TextUtils.isEmpty(parem.second)) {
                            return Observable.just(parem);
                        }
                        return RemoteDataHelper.getCurrentUserInfoObservable("org").map(new Func1<CurrentUserInfo, Pair<String, String>>() {
                            @Override
                            public Pair<String, String> call(CurrentUserInfo currentUserInfo) {
                                // A null user info becomes a null pair, which onNext checks for
                                // and skips, leaving the tip untouched.
                                return currentUserInfo == null ? null :
                                        Pair.create(currentUserInfo.getOrgUserCode(), currentUserInfo.getOrgName());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Pair<String, String> data) {
                        if (data != null) {
                            setTipVisibility(View.VISIBLE);
                            // The name (second) and the user code (first) are passed in that order
                            // as the texts to colour blue within the tip string.
                            setTipText(SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_account,
                                    R.color.skin_nd_uc_text_blue, data.second, data.first));
                        }
                    }
                });

    }

    @Override
    public void onComplete() {
        // The loading dialog is dismissed on both the completion and the error path, so each
        // outcome closes it.
        showLoadingDialog();
        RemoteDataHelper.resetInitialPasswordObservable(getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_modify_password_success);
                        // RESULT_OK with no data is set only after the reset stream completes.
                        setResult(Activity.RESULT_OK,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // The generic failure text is the fallback; for an SDK exception, its
                        // error code is mapped to a more specific message id, with this id passed
                        // as the default.
                        int errorMsgId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    // Emitted values are ignored; success is judged only by completion.
                    @Override
                    public void onNext(Object aVoid) {
                    }
                });

    }

}
