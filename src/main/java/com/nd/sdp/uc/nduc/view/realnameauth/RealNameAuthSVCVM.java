/*
 * Drives the first real-name authentication step, where the user enters a mobile number and
 * requests an SMS code. onComplete chains three requests, switching between the io scheduler and
 * the main thread: it fetches the current org user, shows an optional rebind confirmation dialog,
 * and then sends the SMS. A successful send opens RealNameAuthValidIVCVM with the step counter
 * advanced by one. The progress values arrive through createStartBundle and are kept in fields so
 * that the next page's bundle can be built from them. If the user declines the dialog the chain
 * ends silently, an identify-code error opens NdUcIdentifyCodeActivity, and an over-frequent error
 * still moves on to the next page.
 */
package com.nd.sdp.uc.nduc.view.realnameauth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 实名认证 - 发送验证码 - View Model
 */
public class RealNameAuthSVCVM extends SendVerificationCodeViewModel {

    private static final String TAG = RealNameAuthSVCVM.class.getSimpleName();

    private static final int LAYOUT_ID = R.layout.nduc_fragment_send_verification_code;

    /**
     * These hold the current step and the total number of steps from the start bundle. geNextPage
     * passes mProgress + 1 and the same mMaxProgress forward, so step 1 of 3 becomes step 2 of 3.
     */
    private int mProgress;
    private int mMaxProgress;

    public RealNameAuthSVCVM() {
    }

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    public static Bundle createStartBundle(int progress, int max) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withProgress(progress)
                .withMaxProgress(max)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.nduc_real_name_auth_title);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        mProgress = bundleHelper.getProgress();
        mMaxProgress = bundleHelper.getMaxProgress();

        initProgressBar(mProgress, mMaxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_mobile_number);
        // The complete button follows the input model's validity: the listener turns it on or off
        // each time the input model reports a change.
        initMobileOrEmailInputModel(1, new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onComplete() {

        showLoadingDialog();

        // The mobile and region code are captured before the asynchronous chain starts, so the
        // existence check and the SMS send both use the values entered when the button was tapped.
        final String mobile = getMobile();

        final String mobileRegionCode = getMobileRegionCode();

        RemoteDataHelper.getCurrentUserInfoObservable("org")
                .subscribeOn(Schedulers.io())
                .map(new Func1<CurrentUserInfo, Boolean>() { //判断当前用户是否已绑定个人账号
                    @Override
                    public Boolean call(CurrentUserInfo currentUserInfo) {
                        return currentUserInfo.getAccountIdWithOrgUser() > 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Boolean hasPersonAccount) {
                        // Without a bound personal account, one null item is emitted so the chain
                        // goes straight on to the SMS send.
                        return hasPersonAccount ?
                        //用户当前已绑定个人账号的情况下，判断这个手机号对应的账号是否存在
                        RemoteDataHelper.accountExistObservable(mobileRegionCode + mobile)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Func1<Boolean, Observable<Object>>() {
                                    @Override
                                    public Observable<Object> call(final Boolean exist) {
                                        // The dialog is wrapped in an Observable so that the
                                        // user's choice becomes a stream event. The positive
                                        // button emits one item and completes, which lets the SMS
                                        // send go ahead. The negative button raises
                                        // IllegalArgumentException, and onError treats that as a
                                        // silent cancel.
                                        return Observable.create(new Observable.OnSubscribe<Object>() {
                                            @Override
                                            public void call(final Subscriber<? super Object> subscriber) {
                                                getMldController().showDialog(DialogMldHandler.Builder
                                                        .create()
                                                        .withTitle(R.string.nduc_real_name_auth_change_bind_dialog_tip)
                                                        .withMsg(exist ? R.string.nduc_real_name_auth_change_bind_dialog_message_with_account
                                                                : R.string.nduc_real_name_auth_change_bind_dialog_message_without_account)
                                                        .withPositiveButton(R.string.nduc_real_name_auth_change_bind_dialog_message_positive, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                subscriber.onNext(null);
                                                                subscriber.onCompleted();
                                                            }
                                                        })
                                                        .withNegativeButton(R.string.nduc_real_name_auth_change_bind_dialog_message_negative, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                subscriber.onError(new IllegalArgumentException());
                                                            }
                                                        })
                                                        .setCancelable(false)
                                                        .build());
                                            }
                                        });
                                    }
                                }) :
                                Observable.just(null);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return RemoteDataHelper.sendSmsCodeObservable(10,
                                mobile, getIdentifyCode(), mobileRegionCode);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // This is left empty because the loading dialog and navigation are handled in
                    // onNext when the send emits its item.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int id = R.string.nduc_get_code_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage();
                                return;
                            }
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        } else if (e instanceof IllegalArgumentException) {
                            return;
                        }

                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {
                        dismissLoadingDialog();
                        geNextPage();
                    }

                    // This reads getMobile() and getMobileRegionCode() again rather than the
                    // captured copies, and builds the next page's bundle with the step advanced by
                    // one.
                    private void geNextPage() {
                        Bundle bundle = RealNameAuthValidIVCVM.createStartBundle(getMobile(), getMobileRegionCode(), mProgress + 1, mMaxProgress);
                        switchFragment(RealNameAuthValidIVCVM.getFragment(), RealNameAuthValidIVCVM.class, bundle);
                    }
                });
    }
}
