package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.skin.log.Logger;
import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Collections;
import java.util.List;

/**
 * 他人页底部-移除黑名单
 */
public class OtpRemoveBlackBtnProvider extends OtpBtnBaseProvider {
    /**
     * One shared instance, created lazily by getInstance; OtpSendMsgBtnProvider reads inOtherBlack
     * through this same object, so both buttons see the same flags.
     */
    private static OtpRemoveBlackBtnProvider sInstance;

    public OtpRemoveBlackBtnProvider() {
        // never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked creation under the class lock; the context is replaced on every call, so
     * dialogs, resources and events afterwards use the most recent caller's context.
     */
    public static OtpRemoveBlackBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpRemoveBlackBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpRemoveBlackBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    /**
     * Read by OtpSendMsgBtnProvider, where true forces the greyed style and a blacklist toast on
     * click.
     */
    private boolean mInOtherBlack = false; // 对方是否将我拉黑

    private boolean mInMyBlack = false; // 我是否将对方拉黑

    public boolean inOtherBlack() {
        return mInOtherBlack;
    }

    public boolean inMyBlack() {
        return mInMyBlack;
    }

    /**
     * Blocks the calling thread for two synchronous event calls, so call it off the main thread.
     * If a call fails or returns nothing, the flag is reset to false and a warning is logged.
     */
    public void getBlackListDataSync(String otherUid) {
        // One "uid" param map serves both events, so both queries are about the same otherUid.
        String CHECK_BLACK_KEY = "uid";
        MapScriptable<String, String> param = new MapScriptable<String, String>();
        param.put(CHECK_BLACK_KEY, otherUid);
        String ACTION_CHECK_MY_BLACK_LIST = "blacklist_event_check_black_list";
        MapScriptable[] paramInMyBlack =
                AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), ACTION_CHECK_MY_BLACK_LIST, param);
        // A null array, an empty array or a null first map counts as failure; otherwise the first
        // map's "result" is the flag, e.g. [{"result": true}] sets mInMyBlack to true.
        if (paramInMyBlack != null && paramInMyBlack.length > 0 && paramInMyBlack[0] != null) {
            mInMyBlack = (boolean) paramInMyBlack[0].get("result");
        } else {
            mInMyBlack = false;
            Logger.w(OtpRemoveBlackBtnProvider.class, ACTION_CHECK_MY_BLACK_LIST + " failed");
        }

        // Asks whether the other user has blocked me; it runs even if the first query failed, so
        // each flag is set on its own.
        String ACTION_CHECK_OTHER_BLACK_LIST = "blacklist_event_check_black_list_me";
        MapScriptable[] paramInOtherBlack =
                AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), ACTION_CHECK_OTHER_BLACK_LIST, param);

        if (paramInOtherBlack != null && paramInOtherBlack.length > 0 && paramInOtherBlack[0] != null) {
            mInOtherBlack = (boolean) paramInOtherBlack[0].get("result");
        } else {
            mInOtherBlack = false;
            Logger.w(OtpRemoveBlackBtnProvider.class, ACTION_CHECK_OTHER_BLACK_LIST + " failed");
        }
    }

    @Override
    protected boolean visible() {
        // After a successful removal this turns false, so the next page refresh hides the button.
        return mInMyBlack;
    }

    @Override
    protected String getButtonPropertyName() {
        return null;
    }

    @Override
    public List<String> getProviderFilter() {

        return Collections.singletonList("com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND_RETAIN_DEFAULT");
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(R.string.starapp_life_other_home_remove_blacklist);
    }

    @Override
    protected String getButtonStyle() {
        // Same value the send-message button uses when chat is allowed, as opposed to "3"
        // otherwise.
        return "2";
    }

    @Override
    protected void onButtonClick(MapScriptable param) {
        showRemoveDialog();
    }

    /**
     * Holds the last profile fetched for the dialog; only its nickname is read.
     */
    private UcUserInfo mUserInfo;

    public void showRemoveDialog() {
        // The dialog opens only after a non-null profile for userId arrives; a null profile or a
        // failure shows nothing, and a failure is only logged.
        UcCmd.getUserById(new StarCallBack<UcUserInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override public void onSuccess(UcUserInfo result) {
                if (result != null) {
                    mUserInfo = result;
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.starapp_life_other_home_remove_blacklist)
                            .content(
                                    getContext().getResources().getString(R.string.starapp_life_other_home_remove_blacklist_check,
                                            mUserInfo.getNickName())
                            )
                            .positiveText(R.string.starapp_life_agree)
                            .negativeText(R.string.starapp_life_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Agreeing starts the removal; the negative callback below has
                                    // an empty body.
                                    removeFromBlackList();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            })
                            .build()
                            .show();
                }
            }

            @Override public void onFail(Exception e) {
                Logger.w(OtpRemoveBlackBtnProvider.class, "UcCmd.getUserById failed : " + e.getMessage());
            }
        }, userId);

    }

    /**
     * The remove event runs inside the request's execute(), and its array result is handed to the
     * callback below.
     */
    private void removeFromBlackList() {
        StarCommandHelper.doCommand(new StarRequest<MapScriptable[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public MapScriptable[] execute() throws Exception {
                MapScriptable<String, String> param = new MapScriptable<>();
                param.put("uid", userId);
                String ACTION_REMOVE_FROM_BLACK_LIST = "blacklist_event_remove_black_list";
                return AppFactory.instance().getIApfEvent()
                        .triggerEventSync(getContext(), ACTION_REMOVE_FROM_BLACK_LIST, param);
            }
        }, new StarCallBack<MapScriptable[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(MapScriptable[] result) {
                // Success uses the same shape as the check queries: a non-empty array whose first
                // map has "result" true. Only then is mInMyBlack cleared and the page refreshed,
                // so visible() hides the button. A false or empty result is only logged, leaving
                // the flag true.
                if (result != null && result.length > 0 && result[0] != null) {
                    boolean success = (boolean) result[0].get("result");
                    if (success) {
                        mInMyBlack = false;
                        refreshOtherPage();
                    } else {
                        Logger.w(OtpRemoveBlackBtnProvider.class, "triggerEventSync blacklist_event_remove_black_list return false");

                    }
                } else {
                    Logger.w(OtpRemoveBlackBtnProvider.class, "triggerEventSync blacklist_event_remove_black_list return failed");
                }

            }

            @Override
            public void onFail(Exception e) {
                Logger.w(OtpRemoveBlackBtnProvider.class, "triggerEventSync remove_black_list on failed: " + e.getMessage());
            }
        });
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:remove_black";
    }
}
