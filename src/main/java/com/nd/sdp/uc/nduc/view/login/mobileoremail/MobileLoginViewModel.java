/*
 * Drives the mobile-number-plus-password login screen by supplying LoginFragmentViewModel's hooks
 * for the account, a region-prefixed login name, extra params and the check bundle. createFragment
 * puts the layout, an optional preset mobile and a region code into a bundle hosted by
 * ContainerFragment. onCreate reads them back, builds the AIMMobile input with its listeners and
 * focuses the first field still needing input. Leaving the account field with a valid number can
 * trigger a server lookup on region code plus number, and a false result offers a registration
 * dialog. The listeners and getMobileRegionCode read mAccountInputModule, so they require onCreate
 * to have run.
 */
package com.nd.sdp.uc.nduc.view.login.mobileoremail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMMobile;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  手机号登录页面Model
 */
public class MobileLoginViewModel extends LoginFragmentViewModel {

    private static final String TAG = MobileLoginViewModel.class.getSimpleName();

    private static final int LAYOUT_ID = R.layout.nduc_fragment_login;

    /**
     * Null until onCreate builds it; supplies both the typed number and the region code.
     */
    private AIMMobile mAccountInputModule;

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * onCreate passes both values to the AIMMobile builder; an empty mobile sends initial focus to
     * the account field instead of the password.
     */
    public static Bundle createStartBundle(String mobile, String mobileRegionCode) {
        //@formatter:off
        return BundleHelper.create().withLayoutId(LAYOUT_ID)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .build();
        //@formatter:on
    }

    public static BaseMvvmFragment<BaseViewModel> createFragment(String mobile, String mobileRegionCode) {
        return ContainerFragment.newInstance(MobileLoginViewModel.class, createStartBundle(mobile, mobileRegionCode));
    }

    /**
     * Enables the complete button only while both fields are non-empty, mirroring
     * onPasswordInputTextChanged from the account side; number validity is left to checkParams.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String account = mAccountInputModule.getAccount();
                if (!TextUtils.isEmpty(account)) {
                    String validMobile = mAccountInputModule.getValidMobile();
                    // loginName stays null unless the number validates, so the single emptiness
                    // test below catches invalid input. For region code "86" and valid mobile
                    // "1234567", loginName becomes "861234567".
                    String loginName = null;
                    if (!TextUtils.isEmpty(validMobile)) {
                        loginName = getMobileRegionCode() + validMobile;
                    }
                    if (TextUtils.isEmpty(loginName)) {
                        toast(R.string.nduc_input_correct_account);
                    } else {
                        // Unlike the email screen, only the registration switch is checked before
                        // querying the server.
                        if (ConfigPropertyHelper.openRegisterFunction()) {
                            // Looks up the same region-prefixed name that getLoginName produces,
                            // on the IO scheduler with results on the main thread; errors and
                            // completion do nothing, and only a false result opens the dialog.
                            RemoteDataHelper.accountExistObservable(loginName)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean result) {
                                            if (!result) {
                                                showAccountUnregisterDialog();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    };

    private void showAccountUnregisterDialog() {
        // Captured once, so the register screen receives the account as it was when the dialog
        // opened.
        final String account = getAccount();
        // The message and register action follow ValidatorUtil.isNumbers on the raw account: when
        // it accepts the text, the mobile message and a register-by-mobile action with the current
        // region code are used; otherwise the email message and a register-by-email action get the
        // text as the email.
        boolean isMobile = ValidatorUtil.isNumbers(account);
        int msgId = isMobile ? R.string.nduc_unregister_mobile_message : R.string.nduc_unregister_email_message;
        String msg = String.format(getResources().getString(msgId), account);
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withMsg(msg)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle;
                        if (isMobile) {
                            bundle = BundleHelper.create()
                                    .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE)
                                    .withMobile(account)
                                    .withMobileRegionCode(getMobileRegionCode())
                                    .build();
                        } else {
                            bundle = BundleHelper.create()
                                    .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL)
                                    .withEmail(account)
                                    .build();
                        }
                        // Both branches use request code 6, the same code the email screen uses.
                        startActivityForResult(6, NdUcRegisterActivity.class, bundle, getThis());
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAccountInputModule.requestAccountItemFocus();
                    }
                });
        showDialog(builder.build());
    }

    /**
     * Read from the input module on each call rather than from the start bundle, so callers see
     * the module's present value.
     */
    private String getMobileRegionCode() {
        return mAccountInputModule.getMobileRegionCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();

        initCommonViews();

        setSubtitleText(R.string.nduc_mobile_login_subtitle);

        // 初始化账号输入模块
        //@formatter:off
        mAccountInputModule = AIMMobile.Builder.create(getMldController())
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();
        //@formatter:on

        //显示TextInputPasswordModule
        setPasswordInputVisibility(View.VISIBLE);

        // A preset number leaves only the password to enter, so focus goes there; otherwise the
        // account field gets it.
        if (TextUtils.isEmpty(mobile)) {
            mAccountInputModule.requestAccountItemFocus();
        } else {
            requestPasswordItemFocus();
        }
    }

    /**
     * Login name type 2 matches getCurrentLoginMode; unlike the email screen, the region code is
     * sent along with the raw account text.
     */
    @Override
    protected Bundle getLoginCheckBundle() {
        //@formatter:off
        return BundleHelper.create()
                .withAccount(getAccount())
                .withPassword(getPasswordInput())
                .withMobileRegionCode(mAccountInputModule.getMobileRegionCode())
                .withLoginNameType(2)
                .build();
        //@formatter:on
    }

    @Override
    protected String getAccount() {
        return mAccountInputModule.getAccount();
    }

    @Override
    public AccountInputModule getAccountInputModule() {
        return mAccountInputModule;
    }

    /**
     * Requires a non-empty validated number, which is stricter than the emptiness test that
     * enables the button.
     */
    @Override
    protected boolean checkParams() {
        return !TextUtils.isEmpty(mAccountInputModule.getValidMobile());
    }

    /**
     * Pairs the "mobile" login name type with the country code taken from the input module.
     */
    @Override
    protected Map<String, Object> getOtherParams() {
        //@formatter:off
        return OtherParamsBuilder.create()
                .withLoginNameType("mobile")
                .withCountryCode(getMobileRegionCode())
                .build();
        //@formatter:on
    }

    /**
     * Never returns null: with no valid number it returns "", otherwise the region code plus the
     * number, as in the focus-listener example.
     */
    @Override
    protected String getLoginName() {
        String validMobile = mAccountInputModule.getValidMobile();
        return TextUtils.isEmpty(validMobile) ? "" : getMobileRegionCode() + validMobile;
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccount()));
    }

    @Override
    protected int getCurrentLoginMode() {
        return 2;
    }
}
