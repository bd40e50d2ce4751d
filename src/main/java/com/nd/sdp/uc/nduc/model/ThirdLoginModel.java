/*
 * Drives third-party login from a row of five icon slots. init fills the slots from the configured
 * platform list. A tap then opens either that platform's login screen (request 7) or the full
 * platform list (request 8), and onResult routes each returned result onward. A successful
 * third-party login runs the login check through a lazily created LoginCheckModel and ends with
 * RESULT_OK. When the server reports the account as unbound, a non-cancelable dialog offers
 * binding by mobile or email (request 9), and declining or failing that binding logs the third
 * party out on a background executor.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.activity.NdUcListActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.login.NdUcThirdLoginActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdLoginModel extends BaseModel {
    private static final String TAG = ThirdLoginModel.class.getSimpleName();

    /**
     * Created on first use by getLoginCheckModel and reused for every later check.
     */
    private LoginCheckModel mLoginCheckModel;
    private List<CommonViewParams> thirdLoginViewParams = new ArrayList();//最多4个，第5个用于显示“更多”
    /**
     * Filled by init, and handed whole to the list screen when the "more" icon is tapped. It stays
     * null in the placeholder model, because init never runs there.
     */
    private ArrayList<ThirdLoginInfo> thirdLoginInfoList;

    /**
     * Set only when a login fails because the account is unbound. It is read when the bind screen
     * returns RESULT_OK, so the check resumes for that same platform.
     */
    private String mPlatform;

    /**
     * When this is null, icon taps skip the agreement check entirely.
     */
    private OnProvideAgreementStatueListener mOnProvideAgreementStatueListener;

    public void setOnProvideAgreementStatueListener(OnProvideAgreementStatueListener onProvideAgreementStatueListener) {
        mOnProvideAgreementStatueListener = onProvideAgreementStatueListener;
    }

    /**
     * The five slots exist before init runs, so init can index them 0 to 4 without bounds checks;
     * init then fills them and fires the init event.
     */
    private ThirdLoginModel(MldController mldController) {
        super(mldController);
        thirdLoginViewParams.add(new CommonViewParams());
        thirdLoginViewParams.add(new CommonViewParams());
        thirdLoginViewParams.add(new CommonViewParams());
        thirdLoginViewParams.add(new CommonViewParams());
        thirdLoginViewParams.add(new CommonViewParams());
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ThirdLoginModel newInstance(MldController mldController) {
        return new ThirdLoginModel(mldController);
    }

    /**
     * All five slots hold one shared CommonViewParams instance and init is not run. Every slot
     * therefore keeps its default state, no tag is set, and thirdLoginInfoList stays null.
     */
    private ThirdLoginModel() {
        super(null);
        CommonViewParams commonViewParams = new CommonViewParams();
        thirdLoginViewParams.add(commonViewParams);
        thirdLoginViewParams.add(commonViewParams);
        thirdLoginViewParams.add(commonViewParams);
        thirdLoginViewParams.add(commonViewParams);
        thirdLoginViewParams.add(commonViewParams);
    }

    /**
     * 创建一个占位的，将所有View都隐藏起来的ThirdLoginModel
     */
    public static ThirdLoginModel createGoneThirdLoginModel() {
        return new ThirdLoginModel();
    }

    private void init() {
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "event_third_login_init", null);

        // The saved platform is passed to the lookup and reused below to label the first icon.
        String recentlyLoginedThirdPlatform = PreferencesConfig.getInstance(AppContextUtils.getContext()).getRecentlyLoginedThirdPlatform();
        thirdLoginInfoList = RemoteDataHelper.getThirdPlatformAuthFactorys(recentlyLoginedThirdPlatform);
        if (CollectionUtils.isEmpty(thirdLoginInfoList)) {//没有配置，显示一个空白的View
            return;
        }

        int size = thirdLoginInfoList.size();
        // Slots 0 to 3 show platforms in list order. Once a fifth entry exists, slot 4 becomes the
        // "more" icon and the loop ends. With 6 platforms, slots 0-3 show entries 0-3 and slot 4
        // is "more". With exactly 5, the fifth platform is reachable only through the list screen.
        // With 3, slots 3 and 4 keep their default state.
        for (int i = 0; i < size; i++) {
            CommonViewParams commonViewParams = thirdLoginViewParams.get(i);
            if (i == 4) {//当前View用于“更多”的显示
                commonViewParams.getDrawable().set(AppContextUtils.getContext().getResources().getDrawable(R.drawable.skin_nduc_more_icon));
                commonViewParams.getTag().set("tag_more");
                commonViewParams.getVisibility().set(View.VISIBLE);
                return;
            }
            ThirdLoginInfo thirdLoginInfo = thirdLoginInfoList.get(i);

            String platform = thirdLoginInfo.getPlatform();
            int drawableId = thirdLoginInfo.getLogoId();
            int textId = thirdLoginInfo.getTextId();
            // An invalid entry is skipped. Its slot stays in its default state, and the loop
            // goes on with the next entry.
            if (TextUtils.isEmpty(platform) || drawableId <= 0 || textId <= 0) {
                Logger.w(TAG, "从第三方获取的信息有误，跳过。platform = " + platform);
                continue;
            }

            // Only slot 0 can get the recently used label, and only when its platform equals the
            // saved one.
            if (i == 0 && TextUtils.equals(platform, recentlyLoginedThirdPlatform)) {
                commonViewParams.getText().set(R.string.nduc_recently_used);
            }

            commonViewParams.getDrawable().set(AppContextUtils.getContext().getResources().getDrawable(drawableId));
            // The tag is the platform string that onEventIconClick reads back from the view to
            // choose the login target.
            commonViewParams.getTag().set(platform);
            commonViewParams.getVisibility().set(View.VISIBLE);

        }


    }

    /**
     * 点击第三方登录图标
     */
    public void onEventIconClick(View view) {
        // Nothing is recorded or started until the agreement has been accepted.
        if (mOnProvideAgreementStatueListener != null && !mOnProvideAgreementStatueListener.hasAgreed()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }

        EventAnalyzeUtil.thirdPlatformLoginEvent();

        // The view's tag must be a String: either "tag_more" or a platform stored by init.
        String tag = (String) view.getTag();
        if ("tag_more".equals(tag)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("third_login_infos", thirdLoginInfoList);
            startActivityForResult(8, NdUcListActivity.class, bundle, this);
        } else {
            startThirdLoginByPlatform(tag);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request 7 is the platform login screen, 8 the platform list and 9 the bind screen. Any
        // other request code is ignored.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //第三方登录的信息放在了Bundle里面回来，thirdLogin中有全部的信息
                thirdLogin(data);
            }
        } else if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The list screen returns the chosen platform, which starts the same login flow as
                // tapping its icon.
                String platform = data.getString("platform");
                startThirdLoginByPlatform(platform);
            }
        } else if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                // Binding succeeded, so the login check resumes for the platform saved in
                // mPlatform when the unbound error was seen.
                showLoadingDialog();
                startCheck(mPlatform);
            } else {
                // logoutSync blocks, so it runs on the common executor rather than on the calling
                // thread.
                ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        clearThirdLoginInfo();
                    }
                });
                toast(R.string.nduc_bind_fail);
            }
        }
    }

    /**
     * 清除第三方的登录信息
     */
    private void clearThirdLoginInfo() {
        // Failures here are only logged, since this cleanup runs after the flow has already failed
        // or been declined.
        try {
            ThirdLoginManager.getInstance().logoutSync(AppContextUtils.getContext());
        } catch (Exception e) {
            Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.getMessage());
        }
    }

    /**
     * Reads the result bundle from the third-party screen. It calls the account SDK on the io
     * scheduler and handles the outcome on the main thread.
     */
    private void thirdLogin(@NonNull Bundle bundle) {
        // getInt gives 0 for a missing key, so a bundle without a flag still proceeds. Flag 3
        // skips everything, including the loading dialog.
        int flag = bundle.getInt("flag");
        if (flag != 3) {
            final String openId = bundle.getString("open_id");
            final String appKey = bundle.getString("app_key");
            final String sourcePlat = bundle.getString("source_plat");
            final String thirdAccessToken = bundle.getString("third_access_token");
            final String host = bundle.getString("host");

            showLoadingDialog();
            Observable.create(new Observable.OnSubscribe<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    try {
                        boolean openThirdAutomaticallyGeneratePersonAccount = ConfigPropertyHelper.openThirdAutomaticallyGeneratePersonAccount();
                        // Without an openId, the call uses the variant that takes no openId and
                        // passes host. With an openId, it uses the openId variant and host is not
                        // passed. Both send the auto-register setting from configuration.
                        if (TextUtils.isEmpty(openId)) {
                            NdUc.getIAuthenticationManager().thirdLogin(appKey, sourcePlat, thirdAccessToken,
                                    OtherParamsBuilder.create().withAutoRegister(openThirdAutomaticallyGeneratePersonAccount).withHost(host).build());
                        } else {
                            NdUc.getIAuthenticationManager().thirdLogin(openId, appKey, sourcePlat, thirdAccessToken,
                                    OtherParamsBuilder.create().withAutoRegister(openThirdAutomaticallyGeneratePersonAccount).build());
                        }
                        // Nothing is emitted; completion alone signals success and leads to
                        // startCheck.
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.w(TAG, e.getMessage());
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // The loading dialog stays up through the check and is dismissed by
                            // the check's listener.
                            startCheck(sourcePlat);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();

                            int errorMsg = R.string.nduc_login_fail;
                            if (e instanceof NdUcSdkException) {
                                String errorCode = ((NdUcSdkException) e).getErrorCode();
                                // An unbound account is not shown as an error. The platform is
                                // remembered, and the bind dialog takes the place of the toast.
                                if (ErrorCodeUtil.isThirdPartUserUnbind(errorCode)) {
                                    mPlatform = sourcePlat;
                                    ThirdInfo thirdInfo = new ThirdInfo(openId, appKey, sourcePlat, thirdAccessToken);
                                    showBindDialog(thirdInfo);
                                    return;
                                }
                                // Error codes with no mapped message fall back to the generic
                                // login failure text.
                                errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                            }
                            toast(errorMsg);
                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
        }
    }

    /***
     * 第三方账户未和个人绑定，提示绑定对话框
     */
    private void showBindDialog(final ThirdInfo thirdInfo) {
        // This runs after the loading dialog is already dismissed. With no bind mode configured,
        // the user sees nothing and the third-party session is not cleared.
        String[] bindMode = ConfigPropertyHelper.getBindMode();
        if (bindMode.length == 0) {
            Logger.e(TAG, "请在编辑器中，至少配置一种绑定个人帐户的方式！");
            return;
        }

        boolean mobile = false;
        boolean email = false;
        for (String str : bindMode) {
            if ("mobile".equals(str)) {
                mobile = true;
            }
            // Email binding counts only when email is both listed and enabled. For example, modes
            // {"mobile","email"} with email disabled give the mobile-only dialog.
            if ("email".equals(str) && ConfigPropertyHelper.openEmailFunction()) {
                email = true;
            }
        }

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining would otherwise leave the third-party session open, so it is cleared
                // here, off the calling thread because logoutSync blocks.
                ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        clearThirdLoginInfo();
                    }
                });
            }
        };

        //去绑定手机的按钮点击事件
        DialogInterface.OnClickListener bindMobileListener = new DialogInterface.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putInt("action_id", NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE);
                bundle.putSerializable("third_info", thirdInfo);
                // Request 9 brings the bind result back through onResult, which either resumes the
                // check or clears the session.
                startActivityForResult(9, NdUcBindPersonAccountActivity.class, bundle, ThirdLoginModel.this);
            }
        };

        //去绑定邮箱的按钮点击事件
        DialogInterface.OnClickListener bindEmailListener = new DialogInterface.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putInt("action_id", NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL);
                bundle.putSerializable("third_info", thirdInfo);
                startActivityForResult(9, NdUcBindPersonAccountActivity.class, bundle, ThirdLoginModel.this);
            }
        };

        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withTitle(R.string.nduc_important_tip);
        // With both modes, the cancel option moves to the neutral button so the positive and
        // negative buttons can hold the two bind choices.
        if (mobile && email) {
            builder.withMsg(R.string.nduc_bind_mobile_or_email).
                    withPositiveButton(R.string.nduc_bind_mobile_tip, bindMobileListener).
                    withNegativeButton(R.string.nduc_title_bind_email, bindEmailListener).
                    withNeutralButton(R.string.nduc_unbind_mobile_tip, cancelListener);
        } else {
            // If neither mode qualifies, the dialog shows only the title and the cancel button.
            if (mobile) {
                builder.withMsg(R.string.nduc_email_bind_mobile_tip).
                        withPositiveButton(R.string.nduc_bind_mobile_tip, bindMobileListener);
            } else if (email) {
                builder.withMsg(R.string.nduc_email_bind_tip).
                        withPositiveButton(R.string.nduc_title_bind_email, bindEmailListener);
            }
            builder.withNegativeButton(R.string.nduc_unbind_mobile_tip, cancelListener);
        }
        // The dialog is not cancelable, so the user leaves only through a button. Every cancel
        // button clears the third-party session.
        DialogMldHandler dialogMldHandler = builder.setCancelable(false).build();
        showDialog(dialogMldHandler);
    }

    /**
     * Runs the person-account check for the given platform. Only success sets RESULT_OK; failure
     * just closes the loading dialog.
     */
    private void startCheck(String platform) {
        Bundle bundle = BundleHelper.create()
                .withAccountType("person")
                .withPlatform(platform)
                .withLoginNameType(6)//区别登录方式
                .build();
        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_success);
                setResult(Activity.RESULT_OK, null);
            }
        });
    }

    /**
     * 启动第三方登录界面
     *
     * @param platform 第三方平台
     */
    private void startThirdLoginByPlatform(String platform) {
        // The login screen reads the platform key and answers under request 7 with the bundle that
        // thirdLogin parses.
        Bundle extras = new Bundle();
        extras.putString("platform", platform);
        startActivityForResult(7, NdUcThirdLoginActivity.class, extras, this);
    }

    /**
     * Returns the list itself, not a copy, so views bound to it see what init set. Both
     * constructors give it exactly five entries.
     */
    public List<CommonViewParams> getThirdLoginViewParams() {
        return thirdLoginViewParams;
    }


    /**
     * Built on the first call with this model's controller, then returned unchanged on later
     * calls.
     */
    private LoginCheckModel getLoginCheckModel() {
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }
}
