/*
 * Header for a circle still under review. It inflates its layout once, then setData fills the
 * icon, name, description and status from the post's scope type info. A status of -1 gets the
 * failure colour and a visible audit-comment line built from the circle name and the audit
 * comment. Any other status gets the in-progress colour and the line is hidden.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogScopeTypeInfoExt;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 圈子审核中头部view
 */
public class CircleExaminingHeaderView extends RelativeLayout {

    private Context context;
    private ViewGroup rootView;

    private ImageView iconView;
    private TextView nameView;
    private TextView activeCountView;
    private TextView statusView;
    private TextView auditCommentView;

    private MicroblogInfoExt microblogInfo;

    public CircleExaminingHeaderView(Context context) {
        super(context);
        this.context = context;

        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.weibo_view_circle_header_examining, this);

        iconView = (ImageView) rootView.findViewById(R.id.iv_circle_icon);
        nameView = (TextView) rootView.findViewById(R.id.tv_circle_name);
        activeCountView = (TextView) rootView.findViewById(R.id.tv_active_count);
        statusView = (TextView) rootView.findViewById(R.id.tv_status);
        auditCommentView = (TextView) rootView.findViewById(R.id.tv_audit_comment);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * inflate with a non-null root attaches the layout to that root and returns it, so this
     * returns the header itself rather than the top of the window hierarchy.
     */
    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    //设置数据
    public void setData(MicroblogInfoExt microblogInfoExt) {

        microblogInfo = microblogInfoExt;

        // The scope type info ext and its inner info must not be null; neither is checked.
        MicroblogScopeTypeInfoExt microblogScopeTypeInfoExt = microblogInfoExt.getMicroblogScopeTypeInfoExt();
        //圈子信息
        MicroblogScopeTypeInfo microblogScopeTypeInfo = microblogScopeTypeInfoExt.getMicroblogScopeTypeInfo();
        //头像
        WeiboUtil.displayImageByDentryId(microblogScopeTypeInfo.getIcon(), WbCsUtils.ImageSize.SIZE_80, iconView);
        //圈子名
        nameView.setText(microblogScopeTypeInfo.getName());
        //圈子描述
        activeCountView.setText(microblogScopeTypeInfo.getDesc());
        // The status line is shown for every status, and only its colour and the audit comment
        // depend on the value.
        statusView.setVisibility(VISIBLE);
        statusView.setText(WeiboUtil.getScopeTypeInfoStatus(context, microblogScopeTypeInfo.getStatus()));
        if (microblogScopeTypeInfo.getStatus() == -1) {
            statusView.setTextColor(context.getResources().getColor(R.color.weibo_circle_status_fail));
            auditCommentView.setVisibility(VISIBLE);
            // The failure tip is formatted with the circle name first and the audit comment
            // second.
            auditCommentView.setText(context.getResources().getString(R.string.weibo_circle_create_fail_tip, microblogScopeTypeInfo.getName(), microblogScopeTypeInfo.getAuditComment()));
        }else {
            statusView.setTextColor(context.getResources().getColor(R.color.weibo_circle_status_ing));
            auditCommentView.setVisibility(GONE);
        }
    }

}
