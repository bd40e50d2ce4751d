/*
 * Holds the state a send-verification-code layout binds to. That state is four CommonViewParams
 * groups (subtitle, tip, complete button, switch) plus a mobile-or-email input model, an optional
 * third-party login model and the progress pair. The protected setters change the observable
 * visibility, text and enabled values in those groups. The init methods build the input and login
 * models, and until one runs the input accessors fail. onComplete and onSwitch are empty here, and
 * onResult feeds a code returned from an identify-code activity back into onComplete, so a retry
 * does only what an override provides.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 发送验证码ViewModel
 */
public class SendVerificationCodeViewModel extends BaseViewModel {

    private static final String TAG = SendVerificationCodeViewModel.class.getSimpleName();

    /**
     * Null until initThirdLoginModel runs; otherwise getThirdLoginModel fills it lazily.
     */
    private ThirdLoginModel mThirdLoginModel;
    /**
     * Null until one of the three init methods builds it. getMobile, getEmail, getMobileRegionCode
     * and clearInput dereference it, so calling them first throws NullPointerException.
     */
    private MobileOrEmailInputModel mInputModel;
    /**
     * Set only by onResult, so getIdentifyCode returns null until a code has come back.
     */
    private String mIdentifyCode;

    private CommonViewParams mVpSubtitle = new CommonViewParams();
    private CommonViewParams mVpTip = new CommonViewParams();
    private CommonViewParams mVpComplete = new CommonViewParams();
    private CommonViewParams mVpSwitch = new CommonViewParams();

    private int mProgress;
    private int mMaxProgress;

    public SendVerificationCodeViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only stores the values read by getProgress and getMaxProgress. Nothing is checked, so
     * progress above the maximum passes through.
     */
    protected void initProgressBar(int progress, int maxProgress) {
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    protected void setSubtitleVisibility(int visibility) {
        mVpSubtitle.getVisibility().set(visibility);
    }

    protected void setSubtitleText(int textId) {
        mVpSubtitle.getText().set(textId);
    }

    protected void setTipVisibility(int visibility) {
        mVpTip.getVisibility().set(visibility);
    }

    protected void setTipText(int textId) {
        mVpTip.getText().set(textId);
    }

    /**
     * getMobile and getEmail return the same account text. Which reading is right depends on the
     * input mode the model was built with.
     */
    protected String getMobile() {
        return mInputModel.getAccount();
    }

    protected String getEmail() {
        return mInputModel.getAccount();
    }

    protected String getMobileRegionCode() {
        return mInputModel.getMobileRegionCode();
    }

    protected void setCompleteVisibility(int visibility) {
        mVpComplete.getVisibility().set(visibility);
    }

    protected void setCompleteText(int textId) {
        mVpComplete.getText().set(textId);
    }

    protected void setCompleteEnabled(boolean enabled) {
        mVpComplete.getEnabled().set(enabled);
    }

    protected void setSwitchVisibility(int visibility) {
        mVpSwitch.getVisibility().set(visibility);
    }

    protected void setSwitchText(CharSequence charSequence) {
        mVpSwitch.getTextCharSequence().set(charSequence);
    }

    protected void clearInput() {
        mInputModel.clearInput();
    }

    /**
     * Builds a model with input mode 1, prefilled with the given mobile and region code. Like the
     * other init methods, it replaces any earlier model.
     */
    protected void initMobileOrEmailInputModelWithMobile(String mobile, String mobileRegionCode, OnEnableChangedListener onEnableChangedListener) {
        mInputModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInputMode(1)
                .withMobileRegionCode(mobileRegionCode)
                .withInput(mobile)
                .setOnEnableChangedListener(onEnableChangedListener)
                .build();
    }

    /**
     * The mode is passed straight through, and the input starts empty.
     */
    protected void initMobileOrEmailInputModel(int mode, OnEnableChangedListener onEnableChangedListener) {
        mInputModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInputMode(mode)
                .setOnEnableChangedListener(onEnableChangedListener)
                .build();
    }

    /**
     * Mode 2 with the email prefilled; no region code is set.
     */
    protected void initMobileOrEmailInputModelWithEmail(String email, OnEnableChangedListener onEnableChangedListener) {
        mInputModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInputMode(2)
                .withInput(email)
                .setOnEnableChangedListener(onEnableChangedListener)
                .build();
    }

    protected void initThirdLoginModel() {
        mThirdLoginModel = ThirdLoginModel.newInstance(getMldController());
    }

    /**
     * The message embeds the hotline through String.format. The positive button opens the dialer
     * with a tel: URI, where ACTION_DIAL only prefills the number and places no call; the negative
     * button runs no code.
     */
    protected void showConsumerHotlineDialog(String hotline) {
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_important_tip)
                .withMsg(String.format(getResources().getString(R.string.nduc_reset_password_people_representations_tip), hotline))
                .withPositiveButton(R.string.nduc_reset_password_people_representations, new DialogInterface.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + hotline);
                            intent.setData(data);
                            startActivity(intent);
                        } catch (Exception e) {
                            // Starting the intent can fail, for example when no app handles
                            // ACTION_DIAL. The exception is only logged as a warning, so the tap
                            // does nothing.
                            Logger.w(TAG, e.getMessage());
                        }
                    }
                })
                .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        showDialog(builder.build());
    }

    protected String getIdentifyCode(){
        return mIdentifyCode;
    }

    /**
     * Returns a bottom-sheet entry: the label string paired with a listener that shows the hotline
     * dialog for the captured hotline when clicked.
     */
    protected Pair<String, OnBottomSheelDialogItemClickListener> getHotlineItem(final String hotline) {
        String hotlineItem = getResources().getString(R.string.nduc_reset_password_people_verification);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                showConsumerHotlineDialog(hotline);
            }
        };
        return Pair.create(hotlineItem, onBottomSheelDialogItemClickListener);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only request code 1 with RESULT_OK and a non-null Bundle is accepted. The code is read
        // from the identify_code key, which gives null if absent, and then onComplete runs.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            mIdentifyCode = data.getString("identify_code");
            onComplete();
        }
    }

    /**
     * Empty here, so the retry started by onResult has no effect unless this method is overridden.
     */
    public void onComplete() {

    }

    public void onSwitch() {

    }

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public CommonViewParams getVpSubtitle() {
        return mVpSubtitle;
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }

    /**
     * Returns null until an init method has run.
     */
    public MobileOrEmailInputModel getMobileOrEmailInputModel() {
        return mInputModel;
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }

    public CommonViewParams getVpSwitch() {
        return mVpSwitch;
    }

    public ThirdLoginModel getThirdLoginModel() {
        // Lazily falls back to createGoneThirdLoginModel when initThirdLoginModel has not run; a
        // later initThirdLoginModel call replaces that fallback.
        if (null == mThirdLoginModel) {
            mThirdLoginModel = ThirdLoginModel.createGoneThirdLoginModel();
        }
        return mThirdLoginModel;
    }
}
