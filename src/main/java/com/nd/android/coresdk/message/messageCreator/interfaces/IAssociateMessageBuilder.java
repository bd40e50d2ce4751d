package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

import java.util.List;

/**
 * Builds a message that forwards a set of messages as one.
 */
public interface IAssociateMessageBuilder {

    IMessageBuilder fromForwardMessages(List<ForwardMessageItem> messageList, long messageStartId, long messageEndId,
                                        String title, String summary, int sourceEntityType) throws IMCoreException;

    /**
     * From an associate body already encoded.
     */
    IMessageBuilder fromSerializedString(String src) throws IMCoreException;
}
