/*
 * Supplies a default base for bottom-menu functions: subclasses provide the label, icon, click
 * action and config code, while the conversation-ready and view-attach callbacks are accepted and
 * ignored unless a subclass overrides them.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.widget.RelativeLayout;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseBottomFunction implements IBottomFunction {

    public BaseBottomFunction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onConversationInited(String convId, String convServerId) {
        //Do nothing
    }

    @Override
    public void addSelfToParentView(Context context, RelativeLayout parentView, RelativeLayout bottomFunctionView) {
        //Do nothing
    }
}
