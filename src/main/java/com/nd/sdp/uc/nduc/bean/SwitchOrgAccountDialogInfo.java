/*
 * Describes the organization account switch dialog in one of two modes. The constructor is
 * private, so instances come only from the two static factories. The automatic form carries the
 * account, an account tip and the auto-switch tip resource. The manual form adds an action label
 * plus listeners for clicking the account and the action. Fields that the automatic form does not
 * set stay null, so code reading an automatic instance gets null listeners and a null action name.
 */
package com.nd.sdp.uc.nduc.bean;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SwitchOrgAccountDialogInfo {
    private int mSwitchMode;
    private OrgAccountInfo mOrgAccountInfo;
    private String mAccountTip;
    private String mActionName;
    private View.OnClickListener mOnAccountClickListener;
    private View.OnClickListener mOnActionClickListener;
    private int mDialogTip;

    public static SwitchOrgAccountDialogInfo generateAutoSwitchInfo(OrgAccountInfo orgAccountInfo, String accountTip) {
        SwitchOrgAccountDialogInfo switchInfo = new SwitchOrgAccountDialogInfo();
        // 1: switched automatically
        switchInfo.mSwitchMode = 1;
        switchInfo.mOrgAccountInfo = orgAccountInfo;
        switchInfo.mAccountTip = accountTip;
        // Each factory picks its own tip string resource. setDialogTip is the only setter, so the
        // tip is the one value that can change after creation.
        switchInfo.setDialogTip(R.string.nduc_choose_org_account_dialog_tip_auto_switch);
        return switchInfo;
    }

    /**
     * Both listeners are stored exactly as passed and may be null. getSwitchMode returns 0 for
     * instances built here.
     */
    public static SwitchOrgAccountDialogInfo generateManualSwitchInfo(OrgAccountInfo orgAccountInfo,
                                                                      String accountTip,
                                                                      String actionName,
                                                                      View.OnClickListener onAccountClickListener,
                                                                      View.OnClickListener onActionClickListener) {
        SwitchOrgAccountDialogInfo switchInfo = new SwitchOrgAccountDialogInfo();
        // 0: switched manually by the user
        switchInfo.mSwitchMode = 0;
        switchInfo.mOrgAccountInfo = orgAccountInfo;
        switchInfo.mAccountTip = accountTip;
        switchInfo.mActionName = actionName;
        switchInfo.mOnAccountClickListener = onAccountClickListener;
        switchInfo.mOnActionClickListener = onActionClickListener;
        switchInfo.setDialogTip(R.string.nduc_choose_org_account_dialog_tip);
        return switchInfo;
    }

    private SwitchOrgAccountDialogInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getDialogTip() {
        return mDialogTip;
    }

    public void setDialogTip(int dialogTip) {
        mDialogTip = dialogTip;
    }

    public int getSwitchMode() {
        return mSwitchMode;
    }

    public OrgAccountInfo getOrgAccountInfo() {
        return mOrgAccountInfo;
    }

    public String getAccountTip() {
        return mAccountTip;
    }

    public String getActionName() {
        return mActionName;
    }

    public View.OnClickListener getOnAccountClickListener() {
        return mOnAccountClickListener;
    }

    public View.OnClickListener getOnActionClickListener() {
        return mOnActionClickListener;
    }
}
