/*
 * Registers a component whose page requests all lead to the chatroom test screen. goPage starts
 * that activity directly only when both the context and the page URI are non-null. getPage ignores
 * its arguments and returns a wrapper holding the activity's class name with no extra data.
 */
package com.nd.android.im.chatroom_ui.temp;

import android.content.Context;

import com.nd.android.im.chatroom_ui.view.activity.ChatroomTestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ChatroomTempComponent extends ComponentBase {
    public ChatroomTempComponent() {
        if (ImAppFix.class == null)
            System.out.println(ImAppFix.class);
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null context or URI makes navigation a silent no-op.
        if (pageUri != null && context != null) {
            ChatroomTestActivity.start(context);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(ChatroomTestActivity.class.getName(), null);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
