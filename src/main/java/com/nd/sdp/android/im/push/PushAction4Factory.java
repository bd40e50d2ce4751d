package com.nd.sdp.android.im.push;

import android.content.Context;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.push.extension.ActionType;
import com.nd.sdp.push.extension.IPushClickAction;

import java.util.Map;

/**
 * Push-click action registered through the service loader for IPushClickAction: onAction sends the
 * clicked link through CommonUtil.handleUrlEventAndCMP, and getActionType declares the CMP type.
 */
@Service(IPushClickAction.class)
public class PushAction4Factory implements IPushClickAction {
    public PushAction4Factory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override // com.nd.sdp.push.extension.IPushClickAction
    public void onAction(Context ctx, String link, Map<String, Object> map) {
        // The extra map is ignored and the handling result is discarded; an empty or unavailable
        // link ends in CommonUtil's false or not-supported path.
        CommonUtil.handleUrlEventAndCMP(ctx, link);
    }

    @Override // com.nd.sdp.push.extension.IPushClickAction
    public ActionType getActionType() {
        return ActionType.CMP;
    }
}
