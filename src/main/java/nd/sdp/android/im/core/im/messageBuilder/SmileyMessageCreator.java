package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Creates smiley (sticker) messages from the picture's address.
 */
public class SmileyMessageCreator extends AbstractMessageCreator {

    /**
     * @param category 表情分类
     * @param code     表情编码
     * @param text     表情描述
     * @param src      图片地址
     * @param md5      图片 md5
     * @param animate  是否动图（gif）
     */
    public SmileyMessageCreator fromSrc(String category, String code, String text, String src, String md5,
                                        int width, int height, boolean animate) throws IMException {
        String mime = animate ? "image/gif" : "image/png";
        try {
            mMessageBuilder = new CustomMessageBuilder(
                    SmileyMessageBody.newInstance(src, src, mime, mime, text, width, height, true));
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage im = createIMMessage();
        return MessageTransfer.translate(im);
    }
}
