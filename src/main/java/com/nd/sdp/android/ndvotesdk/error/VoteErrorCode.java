/*
 * Defines the string error codes, each beginning with "VOTE/", that name vote failures: missing
 * votes or items, bad arguments, deadline or display-time errors, repeat or over-limit voting, and
 * votes that have not started, have ended or are refused by status.
 */
package com.nd.sdp.android.ndvotesdk.error;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Holds only public static final String constants, which Java inlines into callers at compile
 * time, so a changed value reaches other classes only after they are recompiled.
 */
public class VoteErrorCode {
    /** 投票被删除或投票无此条目*/
    public static final String ITEM_NOT_FOUND = "VOTE/VOTEIETM_NOT_FOUND";
    
    /** 投票无此条目属性*/
    public static final String ITEM_ATTR_NOT_FOUND = "VOTE/ITEM_ATTR_NOT_FOUND";

    /** 不在这些朋友圈内*/
    public static final String INVALID_CIRCLE = "VOTE/INVALID_CIRCLE";

    /** 投票者发起投票函数时的参数错误*/
    public static final String INVALID_ARGUMENT_CODE = "VOTE/INVALID_ARGUMENT";

    /** 用户无投票权限*/
    public static final String INVALID_VOTEITEM = "VOTE/INVALID_VOTEITEM";

    /** 投票结束时间错误，以当前时间为基础重新设置结束时间*/
    public static final String INVALID_DEADLINE_CODE = "VOTE/INVALID_DEADLINE";

    /** 投票属性和投票类型不匹配，如用批量投票方式投给单选投票*/
    public static final String INVALID_ITEMATTR_CODE = "VOTE/INVALID_ITEMATTR";

    /** 单选投票选择了多于1个条目*/
    public static final String INVALID_ITEMATTR_NUM = "VOTE/INVALID_ITEMATTR_NUM";

    /** 投票展示时间错误*/
    public static final String INVALID_RESSHOW_CODE = "VOTE/INVALID_RESSHOW";

    /** 投票类型错误*/
    public static final String INVALID_ONCEVOTE_CODE = "VOTE/INVALID_ONCEVOTE";

    /** 不再允许结束投票*/
    public static final String INVALID_STATUS_CODE = "VOTE/INVALID_STATUS";


    /** 投票服务发起失败*/
    public static final String POLL_OUT_OF_SEVICE="VOTE/OUT_OF_SERVICE";

    /** 不存在这样的投票*/
    public static final String VI_NOT_FOUND="VOTE/VOTEINFO_NOT_FOUND";

    /** 不允许投票,暂时保留*/
    public static final String VI_VOTE_DENY="VOTE/VI_VOTE_DENY";
    
    /** 不允许多次投票*/
    public static final String VI_NOT_ALLOWREVOTE="VOTE/VI_NOT_ALLOWREVOTE";

    /** 超过投票人数限定*/
    public static final String VI_VOTENUM_LIMIT="VOTE/VI_VOTENUM_LIMIT";

    /** 投票时间尚未开启*/
    public static final String VI_NOT_START="VOTE/VI_NOT_START";

    /** 投票时间已结束*/
    public static final String VI_FINISHED="VOTE/VI_FINISHED";

    /** 超过投票截止日期*/
    public static final String VI_DEADLINE_DENY="VOTE/VI_DEADLINE_DENY";

    /** 投票状态拒绝*/
    public static final String VI_STATUS_DENY="VOTE/VI_STATUS_DENY";

    /**
     * The constructor sets no state; an instance carries nothing beyond the static constants,
     * which are read through the class itself.
     */
    public VoteErrorCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
