/*
 * Redirect data held as a public url string and a public RedirectParams object. Neither field has
 * a JSON annotation or accessors, so code reads and writes them directly.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.nd.sdp.android.activityframe.data.RedirectParams;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 跳转数据
 */
public class RedirectVo implements Serializable {
    public String url;
    public RedirectParams params;

    public RedirectVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
