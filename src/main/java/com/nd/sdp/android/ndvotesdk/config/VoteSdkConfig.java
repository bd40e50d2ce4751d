/*
 * Holds constants shared by the vote SDK: page sizes, the component id, the key under which the
 * service host is configured, and defaults for vote list queries, where status 3 matches
 * VoteStatus.START and scope type 1 matches ScopeType.NORMAL.
 */
package com.nd.sdp.android.ndvotesdk.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class VoteSdkConfig {
    // 分页大小，默认20
    public static final int LIST_PAGE_NUM_DEFAULT = 20;
    // 分页大小，最大100
    public static final int LIST_PAGE_NUM_MAX = 100;
    // 投票组件
    public static final String VOTE_COMPONENT_ID = "com.nd.social.component.ndvote";
    // 投票服务地址的配置键
    public static final String PROPERTY_KEY_SERVICE_HOST = "ndvote_service_host";
    // 列表接口默认查询参数
    // 默认状态
    public static final int VOTE_API_GET_LIST_DEFAULT_STATUS = 3;
    // 默认来源
    public static final String VOTE_API_GET_LIST_DEFAULT_SOURCE = "";
    // 默认业务类型
    public static final String VOTE_API_GET_LIST_DEFAULT_BIZTYPE = "";
    // 默认范围类型
    public static final int VOTE_API_GET_LIST_DEFAULT_SCOPE_TYPE = 1;

    public VoteSdkConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
