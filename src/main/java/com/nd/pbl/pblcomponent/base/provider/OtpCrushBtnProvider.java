/*
 * Provides the crush button on another user's page as a singleton whose text and enabled state
 * follow an asynchronous status check. After the base class fills the button fields,
 * getString(MapScriptable) resets to the default label and style when the viewed uid changes, then
 * starts getCrushStatus through StarCommandHelper. The request asks "crush_check_crush_event"
 * synchronously for a "crushed" flag. The callback switches to the crushed label and disabled
 * style or back, then calls refreshOtherPage so the page rebuilds if anything differs. Clicks open
 * the crush page only while the button is enabled and no block applies.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 他人页暗恋入口
 */
public class OtpCrushBtnProvider extends OtpBtnBaseProvider {
    private static OtpCrushBtnProvider sInstance = null;
    private int mTextResId;
    /**
     * Set to false after a crushed reply; it selects style "3" and turns clicks into analytics
     * only.
     */
    private boolean mButtonEnable;
    /**
     * Receives the result of the crush page; null until setGoPageCallBack is called.
     */
    private ICallBackListener mlistener;
    /**
     * Uid the current state belongs to; it starts at 0, and the base class never builds for uid 0,
     * so the first build for any user resets the state.
     */
    private long mStateUserId;

    public OtpCrushBtnProvider() {
        mTextResId = R.string.starapp_life_other_home_crush;
        mButtonEnable = true;
    }

    public static OtpCrushBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpCrushBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpCrushBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    public void setGoPageCallBack(ICallBackListener listener) {
        mlistener = listener;
    }

    @Override
    protected String getButtonPropertyName() {
        return "show_crush";
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(mTextResId);
    }

    @Override
    protected String getButtonStyle() {
        // "2" while a crush can be sent, "3" once the status check reports one.
        return mButtonEnable ? "2" : "3";
    }

    @Override
    protected void onButtonClick(MapScriptable param) {
        // The click is recorded before the block checks, so blocked clicks are counted too.
        dataAnalytics.sendButtonClickEvent("暗恋TA","crush");
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack()) {
            OtpRemoveBlackBtnProvider.getInstance(getContext()).showRemoveDialog();
        } else if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
            ToastUtil.show(R.string.starapp_life_other_home_blacklist_toast_content);
        } else {
            // Clicks on a disabled button do nothing beyond analytics.
            if (mButtonEnable) {
                AppFactory.instance().getIApfPage().goPageForResult(new PageUri("cmp://com.nd.social.component.crush/DoCrush?userId=" + String.valueOf(userId)), mlistener);
            }
        }
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:crush";
    }

    @Override
    protected void getString(MapScriptable param) {
        // Another user's page starts from the default state, which replaces what the base
        // class has already written from the previous user's state.
        if (mStateUserId != userId) {
            mStateUserId = userId;
            setButtonEnabled(true);
            setButtonText(R.string.starapp_life_other_home_crush);
            oldText = getButtonText();
            param.put("name", oldText);
            oldStyle = getButtonStyle();
            param.put("button_style", oldStyle);
        }
        // The status is requested on every build, even for the same uid, so a change made
        // elsewhere is picked up.
        getCrushStatus();
    }

    public void setButtonEnabled(boolean enabled) {
        this.mButtonEnable = enabled;
    }

    public void setButtonText(int resId) {
        this.mTextResId = resId;
    }

    private void getCrushStatus() {
        final long requestUserId = userId;
        StarCommandHelper.doCommand(new StarRequest<Boolean>() {
            @Override
            public Boolean execute() throws Exception {
                MapScriptable param = new MapScriptable();
                param.put("uid", requestUserId);
                MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(getContext(), "crush_check_crush_event", param);
                // The first non-null result with a "crushed" key decides. Its value is parsed from
                // its string form, so anything but "true" (any case) means false. No such result
                // returns null, which the callback treats as not crushed.
                if (mapScriptables != null && mapScriptables.length > 0) {
                    for (MapScriptable mapScriptable : mapScriptables) {
                        if (mapScriptable != null && mapScriptable.containsKey("crushed")) {
                            return Boolean.valueOf(String.valueOf(mapScriptable.get("crushed")));
                        }
                    }
                }
                return null;
            }
        }, new StarCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                // Drops replies for a uid the page has already left.
                if (requestUserId != userId) {
                    return;
                }
                if (t != null && t) {
                    setButtonEnabled(false);
                    setButtonText(R.string.starapp_life_other_home_crushed);
                } else {
                    setButtonEnabled(true);
                    setButtonText(R.string.starapp_life_other_home_crush);
                }
                refreshOtherPage();
            }

            // A failure leaves the current label and style unchanged.
            @Override
            public void onFail(Exception e) {
            }
        });
    }
}
