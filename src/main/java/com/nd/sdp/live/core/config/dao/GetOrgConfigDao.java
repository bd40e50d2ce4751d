/*
 * Supplies the organization's live config by emitting the config field of the LoginResp that
 * LoginDataManager.getLoginResp() produces, with no request of its own. OrgConfig holds
 * process-wide static values for limits, hour windows and feature flags, which any code can read
 * or overwrite.
 */
package com.nd.sdp.live.core.config.dao;

import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import rx.Observable;
import rx.functions.Func1;

public class GetOrgConfigDao {

    public GetOrgConfigDao() {
    }

    /**
     * The result derives only from the login response; the marsNetEntity argument plays no part in
     * it.
     */
    public Observable<OrgConfigResp> getObservable(MarsNetEntity marsNetEntity) {
        Observable<OrgConfigResp> result = LoginDataManager
                .getLoginResp()
                .flatMap(new Func1<LoginResp, Observable<OrgConfigResp>>() {
                    @Override
                    public Observable<OrgConfigResp> call(LoginResp loginResp) {
                        // Wraps the login response's config as a single emission, so subscribers
                        // get exactly one OrgConfigResp for each login response.
                        return Observable.just(loginResp.config);
                    }
                });
        return result;
    }

    /**
     * Static, non-final fields shared across the process. A write in one place is seen everywhere,
     * and a limit of -1 stands until something assigns a real value.
     */
    public static class OrgConfig {

        public static long LIVE_LIMIT = -1;
        public static long LIVE_WATCH_LIMIT = -1;
        public static long DEBUG_WATCH_LIMIT = -1;

        /**
         * The AM, PM and ALL hour ranges, 0–14, 10–24 and 0–24, match the three windows that
         * OrgConfigResp.returnDefaultSlotTimes builds.
         */
        public static int AM_BEGIN = 0;
        public static long AM_END = 14;
        public static int PM_BEGIN = 10;
        public static long PM_END = 24;
        public static int ALL_BEGIN = 0;
        public static long ALL_END = 24;

        // 是否开启推荐
        public static long IF_RECOMMEND = 0;
        // 显示在线人数
        public static long SHOW_NUM = 0;
        // 1  回放同步
        public static long SYNC_REPLAY_HISTROY_MESSAGE = 0;
        // 2 进入直播间时候获取历史新
        public static long VIEW_HISTROY_MESSAGE = 1;

        public static long PRODUCT_TYPE = 1;

        public static long STAR_GOODS_CATEGORYID = 100000000;

    }


}
