package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

/**
 * The sender's side of a cell-style box message: the box's "send" row.
 */
public class BoxSendStragedy implements IBoxStragedy {

    @Override
    public String getDataId() {
        return "send";
    }
}
