/*
 * Default long-press menu lists, with one method per message kind. Each method builds its entries
 * by calling MessageLongClickMenuBuilder in the order shown and returns build()'s list. Every
 * method first checks that the message is non-null and that its content type string maps to the
 * expected ContentType; otherwise it returns a new empty list, so a call for the wrong kind gives
 * no entries. Subclasses override single methods to cut the lists down, and they reuse
 * getMessageType for the same check.
 */
package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 默认基础菜单模板
 */
public class DefaultMessageLongClickMenuTemplate implements IMessageLongClickMenuTemplate {

    public DefaultMessageLongClickMenuTemplate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Audio gets forward, recall, collection, audio-to-text, to-do, assignment, delete and More,
     * but no copy or share.
     */
    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {
        if (message != null && ContentType.AUDIO == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemForward().
                    buildMenuItemRecall().
                    buildMenuItemCollection().
                    buildMenuItemAudioToText().
                    buildMenuItem2Todo().
                    buildMenuItem2Assignment().
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Box messages get only delete and a debug entry for the box content.
     */
    @Override
    public List<IChatListLongClickMenu> createBoxMenus(ISDPMessage message) {
        if (message != null && ContentType.BOX == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    buildMenuItemDebugBox().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Flex-box messages mirror box messages: delete plus a flex-box debug entry.
     */
    @Override
    public List<IChatListLongClickMenu> createFlexBoxMenus(ISDPMessage message) {

        if (message != null && ContentType.FLEX_BOX == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    buildMenuItemDebugFlexBox().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * This method has no Context parameter, so the save entry takes the application context from
     * AppFactory. The video menu instead uses the context its caller passes.
     */
    @Override
    public List<IChatListLongClickMenu> createFileMenus(ISDPMessage message) {
        if (message != null && ContentType.FILE == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemSave(AppFactory.instance().getApplicationContext()).
                    buildMenuItemForward().
                    buildMenuItemForwardNetDisk().
                    buildMenuItemRecall().
                    buildMenuItemCollection().
                    buildMenuItem2Todo().
                    buildMenuItemShare().
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * This also matches ContentType.FILE, so the type check cannot tell an encrypted file from a
     * plain one. The two are told apart only by which method is called, and this one offers delete
     * alone.
     */
    @Override
    public List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage message) {
        if (message != null && ContentType.FILE == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Link messages get forward, recall, collection, delete and More, with no copy or share.
     */
    @Override
    public List<IChatListLongClickMenu> createLinkMenus(ISDPMessage message) {

        if (message != null && ContentType.LINK == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemForward().
                    buildMenuItemRecall().
                    buildMenuItemCollection().
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Rich messages get the text-like set, including copy and email forwarding. Here collection
     * comes before assign, the reverse of the text list, and translation comes last, after More.
     */
    @Override
    public List<IChatListLongClickMenu> createRichMenus(ISDPMessage message) {
        if (message != null && ContentType.RICH == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemCopy().
                    buildMenuItemForward().
                    buildMenuItemForward2Email().
                    buildMenuItemShare().
                    buildMenuItemRecall().
                    buildMenuItemCollection().
                    buildMenuItemAssign().
                    buildMenuItem2Todo().
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    buildMenuItemTranslation().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Shake menus are matched by ContentType.CONTROL, so any control-type message passes this
     * check and gets delete and More.
     */
    @Override
    public List<IChatListLongClickMenu> createShakeMenus(ISDPMessage message) {

        if (message != null && ContentType.CONTROL == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Smiley messages get only delete and More.
     */
    @Override
    public List<IChatListLongClickMenu> createSmileyMenus(ISDPMessage message) {

        if (message != null && ContentType.SMILEY == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Text has the largest list, with twelve builder calls from copy through translation.
     * Translation is always requested here, whereas the group burn template first checks
     * Translation.transaltable.
     */
    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        if (message != null && ContentType.TEXT == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message)
                    .buildMenuItemCopy()
                    .buildMenuItemForward()
                    .buildMenuItemForward2Email()
                    .buildMenuItemShare()
                    .buildMenuItemRecall()
                    .buildMenuItemAssign()
                    .buildMenuItemCollection()
                    .buildMenuItem2Todo()
                    .buildMenuItem2Assignment()
                    .buildMenuItemDelete()
                    .buildMenuItemMore()
                    .buildMenuItemTranslation()
                    .build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The save entry is given the caller's context, and the entries that follow are forward,
     * share, recall, collection, delete and More.
     */
    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        if (message != null && ContentType.VIDEO == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemSave(context).
                    buildMenuItemForward().
                    buildMenuItemShare().
                    buildMenuItemRecall().
                    buildMenuItemCollection().
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * System messages in one-to-one chat can only be deleted.
     */
    @Override
    public List<IChatListLongClickMenu> createSystemP2PMenus(ISDPMessage message) {
        if (message != null && ContentType.SYSTEM == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Pictures get no copy but add the two smiley-album entries, add-to-smiley and
     * view-smiley-album, between collection and to-do.
     */
    @Override
    public List<IChatListLongClickMenu> createPictureMenus(ISDPMessage message) {
        if (message != null && ContentType.PICTURE == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message)
                    .buildMenuItemForward()
                    .buildMenuItemForwardNetDisk()
                    .buildMenuItemForward2Email()
                    .buildMenuItemShare()
                    .buildMenuItemRecall()
                    .buildMenuItemCollection()
                    .buildMenuItemAddToSmiley()
                    .buildMenuItemViewSmileyAlbum()
                    .buildMenuItem2Todo()
                    .buildMenuItem2Assignment()
                    .buildMenuItemDelete()
                    .buildMenuItemMore()
                    .build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Articles are matched by ContentType.ARTICLE and get forward, collection, delete and More,
     * with no recall.
     */
    @Override
    public List<IChatListLongClickMenu> createSystemPsPArticleMenus(ISDPMessage message) {
        if (message != null && ContentType.ARTICLE == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message)
                    .buildMenuItemForward()
                    .buildMenuItemCollection()
                    .buildMenuItemDelete()
                    .buildMenuItemMore()
                    .build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Multi-forward messages are matched by ContentType.ASSOCIATE and get the same entries as
     * links.
     */
    @Override
    public List<IChatListLongClickMenu> createMultiForwardMenus(ISDPMessage message) {
        if (message != null && ContentType.ASSOCIATE == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message)
                    .buildMenuItemForward()
                    .buildMenuItemRecall()
                    .buildMenuItemCollection()
                    .buildMenuItemDelete()
                    .buildMenuItemMore()
                    .build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 互联互通的局域网文件传输
     */
    @Override
    public List<IChatListLongClickMenu> createPCFileMenus(ISDPMessage message) {

        // Matched by ContentType.STREAM; only delete and More are offered.
        if (message != null && ContentType.STREAM == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    buildMenuItemMore().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Directory messages get delete alone, with no More entry.
     */
    @Override
    public List<IChatListLongClickMenu> createDirectoryMenus(ISDPMessage message) {

        if (message != null && ContentType.DIRECTORY == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemDelete().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Maps the message's content type string to a ContentType. The message must be non-null, since
     * getContentType is called on it, and every caller here checks that first.
     */
    protected ContentType getMessageType(ISDPMessage message) {
        return ContentType.getTypeByString(message.getContentType());
    }
}
