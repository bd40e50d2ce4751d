package com.nd.sdp.hyacinthpush.proxy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.push.extension.ActionType;
import com.nd.sdp.push.extension.IPushClickAction;

import java.util.Map;

/**
 * Opens a clicked push whose content is an intent written as a URI ("intent:...#Intent;...;end").
 */
public class PushAction4IntentUri implements IPushClickAction {

    @Override
    public ActionType getActionType() {
        return ActionType.INTENT;
    }

    @Override
    public void onAction(Context context, String content, Map<String, Object> details) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            Intent intent = Intent.parseUri(content, Intent.URI_INTENT_SCHEME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("PushAction4IntentUri open " + content + " failed: " + e.getMessage());
        }
    }
}
