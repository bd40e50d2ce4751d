package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.component.ICallBackListener;

/**
 * 收藏: opens the collection component's send page, whose chosen favorite comes back to the chat
 * with {@link ChatFragment#REQUEST_CODE_COLLECTION}.
 */
@Keep
public class BottomFunction_Collection extends BaseBottomFunction {

    public static final String URL_COLLECTION_SEND = "cmp://com.nd.social.collection/collection_send_page";

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_collection);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_collection;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_talk_input", "发送收藏");
        final Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        AppFactory.instance().goPageForResult(new PageUri(URL_COLLECTION_SEND), new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return ChatFragment.REQUEST_CODE_COLLECTION;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }

    @Override
    public String getServerConfigCode() {
        return "collection";
    }
}
