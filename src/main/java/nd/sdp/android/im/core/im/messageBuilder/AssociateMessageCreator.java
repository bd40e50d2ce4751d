/*
 * Builds a merged-forward message in one of two ways: from a list of forwarded messages plus their
 * source conversation and display text, or from a previously serialized string. Each from...
 * method installs an associate builder as the base class's mMessageBuilder. create() builds it and
 * wraps the result in AssociateMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class AssociateMessageCreator extends AbstractMessageCreator {

    public AssociateMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 合并转发
     * @param items 转发消息列表
     * @param toId 原始会话Id
     * @param conversationType 原始会话类型
     * @param title 转发消息标题(用于展示)
     * @param tips 内置提示
     * @param num 转发消息数量
     */
    public IMessageCreator fromForwardMessages(List<ForwardMessageItem> items, long toId, long conversationType, String title, String tips, int num) throws IMException {
        try {
            // If the core builder throws, the field is not assigned, so any builder installed
            // earlier stays in place. The IMCoreException is rethrown as an IMException that
            // carries its message.
            mMessageBuilder = MessageBuilder.associate().fromForwardMessages(items, toId, conversationType, title, tips, num);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    /**
     * 序列化消息
     * @param serializedString 序列化消息
     * @throws IMException 解析失败
     */
    public IMessageCreator fromSerializedString(String serializedString) throws IMException {
        try {
            // A serialized string that fails to parse leaves the earlier builder and surfaces as
            // IMException with the core message.
            mMessageBuilder = MessageBuilder.associate().fromSerializedString(serializedString);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage im = createIMMessage();
        // The built message is wrapped even when it is null, which happens when no from... method
        // succeeded before create().
        return new AssociateMessageImpl(im);
    }
}
