/*
 * Adds a bottom-menu entry that opens a single-choice file picker page through the app factory
 * page router. On a click it first checks that a one-to-one conversation already has a server
 * conversation id. It then records an input event, resolves the context to an Activity, and asks
 * the router to open the picker for a result. The router receives that Activity and request code
 * 26 through an anonymous listener.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

/**
 * 云盘
 */
@Keep
public class BottomFunction_NetDisk extends BaseBottomFunction {

    private boolean isClickEnable = true;

    /**
     * Set in the constructor and read only in onClick, to decide whether the conversation is ready
     * for sending.
     */
    @NonNull
    private IConversation mConversation;

    //云盘服务URL
    public static final String URL_CHOOSE_FILE_FROM_NETDISK
            = "cmp://com.nd.social.netdisk/netdisk_main?netdisk_key_file_list_activity_mode=netdisk_key_single_choice";

    public BottomFunction_NetDisk(@NonNull IConversation conversation) {
        mConversation = conversation;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_net_disk);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_cloud;
    }

    @Override
    public void onClick(Context context) {
        // Only one-to-one conversations are checked; a group or other conversation type skips this
        // test. A null or empty server id means the conversation has not finished initialising, so
        // a toast is shown and no picker opens.
        if (mConversation instanceof IConversation_P2P
                && TextUtils.isEmpty(((IConversation_P2P)mConversation).getServerConversationId())){
            ToastUtils.display(context, R.string.im_chat_conversation_init_id_fail);
            return;
        }

        if (isClickEnable) {
            isClickEnable = false;
        }

        //打点
        EventAspect.triggerEvent("IM_talk_input", "发送云盘文件");

        final Activity activity = StyleUtils.contextThemeWrapperToActivity(context);

        selectFileFromNetDisk(activity);
    }

    @Override
    public String getServerConfigCode() {
        return "cloud";
    }

    private void selectFileFromNetDisk(final Activity activity) {
        // The listener supplies the router with the Activity that launches the page and with the
        // request code the result is tagged with.
        AppFactory.instance().goPageForResult(new PageUri(URL_CHOOSE_FILE_FROM_NETDISK), new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getRequestCode() {

                return 26;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }
}
