package com.nd.sdp.hyacinthpush.proxy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.push.extension.ActionType;
import com.nd.sdp.push.extension.IPushClickAction;

import java.util.Map;

/**
 * Opens a clicked push whose content is a scheme link (a VIEW intent on the link).
 */
public class PushAction4Scheme implements IPushClickAction {

    @Override
    public ActionType getActionType() {
        return ActionType.SCHEME;
    }

    @Override
    public void onAction(Context context, String content, Map<String, Object> details) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("PushAction4Scheme open " + content + " failed: " + e.getMessage());
        }
    }
}
