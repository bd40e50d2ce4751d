/*
 * Wraps the microblog hot-list service for the UI layer. getHotMicroblogInfos fetches a page of
 * hot entries and then unwraps each into a plain MicroblogInfo inside a MicroblogDetailList. It
 * converts that list into a MicroblogInfoExtList through MicroblogExtProxy with the caller's
 * option and carries the server start time over. The getHotWbTopInfos overloads pass straight
 * through to the service's top-info calls.
 */
package com.nd.android.weiboui.business.serviceExt;

import android.support.annotation.Keep;

import com.nd.android.weibo.bean.hot.HotMicroblogInfo;
import com.nd.android.weibo.bean.hot.HotMicroblogInfos;
import com.nd.android.weibo.bean.hot.HotWbTopInfos;
import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MicroblogHotServiceExt {


    public MicroblogHotServiceExt() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MicroblogInfoExtList getHotMicroblogInfos(int type, long startTime, int page, int limit, String scopeType, String scopeId, MicroblogExtOption option, long orgId, long vOrgId) throws DaoException {
        // The option supplies the business context id for the request and is reused for the
        // conversion. A DaoException from the service propagates to the caller.
        HotMicroblogInfos hotMicroblogInfos = MicroblogServiceFactory.INSTANCE.getMicroblogHotService().getHotMicroblogInfos(type, startTime, page, limit, scopeType, scopeId, orgId, vOrgId, option.getBizContextId());
        return getHotMicroblogInfos(option, hotMicroblogInfos);
    }



    /**
     * A null response yields null. A response with null items still converts an empty
     * MicroblogDetailList, whose finished flag is left unset.
     */
    private MicroblogInfoExtList getHotMicroblogInfos(MicroblogExtOption option,HotMicroblogInfos hotMicroblogInfos) {

        if (hotMicroblogInfos==null){
            return null;
        }

        MicroblogDetailList microblogDetailList = new MicroblogDetailList();
        List<HotMicroblogInfo> hotMbInfoList = hotMicroblogInfos.getItems();

        if (hotMbInfoList != null) {

            List<MicroblogInfo> microblogInfos = new ArrayList<>();
            for (HotMicroblogInfo hotMicroblogInfo : hotMbInfoList) {
                microblogInfos.add(hotMicroblogInfo.getMicroblogInfo());
            }

            microblogDetailList.setItems(microblogInfos);
            microblogDetailList.setFinished(hotMicroblogInfos.isFinish());
        }

        MicroblogInfoExtList microblogInfoExts = MicroblogExtProxy.toMicroblogInfoExtList(microblogDetailList, option);
        // The start time is copied so the caller can request the next page against the same
        // snapshot.
        microblogInfoExts.setStartTime(hotMicroblogInfos.getStartTime());
        return microblogInfoExts;

    }

    /**
     * 热门微博顶部信息默认接口
     */
    public HotWbTopInfos getHotWbTopInfos(long orgId, long voGId) throws DaoException {
        return MicroblogServiceFactory.INSTANCE.getMicroblogHotService().getTopInfo(orgId, voGId);
    }

    /**
     * 热门微博顶部信息接口
     */
    public HotWbTopInfos getHotWbTopInfos(String scopeType, String scopeId,long orgId, long voGId) throws DaoException {
        // Delegates with an empty business type.
        return getHotWbTopInfos(scopeType,scopeId,orgId,voGId,"");
    }

    public HotWbTopInfos getHotWbTopInfos(String scopeType, String scopeId,long orgId, long voGId,String bizType) throws DaoException {
        return MicroblogServiceFactory.INSTANCE.getMicroblogHotService().getTopInfo(scopeType, scopeId, orgId, voGId,bizType);
    }
}
