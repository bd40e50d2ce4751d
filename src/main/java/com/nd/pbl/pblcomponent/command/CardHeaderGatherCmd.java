/*
 * Builds one CardInfo for a user's card header from several asynchronous calls and reports it once
 * through the final callback. request starts the erp and header calls. A successful header then
 * decides whether to fetch level data and, only for the signed-in user's own card, the bottom
 * items: gold and emoney from a wallet provider and a flower count. Each source sets its own
 * success flag, and every completion calls doCallBackIfCould, which filters the items and calls
 * onSuccess only when all six flags are set. Any failing call passes its exception straight to the
 * final callback's onFail.
 */
package com.nd.pbl.pblcomponent.command;

import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderErpInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderInfo;
import com.nd.pbl.pblcomponent.home.domain.CardHeaderLevelInfo;
import com.nd.pbl.pblcomponent.home.domain.CardInfo;
import com.nd.pbl.pblcomponent.home.domain.FlowerCountOfPackage;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类主要为了将个人页头部CardInfo这个对象中的原生数据(非imageResource)从各个接口整合出来。
 * 处理逻辑：
 * CASE1:logout时，只请求loadCardHeaderData接口即可
 * CASE2:查看登录用户本人时，应请求loadCardHeaderData，loadCardHeaderErpData，以及金币EMoney等。
 * CASE3:查看他人时，应请求loadCardHeaderData，loadCardHeaderLevelData，不用调用金币EMoney等。
 */

public class CardHeaderGatherCmd {
    private final static String TAG = "CardHeaderGatherCmd";


    /**
     * Icon resource names stored on bottom items; filterBottomItem uses them to tell gold, emoney
     * and flower items apart.
     */
    public final static String ID_GOLD_ICON = "starapp_life_gold_parma_icon";
    public final static String ID_EMONEY_ICON = "starapp_life_emoney_parma_icon";
    public final static String ID_FLOWER_ICON = "starapp_life_flower_parma_icon";

    /**
     * The first three flags track the header-side sources; isPblOriginalDataSuccess needs all
     * three to be true.
     */
    private boolean mbLevelRequestSuccess = false;
    private boolean mbErpRequestSuccess = false;
    private boolean mbCardHeaderRequestSuccess = false;
    /**
     * Only passed on to loadCardHeaderData to choose the URL; the bottom-item decisions compare
     * mlUserId with the signed-in id instead.
     */
    private boolean mbIsOtherUser = false;

    private long mlUserId;
    private StarCallBack<CardInfo> mFinalResultCallBack;
    /**
     * The single result object that every callback fills and that is finally passed to onSuccess.
     */
    private CardInfo mCardInfo = new CardInfo();

    /**
     * The three bottom-data flags are set either when a value arrives or when that source is
     * skipped, so skipped sources never block the callback.
     */
    private boolean mbGetWalletGoldSuccess = false;
    private boolean mbGetWalletEmoneySuccess = false;
    private boolean mbGetFlowerCountSuccess = false;
    /**
     * Position matters: setGoldAndEmoneyBalance writes to indices 0 and 1, and the flower callback
     * writes to the last element.
     */
    private List<CardInfo.Item> mistItems = new ArrayList<CardInfo.Item>();

    /**
     * Does nothing until request() is called.
     */
    public CardHeaderGatherCmd(StarCallBack<CardInfo> resultCallBack, long userId, boolean bOtherUser) {
        mFinalResultCallBack = resultCallBack;
        mlUserId = userId;
        mbIsOtherUser = bOtherUser;
    }

    /**
     * Starts the erp call (unless the session is a guest) and the header call together; level and
     * bottom-item work waits for the header result.
     */
    public void request() {

        //cardHeader需要靠isShowLevel来确定是否显示level
        //游客不请求erp接口，直接视为成功
        if (UCManager.getInstance().isGuest()) {
            // A guest never gets erp data, so its flag is set up front or the callback could never
            // fire.
            mbErpRequestSuccess = true;
        } else {
            // setErpInfo runs before the flag is set, so when this completion is the last one,
            // onSuccess sees the medals and level background already filled in.
            CardCmd.loadCardHeaderErpData(new StarCallBack<CardHeaderErpInfo>() {
                @Override
                public void onSuccess(CardHeaderErpInfo erpInfo) {
                    setErpInfo(erpInfo);
                    mbErpRequestSuccess = true;
                    Logger.i(TAG, "loadCardHeaderErpData success");
                    doCallBackIfCould();
                }

                @Override
                public void onFail(Exception e) {
                    // Failures are not retried or counted; the final callback gets onFail and the
                    // flags stay as they were.
                    super.onFail(e);
                    e.printStackTrace();
                    if (mFinalResultCallBack != null) {
                        mFinalResultCallBack.onFail(e);
                    }
                }
            }, mlUserId);
        }

        // The header result drives the rest: its show flags decide which follow-up calls run.
        CardCmd.loadCardHeaderData(new StarCallBack<CardHeaderInfo>() {
            @Override
            public void onSuccess(CardHeaderInfo cardHeaderInfo) {
                mCardInfo.setmCardHeadInfo(cardHeaderInfo);
                mbCardHeaderRequestSuccess = true;
                Logger.i(TAG, "loadCardHeaderData success");
                // Level data is fetched only when the header asks for it and the session is not a
                // guest; otherwise the level source counts as done.
                if (cardHeaderInfo.getIsShowLevel() && !UCManager.getInstance().isGuest()) {
                    requestLevelInfo();
                } else {
                    mbLevelRequestSuccess = true;
                }


                // Bottom items are gathered only for the signed-in user's own card; either way the
                // callback is tried once below, and fires only if every flag is set.
                if (!UCManager.getInstance().isGuest() && mlUserId == URLParam.getUserId()) {
                    // getBottomItems makes its own call to doCallBackIfCould once the bottom flags
                    // are all set, so none is needed here.
                    getBottomItems(); //获取icon对应的Item，以及对应的值
                } else {//CASE1、CASE3
                    // For a guest or another user's card, isBottomDataSuccess is already true, so
                    // this call fires onSuccess as soon as erp and level are done.
                    doCallBackIfCould();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                e.printStackTrace();
                if (mFinalResultCallBack != null) {
                    mFinalResultCallBack.onFail(e);
                }
            }
        }, mlUserId, mbIsOtherUser);

    }

    /**
     * Runs only from the header success path, so mCardInfo already holds the header when level
     * data arrives.
     */
    private void requestLevelInfo() {

        CardCmd.loadCardHeaderLevelData(new StarCallBack<CardHeaderLevelInfo>() {
            @Override
            public void onSuccess(CardHeaderLevelInfo levelInfo) {
                setCardUserInfo(levelInfo);
                mbLevelRequestSuccess = true;
                Logger.i(TAG, "loadCardHeaderLevelData success");
                doCallBackIfCould();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                e.printStackTrace();
                if (mFinalResultCallBack != null) {
                    mFinalResultCallBack.onFail(e);
                }
            }

        }, mlUserId);

    }

    /**
     * The user object may already exist from setErpInfo, as the erp and level calls can finish in
     * either order; each method creates it only if missing and sets its own fields.
     */
    private void setCardUserInfo(CardHeaderLevelInfo cardHeaderLevelInfo) {
        CardInfo.User cardUser = mCardInfo.getUser();
        if (cardUser == null) {
            cardUser = new CardInfo.User();
            mCardInfo.setUser(cardUser);
        }

        // A null level result, meaning no entry for this user, leaves the level fields unset but
        // still counts as success.
        if (cardHeaderLevelInfo != null) {
            cardUser.setLevel(cardHeaderLevelInfo.getCurLevel());
            cardUser.setCexp(cardHeaderLevelInfo.getCurExp());
            cardUser.setGap(cardHeaderLevelInfo.getNextLevelExp());
            cardUser.setTitle(cardHeaderLevelInfo.getLevelName());
        }
    }

    /**
     * Fills the level background and medal list; a null result or null erp result leaves them
     * unset.
     */
    private void setErpInfo(CardHeaderErpInfo erpInfo) {
        CardInfo.User cardUser = mCardInfo.getUser();
        if (cardUser == null) {
            cardUser = new CardInfo.User();
            mCardInfo.setUser(cardUser);
        }

        if (erpInfo != null && erpInfo.getErpResult() != null) {
            cardUser.setLevelbg(erpInfo.getErpResult().getLevelBg());

            mCardInfo.setMedalsList(erpInfo.getErpResult().getCardErpMedals());
        }
    }

    /**
     * Creates the bottom items and starts their requests; wallet and flower sources are
     * independent and each either marks itself done or waits for its async result.
     */
    private void getBottomItems() {
        IKvDataProvider providerWallet = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:CurrencyBalance");
        try {
            // Gold and emoney share one provider request, so both items are added when either is
            // shown. Example: isShowGold true and isShowEmoney false still adds both items, and
            // filterBottomItem drops the emoney item later.
            if (providerWallet != null && mCardInfo.getCardHeadInfo() != null && (mCardInfo.getCardHeadInfo().getIsShowGold() || mCardInfo.getCardHeadInfo().getIsShowEmoney()) ) {
                mistItems.add(new CardInfo.Item());
                mistItems.get(0).setStrIconResNmae(ID_GOLD_ICON);
                mistItems.add(new CardInfo.Item());
                mistItems.get(1).setStrIconResNmae(ID_EMONEY_ICON);
                // The provider key is the JSON text {"payment_channel":""}; the same string is
                // used for both the observer and the read.
                JSONObject paramGold = new JSONObject();
                paramGold.put("payment_channel", "");
                providerWallet.addObserver(paramGold.toString(), new BalanceObserver(this));
                // The return value is not read; balances are taken only from
                // BalanceObserver.onChange, which fills items 0 and 1.
                providerWallet.getString(paramGold.toString());
            } else {
                // With no provider, or neither currency shown, the wallet sources count as done
                // with no items added.
                mbGetWalletGoldSuccess = true;
                mbGetWalletEmoneySuccess = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if( mCardInfo.getCardHeadInfo()!=null && mCardInfo.getCardHeadInfo().getIsShowFlower() ){
            // Added empty before the request so the success callback can find it as the last
            // element; with no wallet items it sits at index 0.
            mistItems.add(new CardInfo.Item());
            CardCmd.loadFlowerCountOfPackage(new StarCallBack<FlowerCountOfPackage>() {
                @Override
                public void onSuccess(FlowerCountOfPackage result) {
                    mbGetFlowerCountSuccess = true;

                    if( result != null ){
                        // Icon name and value are set only when a result exists; a null result
                        // leaves the item unnamed, so filterBottomItem drops it.
                        mistItems.get(mistItems.size() - 1).setValue(Long.toString(result.getFlowerCount()));
                        mistItems.get(mistItems.size() - 1).setStrIconResNmae(ID_FLOWER_ICON);
                    }

                    Logger.i(TAG,"loadFlowerCountOfPackage success");
                    doCallBackIfCould();
                }
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    e.printStackTrace();
                    if (mFinalResultCallBack != null) {
                        mFinalResultCallBack.onFail(e);
                    }
                }
            }, mlUserId);
        } else {
            mbGetFlowerCountSuccess = true;
        }

        // Items are attached now while values may still be pending; the async callbacks write into
        // the same mistItems elements.
        mCardInfo.setItems(mistItems);

        // Covers the case where neither source started a request, since then no callback will call
        // doCallBackIfCould.
        if (isBottomDataSuccess()) {
            doCallBackIfCould();
        }
    }

    /**
     * Every completion path ends here; onSuccess happens only on the call that finds every
     * header-side and bottom-side flag set.
     */
    private void doCallBackIfCould() {
        if (isPblOriginalDataSuccess() && isBottomDataSuccess() && mFinalResultCallBack != null) {
            // Filtering happens just before delivery so that every item has its final icon name by
            // this point.
            filterBottomItem();
            mFinalResultCallBack.onSuccess(mCardInfo);
        }
    }

    /**
     * The level flag counts even when no level request was made, because the header path sets it
     * directly.
     */
    private boolean isPblOriginalDataSuccess() {
        return mbCardHeaderRequestSuccess && mbErpRequestSuccess && mbLevelRequestSuccess;
    }

    /**
     * The guest and user-id checks mirror the condition in the header callback that decides
     * whether getBottomItems runs, so the bottom flags only matter when bottom items were
     * requested.
     */
    private boolean isBottomDataSuccess() {

        /*
        当前是guest，或者查看页是他人，底部items都不需要；
        否则需等金币Emoney以及鲜花值都返回。若请求失败，底部值会为0.
         */
        return UCManager.getInstance().isGuest() || URLParam.getUserId() != mlUserId || (mbGetWalletGoldSuccess && mbGetWalletEmoneySuccess && mbGetFlowerCountSuccess);
    }

    /**
     * 底部云项目决定显示的item，如果获取了币种值同时，云项目没返回对应的showXXXX，该种bottomItem也不应显示
     */
    private void filterBottomItem() {
        List<CardInfo.Item> listItems = mCardInfo.getItems();
        List<CardInfo.Item> newListItems = new ArrayList<CardInfo.Item>();

        // A missing header or empty list yields an empty, non-null item list.
        if (mCardInfo.getCardHeadInfo() == null || listItems == null || listItems.size() <= 0) {
            mCardInfo.setItems(newListItems);

            return;
        }

        // Keeps an item only when its icon name matches a known kind and the header's show flag
        // for that kind is true; unnamed items, such as a flower item whose result was null, fall
        // through every check and are dropped.
        for (CardInfo.Item item : listItems) {

            if (ID_GOLD_ICON.equals(item.getStrIconResNmae()) && mCardInfo.getCardHeadInfo().getIsShowGold()) {
                newListItems.add(item);

                continue;
            }

            if (ID_EMONEY_ICON.equals(item.getStrIconResNmae()) && mCardInfo.getCardHeadInfo().getIsShowEmoney()) {
                newListItems.add(item);

                continue;
            }

            if (ID_FLOWER_ICON.equals(item.getStrIconResNmae()) && mCardInfo.getCardHeadInfo().getIsShowFlower()) {
                newListItems.add(item);

                continue;
            }

        }

        mCardInfo.setItems(newListItems);

    }

    /**
     * Called only by BalanceObserver, which exists only when getBottomItems added the gold item at
     * index 0 and the emoney item at index 1.
     */
    void setGoldAndEmoneyBalance(String gold, String emoney) {

        mistItems.get(0).setValue(gold);
        mbGetWalletGoldSuccess = true;
        mistItems.get(1).setValue(emoney);
        mbGetWalletEmoneySuccess = true;

        doCallBackIfCould();
    }

    /**
     * Receives the wallet balances for one gather command and forwards them to it.
     */
    private static class BalanceObserver implements IKvDataObserver {

        private CardHeaderGatherCmd mCmd;

        private BalanceObserver(CardHeaderGatherCmd cmd) {
            mCmd = cmd;
        }

        @Override
        public void onChange(final KvDataProviderBase base, String key, String balances) {
            // Removal from the provider runs as a separate command through BaseCmd.doCommand, and
            // its outcome is only logged; parsing below does not wait for it.
            BaseCmd.doCommand(new StarRequest<Object>() {
                @Override
                public Object execute() throws Exception {
                    base.removeObserver(BalanceObserver.this);
                    return null;
                }
            }, new StarCallBack<Object>() {
                @Override
                public void onSuccess(Object result) {
                    Logger.i(TAG, "remove BalanceObserver success");
                }

                @Override
                public void onFail(Exception e) {
                    Logger.w(TAG, "remove BalanceObserver failed : " + e.getMessage());
                }
            });

            Logger.i(TAG, "BalanceObserver returned some value");
            if (mCmd != null) {
                // Both values start at "0", so a currency missing from the response, or a response
                // that fails to parse, shows as zero.
                String gold = "0";
                String emoney = "0";
                try {
                    // Expects an array of objects with code and balance. Example:
                    // [{"code":"CHANNEL_GOLD","balance":"12"}] gives gold "12" and emoney "0".
                    JSONArray balanceArray = new JSONArray(balances);
                    for (int i = 0; i < balanceArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object, and
                        // reading from it throws the NullPointerException caught below; values
                        // found before that element are kept.
                        JSONObject temp = balanceArray.optJSONObject(i);
                        if ("CHANNEL_EMONEY".equals(temp.optString("code"))) {
                            emoney = temp.optString("balance");
                            Logger.i(TAG, "BalanceObserver success of balanceEmoney");
                        }
                        if ("CHANNEL_GOLD".equals(temp.optString("code"))) {
                            gold = temp.optString("balance");
                            Logger.i(TAG, "BalanceObserver success of some balanceGold");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Called even after a parse error, so the wallet flags are always set and the
                // gather can still complete with default values.
                mCmd.setGoldAndEmoneyBalance(gold, emoney);
            }
        }
    }
}
