/*
 * Extends the microblog list adapter so that each run of posts in the same period gets a header
 * row in front of it. Full loads and appended pages both pass through insertDateHeaders before
 * reaching the parent. lastTitle keeps the last header text across calls, so a page that continues
 * the previous period adds no duplicate header. setMicroblogData and clearMicroblogData reset
 * lastTitle, so the next load starts its headers afresh.
 */
package com.nd.android.weiboui.adapter;

import android.app.Activity;

import com.nd.android.weiboui.bean.BestSignGroupHeaderInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.HotRankUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 微博列表适配器(插入时间头的适配器)
 */

public class MicroblogDateAdapter extends MicroblogListAdapter {

    /**
     * type, pageType, scopeId and scopeType are copied into every header; pageType also decides
     * the period length used for titles and bounds.
     */
    private int type;
    private int pageType;
    private String scopeId;
    private String scopeType;
    /**
     * Title of the most recent post that passed through insertDateHeaders.
     */
    private String lastTitle = "";
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat monthFormat;

    public MicroblogDateAdapter(Activity activity, ViewConfig viewConfig, int type, int pageType, String scopeType,
                                String scopeId) {
        super(activity, viewConfig);
        this.type = type;
        this.pageType = pageType;
        this.scopeId = scopeId;
        this.scopeType = scopeType;
        // Day and month patterns come from string resources and are passed to HotRankUtil for
        // building titles.
        dayFormat = new SimpleDateFormat(activity.getString(R.string.weibo_hot_date_format));
        monthFormat = new SimpleDateFormat(activity.getString(R.string.weibo_hot_month_date_format));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setMicroblogData(List<MicroblogInfoExt> microblogInfoList) {
        // Reset before inserting, so the first post of a fresh load always gets a header.
        lastTitle = "";
        microblogInfoList = insertDateHeaders(microblogInfoList);
        super.setMicroblogData(microblogInfoList);
    }

    @Override
    public void addMicroblogList(List<MicroblogInfoExt> microblogInfoList) {
        // lastTitle is kept here, so an appended page that continues the last period starts
        // without a header.
        microblogInfoList = insertDateHeaders(microblogInfoList);
        super.addMicroblogList(microblogInfoList);
    }

    @Override
    public void clearMicroblogData() {
        lastTitle = "";
        super.clearMicroblogData();
    }

    /**
     * 构建时间Header
     *
     * @param infos
     */
    private List<MicroblogInfoExt> insertDateHeaders(List<MicroblogInfoExt> infos) {

        // Null or empty input is returned unchanged, and lastTitle stays as it was.
        if (infos == null || infos.isEmpty()) {
            return infos;
        }

        List<MicroblogInfoExt> resultList = new ArrayList<>();

        for (MicroblogInfoExt microblogInfo : infos) {
            String title = HotRankUtil.getHotPeriodDescribe(mActivity, pageType, microblogInfo.getCreatedAt().getTime(), dayFormat, monthFormat);
            // Titles A, A, B give header A, post, post, header B, post. If the previous page ended
            // on A, the first header is skipped. Only adjacent equal titles share a header, so A,
            // B, A gives three headers.
            if (!title.equals(lastTitle)) {
                lastTitle = title;
                BestSignGroupHeaderInfo headerInfo = new BestSignGroupHeaderInfo();
                headerInfo.setTitle(title);
                headerInfo.setPageType(pageType);
                // The header carries the start and end of the period that contains the post's
                // creation time.
                headerInfo.setStartTime(HotRankUtil.getPeriodStartTime(pageType, microblogInfo.getCreatedAt()));
                headerInfo.setEndTime(HotRankUtil.getPeriodEndTime(pageType, microblogInfo.getCreatedAt()));
                headerInfo.setScopeId(scopeId);
                headerInfo.setScopeType(scopeType);
                headerInfo.setType(type);
                resultList.add(headerInfo);
            }

            resultList.add(microblogInfo);
        }
        return resultList;
    }

}
