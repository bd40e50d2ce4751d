package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A received file whose download failed is downloaded again.
 */
public class BaseFileHelpReceiveStragedy implements IBaseFileHelperStragedy {

    private final IBaseItemFileManager mFileManager;

    public BaseFileHelpReceiveStragedy(IBaseItemFileManager fileManager) {
        mFileManager = fileManager;
    }

    @Override
    public void setMessage(ISDPMessage message) {
    }

    @Override
    public void failedIconClick() {
        mFileManager.download(true);
    }
}
