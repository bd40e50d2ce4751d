/*
 * Opens a replay by id. executeGoPage pulls the rid parameter from the page URI and starts
 * SmartLivePlayActivity in replay mode. getFullCmp builds a URI string in the same form that
 * executeGoPage reads back. The constants are static, so getFullCmp can use them without an
 * instance.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public final class CompPage_GoReplayPage extends CompPage_Base {
    private static final String PAGE_INDEX = "replay_detail";
    private static final String PAGE_PARM_RID = "rid";
    private static final String PAGE_CHAT_ID = "cmp://com.nd.sdp.component.videolive/replay_detail";

    public CompPage_GoReplayPage() {
        // never runs, only keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_INDEX;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Unlike the account, apply and zone handlers, the wrapper names the play activity that is
        // launched.
        return new PageWrapper(SmartLivePlayActivity.class.getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public String getRbacCode() {
        return "close_watch_replay";
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // Without a rid key, or with a null URI or parameter map, nothing is started and the call
        // returns quietly.
        if(pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_PARM_RID)) {
            String rid = "";
            try {
                rid = pageUri.getParam().get(PAGE_PARM_RID);
            } catch (NumberFormatException ex) {
                AppDebugUtils.loges(getClass().getSimpleName(), ex);
            }
            SmartLivePlayActivity.startLiveReplay(context, rid);
        }
    }


    @Contract(pure = true)
    @NotNull
    public static String getFullCmp(String rid) {
        return PAGE_CHAT_ID + "?" + PAGE_PARM_RID + "=" + rid;
    }

}
