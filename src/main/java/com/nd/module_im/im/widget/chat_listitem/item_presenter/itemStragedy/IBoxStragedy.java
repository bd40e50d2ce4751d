package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

/**
 * Which row of a cell-style box message a side shows (the box's element of that id).
 */
public interface IBoxStragedy {

    String getDataId();
}
