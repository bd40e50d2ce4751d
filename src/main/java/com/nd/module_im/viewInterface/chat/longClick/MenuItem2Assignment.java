/*
 * Long-press menu action that turns a chat message into an assignment through
 * Message2AssignmentUtils. Picture messages go straight to the picture-specific conversion. Audio
 * messages must first have their sound file on the device, and getFromAudioMsg supplies that file.
 * Every other message type is converted without any file check.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.Message2AssignmentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItem2Assignment extends MenuItemQuitUserCheck {

    public MenuItem2Assignment(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    };

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_msg2assignment);
    }

    /**
     * Uses the audio's local path first. If that path is empty or the file is gone, it falls back
     * to the download location built from the conversation id, file type and remote URL. Errors
     * are printed and swallowed, so the caller may get null or a file that does not exist, and
     * must test for both.
     */
    private File getFromAudioMsg(Context context, IAudioMessage msg) {
        File file = null;
        String url = msg.getAudioFile().getLocalPath();
        if (!TextUtils.isEmpty(url)) {
            file = new File(url);
        }

        if (file == null || !file.exists()) {
            try {
                String fileUrl = IMStringUtils.getConversationFileDownloadUrl(msg.getConversationId(),
                        msg.getAudioFile().getFileType(), msg.getAudioFile().getUrl());
                file = CommonUtils.getDownloadFile(context, fileUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        if (message instanceof IPictureMessage) {
            Message2AssignmentUtils.picMessage2Assignment(context, (IPictureMessage) message);
        } else {
            File file = null;
            // Only audio sets this flag. For example, a text message leaves it false and is
            // converted even though file stays null.
            boolean isNeedCheck = false;
            if (message instanceof IAudioMessage) {
                isNeedCheck = true;
                file = getFromAudioMsg(context, (IAudioMessage) message);
            }
            // An audio message whose file could not be found locally is not converted; the user is
            // asked to download it first.
            if (isNeedCheck && (file == null || !file.exists())) {
                ToastUtils.display(context, R.string.im_chat_download_file_first);
            } else {
                Message2AssignmentUtils.message2Assignment(context, message);
            }
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_assignment_normal;
    }
}
