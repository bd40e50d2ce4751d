/*
 * Holds the integer codes for the virtual-organization selection modes: 0 single, 1 view, 2 from
 * the virtual root, and 3 multi-select. They match the SEL_VORG_MODE values in IOrgTreeAdapter.
 */
package com.nd.android.im.orgtree_adapter;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 选择虚拟组织模式常量
 */
@Keep
public class OrgTreeAdapterConst {

    public static final int SEL_VORG_MODE_SEL_SINGLE = 0;
    public static final int SEL_VORG_MODE_SEL_VIEW = 1;
    public static final int SEL_VORG_MODE_SEL_FROM_VROOT = 2;
    public static final int SEL_VORG_MODE_SEL_MULTI_SEL = 3;

    public OrgTreeAdapterConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
