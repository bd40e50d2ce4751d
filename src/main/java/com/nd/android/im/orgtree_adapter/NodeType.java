/*
 * Lists the kinds of organization node: a company, a department, and a catch-all for any other
 * type.
 */
package com.nd.android.im.orgtree_adapter;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 组织结构的类型
 */
@Keep
public enum NodeType {

    // 公司
    Org,
    // 部门
    Department,
    // 其它类型
    Unknown;

    NodeType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
