/*
 * Long-press action that turns a message into a to-do item through the shared Message2TodoManager
 * singleton. Pictures use the picture-specific call directly. Audio and file messages must first
 * resolve to a non-empty local path, otherwise the user is asked to download the file first. Other
 * types are passed on without a check.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.Message2TodoManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 待办事项
 */
public class MenuItem2Todo extends MenuItemQuitUserCheck {

    public MenuItem2Todo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_msg2todo);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {

        if (message instanceof IPictureMessage) {
            Message2TodoManager.INSTANCE.picMessage2Todo(context, (IPictureMessage) message);
        } else {
            String targetFile = null;
            // Set for audio and file messages only. For example, a text message skips the path
            // check even though targetFile stays null.
            boolean isNeedCheck = false;
            if (message instanceof IAudioMessage) {
                isNeedCheck = true;
                targetFile = Message2TodoManager.INSTANCE.getFromAudioMsg(context, (IAudioMessage) message);
            } else if (message instanceof IFileMessage) {
                isNeedCheck = true;
                targetFile = Message2TodoManager.INSTANCE.getFromFileMsg(context, (IFileMessage) message);
            }
            // Only the emptiness of the returned path string is tested here, not whether a file
            // exists at that path.
            if (isNeedCheck && TextUtils.isEmpty(targetFile)) {
                ToastUtils.display(context, R.string.im_chat_download_file_first);
            } else {
                Message2TodoManager.INSTANCE.message2Todo(context, message);
            }
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_todo;
    }
}
