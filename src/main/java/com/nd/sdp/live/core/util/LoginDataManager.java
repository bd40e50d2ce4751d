/*
 * Fetches the login payload by POSTing to the live server's /api/login and caches it in a static
 * field. It then copies the payload's product list and organisation config into static fields of
 * ProductDao.ProductConfig, GetOrgConfigDao.OrgConfig and VLC_Config. getLoginResp returns the
 * cached response when there is one and otherwise falls back to requestAndSaveLoginData. That
 * request runs on the io scheduler and delivers its result on the Android main thread.
 * refreshLoginData subscribes and ignores both the value and any error, so its only effects are
 * the cache and the copied static config.
 */
package com.nd.sdp.live.core.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torsavio.chatroom.VLC_Config;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.IJsonConverter;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginDataManager {
    /**
     * Cached login response. It stays null until the first request whose parse succeeds, and only
     * requestAndSaveLoginData assigns it.
     */
    private static LoginResp loginResp;

    public static Observable<LoginResp> getLoginResp() {
        // Once the cache is set, this emits the cached value and sends no new request, so the
        // config is never refetched from here.
        return loginResp != null ? Observable.just(loginResp) : requestAndSaveLoginData();
    }

    public static Observable<LoginResp> requestAndSaveLoginData() {
        // Observable.create runs this body once per subscription, so two subscribers to one
        // returned observable send two POSTs.
        return Observable.create(new Observable.OnSubscribe<LoginResp>() {
            @Override
            public void call(Subscriber<? super LoginResp> subscriber) {
                try {
                    String url = getLoginUrl();
                    ClientResource tokenResource = new ClientResource(url);
                    // The sdp-biz-type header is sent only when the environment value is
                    // non-empty.
                    if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                        tokenResource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    LoginResp resp = tokenResource.post(new IJsonConverter() {
                        @Override
                        public String toJson(Object src) {
                            return null;
                        }

                        @Override
                        public Object toObject(String json) {
                            // Parses the response body with Jackson. An IOException is wrapped in
                            // a RuntimeException, which the outer catch turns into onError.
                            ObjectMapper mapper = new ObjectMapper();
                            try {
                                return mapper.readValue(json, new TypeReference<LoginResp>() {
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    // The cache is assigned before setLoginResp runs. If copying the config
                    // throws, the cache still holds the response while the subscriber gets
                    // onError.
                    loginResp = resp;
                    setLoginResp(resp);
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Removes the first version segment found, checked in the order /v1, /v2, /v3, then appends
     * the login path. For example, "host/v2" becomes "host/api/login". String.replace removes
     * every occurrence of the tag it matched.
     */
    private static String getLoginUrl() {
        String url = SmartLiveEnvironment.getLiveServerHost();
        String[] versionPathTag = new String[] {"/v1", "/v2", "/v3", };
        for (int i = 0; i < versionPathTag.length; i++) {
            if (!TextUtils.isEmpty(url) && url.contains(versionPathTag[i])) {
                url = url.replace(versionPathTag[i], "");
                break;
            }
        }
        url += "/api/login";
        return url;
    }

    public static void setLoginResp(LoginResp loginResp) {
        initProduct(loginResp);
        initOrgConfig(loginResp);
    }

    static void initProduct(LoginResp loginResp) {
        ProductDao.ProductConfig.sProducts = loginResp.product;
    }

    /**
     * Dereferences config, chatroom and extend info without checks, so each of them must be
     * non-null in the response.
     */
    static void initOrgConfig(LoginResp loginResp) {
        OrgConfigResp orgConfigResp = loginResp.config;
        GetOrgConfigDao.OrgConfig.LIVE_LIMIT = orgConfigResp.getLive_limit();
        GetOrgConfigDao.OrgConfig.LIVE_WATCH_LIMIT = orgConfigResp.getLive_watch_limit();
        GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT = orgConfigResp.getDebug_watch_limit();
        GetOrgConfigDao.OrgConfig.IF_RECOMMEND = orgConfigResp.getIf_recommend();
        GetOrgConfigDao.OrgConfig.SHOW_NUM = orgConfigResp.getShow_num();
        GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE = orgConfigResp.getChatroom().getSync_replay_history_message();
        GetOrgConfigDao.OrgConfig.VIEW_HISTROY_MESSAGE = orgConfigResp.getChatroom().getView_history_message();
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = orgConfigResp.getProduct_type();
        GetOrgConfigDao.OrgConfig.STAR_GOODS_CATEGORYID = orgConfigResp.getExtend_info().getStar_goods_categoryId();

        VLC_Config.CHATROOM_STATUS = orgConfigResp.getChatroom_status();
        VLC_Config.IF_LIMIT_MSG = orgConfigResp.getIf_limit_msg();
        VLC_Config.MSG_FREQUENCY = orgConfigResp.getMsg_frequency();
        VLC_Config.IF_SHOW_VIP = orgConfigResp.getIf_show_vip();
        VLC_Config.IF_SHOW_GRADE = orgConfigResp.getIf_show_grade();

        // Slot order 0 fills the ALL range, 1 fills AM and 2 fills PM; any other order is ignored.
        // Each start is cast to int. A later entry with the same order overwrites an earlier one,
        // and a null list leaves the previous values in place.
        List<SlotTimes> list = orgConfigResp.getLive_slot_times();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SlotTimes slotTimes = list.get(i);
                if (slotTimes.getOrder() == 0) {
                    GetOrgConfigDao.OrgConfig.ALL_BEGIN = (int) slotTimes.getStart();
                    GetOrgConfigDao.OrgConfig.ALL_END = slotTimes.getEnd();
                }
                if (slotTimes.getOrder() == 1) {
                    GetOrgConfigDao.OrgConfig.AM_BEGIN = (int) slotTimes.getStart();
                    GetOrgConfigDao.OrgConfig.AM_END = slotTimes.getEnd();
                }
                if (slotTimes.getOrder() == 2) {
                    GetOrgConfigDao.OrgConfig.PM_BEGIN = (int) slotTimes.getStart();
                    GetOrgConfigDao.OrgConfig.PM_END = slotTimes.getEnd();
                }
            }
        }
    }

    public static void refreshLoginData() {
        // The schedulers are applied again on top of those already set on the request. Both
        // handlers are empty, so failures go unreported.
        getLoginResp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LoginResp>() {
            @Override
            public void call(LoginResp loginResp) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
