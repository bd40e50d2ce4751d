/*
 * Opens a page by url. The event stores the url, and its executor passes it, together with the
 * activity, to the page service obtained through AppFactory.instance().
 */
package com.nd.sdp.nduc.base.ld.event;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * GoPage ld 事件
 */
public class GoPageLdEvent extends LdEvent {

    private String mUrl;

    private GoPageLdEvent(String url) {
        this.mUrl = url;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GoPageLdEvent createGoPageLdEvent(String url) {
        return new GoPageLdEvent(url);
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        private Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            // The url is passed on as given, with no null or empty check in this class.
            AppFactory.instance().getIApfPage().goPage(activity, mUrl);
        }
    }
}
