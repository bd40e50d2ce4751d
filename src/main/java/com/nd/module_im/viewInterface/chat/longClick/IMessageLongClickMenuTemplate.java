/*
 * Supplies long-press menu entries for a chat message, with one factory method for each kind of
 * message: text, media, files, system, link, card, forwarded and encrypted messages. Each method
 * receives the message and returns the menu items for it. Only the video variant also takes a
 * Context. ChatItemView.getLongClickMenus receives a template, so a list item can pick the method
 * matching its own message kind. Instances are obtained through the nested Factory interface.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息长按菜单模板，可通过{@link Factory}创建
 */
public interface IMessageLongClickMenuTemplate {

    /**
     * 文本
     */
    List<IChatListLongClickMenu> createTextMenus(ISDPMessage sdpMessage);

    /**
     * 图片消息
     */
    List<IChatListLongClickMenu> createPictureMenus(ISDPMessage sdpMessage);

    /**
     * 文件消息
     */
    List<IChatListLongClickMenu> createFileMenus(ISDPMessage sdpMessage);

    /**
     * 文件夹消息
     */
    List<IChatListLongClickMenu> createDirectoryMenus(ISDPMessage sdpMessage);

    /**
     * 音频消息
     */
    List<IChatListLongClickMenu> createAudioMenus(ISDPMessage sdpMessage);

    /**
     * 视频消息
     */
    List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage sdpMessage);

    /**
     * 表情消息
     */
    List<IChatListLongClickMenu> createSmileyMenus(ISDPMessage sdpMessage);

    /**
     * 窗口抖动消息
     */
    List<IChatListLongClickMenu> createShakeMenus(ISDPMessage sdpMessage);

    /**
     * 系统类型消息（单聊）
     */
    List<IChatListLongClickMenu> createSystemP2PMenus(ISDPMessage sdpMessage);

    /**
     * 系统类型消息：发送文章
     */
    List<IChatListLongClickMenu> createSystemPsPArticleMenus(ISDPMessage sdpMessage);

    /**
     * 链接消息
     */
    List<IChatListLongClickMenu> createLinkMenus(ISDPMessage sdpMessage);

    /**
     * 多图文消息
     */
    List<IChatListLongClickMenu> createRichMenus(ISDPMessage sdpMessage);

    /**
     * 名片消息
     */
    List<IChatListLongClickMenu> createBoxMenus(ISDPMessage sdpMessage);

    /**
     * Flex名片消息
     */
    List<IChatListLongClickMenu> createFlexBoxMenus(ISDPMessage sdpMessage);

    /**
     * 合并转发消息
     */
    List<IChatListLongClickMenu> createMultiForwardMenus(ISDPMessage sdpMessage);

    /**
     * 电脑端文件消息
     */
    List<IChatListLongClickMenu> createPCFileMenus(ISDPMessage sdpMessage);

    /**
     * 加密文件
     */
    List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage sdpMessage);

    /**
     * 创建消息长按菜单模板对象
     * @see IMessageLongClickMenuTemplate
     */
    interface Factory {

        /**
         * Single abstract method, so an implementation can be given as a lambda on Java 8 or
         * later.
         */
        IMessageLongClickMenuTemplate newTemplate();
    }
}
