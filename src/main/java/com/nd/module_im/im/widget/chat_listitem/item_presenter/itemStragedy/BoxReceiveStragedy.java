package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

/**
 * The receiver's side of a cell-style box message: the box's "receive" row.
 */
public class BoxReceiveStragedy implements IBoxStragedy {

    @Override
    public String getDataId() {
        return "receive";
    }
}
