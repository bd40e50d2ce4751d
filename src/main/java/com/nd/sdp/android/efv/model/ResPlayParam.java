/*
 * Plain holder of string values for playing a resource node: node and set instance ids, activity
 * type, node id, the no-access message, access type and access result. All fields start null until
 * a caller sets them.
 */
package com.nd.sdp.android.efv.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ResPlayParam {
    //节点实例id
    public String aInstId;
    //所属节点集实例id
    public String aSetInstId;
    //活动类型
    public String activityType;
    //访问节点id
    public String nodeId;
    //快速访问无权限信息
    public String unAccessMessage;
    //访问权限
    public String accessType;
    //是否可考核
    public String accessResult;

    public ResPlayParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
