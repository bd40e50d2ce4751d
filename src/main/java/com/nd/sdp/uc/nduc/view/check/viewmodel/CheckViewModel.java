/*
 * Decides, as soon as it is constructed, whether a remembered login may continue. If the stored
 * check process was never completed, it logs out and closes; otherwise it reruns the login check
 * and reports RESULT_OK or RESULT_CANCELED.
 */
package com.nd.sdp.uc.nduc.view.check.viewmodel;

import android.app.Activity;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 登陆检测ViewModel
 */
public class CheckViewModel extends BaseViewModel {
    private static final String TAG = CheckViewModel.class.getSimpleName();

    public CheckViewModel() {
        LoginCheckModel mLoginCheckModel = new LoginCheckModel(getMldController());
        if (!PreferencesConfig.getInstance(getContext()).isCompletedCheckProcess()) {
            // An unfinished earlier check is not resumed: the session is logged out and the screen
            // finishes without setting a result here.
            mLoginCheckModel.logout();
            //注销事件
            UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext());
            finish();
        } else {
            BundleHelper bundleHelper = BundleHelper.create()
                    .withAutoLogined(true);
            bundleHelper.withLoginNameType(3);
            mLoginCheckModel.startCheckProcess(bundleHelper.build(), new LoginCheckModel.OnLoginCheckListener() {
                @Override
                public void onFail() {
                    // A failed check is treated as a logout, so the logout and analytics events
                    // are sent before the screen is cancelled.
                    UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext());
                    UcComponentUtils.sentDataAnalyticsEvent(AppContextUtils.getContext(), "uc_logout", null);
                    setResult(Activity.RESULT_CANCELED, null);
                }

                @Override
                public void onSuccess() {
                    setResult(Activity.RESULT_OK, null);
                }
            });
        }
    }
}
