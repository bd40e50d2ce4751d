package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The check before a file message is forwarded, collected, mailed or saved to the net disk: its
 * file must be on the content server (an address or an md5 to find it by). A file that never got
 * there (its upload failed or is still running) is taken over and reported as a failure; any other
 * message goes on at once.
 */
public class FileMessageChecker implements IForwardChecker {

    @Override
    public boolean check(Context context, ISDPMessage message, ICheckResult result) {
        if (!(message instanceof IFileMessage)) {
            return false;
        }
        ISDPFile file = ((IFileMessage) message).getFile();
        if (file != null && (!TextUtils.isEmpty(file.getUrl()) || !TextUtils.isEmpty(file.getMd5()))) {
            return false;
        }
        result.onFail(context, context.getString(R.string.im_chat_file_deleted_or_recalled));
        return true;
    }
}
