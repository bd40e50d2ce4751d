/*
 * Backs the fill-info form: the name field's text watcher enables the complete button only while
 * the field is non-empty, and complete() submits the request. complete first tries to join the
 * default org. If that fails with an SDK error code that ErrorCodeUtil marks as needing an
 * application, it instead sends the applying info with the entered name. A returned
 * ApplicationItem opens the application-result fragment, any other result ends with RESULT_OK, and
 * errors show a toast.
 */
package com.nd.sdp.uc.nduc.view.info;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NdUcFillInfoViewModel extends BaseViewModel {
    private static final String TAG = NdUcFillInfoViewModel.class.getSimpleName();

    /**
     * Set once at construction; used for the join call and the fallback application, and passed on
     * to the result fragment.
     */
    private final long mDefaultOrgId;

    private CommonViewParams inputNameVp = new CommonViewParams();
    private CommonViewParams completeButtonVp = new CommonViewParams();

    private TextWatcherAdapter nameTextWatcher = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, clearing the field to length 0 disables the button, and typing one
            // character enables it again.
            completeButtonVp.getEnabled().set(s.length() != 0);
        }
    };

    public NdUcFillInfoViewModel(long defaultOrgId) {
        mDefaultOrgId = defaultOrgId;

        setTitle(R.string.nduc_fill_info);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void complete() {
        showLoadingDialog();

        // Both requests run on the io scheduler, and results come back on the main thread. The
        // loading dialog shown above is dismissed in onError and onNext.
        RemoteDataHelper.joinOrgObservable(mDefaultOrgId)
                .onErrorResumeNext(new Func1<Throwable, Observable<ApplicationItem>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<ApplicationItem> call(Throwable throwable) {
                        // Only an NdUcSdkException whose code needs an application switches to the
                        // application path. Any other throwable goes on unchanged to onError.
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            if (ErrorCodeUtil.needApplication(errorCode)) {
                                // The name is read when the join fails, not when complete() was
                                // called.
                                return RemoteDataHelper.modifyApplyingInfoObservable(mDefaultOrgId, inputNameVp.getTextString().get());
                            }
                        }

                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int messageId = R.string.nduc_commit_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // nduc_commit_fail is passed as the fallback message for codes that
                            // getMessageId does not map.
                            messageId = ErrorCodeUtil.getMessageId(errorCode, messageId);
                        }
                        toast(messageId);
                    }

                    @Override
                    public void onNext(Object o) {
                        dismissLoadingDialog();

                        // A value that is not an ApplicationItem, such as null, takes the else
                        // branch and ends the flow with success.
                        if(o instanceof ApplicationItem){
                            ApplicationItem item = (ApplicationItem) o;
                            switchFragment(NdUcApplicationResultNameFragment.newInstance(NdUcApplicationResultNameViewModel.ACTION_ID_SIMPLE_LOGIN_APPLYED
                                    , item.getApplyId()
                                    , mDefaultOrgId));
                        }else {
                            // An empty bundle is returned as the result data.
                            setResult(Activity.RESULT_OK, new Bundle());
                        }
                    }
                });
    }

    public CommonViewParams getInputNameVp() {
        return inputNameVp;
    }

    public CommonViewParams getCompleteButtonVp() {
        return completeButtonVp;
    }

    public TextWatcherAdapter getNameTextWatcher() {
        return nameTextWatcher;
    }
}
