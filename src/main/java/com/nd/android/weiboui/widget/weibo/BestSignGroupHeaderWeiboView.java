/*
 * Header row of a best-sign group list: it shows the header's title and, in one case only, a
 * modify button that broadcasts the header info. setMicroblog must run before any click, since
 * onClick puts headerInfo into the intent, and the object passed to it must really be a
 * BestSignGroupHeaderInfo because it is cast without a check.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.bean.BestSignGroupHeaderInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.HotRankUtil;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BestSignGroupHeaderWeiboView extends LinearLayout implements View.OnClickListener,MicroblogViewFactory.MicroblogViewProxy {

    private Context context;
    private BestSignGroupHeaderInfo headerInfo;
    private ViewConfig viewConfig;
    private TextView modifyButton,describeView;


    public BestSignGroupHeaderWeiboView(Context context, ViewConfig viewConfig) {
        super(context);

        this.context = context;
        this.viewConfig = viewConfig;
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.weibo_best_sign_group_header, this, true);

        modifyButton = (TextView) findViewById(R.id.btn_modify);
        describeView = (TextView) findViewById(R.id.txt_tab_describe);
        modifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The broadcast carries the header under the "info" extra.
        if (v.getId() == R.id.btn_modify) {
            Intent intent = new Intent();
            intent.putExtra("info", headerInfo);
            BroadcastHelper.sendBestSignBroadcast(context, intent);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setMicroblog(MicroblogInfoExt microblog) {


        this.headerInfo = (BestSignGroupHeaderInfo) microblog;

        describeView.setText(headerInfo.getTitle());

        // The button shows only for type 2 headers whose next period, computed from the end time
        // and page type, still falls within the period according to HotRankUtil.
        long nextPeriodStart = HotRankUtil.getNextPeriodStart(headerInfo.getEndTime(), headerInfo.getPageType());
        if (headerInfo.getType() == 2 && HotRankUtil.isWithinPeriod(nextPeriodStart, headerInfo.getPageType())) {
            modifyButton.setVisibility(VISIBLE);
        }else {
            modifyButton.setVisibility(GONE);
        }

    }

    /**
     * Praise counts are not shown in this header, so there is nothing to update.
     */
    @Override
    public void notifyChangePraiseCount(int oldPraiseCnt, int newPraiseCnt) {

    }
}
