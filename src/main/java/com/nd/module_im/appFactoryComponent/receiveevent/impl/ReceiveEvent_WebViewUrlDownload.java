package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.sdp.dm.options.OpenAction;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;

/**
 * The download of a file from a web page or a chat (a big file goes through the download manager
 * with its notification): what opening the finished file from the notification does.
 */
public final class ReceiveEvent_WebViewUrlDownload {

    private ReceiveEvent_WebViewUrlDownload() {
    }

    /** Opens the downloaded file as the chat opens a file: picture, audio, video, else the system. */
    public static class OpenFileAction implements OpenAction {

        @Override
        public void open(Context pContext, String pFilePath) {
            FileInfoUtil.openFile(pContext, pFilePath);
        }
    }
}
