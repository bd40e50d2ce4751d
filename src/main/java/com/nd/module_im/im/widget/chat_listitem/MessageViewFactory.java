package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Audio;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Picture;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Text;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Video;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Which row of the chat list shows a message: a view type for the message (by its kind and
 * whether it burns after reading), and the row for a view type. Kinds that other components add
 * come from their {@link IMessageViewCreator}s, after the built-in ones.
 */
public enum MessageViewFactory {
    instance;

    private static final int TYPE_UNKNOWN = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_AUDIO = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_FILE = 5;
    private static final int TYPE_PICTURE = 6;
    private static final int TYPE_SYSTEM = 7;
    private static final int TYPE_RICH = 9;
    private static final int TYPE_LINK = 10;
    private static final int TYPE_SMILEY = 11;
    private static final int TYPE_DIRECTORY = 12;
    private static final int TYPE_SHAKE = 13;
    private static final int TYPE_TIP = 14;
    private static final int TYPE_BURN_TEXT = 21;
    private static final int TYPE_BURN_AUDIO = 22;
    private static final int TYPE_BURN_VIDEO = 23;
    private static final int TYPE_BURN_PICTURE = 24;
    /** Types of the other components' creators: this plus the creator's place. */
    private static final int TYPE_EXTEND_BASE = 100;

    private List<IMessageViewCreator> mCreators;

    private synchronized List<IMessageViewCreator> getCreators() {
        if (mCreators == null) {
            mCreators = new ArrayList<>(ServiceLoaderUtils.getFromServiceLoader(IMessageViewCreator.class));
        }
        return mCreators;
    }

    /**
     * The view type of the message's row: always above 0.
     */
    public int getViewType(ISDPMessage message) {
        if (MessageUtils.isRecalledMessage(message)) {
            return TYPE_TIP;
        }
        if (MessageUtils.isShakeMessage(message)) {
            return TYPE_SHAKE;
        }
        ContentType type = ContentType.getTypeByString(message.getContentType());
        if (type != null && message.isBurn()) {
            switch (type) {
                case TEXT:
                    return TYPE_BURN_TEXT;
                case AUDIO:
                    return TYPE_BURN_AUDIO;
                case VIDEO:
                    return TYPE_BURN_VIDEO;
                case PICTURE:
                    return TYPE_BURN_PICTURE;
                default:
                    break;
            }
        }
        if (type != null) {
            switch (type) {
                case TEXT:
                    return TYPE_TEXT;
                case AUDIO:
                    return TYPE_AUDIO;
                case VIDEO:
                    return TYPE_VIDEO;
                case FILE:
                    return TYPE_FILE;
                case PICTURE:
                    return TYPE_PICTURE;
                case SYSTEM:
                    return TYPE_SYSTEM;
                case RICH:
                    return TYPE_RICH;
                case LINK:
                    return TYPE_LINK;
                case SMILEY:
                    return TYPE_SMILEY;
                case DIRECTORY:
                    return TYPE_DIRECTORY;
                default:
                    break;
            }
        }
        List<IMessageViewCreator> creators = getCreators();
        for (int i = 0; i < creators.size(); i++) {
            IMessageViewCreator creator = creators.get(i);
            if (creator.getSupportContentType().equals(message.getContentType()) && creator.isSupportMessage(message)) {
                return TYPE_EXTEND_BASE + i;
            }
        }
        return TYPE_UNKNOWN;
    }

    /**
     * A new row for the view type, for a message sent by the user or by another.
     */
    public View createView(Context context, int viewType, boolean isSelf) {
        switch (viewType) {
            case TYPE_TEXT:
                return new ChatItemView_Text(context, isSelf);
            case TYPE_AUDIO:
                return new ChatItemView_Audio(context, isSelf);
            case TYPE_VIDEO:
                return new ChatItemView_Video(context, isSelf);
            case TYPE_FILE:
                return new ChatItemView_File(context, isSelf);
            case TYPE_PICTURE:
                return new ChatItemView_Picture(context, isSelf);
            case TYPE_SYSTEM:
                return new ChatListItemView_System_P2P(context);
            case TYPE_RICH:
                return new ChatItemView_Rich(context, isSelf);
            case TYPE_LINK:
                return new ChatItemView_Link(context, isSelf);
            case TYPE_SMILEY:
                return new ChatItemView_Smiley(context, isSelf);
            case TYPE_DIRECTORY:
                return new ChatItemView_Directory(context, isSelf);
            case TYPE_SHAKE:
                return new ChatItemView_Shake(context, isSelf);
            case TYPE_TIP:
                return new ChatListItemView_Tip(context);
            case TYPE_BURN_TEXT:
                return new ChatItemViewBurn_Text(context, isSelf);
            case TYPE_BURN_AUDIO:
                return new ChatItemViewBurn_Audio(context, isSelf);
            case TYPE_BURN_VIDEO:
                return new ChatItemViewBurn_Video(context, isSelf);
            case TYPE_BURN_PICTURE:
                return new ChatItemViewBurn_Picture(context, isSelf);
            default:
                break;
        }
        List<IMessageViewCreator> creators = getCreators();
        int index = viewType - TYPE_EXTEND_BASE;
        if (index >= 0 && index < creators.size()) {
            ExtendChatItemView view = new ExtendChatItemView(context);
            view.appendChatItemView(creators.get(index).createView(context, true));
            view.appendTimeDivider();
            return view;
        }
        return new ChatListItemView_Unknown(context);
    }
}
