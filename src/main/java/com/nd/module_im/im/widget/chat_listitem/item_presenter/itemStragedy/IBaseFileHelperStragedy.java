package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * What a file row's failed icon does, by the row's side (sent: upload again; received: download
 * again).
 */
public interface IBaseFileHelperStragedy {

    void setMessage(ISDPMessage message);

    void failedIconClick();
}
