/*
 * Provides the relationship button on another user's page, shown when the "show_relationship"
 * property is set, with fixed text and style "2". A click goes through the same block checks as
 * the other buttons and otherwise opens the relationship page for the viewed uid.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class OtpRelationshipBtnProvider extends OtpBtnBaseProvider {
    private static OtpRelationshipBtnProvider sInstance = null;

    public OtpRelationshipBtnProvider() {
    }

    /**
     * Double-checked creation; the context is rebound on every call, even when the instance
     * already exists.
     */
    public static OtpRelationshipBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpRelationshipBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpRelationshipBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    @Override
    protected String getButtonPropertyName() {
        return "show_relationship";
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(R.string.starapp_life_other_home_relationship);
    }

    @Override
    protected String getButtonStyle() {
        return "2";
    }

    @Override
    protected void onButtonClick(MapScriptable param) {
        // Recorded before the block checks, so blocked clicks are counted too.
        dataAnalytics.sendButtonClickEvent("和TA建立关系","establish_relationships");
        // inMyBlack opens the remove dialog, inOtherBlack shows a toast, and only otherwise is the
        // page opened.
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack()) {
            OtpRemoveBlackBtnProvider.getInstance(getContext()).showRemoveDialog();
        } else if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
            ToastUtil.show(R.string.starapp_life_other_home_blacklist_toast_content);
        } else {
            // userId comes from the last getString build, so the page opens for the uid most
            // recently shown.
            AppFactory.instance().getIApfPage().goPageWithReturn(getContext(), "cmp://com.nd.social.component.relationship/establishRelation?uid=" + String.valueOf(userId));
        }
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:relation";
    }
}
