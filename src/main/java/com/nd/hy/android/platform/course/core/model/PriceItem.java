/*
 * One price and its unit, both kept as strings and empty by default, so a new item holds no nulls.
 */
package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PriceItem {
    /**
     * 价格
     */
    public String price = "";
    /**
     * 价格单位
     */
    public String unit = "";

    public PriceItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
