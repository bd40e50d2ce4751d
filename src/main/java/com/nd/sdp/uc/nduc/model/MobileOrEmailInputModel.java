/*
 * Holds the view state for an account input area: an organization selector, a mobile region-code
 * picker and a text field whose keyboard type, hint and validation follow one of five input modes.
 * Builder gathers settings into a P holder, and the P constructor hands it to init, which reads
 * config and fills the three CommonViewParams that the layout binds to. Text watchers recompute
 * isContentEnable after each edit and pass the result to the optional enable-changed listener.
 * When the field loses focus, a remote lookup can open a dialog that offers registration. Picker
 * activities report back through onResult, keyed by request codes 2 (region) and 3 (organization).
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Org;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <dl>
 * <dt><b>class 助手或model类</b></dt>
 * <dd>只是单纯负责显示组织码选择模块（模块1），或号码输入或者邮箱输入模块（模块2）等</dd>
 * </dl>
 */
public class MobileOrEmailInputModel extends BaseModel {
    private static final String TAG = MobileOrEmailInputModel.class.getSimpleName();
    /**
     * Input modes that init and isContentEnable switch on; any other value leaves the field
     * unconfigured and makes isContentEnable return false.
     */
    public static final int INPUT_MODE_MOBILE = 0x01;
    public static final int INPUT_MODE_EMAIL = 0x02;
    public static final int INPUT_MODE_MIXED = 0x03;
    public static final int INPUT_MODE_ORG_USER_CODE = 0x04;
    public static final int INPUT_MODE_ACCOUNT_101 = 0x05;

    /**
     * Builder settings, assigned once by init; the watchers, focus listener and isContentEnable
     * all read it.
     */
    private P mP;

    // 组织代码选择
    private CommonViewParams mVpOrgSelector;
    private TextWatcherAdapter mOrgSelectorTextWatcher;
    private String mOrgCode;
    /**
     * Filled from the public-info lookup in initOrgSelector or from the organization picker
     * result; it stays 0 until one of them succeeds.
     */
    private long mOrgId;

    // 手机号码区号选择
    private CommonViewParams mVpMobileRegionCode;
    /**
     * Set by readConfig only in the mobile, email and mixed modes, so it stays false in the
     * org-code and 101 modes.
     */
    private boolean mOpenInternationalization;

    // 输入框
    private CommonViewParams mVpInput;
    private String mEmailSuffix;
    /**
     * The MldController constructor sets this to GONE; the P constructor leaves the ObservableInt
     * at its default 0, which equals View.VISIBLE.
     */
    private ObservableInt mVisibility;

    public MobileOrEmailInputModel(MldController mldController) {
        super(mldController);
        mVpOrgSelector = new CommonViewParams();
        mVpMobileRegionCode = new CommonViewParams();
        mVpInput = new CommonViewParams();
        mVisibility = new ObservableInt();
        mVisibility.set(View.GONE);
    }
    public MobileOrEmailInputModel(P params) {
        super(params.mldController);
        mVpOrgSelector = new CommonViewParams();
        mVpMobileRegionCode = new CommonViewParams();
        mVpInput = new CommonViewParams();
        mVisibility = new ObservableInt();
        init(params);
    }

    /**
     * The listener is optional, so a null listener just skips the report.
     */
    private void notifyEnableChangedListener(boolean enable) {
        if (mP.onEnableChangedListener != null) {
            mP.onEnableChangedListener.onEnableChanged(enable);
        }
    }

    /**
     * Reports validity after every edit. In mixed mode with internationalization on, the region
     * code appears only for all-digit input of at least 4 characters: "1381" shows it, while "138"
     * or "a@b" hides it as INVISIBLE, which keeps its layout space.
     */
    private TextWatcherAdapter mInputTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            notifyEnableChangedListener(isContentEnable());

            if (mP.inputMode == INPUT_MODE_MIXED && openInternationalization()) {
                boolean isNumbers = ValidatorUtil.isNumbers(s);
                setMobileRegionViewsVisibility(isNumbers && s.length() >= 4 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };

    // 输入框失去焦点时，检测号码或邮箱是否已注册
    private View.OnFocusChangeListener mInputFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mP.onFocusChangeListener != null) {
                mP.onFocusChangeListener.onFocusChange(v, hasFocus);
            }

            if (!hasFocus) {
                String account = "";
                if (mP.checkUnregisteredMobile) {
                    account = getValidMobileAccount();
                }
                if (TextUtils.isEmpty(account) && mP.checkUnregisteredEmail) {
                    account = getValidEmailAccount();
                }

                if (!TextUtils.isEmpty(account)) {
                    check(account);
                }
            }
        }
    };

    // 检测 mobile 或 email 是否存在
    private void check(String account) {
        // The lookup runs on the io scheduler and delivers on the main thread. Errors and
        // completion are ignored, so a failed request shows nothing, and the dialog opens only
        // when the server reports that the account does not exist.
        RemoteDataHelper.accountExistObservable(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean exist) {
                        if (!exist) {
                            showAccountUnregisterDialog();
                        }
                    }
                });
    }

    private String getValidMobileAccount() {
        String mobile = getAccount();
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String mobileRegionCode = getMobileRegionCode();
        boolean isMobile = ValidatorUtil.isValidMobile(mobile, mOpenInternationalization, mobileRegionCode);
        // The region code is prefixed, e.g. "+86" and "13800000000" become "+8613800000000", and
        // this combined string is what check sends.
        return isMobile ? (mobileRegionCode + mobile) : "";
    }

    private String getValidEmailAccount() {
        String email = getAccount();
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return ValidatorUtil.isEmail(email) ? email : "";
    }

    /**
     * Chooses between mobile and email only by whether the input is all digits, not by full
     * validation. It returns without a dialog when the flag for that kind is off. The positive
     * button opens registration with request code 6 and the input pre-filled; the negative button
     * puts focus back on the field.
     */
    public void showAccountUnregisterDialog() {
        String input = getAccount();
        boolean isMobile = ValidatorUtil.isNumbers(input);
        int msgId;
        if (isMobile && mP.checkUnregisteredMobile) {
            msgId = R.string.nduc_unregister_mobile_message;
        } else if (!isMobile && mP.checkUnregisteredEmail) {
            msgId = R.string.nduc_unregister_email_message;
        } else {
            return;
        }

        // The string resource must contain a format placeholder for the raw input.
        String msg = String.format(getResources().getString(msgId), input);

        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withMsg(msg)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle;
                        if (isMobile) {
                            bundle = BundleHelper.create()
                                    .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE)
                                    .withMobile(input)
                                    .withMobileRegionCode(getMobileRegionCode())
                                    .build();
                        } else {
                            bundle = BundleHelper.create()
                                    .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL)
                                    .withEmail(input)
                                    .build();
                        }
                        startActivityForResult(6,
                                NdUcRegisterActivity.class, bundle, MobileOrEmailInputModel.this);
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetFocus();
                    }
                });

        showDialog(builder.build());
    }

    /**
     * Sets the flag to false and then true so that observers see a change even when it was already
     * true.
     */
    private void resetFocus() {
        mVpInput.getRequestFocus().set(false);
        mVpInput.getRequestFocus().set(true);
    }

    /**
     * In mobile mode the region code text is set in both branches, so getMobileRegionCode has a
     * value even when the picker is hidden. Mixed mode starts the picker INVISIBLE rather than
     * GONE so the text watcher can reveal it without shifting the layout.
     */
    private void init(P params) {
        mP = params;

        switch (params.inputMode) {
            case INPUT_MODE_MOBILE:
                readConfig();

                setInput(params.input);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                // The hint is replaced only while it still equals nduc_empty.
                if (mVpInput.getHint().get() == R.string.nduc_empty) {
                    setHint(R.string.nduc_input_mobile_number);
                }

                if (openInternationalization()) {
                    setMobileRegionViewsVisibility(View.VISIBLE);
                    setMobileRegionNameAndCode(params.mobileRegionCode);
                } else {
                    setMobileRegionViewsVisibility(View.GONE);
                    setMobileRegionNameAndCode(params.mobileRegionCode);
                }
                break;
            case INPUT_MODE_EMAIL:
                readConfig();

                setInput(params.input);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                if (mVpInput.getHint().get() == R.string.nduc_empty) {
                    setHint(R.string.nduc_input_email);
                }
                setMobileRegionViewsVisibility(View.GONE);
                break;
            case INPUT_MODE_MIXED:
                readConfig();

                setMobileRegionViewsVisibility(openInternationalization() ? View.INVISIBLE : View.GONE);
                setInput(params.input);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                setHint(R.string.nduc_please_input_mobile_or_email);

                setMobileRegionNameAndCode(params.mobileRegionCode);
                break;
            // This mode does not call readConfig, so the email suffix stays null and
            // internationalization stays false.
            case INPUT_MODE_ORG_USER_CODE:
                setHint(R.string.nduc_please_input_org_code);
                setInputType(InputType.TYPE_CLASS_TEXT);

                mVpOrgSelector.getVisibility().set(View.VISIBLE);
                initOrgSelector();
                break;
            // Only the hint and input type are set here; validation for this mode happens in
            // isContentEnable.
            case INPUT_MODE_ACCOUNT_101:
                setHint(R.string.nduc_101_account_login_acount_input_hint);
                setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * With no configured org code the selector is enabled so the user can pick one. Otherwise the
     * code's public info fills the name and id, and the selector is enabled only if that lookup
     * fails, letting the user choose manually.
     */
    private void initOrgSelector() {
        mOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        if (TextUtils.isEmpty(mOrgCode)){
            mVpOrgSelector.getEnabled().set(true);
        } else {
            RemoteDataHelper.orgPublicInfoObservable("org_code", mOrgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            mOrgId = org.getOrgId();
                            mVpOrgSelector.getTextString().set(org.getOrgName());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.w(TAG, "获取组织信息失败，显示");
                            mVpOrgSelector.getEnabled().set(true);
                        }
                    });
        }
    }

    public String getOrgName() {
        return mVpOrgSelector.getTextString().get();
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public long getOrgId() {
        return mOrgId;
    }

    private void setInputType(int inputType) {
        mVpInput.getInputType().set(inputType);
    }

    public TextWatcherAdapter getOrgSelectorTextWatcher() {
        // Created lazily on first request, and the same instance is returned after that.
        if (mOrgSelectorTextWatcher == null) {
            mOrgSelectorTextWatcher = new TextWatcherAdapter(){
                @Override
                public void afterTextChanged(Editable s) {
                    notifyEnableChangedListener(isContentEnable());
                }
            };
        }
        return mOrgSelectorTextWatcher;
    }

    /**
     * Fallback order: the code given to the builder, then RegionCodeUtil's default, then "+86"
     * when both are empty.
     */
    private void setMobileRegionNameAndCode(String mobileRegionCode) {
        if (TextUtils.isEmpty(mobileRegionCode)) {
            String regionCodeStr = RegionCodeUtil.getRegionCodeStr();
            if (TextUtils.isEmpty(regionCodeStr)) {
                regionCodeStr = "+86";
            }
            mobileRegionCode = regionCodeStr;
        }
        mVpMobileRegionCode.getTextString().set(mobileRegionCode);
    }

    private void setMobileRegionViewsVisibility(int visibility) {
        mVpMobileRegionCode.getVisibility().set(visibility);
    }

    private void readConfig() {
        mEmailSuffix = ConfigPropertyHelper.getEmailSuffix();
        mOpenInternationalization = ConfigPropertyHelper.openMobileRegion();
    }

    /**
     * ClickUtils throttles repeated taps; request code 2 is the one onResult matches for the
     * region picker.
     */
    public void chooseMobileRegion() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        startActivityForResult(2, UcChooseRegionCodeActivity.class, null, this);
    }

    /**
     * Request code 3 is matched in onResult; unlike the region picker, this path has no click
     * throttle.
     */
    public void chooseOrg() {
        startActivityForResult(3, NdUcChooseOrgActivity.class, null, this);
    }

    /**
     * For code 2 the result needs RESULT_OK, data, a positive RegionCode and a non-empty display
     * name. The int is converted to its display string, and validity is recomputed because mobile
     * validation depends on the region code. For code 3 the chosen Org replaces the code, name and
     * id.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 2) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            int regionCode = data.getInt("RegionCode", 0);
            String regionDisplayName = data.getString("RegionDisplayName");

            if (regionCode <= 0 || TextUtils.isEmpty(regionDisplayName)) {
                return;
            }
            mVpMobileRegionCode.getTextString().set(RegionCodeUtil.getRegionCodeStr(regionCode));
            notifyEnableChangedListener(isContentEnable());
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            Org org = (Org) data.getSerializable("org");
            if (org == null){
                Logger.w(TAG, "选择的Org为空，数据异常！");
                return;
            }

            mOrgCode = org.getOrgCode();
            mVpOrgSelector.getTextString().set(org.getOrgName());
            mOrgId = org.getOrgId();
        }
    }

    public CommonViewParams getVpMobileRegionCode() {
        return mVpMobileRegionCode;
    }

    public CommonViewParams getVpOrgSelector() {
        return mVpOrgSelector;
    }

    public CommonViewParams getVpInput() {
        return mVpInput;
    }

    public TextWatcherAdapter getInputTextWatcher() {
        return mInputTextWatcher;
    }

    public View.OnFocusChangeListener getInputFocusChangeListener() {
        return mInputFocusChangeListener;
    }

    public String getEmailSuffix() {
        return mEmailSuffix;
    }

    public boolean openInternationalization() {
        return mOpenInternationalization;
    }

    public boolean isRtl() {
        return CommonUtils.isRtl();
    }


    public String getAccount() {
        return mVpInput.getTextString().get();
    }

    public String getMobileRegionCode() {
        return mVpMobileRegionCode.getTextString().get();
    }

    public void setFocus() {
        mVpInput.getRequestFocus().set(false);
        mVpInput.getRequestFocus().set(true);
    }

    /**
     * Returns false for empty input whatever the mode. Mixed mode validates all-digit input as a
     * mobile number and anything else as an email. The 101 mode accepts a valid 101 account only
     * when it is not also a valid mobile number.
     */
    public boolean isContentEnable() {
        String input = mVpInput.getTextString().get();
        boolean result = false;
        if (!TextUtils.isEmpty(input)) {
            switch (mP.inputMode) {
                case INPUT_MODE_MOBILE:
                    result = isMobile(input);
                    break;
                case INPUT_MODE_EMAIL:
                    result = isEmail(input);
                    break;
                case INPUT_MODE_MIXED:
                    boolean isNumbers = ValidatorUtil.isNumbers(input);
                    result = isNumbers ? isMobile(input) : isEmail(input);
                    break;
                case INPUT_MODE_ORG_USER_CODE:
                    // The input is already known to be non-empty, so this also requires an
                    // organization name to have been filled.
                    result = !TextUtils.isEmpty(input) &&
                            !TextUtils.isEmpty(mVpOrgSelector.getTextString().get());
                    break;
                case INPUT_MODE_ACCOUNT_101:
                    result = !ValidatorUtil.isValidMobile(input) && ValidatorUtil.isValidAccount101(input);
                    break;
            }
        }
        return result;
    }

    private boolean isMobile(String input) {
        return ValidatorUtil.isValidMobile(input, mOpenInternationalization, mVpMobileRegionCode.getTextString().get());
    }

    private boolean isEmail(String input) {
        boolean result = false;
        if (input.contains("@")) {
            String[] split = input.split("@");
            if (split.length == 2 && !TextUtils.isEmpty(split[0])) {
                result = ValidatorUtil.isEmailSuffix(split[1]);
            }
        }
        return result;
    }

    /**
     * Creates a hidden ObservableInt if none exists yet.
     */
    public ObservableInt getVisibility() {
        if (mVisibility == null) {
            mVisibility = new ObservableInt();
            mVisibility.set(View.GONE);
        }
        return mVisibility;
    }

    public void setHint(int resId) {
        mVpInput.getHint().set(resId);
    }

    private void setInput(String input) {
        mVpInput.getTextString().set(input);
    }

    public void clearInput() {
        mVpInput.getTextString().set("");
    }

    /**
     * Settings collected by Builder; one instance per Builder, passed to each model that Builder
     * builds.
     */
    private static class P {
        private String input;
        private String mobileRegionCode;
        private int inputMode;
        private MldController mldController;
        private boolean checkUnregisteredMobile;
        private boolean checkUnregisteredEmail;
        private OnEnableChangedListener onEnableChangedListener;
        private View.OnFocusChangeListener onFocusChangeListener;
    }

    public static class Builder {
        private P mP;

        private Builder(MldController mldController) {
            mP = new P();
            mP.mldController = mldController;
        }

        public Builder withInput (String input) {
            mP.input = input;
            return this;
        }

        public Builder withMobileRegionCode (String mobileRegionCode) {
            mP.mobileRegionCode = mobileRegionCode;
            return this;
        }

        public Builder withInputMode (int mode) {
            mP.inputMode = mode;
            return this;
        }

        public Builder checkUnregisteredMobile (boolean check) {
            mP.checkUnregisteredMobile = check;
            return this;
        }

        /**
         * Checks both a mobile number and an email for being unregistered.
         */
        public Builder checkUnregistered(boolean check) {
            mP.checkUnregisteredMobile = check;
            mP.checkUnregisteredEmail = check;
            return this;
        }

        public Builder checkUnregisteredEmail (boolean check) {
            mP.checkUnregisteredEmail = check;
            return this;
        }

        public Builder setOnEnableChangedListener(OnEnableChangedListener onEnableChangedListener) {
            mP.onEnableChangedListener = onEnableChangedListener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mP.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        public static Builder create(MldController  mldController) {
            return new Builder(mldController);
        }

        /**
         * Skips init, so the model has no P and no mode; only its view params and its GONE
         * visibility are set.
         */
        public static MobileOrEmailInputModel buildGoneModel(MldController mldController) {
            return new MobileOrEmailInputModel(mldController);
        }

        /**
         * Each call creates a new model, but every one shares this Builder's P instance.
         */
        public MobileOrEmailInputModel build() {
            return new MobileOrEmailInputModel(mP);
        }
    }
}
