/*
 * Supplies the "accept" page name, and PageProxy forwards requests for that name.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 同意转发
 */
public class ComPageAccepRequest  extends PageProxy {

    /**
     * Must equal the name an IReroute handler reports, case included, for forwarding to happen.
     */
    private static final String Page_Accept = "accept";

    public ComPageAccepRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return Page_Accept;
    }
}
