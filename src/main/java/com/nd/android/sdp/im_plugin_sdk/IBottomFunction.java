package com.nd.android.sdp.im_plugin_sdk;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * An entry of the chat screen's bottom function panel (photo, camera, file ...), from the app or
 * from a plugin.
 */
public interface IBottomFunction {

    /** The entry's label. */
    String getLabel(Context context);

    /** The entry's icon resource. */
    int getAppResId();

    /** The code under which the server's chat configuration switches this entry on or off. */
    String getServerConfigCode();

    /** Runs the entry, for the activity of the chat. */
    void onClick(Context context);

    /** Told once the chat's conversation is known. */
    void onConversationInited(String convId, String convServerId);

    /** Lets the entry put a view of its own over the chat's bottom area. */
    void addSelfToParentView(Context context, RelativeLayout parentView, RelativeLayout bottomFunctionView);
}
