/*
 * Static helpers for a personal card screen, one per back-end call. Each network helper wraps a
 * single call in a BaseRequest and passes it to doHttpCommand with the caller's StarCallBack,
 * which receives the parsed object or the exception. loadCardData hands off to
 * CardHeaderGatherCmd, which chains several of these helpers into one CardInfo. loadVipIcon works
 * differently: it reads a key-value provider and attaches a one-shot observer to an ImageView,
 * keeping that observer in the view's tag so a repeat call can detach the earlier one.
 */
package com.nd.pbl.pblcomponent.command;

import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderErpInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderLevelInfo;
import com.nd.pbl.pblcomponent.home.domain.CardInfo;
import com.nd.pbl.pblcomponent.home.domain.DynamicInfo;
import com.nd.pbl.pblcomponent.home.domain.FlowerCountOfPackage;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.pbl.pblcomponent.home.domain.MascotInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CardCmd extends BaseCmd {

    /**
     * The gather command issues its own requests in a fixed order and reports once through
     * resultCallBack; see CardHeaderGatherCmd.request.
     */
    public static void loadCardData(StarCallBack<CardInfo> resultCallBack, long lUserId, boolean bOtherUser) {

        new CardHeaderGatherCmd(resultCallBack, lUserId, bOtherUser).request();
    }

    /**
     * Posts a level query and returns the entry for this user, or null when the response has no
     * entry under the user's id.
     */
    public static void loadCardHeaderLevelData(StarCallBack<CardHeaderLevelInfo> resultCallBack, final long lUserId) {

        doHttpCommand(new BaseRequest<CardHeaderLevelInfo>() {

            @Override
            public CardHeaderLevelInfo execute() throws Exception {
                CardHeaderLevelInfo cardHeaderLevelInfo = null;

                // The request body names the user in two places: once as uid and once as the only
                // element of the bizid array.
                Map<String, Object> mapResult = new HashMap<>();
                mapResult.put("uid", lUserId);
                mapResult.put("level_type", 0);

                Long[] longBiz = new Long[1];
                longBiz[0] = lUserId;
                mapResult.put("bizid", longBiz);

                // Each helper adds _userId to the global parameter map, matching the ${_userId}
                // placeholder used in its path.
                Map<String, Object> mapParam = URLParam.getGlobalParam();
                mapParam.put("_userId", lUserId);

                //用户头部信息接口
                String strRet = getDao().doPost("${_cultureUrl}/v0.1/levels/actions/other_query", mapResult, mapParam, String.class);
                JSONObject jsonRet = new JSONObject(strRet);

                // The response is an object keyed by user id as a decimal string; for lUserId 42
                // the entry under "42" is converted to CardHeaderLevelInfo.
                JSONObject jsonLevel = jsonRet.optJSONObject(Long.toString(lUserId));
                // With no matching entry, the null set above is delivered to the callback as a
                // successful result.
                if (jsonLevel == null) {

                } else {
                    cardHeaderLevelInfo = ClientResourceUtils.stringToObj(jsonLevel.toString(), CardHeaderLevelInfo.class);
                }

                return cardHeaderLevelInfo;
            }
        }, resultCallBack);


    }

    public static void loadCardHeaderErpData(StarCallBack<CardHeaderErpInfo> resultCallBack, final long lUserId) {

        doHttpCommand(new BaseRequest<CardHeaderErpInfo>() {

            @Override
            public CardHeaderErpInfo execute() throws Exception {

                Map<String, Object> mapParam = URLParam.getGlobalParam();
                mapParam.put("_userId", lUserId);

                //用户头部信息接口
                return getDao().doGet("${_personalUrl}/v0.1/c/erp/query?uid=${_userId}", mapParam, CardHeaderErpInfo.class);
            }
        }, resultCallBack);

    }

    /**
     * bOtherUser, or a guest session, selects the path that carries the uid query; otherwise the
     * path has no uid at all.
     */
    public static void loadCardHeaderData(StarCallBack<CardHeaderInfo> resultCallBack, final long lUserId, final boolean bOtherUser) {

        doHttpCommand(new BaseRequest<CardHeaderInfo>() {

            @Override
            public CardHeaderInfo execute() throws Exception {
                Map<String, Object> mapParam = URLParam.getGlobalParam();
                mapParam.put("_userId", lUserId);

                String strUrl = "";


                // Example: a signed-in user viewing their own card gets ".../cards/query" with no
                // uid, while a guest or anyone viewing another user gets "...?uid=${_userId}".
                if(bOtherUser || UCManager.getInstance().isGuest()){
                    strUrl = "${_personalUrl}/v0.1/c/cards/query?uid=${_userId}";
                }else{
                    strUrl = "${_personalUrl}/v0.1/c/cards/query";
                }


                return getDao().doGet(strUrl, mapParam, CardHeaderInfo.class);
            }
        }, resultCallBack);
    }

    /**
     * Uses the same two-path choice as loadCardHeaderData: with uid for another user or a guest,
     * without it for the signed-in user's own card.
     */
    public static void loadFuncData(StarCallBack<FunctionInfo> resultCallBack, final long lUserId,final boolean bOtherUser) {

        doHttpCommand(new BaseRequest<FunctionInfo>() {

            @Override
            public FunctionInfo execute() throws Exception {

                Map<String, Object> mapParam = URLParam.getGlobalParam();
                mapParam.put("_userId", lUserId);

                String strUrl = "";
                if(bOtherUser || UCManager.getInstance().isGuest()){
                    strUrl = "${_personalUrl}/v0.1/c/funcs/query?uid=${_userId}";
                }else{
                    strUrl = "${_personalUrl}/v0.1/c/funcs/query";
                }

                return getDao().doGet(strUrl, mapParam, FunctionInfo.class);
            }
        }, resultCallBack);

    }

    /**
     * Always sends the uid query, whoever is viewing.
     */
    public static void loadDynamicData(StarCallBack<DynamicInfo> resultCallBack, final long lUserId) {

        doHttpCommand(new BaseRequest<DynamicInfo>() {

            @Override
            public DynamicInfo execute() throws Exception {

                Map<String, Object> mapParam = URLParam.getGlobalParam();
                mapParam.put("_userId", lUserId);

                return getDao().doGet("${_personalUrl}/v0.1/c/dynamics/query?uid=${_userId}", mapParam, DynamicInfo.class);
            }
        }, resultCallBack);

    }

    /**
     * Called by CardHeaderGatherCmd only when the header says flowers are shown.
     */
    public static void loadFlowerCountOfPackage(StarCallBack<FlowerCountOfPackage> callBack, final long lUserId){
        doHttpCommand(new BaseRequest<FlowerCountOfPackage>() {
            @Override
            public FlowerCountOfPackage execute() throws Exception {
                Map<String, Object> mapParam = URLParam.getGlobalParam();
                mapParam.put("_userId", lUserId);


                return getDao().doGet("${_personalUrl}/v0.1/c/pack/query?uid=${_userId}", mapParam,  FlowerCountOfPackage.class);
            }
        }, callBack);
    }

    /**
     * The url is used as given, with only the global parameters and no _userId, and the response
     * is read as a raw map.
     */
    public static void requestHttpBadge(StarCallBack<HashMap> callBack, final String url) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> mapParam = URLParam.getGlobalParam();
                return getDao().doGet(url, mapParam,  HashMap.class);
            }
        }, callBack);
    }

    /**
     * Shows the VIP icon for userId on vipIcon from the vip-icon-provider; does nothing if that
     * provider is not registered.
     */
    public static void loadVipIcon(ImageView vipIcon, long userId) {
        IKvDataProvider mVipProvider = AppFactory.instance().getDataCenter().
                getKvProvider("com.nd.pbl.vip-component:vip-icon-provider");
        if (mVipProvider == null) {
            return;
        }

        // A reused ImageView may still carry an observer from an earlier call; detaching it stops
        // a late change for the old user from overwriting this icon.
        OnceIconObserver onceIconObserver = (OnceIconObserver)vipIcon.getTag(R.id.starapp_life_vip_observe);
        if (onceIconObserver != null) {
            mVipProvider.removeObserver(onceIconObserver);
        }
        onceIconObserver = new OnceIconObserver(vipIcon);
        vipIcon.setTag(R.id.starapp_life_vip_observe, onceIconObserver);

        // A userId of zero or below means the current user, so loadVipIcon(view, 0) looks up the
        // key String.valueOf(URLParam.getUserId()).
        String uid = String.valueOf(userId <= 0 ? URLParam.getUserId() : userId);
        // The observer is attached before the value is read, so a change that comes after the read
        // still reaches the view.
        mVipProvider.addObserver(uid, onceIconObserver);
        // The value available now is applied at once; a later change arrives through onChange.
        String icon = mVipProvider.getString(uid);
        onceIconObserver.setIcon(icon);
    }

    /**
     * Puts no _userId into the parameters, so ${_userId} in the path relies only on the global
     * parameter map.
     */
    public static void getMascot(StarCallBack<MascotInfo> resultCallBack) {

        doHttpCommand(new BaseRequest<MascotInfo>() {

            @Override
            public MascotInfo execute() throws Exception {
                Map<String, Object> mapParam = URLParam.getGlobalParam();
                return getDao().doGet("${_url}/v0.8/0/data/mascot?uid=${_userId}", mapParam, MascotInfo.class);
            }
        }, resultCallBack);
    }

    /**
     * Updates one ImageView from one provider notification and then detaches itself from the
     * provider.
     */
    private static class OnceIconObserver implements IKvDataObserver {
        /**
         * Held weakly so a registered observer does not keep a discarded view alive; setIcon
         * returns early once the view is gone.
         */
        private final WeakReference<ImageView> view;

        private OnceIconObserver(ImageView view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
            // The provider is looked up again rather than stored, and the observer is removed
            // before applying the value, so it reacts to at most one change.
            IKvDataProvider mVipProvider = AppFactory.instance().getDataCenter().
                    getKvProvider("com.nd.pbl.vip-component:vip-icon-provider");
            if (mVipProvider != null) {
                mVipProvider.removeObserver(this);
            }

            setIcon(value);
        }

        /**
         * Only values of the form "[drawable/name]" change the view; null or any other form leaves
         * the current image as it is.
         */
        public void setIcon(String iconInfo) {
            ImageView vipIcon = view.get();
            if (vipIcon == null) {
                return;
            }

            // For "[drawable/vip_a]" the substring strips the 10-character prefix and the closing
            // bracket, leaving "vip_a", which is looked up as a drawable in the app package.
            if (iconInfo != null && iconInfo.startsWith("[drawable/") && iconInfo.endsWith("]")) {
                int resDrawable = AppContextUtils.getContext().getResources().getIdentifier(
                        iconInfo.substring("[drawable/".length(), iconInfo.length() - 1), "drawable",
                        AppContextUtils.getContext().getPackageName());
                // getIdentifier returns 0 for an unknown name, and in that case the image is
                // cleared rather than left showing a stale icon.
                if (resDrawable != 0) {
                    vipIcon.setImageResource(resDrawable);
                } else {
                    vipIcon.setImageBitmap(null);
                }
            }
        }
    }

}
