/*
 * Turns JSON control content into a ControlBody picked by its "cmd" field, and tags the result
 * with the content type "ctl/json".
 */
package com.nd.android.coresdk.message.parser.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBodyFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlBodyParser extends BaseBodyParser<ControlBody> {

    public ControlBodyParser() {
        super("ctl/json");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ControlBody parseBody(String content) {
        // Null or empty content returns null before any JSON parsing is tried.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        ControlBody body = null;

        try {
            JSONObject jb = new JSONObject(content);
            // A missing "cmd" key does not throw, because optString returns a default value; the
            // factory then decides whether a body exists for that value.
            String action = jb.optString("cmd");
            body = Instance.get(ControlBodyFactory.class).getBody(action);

            // The factory may return null for a command it does not know, and that null is
            // returned without setting any content.
            if (body != null) {
                body.setContent(content);
                body.setContentType(mContentType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;

    }
}
