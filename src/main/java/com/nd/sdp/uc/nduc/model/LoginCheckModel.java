/*
 * Runs the checks that follow a login and ends by calling an OnLoginCheckListener.
 * startCheckProcess resets the stored check-completed flag unless the login was automatic. It then
 * wraps the context and bundle in an InterceptorParam and gives thirteen interceptors, in a fixed
 * order, to InterceptorServiceImpl. If the chain continues, auto-login moves to the next page and
 * the listener's onSuccess is called. If it is interrupted, work moves to the main thread: the
 * user is logged out, an error toast is shown and onFail is called. logout clears stored
 * preferences, queues third-party logout on a background executor, and logs out of the account SDK
 * on the calling thread.
 */
package com.nd.sdp.uc.nduc.model;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterceptorService;
import com.nd.sdp.uc.nduc.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.nduc.interceptor.imp.ApfCommandInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.AppFactoryInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindEmailInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindMobileInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindOrgAccountGuardianInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindPersonAccountGuardianInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindPersonAccountInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ModifyOriginPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ModifyWeakPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.RealNameAuthInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.SendLoginEventInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg.ExchangeOrgAccountInterceptor;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录信息检查
 */
public class LoginCheckModel extends BaseModel {

    private static final String TAG = LoginCheckModel.class.getSimpleName();

    public LoginCheckModel(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Preferences are cleared at once, third-party logout is only queued and may finish after this
     * method returns, and an SDK logout failure is logged rather than thrown.
     */
    public void logout() {
        //清除用户缓存文件
        PreferencesConfig.getInstance(getContext()).clearWhenLogout();
        //清除所有关联过的sdk的账户信息
        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // The catch keeps a failed third-party logout from escaping the executor task; it
                // is only logged.
                try {
                    ThirdLoginManager.getInstance().logoutSync(getContext());
                } catch (Exception e) {
                    Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.getMessage());
                }
            }
        });
        //注销
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 开始执行用户信息校验流程
     *
     * @param bundle             透传数据
     * @param onLoginCheckListener 校验结束回调
     */
    public void startCheckProcess(Bundle bundle, final OnLoginCheckListener onLoginCheckListener) {
        // Only a manual login forces the completed flag to false, so the check process starts
        // over; an auto-login keeps the stored state.
        if (!BundleHelper.createByBundle(bundle).getAutoLogined()) {
            //用户不是自动登录，其校验状态无需恢复
            PreferencesConfig.getInstance(getContext()).setCompletedCheckProcess(false);
        }

        InterceptorParam param = new InterceptorParam()
                .withContext(getContext())
                .with(bundle);

        InterceptorCallback callback = new InterceptorCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onContinue(InterceptorParam param) {
                // Only an explicit true auto_logined extra navigates onward; otherwise navigation
                // is left to the listener.
                boolean autoLogined = param.getExtras().getBoolean("auto_logined");
                if (autoLogined) {
                    UcComponentUtils.goToNextPage(param.getContext());
                }
                // Success is reported after any navigation has been started.
                onSuccessCallback(onLoginCheckListener);
            }

            @Override
            public void onInterrupt(final Throwable exception) {
                // A single null item subscribed on io and observed on the main thread moves
                // logout, the toast and the fail callback onto the main thread, whatever thread
                // reported the interruption.
                Observable.create(new Observable.OnSubscribe<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Object o) {
                                logout();

                                // Example: an NdUcSdkException whose code ErrorCodeUtil counts as
                                // a service error shows the service tip; any other exception, or a
                                // different code, keeps the generic login-failed message.
                                int messageId = R.string.nduc_login_fail;
                                if (exception instanceof NdUcSdkException) {
                                    String errorCode = ((NdUcSdkException) exception).getErrorCode();
                                    if (ErrorCodeUtil.isServiceError(errorCode)) {
                                        messageId = R.string.nduc_service_error_tip_when_login;
                                    }
                                }
                                toast(messageId);

                                // The fail callback comes after logout and the toast, so the
                                // listener sees a logged-out state.
                                onFailCallback(onLoginCheckListener);
                            }
                        });
            }
        };

        // The service receives the interceptors in this order. Saving login info, the app-factory
        // steps and the login event come after every binding, password, guardian, organisation and
        // real-name step.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new BindPersonAccountInterceptor(getMldController()));
        interceptors.add(new BindMobileInterceptor(getMldController()));
        interceptors.add(new BindEmailInterceptor(getMldController()));
        interceptors.add(new ModifyWeakPasswordInterceptor(getMldController()));
        interceptors.add(new ModifyOriginPasswordInterceptor(getMldController()));
        interceptors.add(new BindPersonAccountGuardianInterceptor(getMldController()));
        interceptors.add(new ExchangeOrgAccountInterceptor(getMldController()));
        interceptors.add(new RealNameAuthInterceptor(getMldController()));
        interceptors.add(new BindOrgAccountGuardianInterceptor(getMldController()));
        interceptors.add(new SaveLoginInfoInterceptor(getMldController()));
        interceptors.add(new AppFactoryInterceptor(getMldController()));
        interceptors.add(new ApfCommandInterceptor(getMldController()));
        interceptors.add(new SendLoginEventInterceptor(getMldController()));

        InterceptorService interceptorService = new InterceptorServiceImpl(interceptors);
        // The result arrives only through the callback above, either onContinue or onInterrupt;
        // this method itself returns immediately after handing off.
        interceptorService.doInterceptions(param, callback);
    }

    /**
     * A null listener is allowed and simply receives nothing.
     */
    private void onFailCallback(OnLoginCheckListener listener) {
        if (listener != null) {
            listener.onFail();
        }
    }

    private void onSuccessCallback(OnLoginCheckListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * onSuccess is reached from onContinue and onFail from the interrupt path.
     */
    public interface OnLoginCheckListener {
        void onSuccess();

        void onFail();
    }
}
