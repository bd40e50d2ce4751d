/*
 * Verifies the user's current mobile number with an SMS code in one of two modes, chosen once from
 * the "reg_page_type_key" extra. In update mode the code goes to AccountApi.checkMobile2 and
 * WalletRegisterActivity opens; otherwise it goes to WalletPaymentApi.checkPaymentPassword and
 * WalletSetPasswordConfirmActivity opens. A successful code request starts a 60-second countdown
 * that runs on a single-thread scheduler and updates the button on the UI thread. A UC error
 * demanding an image code turns on the image-code row, and an invalid-session error refreshes the
 * session and repeats the request. The number shown is reloaded on every onResume, and the
 * countdown is stopped in onDestroy.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.wallet.base.AccountApi;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletFindPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.widget.ClearEditText;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.uc.account.NdUcSdkException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletCheckCurrentMobileActivity extends BaseActivity {
    private TextView telTipView = null;
    private Button nextButton = null;
    private Button authCodeButton = null;
    private ClearEditText authCodeEdit = null;
    private ClearEditText passwordEdit = null;
    /**
     * Replaced with a fresh executor by startCountdown whenever the previous one was shut down,
     * because a shut-down executor rejects new tasks.
     */
    private ScheduledExecutorService scheduler = null;
    /**
     * Reset to 60 by every code request and decremented once per countdown tick on the UI thread.
     */
    private int countdownSeconds = 60;
    private ClearEditText imageCodeEdit = null;
    private LinearLayout imageCodeContainer = null;
    private LinearLayout imageCodeDivider = null;
    private ImageView imageCodeView = null;
    /**
     * Set only when the SMS request fails with UC/IDENTIFY_CODE_REQUIRED; the shown code never
     * sets it back to false, so the image row stays for the life of the activity.
     */
    private boolean needImageCode = false;
    private TimerTask countdownTask = null;
    private boolean isUpdateTelMode = false;

    /**
     * Caching is off so that each refresh downloads a new image code instead of reusing the
     * previous picture.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    public WalletCheckCurrentMobileActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Views and listeners are ready before the scheduler exists; a countdown can only start from a
     * successful code request, and that arrives after onCreate has returned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 初始化UI
         */
        setContentView(R.layout.module_wallet_find_payment_password_tip);
        /**
         * 组装页面之间传递的数据
         */
        initViews();
        /**
         * 绑定监听器
         */
        initListeners();

        /**
         * 创建线程调度器，用来处理倒计时
         */
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    private void initViews() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getString yields null when the key is missing, and the literal-first equals then
            // returns false, so find-password mode is the default.
            isUpdateTelMode = "setting_update_telno".equals(getIntent().getExtras().getString("reg_page_type_key"));
        }
        nextButton = (Button) findView(R.id.module_wallet_updatemobile_next_step);
        telTipView = (TextView) findView(R.id.module_wallet_find_password_tel_tip_telnum);
        // The button starts disabled, and only the two text watchers below enable it.
        nextButton.setEnabled(false);
        authCodeButton = (Button) findView(R.id.module_wallet_get_auth_code_btn);
        authCodeEdit = (ClearEditText) findView(R.id.module_wallet_register_yanzhengma_et);
        if (isUpdateTelMode) {
            //check current mobile mode
            setToolbarTitle(R.string.module_wallet_mobile_check_current_title);
        }else {
            //find password mode
            setToolbarTitle(R.string.module_wallet_find_password);
        }
        setSupportActionBar(toolbar);

        authCodeEdit.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            //控制下一步按钮
            public void afterTextChanged(Editable editable) {

                // This watcher looks only at the code field, while the password watcher needs both
                // fields, so whichever field was edited last decides. Typing "1234" with an empty
                // password enables the button; typing in the password field and then clearing it
                // disables it again.
                String str = editable.toString();
                if (str.length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);

                }
            }
        });
        passwordEdit = (ClearEditText) findView(R.id.module_wallet_99upassword);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Calls isAuthCodeEmpty, so a password alone never enables the button.
                if (str.length() > 0 && !isAuthCodeEmpty()) {
                    nextButton.setEnabled(true);
                }else {
                    nextButton.setEnabled(false);
                }

            }
        });

        imageCodeEdit = (ClearEditText) findView(R.id.module_wallet_register_img_code_et);
        imageCodeContainer = (LinearLayout) findView(R.id.imageCodeContainer);
        imageCodeDivider = (LinearLayout) findView(R.id.imageCodeDividerLine);
        imageCodeView = (ImageView) findView(R.id.module_wallet_get_img_code_view);
        imageCodeView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                refreshImageCode();
            }
        });
    }

    /**
     * Runs on image taps and after every failed SMS request. When an image code is needed, it
     * clears the old answer, shows the row and fetches a new image URL; otherwise it hides the
     * row.
     */
    private void refreshImageCode() {
        if (needImageCode) {
            imageCodeEdit.setText("");
            imageCodeDivider.setVisibility(View.VISIBLE);
            imageCodeContainer.setVisibility(View.VISIBLE);

            AccountApi.getIdentifyCodeUri2(new StarCallBack() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    showImage((String) o);
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }

                // The URL is evicted from both loader caches before display, so an image cached
                // earlier under the same URL cannot be shown again.
                public void showImage(String imageUrl) {
                    MemoryCacheUtils.removeFromCache(imageUrl, ImageLoader.getInstance().getMemoryCache());
                    DiskCacheUtils.removeFromCache(imageUrl, ImageLoader.getInstance().getDiskCache());
                    ImageLoader.getInstance().displayImage(imageUrl, imageCodeView, imageOptions);
                }
            });
        }else {
            imageCodeDivider.setVisibility(View.GONE);
            imageCodeContainer.setVisibility(View.GONE);
        }
    }

    private boolean isAuthCodeEmpty(){
        String auEt =authCodeEdit.getText().toString();
        return TextUtils.isEmpty(auEt);
    }

    private void initListeners() {
        /**
         * 获取验证码
         */
        authCodeButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
        /**
         * 下一步
         */
        nextButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (isUpdateTelMode) {
                    submitAuthCodeForUpdate();
                }else {
                    verifyForFindPassword();
                }
            }
        });
        setupNavigation();
    }

    /*
    * 请求短信验证码，需要时附带图形验证码
     */
    private void requestAuthCode() {
        // Resetting to 60 before the request means every successful request, retries included,
        // counts down from 60. The button stays disabled until a callback re-enables it or the
        // countdown takes over.
        countdownSeconds = 60;
        authCodeButton.setEnabled(false);
        String imgCode = null;
        // An image code is sent only once the server has asked for one and the field holds text;
        // otherwise null is passed.
        if (needImageCode && !TextUtils.isEmpty(imageCodeEdit.getText().toString())) {
            imgCode = imageCodeEdit.getText().toString();
        }
        AccountApi.sendSmsCode2(imgCode, new StarCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public void onSuccess(Object o) {
                onRequestSucceeded((Void) o);
            }
            public void onRequestSucceeded(Void aVoid) {
                // From here the countdown ticks control the button's enabled state, text and
                // colour.
                startCountdown();
                authCodeButton.setEnabled(true);

            }

            public void onFail(Exception e) {
                if (e instanceof NdUcSdkException) {
                    NdUcSdkException ucSDKException = (NdUcSdkException) e;
                    // An image-code demand only sets the flag and then falls through to the shared
                    // handling below. For example, the first failure shows the error, re-enables
                    // the button and calls refreshImageCode, which now reveals the row and loads
                    // an image.
                    if ("UC/IDENTIFY_CODE_REQUIRED".equals(ucSDKException.getErrorCode())) {
                        //需要输入图形验证码
                        needImageCode = true;

                    } else if ("UC/INVALID_SESSION_ID".equals(ucSDKException.getErrorCode())) {
                        //刷新session后重新请求验证码
                        AccountApi.refreshSession2(new StarCallBack(){
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // After the session is refreshed, the whole request is repeated.
                                // If the refresh fails, its onFail re-enables the button and
                                // shows the error.
                                retryRequest((Void) o);
                            }

                            public void retryRequest(Void aVoid) {
                                requestAuthCode();
                            }

                            @Override
                            public void onFail(Exception e) {
                                authCodeButton.setEnabled(true);
                                WalletUtils.showExceptionMessage(e);
                            }
                        });
                        // Returning skips the shared failure handling, so the button stays
                        // disabled while the session refresh, and possibly the repeated request,
                        // are in flight.
                        return;
                    }
                }
                // Reached for non-UC exceptions, for UC errors other than the invalid-session one,
                // and after setting needImageCode.
                authCodeButton.setEnabled(true);
                WalletUtils.showExceptionMessage(e);
                refreshImageCode();
            }
        });
    }

    /*
    * 更新电话提交验证码
     */
    private void submitAuthCodeForUpdate() {
        // The code is sent exactly as typed. The next button cannot be pressed with an empty field
        // unless the password watcher ran last with both fields filled.
        String authCode = authCodeEdit.getText().toString();
        AccountApi.checkMobile2(authCode, new StarCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(Object o) {
                openRegisterPage((Void) o);
            }
            public void openRegisterPage(Void aVoid) {
                Intent intent = new Intent(WalletCheckCurrentMobileActivity.this, WalletRegisterActivity.class);
                intent.putExtra("reg_page_type_key",
                        "setting_update_telno");
                WalletCheckCurrentMobileActivity.this.startActivity(intent);
                // Finishing here keeps Back from returning to this check once the register page
                // has opened in update mode.
                WalletCheckCurrentMobileActivity.this.finish();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                e.printStackTrace();
            }
        });

    }

    //找回支付密码时校验验证码
    private void verifyForFindPassword() {
        // Find-password mode sends the current user id as a string, the typed code and a null
        // third value. On success the confirm page opens without finishing this activity.
        try {
            String code = authCodeEdit.getText().toString();
            long userId = AccountApi.getCurrentUserId();
            ModuleWalletFindPaymentPasswordCheckParam param =
                    new ModuleWalletFindPaymentPasswordCheckParam(String.valueOf(userId), code, null);
            WalletPaymentApi.checkPaymentPassword(param, new WalletPaymentHttpCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                public void onHttpSuccess(Object o) {
                    openPasswordConfirm((Void) o);
                }
                public void openPasswordConfirm(Void aVoid) {
                    Intent intent = new Intent(WalletCheckCurrentMobileActivity.this, WalletSetPasswordConfirmActivity.class);
                    intent.putExtra("page_type_key", "find_password");
                    // Unlike the update path, this activity stays on the back stack.
                    WalletCheckCurrentMobileActivity.this.startActivity(intent);
                }

                @Override
                public void onHttpFail(Exception e) {
                    e.printStackTrace();
                    WalletUtils.showExceptionMessage(e);
                }
            });
        } catch (Exception e) {
            // This catches failures from building the request, such as getCurrentUserId throwing.
            // They are logged, and the user is shown the error message.
            e.printStackTrace();
            WalletUtils.showExceptionMessage(e);
        }
    }

    /**
     * Called from onResume, so the number is fetched again every time the page comes back to the
     * foreground.
     */
    private void loadCurrentTel() {
            AccountApi.getMobile2(new StarCallBack() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    setTelText((String) o);
                }
                public void setTelText(String telNum) {
                        // A null or empty result leaves the text view with whatever it last
                        // showed.
                        if (!TextUtils.isEmpty(telNum)) {
                            telTipView.setText(telNum);
                        }
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }
            });
    }

    /**
     * Any previous countdown is cancelled and its executor shut down. Because stopCountdown leaves
     * countdownTask set, a later call also enters this branch and then finds the executor already
     * shut down. In both cases a new executor is created below before scheduling.
     */
    private void startCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
            scheduler.shutdown();
        }
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // The TimerTask is only used as a Runnable for the executor; the periodic run actually
        // ends when the executor is shut down.
        countdownTask = new TimerTask() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public void run() {
                // The scheduler thread cannot touch views, so every tick is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        authCodeButton.setBackgroundResource(R.drawable.module_wallet_button_selector2);
                        // Starting from 60, ticks show 60, 59 and so on down to 1 (60 ticks). The
                        // 61st tick sees 0, stops the countdown and restores the resend button.
                        if (countdownSeconds == 0) {
                            stopCountdown();
                            authCodeButton.setEnabled(true);
                            authCodeButton.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
                            authCodeButton.setText(getResources().getString(R.string.module_wallet_resend));
                        }else {
                            authCodeButton.setEnabled(false);
                            // The post-decrement shows the current value and then lowers it, so
                            // the first label reads "(60)".
                            authCodeButton.setText(getResources().getString(R.string.module_wallet_resend) + "(" + countdownSeconds-- + ")");
                            authCodeButton.setTextColor(getResources().getColor(R.color.module_wallet_text_color5));
                        }
                    }
                });
            }
        };
        scheduler.scheduleAtFixedRate(countdownTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * countdownTask is not cleared here; startCountdown copes with that by replacing the shut-down
     * executor.
     */
    private void stopCountdown(){
        if (countdownTask != null) {
            countdownTask.cancel();
            scheduler.shutdown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCurrentTel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic tick so that it cannot keep posting updates to views after the
        // activity is destroyed.
        stopCountdown();
    }
}
