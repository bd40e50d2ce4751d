/*
 * Lets any chat gallery item report its local message id.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

public interface IChatGalleryData {

    String getLocalMsgId();
}
