/*
 * Starts a third-party platform login as soon as it is created and reports the outcome to its
 * caller as an activity result. The platform name from the intent and a fixed JSON extra go to
 * ThirdLoginManager. The listener fills a result intent with credentials on success, or sets
 * RESULT_CANCELED on cancel or failure, and every callback finishes the activity. Activity results
 * arriving here are forwarded to the manager after base handling.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

/**
 * 第三方登陆Activity
 */
public class NdUcThirdLoginActivity extends AppCompatActivity{
    private static final String TAG = NdUcThirdLoginActivity.class.getSimpleName();

    public NdUcThirdLoginActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doThirdLogin();
    }

    private void doThirdLogin() {
        Intent intent = getIntent();
        // If the extra is absent, platform is null and is passed unchanged to the builder.
        String platform = intent.getStringExtra("platform");
        IThirdLoginParam param = new ThirdLoginParam.LoginParamBuilder()
                .setPlatFormType(platform)
                .setExtraInfo("{\"uc_version\":1}")
                .build();
        ThirdLoginManager.getInstance().login(this, param, new IThirdPlatformLoginListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(IThirdPlatformLoginInfo iThirdPlatformLoginInfo, int from,
                                  IThirdLoginParam iThirdLoginParam) {
                Intent intent1 = new Intent();
                // "flag" always carries the from value, so the caller can tell which kind of
                // success occurred.
                intent1.putExtra("flag", from);

                // When from is 3, the result carries only the flag. Any other value also adds the
                // open id, app key, source platform, access token and host.
                if (from != 3) {
                    intent1.putExtra("open_id", iThirdPlatformLoginInfo
                            .getUserID());  // 获取第三方open_id
                    intent1.putExtra("app_key", iThirdLoginParam
                            .getAppKey());  // 根据第三方平台类型获取到该第三方appkey
                    intent1.putExtra("source_plat", iThirdLoginParam
                            .getPlatformType());  //  根据第三方平台类型获取到平台信息
                    intent1.putExtra("third_access_token", iThirdPlatformLoginInfo
                            .getAccessToken());
                    intent1.putExtra("host", iThirdPlatformLoginInfo
                            .getHost());
                }


                // The result must be set before finish() so the caller's onActivityResult receives
                // RESULT_OK with this intent.
                setResult(RESULT_OK, intent1);
                finish();
            }

            @Override
            public void onCancel(int from, IThirdLoginParam iThirdLoginParam) {
                // A cancel returns RESULT_CANCELED with no data intent, and no toast is shown.
                setResult(RESULT_CANCELED);
                Logger.w(TAG, "Third login cancel!!!");
                finish();
            }

            @Override
            public void onFail(int errorCode, int from, IThirdLoginParam iThirdLoginParam) {
                Logger.w(TAG, "第三方登录失败，错误码：" + errorCode);

                // Error code 16 gets the not-installed message and every other code gets the
                // generic failure message. Both cases end with RESULT_CANCELED, so the caller
                // cannot tell a failure from a cancel by result code.
                if (16 == errorCode) {
                    Logger.w(TAG, "third login failed : apk is not installed");
                    // The application context is used for the toast, so it does not depend on this
                    // activity, which finishes right after.
                    Toast.makeText(AppContextUtils.getContext(), R.string.nduc_apk_not_installed, Toast
                            .LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AppContextUtils.getContext(), R.string.nduc_login_fail, Toast
                            .LENGTH_SHORT).show();
                }

                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager receives every result this activity gets, after the base class has handled
        // it.
        ThirdLoginManager.getInstance().doActivityResult(requestCode, resultCode, data);
    }
}
