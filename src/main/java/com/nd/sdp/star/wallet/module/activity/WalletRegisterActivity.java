/*
 * Runs a screen that binds a phone number to the account or changes it, using an SMS code, an
 * optional image code and a region code. Typing in the phone and code fields updates the enabled
 * state of the two buttons. Requesting a code calls the account API; on success a one-second
 * scheduled task counts down on the button, and some failures show an image-code field. Submitting
 * sends number, code and region to the account API. When binding, it then checks whether a wallet
 * password exists and either opens the set-password page or closes. Button state changes from
 * callbacks go through a Handler bound to the main thread.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.base.AccountApi;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryIsSetPasswordResultInfo;
import com.nd.sdp.star.wallet.module.widget.ClearEditText;
import com.nd.sdp.star.wallet.sdk.common.NdWalletSDK;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.star.wallet.utils.WalletRegionCodeUtil;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.NdUcSdkException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The countdown fields, countingDown and codeSent are read and written only on the UI thread,
 * because the scheduled task posts its work through runOnUiThread.
 */
public class WalletRegisterActivity extends BaseActivity {
    private ClearEditText phoneEditText = null;
    private ClearEditText authCodeEditText = null;
    private Button nextStepButton = null;
    private Button authCodeButton = null;

    private TextView protocolLine;

    /**
     * Single-thread scheduler that drives the countdown; stopCountdown shuts it down and
     * startCountdown builds a new one when needed, so it is never reused after shutdown.
     */
    private ScheduledExecutorService scheduler = null;
    /**
     * Seconds left on the resend countdown; it is reset to 60 before each code request and
     * decremented once per tick.
     */
    private int countdownSeconds = 60;
    private TimerTask countdownTask = null;

    private Object lock = new Object();

    /**
     * Either "setting_update_telno" (change number, protocol hidden, finish on success) or any
     * other value (bind number, protocol shown, check password afterwards).
     */
    private String pageType = null;// 页面类型

    /**
     * Main-thread handler for this screen: message 0 enables the code button, 1 disables it, 2
     * enables the next-step button.
     */
    private ActivityHandler handler3 = new ActivityHandler(this);

    private LinearLayout protocolLayout = null;// 用户协议布局

    private LinearLayout areaCodeLayout;
    private TextView areaCodeText;
    /**
     * Dialling prefix sent with every request; "+86" also turns on the 11-character length rule
     * and filter.
     */
    private String areaCode = "";

    //是否正在倒数
    private boolean countingDown = false;
    //代表是否发送验证码成功
    private boolean codeSent = false;

    private ClearEditText imageCodeEditText = null;
    private LinearLayout imageCodeContainer = null;
    private LinearLayout imageCodeDivider = null;
    private ImageView imageCodeView = null;
    /**
     * Set once the server answers a code request with UC/IDENTIFY_CODE_REQUIRED; after that, every
     * code request sends the image code and refreshImageCode shows the image field.
     */
    private boolean needImageCode = false;

    /**
     * Caching is turned off so each load of the image code fetches a new picture.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_wallet_register);

        // After recreation the saved state supplies the page type; otherwise it comes from the
        // launching intent.
        if (savedInstanceState != null) {
            readPageType(savedInstanceState);
        } else {
            readPageType(getIntent().getExtras());
        }

        initViews();

        bindListeners();

        // Created here so startCountdown always has a scheduler; stopCountdown may later shut it
        // down.
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * If the key is missing it defaults to the change-number mode; a null bundle leaves pageType
     * unchanged.
     */
    private void readPageType(Bundle bundle) {
        if (bundle != null) {
            pageType = bundle.getString("reg_page_type_key", "setting_update_telno");
        }
    }

    /**
     * Must run after readPageType, because the title and protocol visibility branch on pageType.
     */
    private void initViews() {
        phoneEditText = (ClearEditText) findView(R.id.module_wallet_register_telephone_et);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A phone edit can change both buttons, since each one depends on isPhoneValid.
                updateButtonStates();
            }
        });
        authCodeEditText = (ClearEditText) findView(R.id.module_wallet_register_yanzhengma_et);
        authCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code edit affects only the next-step button; the code button depends on the
                // phone alone.
                updateNextStepButton();
            }
        });
        nextStepButton = (Button)findView(R.id.module_wallet_register_next_step);
        // Both buttons start disabled and are turned on only by the text watchers once the input
        // is valid.
        nextStepButton.setEnabled(false);
        authCodeButton = (Button) findView(R.id.module_wallet_get_auth_code_btn);
        authCodeButton.setEnabled(false);

        //处理底部协议
        protocolLine = (TextView)findView(R.id.module_wallet_register_protocol_line);
        String strUserProtocol = getResources().getString(R.string.module_wallet_register_protocol);
        SpannableString spUserProtocol = new SpannableString(strUserProtocol);
        // The clickable span covers the whole protocol text and is drawn underlined in the link
        // color.
        spUserProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The protocol page opens only when running inside the app-factory host; otherwise
                // the click does nothing.
                if(NdWalletSDK.getInstance().isAppfactory()) {
                    AppFactory.instance().goPage(WalletRegisterActivity.this, getUserProtocalUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.module_wallet_color14));
                ds.setUnderlineText(true);
            }
        }, 0, strUserProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolLine.append(spUserProtocol);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        protocolLine.setMovementMethod(LinkMovementMethod.getInstance());

        setToolbarTitle(R.string.module_wallet_bind_phone);
        setSupportActionBar(toolbar);

        protocolLayout = (LinearLayout) findView(R.id.module_wallet_register_protocol_linearlayout);

        // Change-number mode hides the protocol; bind mode shows it and gives the layout a spoken
        // description made of the tip text plus the protocol text.
        if (pageType.equals("setting_update_telno")) {
            toolbar.setTitle(getResources().getString(R.string.module_wallet_update_bind_mobile));
            protocolLayout.setVisibility(View.GONE);// 更换手机号，用户协议不显示
        } else {
            toolbar.setTitle(getResources().getString(R.string.module_wallet_bind_phone));
            protocolLayout.setVisibility(View.VISIBLE);
            protocolLayout.setContentDescription(getResources().getString(R.string.module_wallet_bind_phone_left_tip) + getResources().getString(R.string.module_wallet_register_protocol));// 绑定手机号，用户协议显示
        }

        areaCodeLayout = (LinearLayout) findViewById(R.id.ll_wallet_set_area_code);
        areaCodeText = (TextView) findViewById(R.id.tv_wallet_set_area_code);
        String defaultCountryNameAndCode = WalletRegionCodeUtil.getDefaultCoutryName(this);
        // The default region string is split on "#" as name#code: part 1 becomes areaCode and part
        // 0 is shown, so "Name#+1" displays "Name(+1)".
        areaCode = defaultCountryNameAndCode.split("#")[1];
        areaCodeText.setText(defaultCountryNameAndCode.split("#")[0] + "(" + areaCode + ")");

        // Sets the length limit to match the default region before the user types.
        updatePhoneFilter();

        imageCodeEditText = (ClearEditText) findView(R.id.module_wallet_register_img_code_et);
        imageCodeContainer = (LinearLayout)findView(R.id.imageCodeContainer);
        imageCodeDivider = (LinearLayout)findView(R.id.imageCodeDividerLine);
        imageCodeView = (ImageView) findView(R.id.module_wallet_get_img_code_view);
        // Tapping the image loads a new image code, but only while needImageCode is set.
        imageCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshImageCode();
            }
        });
    }

    /**
     * 获取用户协议网页地址
     */
    private String getUserProtocalUrl() {
        // 获取当前语言，"zh"代表中文，"en"代表英文
        String lang = getResources().getConfiguration().locale.getLanguage();
        // The URL is the configured protocol host plus a fixed path and a UserProtocol query.
        return WalletEnv.getInstance().getmWalletProtocolHost() + "/walletprotocol/?" + "protocolCode=UserProtocol";
    }

    /**
     * Starts a countdown on the code button that ticks once per second on the UI thread.
     */
    private void startCountdown() {
        // Cancels any earlier task first; that can shut the scheduler down, which the next check
        // then handles.
        stopCountdown();
        // A scheduler cannot take new tasks after shutdown, so a new one is created.
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // While this is true, updateAuthCodeButton leaves the button alone, so typing cannot
        // enable it mid-countdown.
        countingDown = true;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authCodeButton.setBackgroundResource(R.drawable.module_wallet_button_selector2);
                        // With countdownSeconds at 60 the ticks show 60, 59 … 1 and then reach 0,
                        // so the 61st tick, about 60 s after the first, ends the countdown and
                        // restores the resend text.
                        if (countdownSeconds == 0) {
                            codeSent = true;
                            resetCountdownButton();
                            updateAuthCodeButton();
                            authCodeButton.setText(getResources().getString(R.string.module_wallet_resend));// 发送验证码
                        } else {
                            authCodeButton.setEnabled(false);
                            // The post-decrement shows the current value and then lowers it for
                            // the next tick.
                            authCodeButton.setText(getResources().getString(R.string.module_wallet_resend)
                                    +"("+(countdownSeconds--)+")");
                            authCodeButton.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
                        }
                    }
                });
            }
        };

        // Zero initial delay, so the first number appears at once, then one update per 1000 ms.
        scheduler.scheduleAtFixedRate(countdownTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the countdown flag and, if a task was ever created, cancels it and shuts down the
     * scheduler.
     */
    private void stopCountdown() {
        countingDown = false;

        if (countdownTask != null) {
            countdownTask.cancel();
            scheduler.shutdown();
        }
    }

    /**
     * Ends the countdown and restores the button background, leaving the text for the caller to
     * set.
     */
    private void resetCountdownButton() {
        stopCountdown();
        authCodeButton.setBackgroundResource(R.drawable.module_wallet_button_selector2);
    }

    private void bindListeners() {
        authCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot send overlapping requests; the handler
                // turns it back on when the request finishes.
                authCodeButton.setEnabled(false);
                String telNo = phoneEditText.getText().toString();

                requestSmsCode(telNo);
            }
        });

        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telNo = phoneEditText.getText().toString();
                String authCode = authCodeEditText.getText().toString();

                // Disabled during submission to stop double taps; each validation failure below
                // turns it back on.
                nextStepButton.setEnabled(false);

                if (TextUtils.isEmpty(telNo)) {
                    ToastUtil.show(R.string.module_wallet_please_input_tel_no);
                    nextStepButton.setEnabled(true);
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtil.show(R.string.module_wallet_please_input_check_code);
                    nextStepButton.setEnabled(true);
                } else if (authCode.length() == 0) {
                    ToastUtil.show(R.string.module_wallet_please_input_valid_check_code);
                    nextStepButton.setEnabled(true);
                } else {
                    submitRegistration(telNo, authCode);
                }
            }
        });

        setupNavigation();

        areaCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the app-factory host a local country picker opens; inside it the host's
                // country-select component is used. Both use request code 121, which
                // onActivityResult matches.
                if (!NdWalletSDK.getInstance().isAppfactory()) {
                    Intent intent = new Intent();
                    intent.setClass(WalletRegisterActivity.this, WalletSelectCountryActivity.class);
                    startActivityForResult(intent, 121);
                } else {
                    AppFactory.instance().getIApfPage().goPageForResult(new PageUri("cmp://com.nd.sdp.component.countryselect/countryselect"), new ICallBackListener() {
                        @Override
                        public int getRequestCode() {
                            return 121;
                        }

                        @Override
                        public Activity getActivityContext() {
                            return WalletRegisterActivity.this;
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests an SMS code for telNo and updates the button through handler3; a refresh-then-retry
     * path calls this method again.
     */
    private void requestSmsCode(final String telNo) {
        // Reset before the request so a countdown started by this request always begins at 60.
        countdownSeconds = 60;
        handler3.obtainMessage(1).sendToTarget();
        String identifyCode = null;
        // The image code is sent only after the server has required one and the field is not
        // empty; otherwise null is passed.
        if(needImageCode && !TextUtils.isEmpty(imageCodeEditText.getText().toString())) {
            identifyCode = imageCodeEditText.getText().toString();
        }
        AccountApi.sendVerificationCode(2, telNo, identifyCode, areaCode, new StarCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                handler3.obtainMessage(0).sendToTarget();
                // The button is enabled first, and the countdown's first tick disables it again
                // and shows the remaining seconds.
                startCountdown();
            }

            @Override
            public void onFail(Exception e) {
                // Only account SDK errors are checked for codes; any other exception goes straight
                // to the shared error path.
                if(e instanceof NdUcSdkException) {
                    NdUcSdkException ucSdkException = (NdUcSdkException)e;
                    // This error code sets needImageCode and then falls through, so
                    // refreshImageCode at the end shows and loads the image field.
                    if("UC/IDENTIFY_CODE_REQUIRED".equals(ucSdkException.getErrorCode())) {
                        needImageCode = true;
                    } else if("UC/INVALID_SESSION_ID".equals(ucSdkException.getErrorCode())) {
                        // 会话失效时先刷新会话，再重新请求验证码
                        AccountApi.refreshSession2(new StarCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                requestSmsCode(telNo);
                            }

                            @Override
                            public void onFail(Exception e) {

                            }
                        });
                        // Returning skips the error message, because the retry after the session
                        // refresh reports its own result.
                        return;
                    }
                }
                // Turns the code button back on so the user can try again after an error.
                handler3.obtainMessage(0).sendToTarget();
                WalletUtils.showExceptionMessage(e);
                refreshImageCode();
            }
        });
    }

    /**
     * With needImageCode set it clears the field, shows the image row and loads a new image;
     * otherwise it hides the row.
     */
    private void refreshImageCode() {
        if(needImageCode) {
            imageCodeEditText.setText("");
            imageCodeDivider.setVisibility(View.VISIBLE);
            imageCodeContainer.setVisibility(View.VISIBLE);
            AccountApi.getIdentifyCodeUri2(new StarCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // Clearing both caches for this URI makes a repeated URI download again
                    // instead of showing the old image.
                    MemoryCacheUtils.removeFromCache(data, ImageLoader.getInstance().getMemoryCache());
                    DiskCacheUtils.removeFromCache(data, ImageLoader.getInstance().getDiskCache());
                    ImageLoader.getInstance().displayImage(data, imageCodeView, displayOptions);
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }
            });
        } else {
            imageCodeDivider.setVisibility(View.GONE);
            imageCodeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the new number with its SMS code and region; what happens after success depends on
     * pageType.
     */
    private void submitRegistration(final String mobile, final String smsCode) {
        AccountApi.updateMobile2(mobile, smsCode, areaCode, new StarCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // In change-number mode, success posts the message through the inherited handler
                // and closes this screen both through AppManager and finish().
                if (pageType.equals("setting_update_telno")) {// 更改手机号
                    handler.obtainMessage(0, getResources().getString(R.string.module_wallet_telno_update_success)).sendToTarget();
                    AppManager.getInstance().finishActivity(WalletRegisterActivity.this);
                    finish();
                } else {//绑定手机号
                    // In bind mode, the wallet is asked whether a payment password has been set.
                    WalletPaymentApi.queryIsSetPassword(new WalletPaymentHttpCallback<ModuleWalletQueryIsSetPasswordResultInfo>() {
                        @Override
                        public void onHttpSuccess(ModuleWalletQueryIsSetPasswordResultInfo result) {
                            if (result != null) {
                                // A status of "0" opens the first-time password page and leaves
                                // this screen open; any other status closes it like change-number
                                // mode.
                                if (result.getStatus().equals("0")) {//status为"0"表示未设置密码
                                    Intent intent = new Intent(WalletRegisterActivity.this, WalletSetPasswordConfirmActivity.class);
                                    intent.putExtra("page_type_key", "first_set_password");
                                    startActivity(intent);
                                } else {//密码已设置
                                    handler.obtainMessage(0, getResources().getString(R.string.module_wallet_telno_update_success)).sendToTarget();
                                    AppManager.getInstance().finishActivity(WalletRegisterActivity.this);
                                    finish();
                                }
                            }
                        }
                        @Override
                        public void onHttpFail(Exception e) {
                            WalletUtils.showExceptionMessage(e);
                            // Turns the next-step button back on, which was disabled when the
                            // submit started.
                            handler3.obtainMessage(2).sendToTarget();
                        }
                    });
                }
            }

            // Failures go to the base callback handling and are also printed.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Called from ActivityHandler so callbacks can change button state on the main thread.
     */
    private void setAuthCodeEnabled(boolean enable) {
        authCodeButton.setEnabled(enable);
    }

    private void setNextStepEnabled(boolean enable) {
        nextStepButton.setEnabled(enable);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountdown();
    }

    /**
     * Static so it holds only the field set below, not an implicit reference to an outer instance.
     */
    private static class ActivityHandler extends Handler {
        private WalletRegisterActivity activity = null;

        public ActivityHandler(WalletRegisterActivity activity) {
            // The reference is taken from the WeakReference at once and stored as a normal field.
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message codes: 0/1 enable/disable the code button, 2/3 enable/disable next step, 4/5
            // start/stop the countdown.
            switch (msg.what) {
                case 0:
                    activity.setAuthCodeEnabled(true);
                    break;

                case 1:
                    activity.setAuthCodeEnabled(false);
                    break;

                case 2:
                    activity.setNextStepEnabled(true);
                    break;

                case 3:
                    activity.setNextStepEnabled(false);
                    break;

                case 4:
                    activity.startCountdown();
                    break;

                case 5:
                    activity.stopCountdown();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Run whenever the phone text or the region changes, because both buttons depend on
     * isPhoneValid.
     */
    private void updateButtonStates() {
        updateAuthCodeButton();
        updateNextStepButton();
    }

    /**
     * The text color changes only after a code has been sent (codeSent), which is when the button
     * shows the resend label.
     */
    private void updateAuthCodeButton() {
        if (!countingDown) {
            if (isPhoneValid()) {
                authCodeButton.setEnabled(true);
                if (codeSent) {
                    authCodeButton.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
                }
            } else {
                authCodeButton.setEnabled(false);
                if (codeSent) {
                    authCodeButton.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
                }
            }
        }
    }

    /**
     * Next step needs a non-empty SMS code and a valid phone; the code's content is not checked
     * here.
     */
    private void updateNextStepButton() {
        if (authCodeEditText.getText().toString().length() > 0 && isPhoneValid()) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }

    /**
     * Any non-empty number passes for other regions; for "+86" it must be exactly 11 characters,
     * so a 10-character entry fails.
     */
    private boolean isPhoneValid() {
        String strTel = phoneEditText.getText().toString();
        return !TextUtils.isEmpty(strTel) && (!"+86".equals(areaCode) || strTel.length() == 11);
    }

    /**
     * Only RESULT_OK with request 121 is handled; data must then contain area_name and area_code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 121:
                        String areaName = data.getStringExtra("area_name");
                        String strNewAreaCode = data.getStringExtra("area_code");
                        // An empty code, or the same code as now, leaves everything as it is.
                        if (!TextUtils.isEmpty(strNewAreaCode) && !strNewAreaCode.equals(areaCode)) {
                            // Changing the region during a countdown ends it so a code can be
                            // requested for the new region; codeSent makes updateAuthCodeButton
                            // set the text color.
                            if(countingDown){
                                resetCountdownButton();
                                codeSent = true;
                            }
                            areaCode = strNewAreaCode;
                            areaCodeText.setText(areaName + "(" + areaCode + ")");
                            updateButtonStates();
                            // After the region changes, the label returns to the first-request
                            // text instead of resend.
                            authCodeButton.setText(getResources().getString(R.string.module_wallet_get_auth_code));
                            updatePhoneFilter();
                        }


                        break;
                }
                break;
        }

    }

    /**
     * Limits input to 11 characters for "+86" and 30 for other regions; LengthFilter applies to
     * new edits only, so existing text is kept.
     */
    private void updatePhoneFilter() {
        if ("+86".equals(areaCode)) {
            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
    }
}
