/*
 * Supplies the "detail" page name, and PageProxy forwards requests for that name.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 跳转到被转发的请求详情
 */
public class ComPageRequestDetail  extends PageProxy {

    /**
     * The exact name an IReroute handler must report to receive these requests.
     */
    private static final String Page_Detail = "detail";

    public ComPageRequestDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return Page_Detail;
    }
}
