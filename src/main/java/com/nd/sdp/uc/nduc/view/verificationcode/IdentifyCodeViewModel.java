package com.nd.sdp.uc.nduc.view.verificationcode;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图形验证码页面：显示用户中心给出的验证码图片，用户输入后校验，校验通过以
 * RESULT_OK 返回，结果里 "identify_code" 为输入的验证码。
 */
public class IdentifyCodeViewModel extends BaseViewModel {

    private static final String TAG = IdentifyCodeViewModel.class.getSimpleName();

    /** 返回结果里验证码的键 */
    public static final String KEY_IDENTIFY_CODE = "identify_code";

    private final ObservableField<String> mInputCode = new ObservableField<>("");
    private final ObservableField<String> mIdentifyCodeUrl = new ObservableField<>();

    /** 输入框的监听 */
    public final TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            mInputCode.set(s == null ? "" : s.toString());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMldController().sendSetEvent(ToolbarMldHandler.create()
                .withTitle(R.string.nduc_input_identify_code)
                .setAction(R.string.nduc_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirm();
                    }
                }));
        refreshCode();
    }

    public ObservableField<String> getInputCode() {
        return mInputCode;
    }

    public ObservableField<String> getIdentifyCodeUrl() {
        return mIdentifyCodeUrl;
    }

    /**
     * 重新取一张验证码图片。
     */
    public void refreshCode() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(loadIdentifyCodeUri());
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String uri) {
                        mIdentifyCodeUrl.set(uri);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.w(TAG, "get identify code failed: " + throwable.getMessage());
                        toast(R.string.nduc_get_code_fail);
                    }
                });
    }

    /**
     * 校验输入的验证码，通过后返回。
     */
    public void confirm() {
        final String code = mInputCode.get();
        if (TextUtils.isEmpty(code)) {
            toast(R.string.nduc_input_code);
            return;
        }
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    validIdentifyCode(code);
                    subscriber.onNext(code);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String validCode) {
                        dismissLoadingDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_IDENTIFY_CODE, validCode);
                        setResult(Activity.RESULT_OK, bundle);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        toast(R.string.nduc_valid_fail);
                        refreshCode();
                    }
                });
    }

    /** 取验证码图片地址（已登录会话） */
    protected String loadIdentifyCodeUri() throws NdUcSdkException {
        return NdUc.getISessionManager().getIdentifyCodeUri();
    }

    /** 校验验证码（已登录会话） */
    protected void validIdentifyCode(String code) throws NdUcSdkException {
        NdUc.getISessionManager().validIdentifyCode(code);
    }
}
