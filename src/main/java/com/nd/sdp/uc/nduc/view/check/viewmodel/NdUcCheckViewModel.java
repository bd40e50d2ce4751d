/*
 * Runs a chain of post-login checks as soon as the view model is built, and reports the outcome
 * through two LiveData fields. The constructor builds a fixed list of interceptors and hands it,
 * with the incoming bundle, to an InterceptorServiceImpl. A step that needs a screen publishes its
 * activity class and extras through nextActivityWithBundle. The observing view must then pass that
 * activity's result back through onResult so the waiting step can resume. Success may open the
 * configured success page and posts RESULT_OK; interruption clears stored login data, logs out and
 * posts RESULT_CANCELED.
 */
package com.nd.sdp.uc.nduc.view.check.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.DialogInfo;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterceptorService;
import com.nd.sdp.uc.nduc.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.nduc.interceptor.LoginedCheckInterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcApfCommandInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcAppFactoryInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcBindMobileInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcBindOrgAccountInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcBindPersonAccountInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcModifyOriginPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcModifyWeakPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcSaveLoginInfoInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.NdUcSendLoginEventInterceptor;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

public class NdUcCheckViewModel extends BaseViewModel{

    private final static String TAG = NdUcCheckViewModel.class.getSimpleName();

    /**
     * Stored by onStartCheckStep and replaced each time a new step opens a screen; onResult
     * forwards to whichever step was stored last.
     */
    private LoginedCheckInterceptorCallback.ResultCallback mResultCallback;
    /**
     * Posted with postValue, so callbacks can set it from any thread; the view starts the activity
     * it carries.
     */
    private MutableLiveData<Pair<Class<? extends Activity>, Bundle>> nextActivityWithBundle = new MutableLiveData<>();
    /**
     * Receives RESULT_OK from onContinue or RESULT_CANCELED from onInterrupt.
     */
    private MutableLiveData<Integer> resultCode = new MutableLiveData<>();
    private boolean mAutoLogined;   //自动登录

    public NdUcCheckViewModel(Bundle bundle) {
        super();
        // Read before the chain starts because both outcome callbacks branch on it; a missing key
        // counts as a manual login.
        mAutoLogined = bundle.getBoolean("auto_logined", false);
        // The chain starts inside the constructor, so values may be posted before any observer
        // attaches; LiveData keeps the latest value for a later observer.
        startCheckProcess(bundle);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void startCheckProcess(Bundle bundle) {
        // The caller's bundle travels to every interceptor inside the param, alongside the
        // application context.
        final InterceptorParam interceptorParam = new InterceptorParam()
                .withContext(AppContextUtils.getContext())
                .with(bundle);

        InterceptorCallback callback = new LoginedCheckInterceptorCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onStartCheckStep(Class<? extends Activity> step, Bundle bundle, ResultCallback callback) {
                // The step's ResultCallback is kept so that a later onResult call can hand the
                // activity result back to this step.
                nextActivityWithBundle.postValue(Pair.create(step, bundle));
                mResultCallback = callback;
            }

            @Override
            public void showTipDialog(DialogInfo dialogInfo) {
                //此处逻辑不需要处理.
            }

            @Override
            public void onContinue(InterceptorParam param) {
                // With the default empty string, parseBoolean yields false, so guest mode counts
                // as off unless the property reads "true" in any letter case.
                boolean openGuest = Boolean.parseBoolean(UcComponentUtils.getProperty("open_guest_mode", ""));
                boolean isGuestLogin = UcComponentUtils.isGuestLoginForce();
                // Guest mode off, or a forced guest login, opens the success page; guest mode on
                // without forcing skips navigation but still posts RESULT_OK.
                if (!openGuest || isGuestLogin) {
                    // 登录通过, 跳转至登录成功页
                    goToNextPage(param.getContext());
                }

                // The success toast is shown only for a login the user entered, not for an
                // automatic one.
                if (!mAutoLogined) {
                    toastPost(R.string.nduc_login_success);
                }

                NdUcCheckViewModel.this.resultCode.postValue(Activity.RESULT_OK);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                toastPost(R.string.nduc_login_fail);

                NdUcCheckViewModel.this.resultCode.postValue(Activity.RESULT_CANCELED);

                // Stored login data is cleared before the SDK logout, so it is reset even if
                // logout throws; that exception is only logged.
                PreferencesConfig.getInstance(getContext()).clearWhenLogout();
                try {
                    NdUc.getIAuthenticationManager().logout();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                }

                // A failed automatic login also broadcasts a logout event and records a
                // "uc_logout" analytics event.
                if (mAutoLogined) {
                    UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext());
                    UcComponentUtils.sentDataAnalyticsEvent(AppContextUtils.getContext(), "uc_logout", null);
                }
            }
        };

        // The list is passed to the service in the order written here, with the login-event sender
        // added last.
        List<Interceptor> interceptorList = new ArrayList<>();

        interceptorList.add(new NdUcBindMobileInterceptor());
        interceptorList.add(new NdUcBindPersonAccountInterceptor());
        interceptorList.add(new NdUcModifyWeakPasswordInterceptor());
        interceptorList.add(new NdUcModifyOriginPasswordInterceptor());
        interceptorList.add(new NdUcBindOrgAccountInterceptor());
        interceptorList.add(new NdUcSaveLoginInfoInterceptor());
        interceptorList.add(new NdUcAppFactoryInterceptor());
        interceptorList.add(new NdUcApfCommandInterceptor());

        interceptorList.add(new NdUcSendLoginEventInterceptor());

        final InterceptorService iService = new InterceptorServiceImpl(interceptorList);

        iService.doInterceptions(interceptorParam, callback);
    }

    private void goToNextPage(Context context) {
        // The fallback component page is used when the login page config has no
        // "login_success_page" key.
        String startPage = UcComponentUtils.getLoginPageConfig().getProperty("login_success_page",
                "cmp://com.nd.smartcan.appfactory.demo.main_component/main?pageid=tab");
        // Records the current time in milliseconds as the end mark of this tracing span, just
        // before navigation.
        DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timegopage_uc_end", Long.toString(System.currentTimeMillis()));
        LogHandler.d(TAG, "登录成功, goPage 至下一页, " + "login_success_page = " + startPage);

        AppFactory.instance().getIApfPage().goPage(context, startPage);
    }

    /**
     * The view calls this from its activity result handling; if no step has opened a screen yet,
     * the result is dropped with a warning.
     */
    public void onResult(int resultCode, Intent data) {
        if (mResultCallback != null) {
            mResultCallback.onResult(resultCode, data);
        }else{
            Logger.w(TAG, "resultcallback is null!!!");
        }
    }

    public MutableLiveData<Pair<Class<? extends Activity>, Bundle>> getNextActivityWithBundle() {
        return nextActivityWithBundle;
    }

    public MutableLiveData<Integer> getResultCode() {
        return resultCode;
    }
}
