/*
 * Plugs the reward feature into the app framework. Its init hooks load the reward config, register
 * a data provider, the trade and play-reward configs and two framework events, and set up the
 * shared image loader. A rewardPanel page request is checked, decoded and given defaults before
 * RewardActivity is started for a result. Incoming pay-result and location events are reposted on
 * the default EventBus for the reward screens, and login and logout events are passed on to
 * listeners and open activities.
 */
package com.nd.android.playingreward;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.playingreward.config.AwardResolver;
import com.nd.android.playingreward.util.AppInstallUtil;
import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.android.playingreward.view.bean.PayResultEvent;
import com.nd.android.playingreward.view.bean.LbsLocationEvent;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.provider.RewardQueryDataProvider;
import com.nd.sdp.android.palyingrewardsdk.PlayRewardConfigInterface;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.StackManager;

public class RewardComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.playingreward";
    String mTradeURL;
    private static final String TRADE_URL = "trade_url";
    private static final String REWARD_PANEL = "rewardPanel";
    private static final String EVENT_PAY_RESULT = "payment_event_pay_result";
    private static final String LBS_UPDATE_LOCATION_EVENT_METHOD = "updateLocation";

    /**
     * Summaries longer than the limit are shortened by AppInstallUtil.truncateSummary; the second
     * value, 47, is three below the 50 limit.
     */
    private static final int SUMMARY_LEGIHT_MAX = 50;

    private static final int SUMMARY_LEGIHT_MAX_SUB = SUMMARY_LEGIHT_MAX - 3;

    @Override
    public void onInit() {
        AwardResolver.INSTANCE.initRewardWithConfig(getComponentConfigBean());
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // The fourth argument is the key that receiveEvent later compares against, which here
        // equals the event name.
        AppFactory.instance().registerEvent(getContext(), EVENT_PAY_RESULT, COMPONENT_ID, EVENT_PAY_RESULT, false);
        initImageLoader(this.getContext().getApplicationContext());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        SocialLoginListenerUtils.getInstance();
        registerQueryReward();
        TradeSdkManager.getInstance().init(new RewardTradeConfig(this));
        PlayRewardConfigInterface.INSTANCE.setPlayRewardConfig(new RewardPlayConfig(this));
        // Here the event name and the key differ: receiveEvent matches "updateLocation", not
        // "lbs_update_location_event".
        AppFactory.instance().registerEvent(getContext(), "lbs_update_location_event", COMPONENT_ID, LBS_UPDATE_LOCATION_EVENT_METHOD, true);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // 打赏入口
        if (REWARD_PANEL.equals(pageUri.getPageName()) && null != callBackListener) {
            Map<String, String> map = pageUri.getParam();
            if (null != map) {
                String bizType = map.get("reward_biz_type");
                String rewardType = map.get("reward_type");
                String recvUserId = map.get("reward_recv_user_id");
                String recvUserName = map.get("reward_recv_user_name");
                String successIcon = map.get("reward_success_icon");
                String successHint = map.get("reward_success_hint");
                String id = map.get("reward_id");
                String summary = map.get("reward_summary");
                boolean isShowUserInfo = false;
                try {
                    // The value is read as text, so both a String "true" and a Boolean true are accepted.
                    // A missing or other value leaves isShowUserInfo false.
                    isShowUserInfo = Boolean.parseBoolean(String.valueOf((Object) map.get("reward_isShow_userInfo")));
                } catch (Exception e) {
                }
                String rewardTypeDesc = map.get("reward_biz_type_desc");
                // Business type, recipient id, reward id and summary must all be present; the
                // other values may be missing.
                if (!TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(recvUserId)
                        && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(summary)) {
                    // Values arrive URL-encoded, so each is decoded before use; the reward type is
                    // then normalized and the summary cut to the length limit.
                    bizType = Uri.decode(bizType);
                    rewardType = Uri.decode(rewardType);
                    rewardType = AppInstallUtil.normalizeRewardType(rewardType);
                    recvUserId = Uri.decode(recvUserId);
                    recvUserName = Uri.decode(recvUserName);
                    successIcon = Uri.decode(successIcon);
                    successHint = Uri.decode(successHint);
                    id = Uri.decode(id);
                    summary = Uri.decode(summary);
                    summary = AppInstallUtil.truncateSummary(summary, SUMMARY_LEGIHT_MAX, SUMMARY_LEGIHT_MAX_SUB);
                    rewardTypeDesc = Uri.decode(rewardTypeDesc);
                    // With no description passed in, one is taken from resources for microblog
                    // (either spelling) or IM business types; any other type leaves it empty.
                    if (TextUtils.isEmpty(rewardTypeDesc) && !TextUtils.isEmpty(bizType)) {
                        if ("REWARD_MICROBLOG".equals(bizType) || "microblog".equals(bizType)) {
                            rewardTypeDesc = getContext().getString(R.string.rewardbiz_type_desc_microblog);
                        } else if ("IM".equals(bizType)) {
                            rewardTypeDesc = getContext().getString(R.string.rewardbiz_type_desc_im);
                        }
                    }
                    RewardInfo rewardInfo = new RewardInfo(bizType, rewardType, recvUserId, recvUserName,
                            successIcon, successHint, id, summary, isShowUserInfo, rewardTypeDesc);

                    // Fills in type, success icon and success hint from AwardResolver where they
                    // are empty, then lets AwardResolver adjust the type list for display; the
                    // activity is started only if some type remains.
                    rewardInfo = defaultTypeOrIconOrHintAdd(rewardInfo);
                    String type = AwardResolver.adjustShowType(rewardInfo.getType());
                    rewardInfo.setType(type);
                    if (!TextUtils.isEmpty(rewardInfo.getType())) {
                        RewardActivity.startActivityForResult(callBackListener.getActivityContext(),
                                callBackListener.getRequestCode(), rewardInfo);
                    }
                }
            }
        }
    }

    /**
     * Changes and returns the same RewardInfo. An empty type becomes the full supported-type
     * string, which RewardActivity treats as a list when it contains a comma.
     */
    private RewardInfo defaultTypeOrIconOrHintAdd(RewardInfo rewardInfo) {
        if (TextUtils.isEmpty(rewardInfo.getType())) {
            rewardInfo.setType(AwardResolver.getSupportedTypeStr());
        }

        if (TextUtils.isEmpty(rewardInfo.getSuccessIcon())) {
            rewardInfo.setSuccessIcon(AwardResolver.INSTANCE.getFeedbackImg());
        }

        if (TextUtils.isEmpty(rewardInfo.getSuccessHint())) {
            rewardInfo.setSuccessHint(AwardResolver.INSTANCE.getFeedbackTxt());
        }
        return rewardInfo;
    }

    @Override
    public void loginInEvent(MapScriptable mapScriptable) {
        super.loginInEvent(mapScriptable);
        // Passes the login on to listeners registered under the store login/logout key.
        SocialLoginListenerUtils.getInstance().notifyLoginSuccess("store_login_logout_broadcast");
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        // 退出登录消息
        AppFactory.instance().getApplicationContext()
                .sendBroadcast(new Intent("com.nd.android.store.LOGOUT"));
        // After the logout broadcast, the activities tracked by StackManager are closed; a failure
        // is only logged.
        try {
            StackManager.closeActivities();
        } catch (Exception e) {
            Logger.e(RewardComponent.class, e.getMessage());
        }
    }

    /**
     * Configures the global ImageLoader only if nothing has initialized it yet, so an earlier
     * configuration is kept. Threads run at priority 3 (NORM_PRIORITY 5 minus 2), the memory cache
     * holds 4194304 bytes (4 MB), and the newest queued request loads first.
     */
    private void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())// 将保存的时候的URI名称用MD5 加密
                    .memoryCache(new LRULimitedMemoryCache(4194304))// 内存缓存大小
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageLoader.getInstance().init(config);
        }
    }

    private void registerQueryReward() {
        // Registers a key-value provider under this component's id that answers the single
        // query_reward filter URI.
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        String id = getId();
        List<String> uriStr = new ArrayList<>();
        uriStr.add("com.nd.social.playingreward.filter.query_reward");
        dataCenter.addKvDataProvider(new RewardQueryDataProvider(id, uriStr));
    }

    /**
     * Looks up param in this component's service config. Returns null for an empty param, a
     * missing config manager or service bean, or an absent property.
     */
    final String getServerUrl(String param) {
        String url = null;
        if (!TextUtils.isEmpty(param)) {
            IConfigManager manager = AppFactory.instance().getConfigManager();
            if (manager != null) {
                IConfigBean configBean = manager.getServiceBean(getId());
                if (null != configBean) {
                    url = configBean.getProperty(param, null);
                }
            }
        }
        return url;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventKey, MapScriptable mapScriptable) {
        // An empty key returns null without calling the base class.
        if (TextUtils.isEmpty(eventKey)) {
            return null;
        }
        if (EVENT_PAY_RESULT.equals(eventKey)) {
            Logger.i(RewardEmoneyActivity.TAG, "接收到支付结果事件");
            if (mapScriptable != null) {
                // Pay results are reposted only when source_component_id names this component;
                // results from other components are ignored.
                if (COMPONENT_ID.equals(mapScriptable.get("source_component_id"))) {
                    EventBus.getDefault().post(new PayResultEvent(mapScriptable));
                }
            }
        }else if (LBS_UPDATE_LOCATION_EVENT_METHOD.equals(eventKey)) {
            Logger.i(RewardEmoneyActivity.TAG, "接收lbs地址信息");
            // Location updates are reposted without any check, even when mapScriptable is null.
            EventBus bus = EventBus.getDefault();
            bus.post(new LbsLocationEvent(mapScriptable));
        }
        // Every non-empty key also reaches the base implementation, whose result is returned.
        return super.receiveEvent(context, eventKey, mapScriptable);
    }
}
