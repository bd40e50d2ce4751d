package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.saf.AndroidSafRequest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

/**
 * 文件: picks local files (the file explorer's picker, several at a time) to send in the chat;
 * they come back to the chat's local-file branch, request code 4100, as the "paths" list.
 */
@Keep
public class BottomFunction_File extends BaseBottomFunction {

    @NonNull
    private final IConversation mConversation;

    public BottomFunction_File(@NonNull IConversation conversation) {
        mConversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_file);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_file;
    }

    @Override
    public void onClick(Context context) {
        // like the cloud drive's: a one-to-one chat needs its server conversation id first
        if (mConversation instanceof IConversation_P2P
                && TextUtils.isEmpty(((IConversation_P2P) mConversation).getServerConversationId())) {
            ToastUtils.display(context, R.string.im_chat_conversation_init_id_fail);
            return;
        }
        EventAspect.triggerEvent("IM_talk_input", "发送文件");
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        AndroidSafRequest.newAndroidSafRequest().allowMultiple(true)
                .requestCode(4100).build().start(activity);
    }

    @Override
    public String getServerConfigCode() {
        return "file";
    }
}
