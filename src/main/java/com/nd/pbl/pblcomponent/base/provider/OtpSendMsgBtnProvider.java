/*
 * Supplies the send-message button on another user's page. Each data request subscribes an
 * observer to the "com.elnerel.im.queryP2PChatState" key-value provider for userId and reads its
 * current value through StarCommandHelper. Both paths write mCanSendMsg and refresh the page.
 * Style and click first check the shared OtpRemoveBlackBtnProvider's inOtherBlack flag, then
 * branch on mCanSendMsg: only 1 enables the button and opens chat. The first time chat is found
 * unavailable, a guidance activity opens once, remembered in shared preferences.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;
import android.content.Intent;

import com.nd.android.skin.log.Logger;
import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.PblFriendsGuidanceActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * 他人页底部-私信按钮
 */
public class OtpSendMsgBtnProvider extends OtpBtnBaseProvider {
    /**
     * One shared instance whose context is replaced on each getInstance call, as in
     * OtpRemoveBlackBtnProvider.
     */
    private static OtpSendMsgBtnProvider sInstance;

    public OtpSendMsgBtnProvider() {
        // never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static OtpSendMsgBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpSendMsgBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpSendMsgBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    private int mCanSendMsg = 0;  // 0 无法聊天 1 可以聊天

    @Override
    protected void getString(MapScriptable param) {
        // The param is ignored; every string request starts a fresh availability query.
        getSendMsgAbleData();
    }

    /**
     * Looked up once when the instance is built and may be null; then no observer is registered
     * and execute() yields 0.
     */
    private IKvDataProvider mMsgAbleProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.elnerel.im.queryP2PChatState");
    private void getSendMsgAbleData() {
        if (mMsgAbleProvider != null) {
            // The observer is removed before being re-added under the current userId key.
            mMsgAbleProvider.removeObserver(mMsgAbleObserver);
            mMsgAbleProvider.addObserver(String.valueOf(userId), mMsgAbleObserver);
        }

        StarCommandHelper.doCommand(new StarRequest<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Integer execute() throws Exception {
                // Reset first so that a failed read leaves 0, e.g. a non-numeric value makes
                // Integer.valueOf throw, onFail only logs, and the button stays disabled.
                mCanSendMsg = 0;
                return mMsgAbleProvider == null ? 0 : Integer.valueOf(mMsgAbleProvider.getString(String.valueOf(userId)));
            }
        }, new StarCallBack<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(Integer result) {
                mCanSendMsg =  result;
                refreshOtherPage();
                // KEY_NEWER defaults to true, so the first unavailable result opens the guidance
                // activity and stores false; later results skip it. FLAG_ACTIVITY_NEW_TASK lets
                // startActivity work from a context that is not an activity.
                if (mCanSendMsg == 0) {
                    SharedPreferencesUtil newerData = new SharedPreferencesUtil(getContext(), OtpSendMsgBtnProvider.class.getSimpleName());
                    boolean isNewer = newerData.getBoolean(KEY_NEWER, true);
                    if (isNewer) {
                        Intent intent = new Intent(getContext(), PblFriendsGuidanceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        newerData.applyPutBoolean(KEY_NEWER, false);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                Logger.w(OtpSendMsgBtnProvider.class, "provider com.elnerel.im.queryP2PChatState getInt failed :" + e.getMessage());
            }
        });

    }

    private static final String KEY_NEWER = "newer";

    /**
     * Only updates whose key equals the current userId change the value; a value that fails to
     * parse is caught and logged, keeping the previous mCanSendMsg.
     */
    private IKvDataObserver mMsgAbleObserver = new IKvDataObserver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, String updateKey, String data) {
            try {
                if (String.valueOf(userId).equals(updateKey)) {
                    mCanSendMsg = Integer.valueOf(data);
                    refreshOtherPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(OtpSendMsgBtnProvider.class, e.getMessage());
            }
        }
    };

    @Override
    protected String getButtonPropertyName() {
        return "send_msg";
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(R.string.starapp_life_other_home_send_message);
    }

    @Override
    protected String getButtonStyle() {
        String style;
        // Being blocked by the other user overrides chat state, e.g. mCanSendMsg 1 with
        // inOtherBlack true still gives "3".
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
            style = "3";
        } else {
            switch (mCanSendMsg) {
                case 0:
                    style = "3";
                    break;
                case 1:
                    style = "2";
                    break;
                default:
                    style = "3";
                    break;
            }
        }
        return style;
    }

    @Override
    protected void onButtonClick(MapScriptable param) {
        // The analytics event is sent before any branch, so blocked and disabled clicks are
        // counted too.
        dataAnalytics.sendButtonClickEvent("发消息", "send_message");
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
            // The toast joins a blacklist prefix string with the button's own text.
            ToastUtil.show(getContext().getResources().getString(R.string.starapp_life_other_home_blacklist_toast_left) + getButtonText());
        } else {
            switch (mCanSendMsg) {
                case 0:
                    ToastUtil.show(R.string.starapp_life_home_add_friend_first);
                    break;
                case 1:
                    URLParam.goPage(getContext(), "cmp://com.nd.social.im/chat?id=" + String.valueOf(userId));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:msg";
    }
}
