/*
 * Holds the observable state of a set-password screen: a subtitle, a tip, a password input, three
 * password-rule hints and a complete button, each a CommonViewParams that the layout reads through
 * the public getters. The TextWatcherAdapter exposed for the input runs NdUc's password check on
 * every edit. It swaps each hint's icon between the success and fail drawables and enables the
 * button only when all three rules pass. Subclasses set up the screen through the protected
 * setters, read the typed text with getPasswrod and supply the action in onComplete.
 */
package com.nd.sdp.uc.nduc.view.setpassword;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.agreement.AMBindPersonAccount;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.PswCheckResult;

public class SetPasswordViewModel extends BaseViewModel {

    private static final String TAG = SetPasswordViewModel.class.getSimpleName();
    //进度条相关
    private int mProgress;
    private int mMaxProgress;

    //标题区
    private CommonViewParams mVpSubtitle = new CommonViewParams();

    //提示
    private CommonViewParams mVpTip = new CommonViewParams();

    //密码输入
    private CommonViewParams mVpPasswordInput = new CommonViewParams();
    //长度限制提示
    private CommonViewParams mVpLengthTip = new CommonViewParams();
    //组成要求提示
    private CommonViewParams mVpComposeTip = new CommonViewParams();
    //连续字符要求提示
    private CommonViewParams mVpSuccessiveTip = new CommonViewParams();

    //完成按钮
    private CommonViewParams mVpComplete = new CommonViewParams();

    /**
     * Stays null until getLoginCheckModel first runs, then that single instance is returned on
     * every later call.
     */
    private LoginCheckModel mLoginCheckModel;

    public SetPasswordViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the drawable itself, not a resource id: the success skin icon when the rule passed,
     * otherwise the fail icon.
     */
    private Drawable getDrawableId(boolean isSuccess) {
        return ResourceUtil.getDrawable(isSuccess ? R.drawable.skin_nduc_success : R.drawable.skin_nduc_fail);
    }


    /**
     * Runs after every edit of the password field, so the hints and the button always reflect the
     * current text rather than the last submitted one.
     */
    private TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isEmpty is true for null or zero length, so clearing the field hides all
            // hints and disables the button instead of showing fail icons for an empty password.
            if (TextUtils.isEmpty(s)) {

                mVpLengthTip.getVisibility().set(View.GONE);
                mVpComposeTip.getVisibility().set(View.GONE);
                mVpSuccessiveTip.getVisibility().set(View.GONE);
                mVpComplete.getEnabled().set(false);
            } else {

                mVpLengthTip.getVisibility().set(View.VISIBLE);
                mVpComposeTip.getVisibility().set(View.VISIBLE);
                mVpSuccessiveTip.getVisibility().set(View.VISIBLE);

                String password = s.toString();
                // The result is treated as a bit mask of PswCheckResult codes: each rule is tested
                // by ANDing with its code, and a zero result bit means that rule passed.
                int checkPswResult = NdUc.getIOtherManager().checkPsw(password, null);

                // The length hint passes only when neither LENGTH_ERROR nor CONTAIN_SPACE_ERROR is
                // set. A password of valid length that contains a space therefore still shows the
                // fail icon on the length hint.
                boolean isLengthLimitCorrect = ((checkPswResult & PswCheckResult.LENGTH_ERROR.getCode()) == 0) && ((checkPswResult & PswCheckResult.CONTAIN_SPACE_ERROR.getCode()) == 0);
                boolean isComposeLimitCorrect = ((checkPswResult & PswCheckResult.CHAT_RANGER_ERROR.getCode()) == 0);
                boolean isSuccessiveLimitCorrect = ((checkPswResult & PswCheckResult.REPEAT_CHATS_ERROR.getCode()) == 0);

                mVpLengthTip.getDrawable().set(getDrawableId(isLengthLimitCorrect));
                mVpComposeTip.getDrawable().set(getDrawableId(isComposeLimitCorrect));
                mVpSuccessiveTip.getDrawable().set(getDrawableId(isSuccessiveLimitCorrect));
                // Only the four tested bits affect the button, so any other bit set in the mask
                // still leaves it enabled when these three checks pass.
                mVpComplete.getEnabled().set(isLengthLimitCorrect && isComposeLimitCorrect && isSuccessiveLimitCorrect);

            }
        }
    };

    /**
     * Must be called before the view reads getProgress or getMaxProgress, otherwise both return
     * their default of 0.
     */
    protected void initProgressBar(int progress, int maxProgress) {
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    protected void setSubtitleVisibility(int visibility) {
        mVpSubtitle.getVisibility().set(visibility);
    }

    protected void setSubtitleText(int text) {
        mVpSubtitle.getText().set(text);
    }

    protected void setTipVisibility(int visibility) {
        mVpTip.getVisibility().set(visibility);
    }

    protected void setTipText(CharSequence text) {
        mVpTip.getTextCharSequence().set(text);
    }

    protected void setPasswordInputVisibility(int visibility) {
        mVpPasswordInput.getVisibility().set(visibility);
    }

    /**
     * Returns whatever the bound input has written into the text-string field; it is null or stale
     * if the view has not bound two-way to getTextString.
     */
    protected String getPasswrod() {
        return mVpPasswordInput.getTextString().get();
    }

    protected void setCompleteVisibility(int visibility) {
        mVpComplete.getVisibility().set(visibility);
    }

    protected void setCompleteText(int text) {
        mVpComplete.getText().set(text);
    }

    /**
     * Builds a new agreement module with the current controller on every call, so repeated calls
     * do not share dialog state.
     */
    protected void showAgreementDialog(AgreementModule.OnShowAgreementDialogListener listener) {
        AMBindPersonAccount agreementModule = new AMBindPersonAccount(getMldController());
        agreementModule.showAgreementDialog(listener);
    }

    /**
     * Fills the reset-password tip with the given name and colours the part matching it blue.
     */
    protected CharSequence getTipCharSequence(String name) {
        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_reset_password_tip, name, R.color.skin_nd_uc_text_blue);
    }

    /**
     * Same as getTipCharSequence but for the organisation tip: both orgName and orgUserCode are
     * matched and coloured blue.
     */
    protected CharSequence getOrgTipCharSequence(String orgName, String orgUserCode) {
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_reset_password_tip_org, R.color.skin_nd_uc_text_blue, orgName, orgUserCode);
    }

    /**
     * Lazy creation needs getMldController to be available at the first call, since the controller
     * is captured then and never refreshed.
     */
    protected LoginCheckModel getLoginCheckModel() {
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    /**
     * 完成动作
     */
    public void onComplete() {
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

    public CommonViewParams getVpPasswordInput() {
        return mVpPasswordInput;
    }

    public CommonViewParams getVpLengthTip() {
        return mVpLengthTip;
    }

    public CommonViewParams getVpComposeTip() {
        return mVpComposeTip;
    }

    public CommonViewParams getVpSuccessiveTip() {
        return mVpSuccessiveTip;
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }

    public TextWatcherAdapter getTextWatcherAdapter() {
        return textWatcherAdapter;
    }

    /**
     * Exposes mActionId, a field inherited from BaseViewModel that this class never sets itself.
     */
    public int getActionId() {
        return mActionId;
    }
}
