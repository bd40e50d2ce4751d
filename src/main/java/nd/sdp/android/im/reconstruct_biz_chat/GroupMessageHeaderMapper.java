package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.reconstruct.IMessageHeaderMapper;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

/**
 * The message headers of group chats: the mention (Content-At) header.
 */
@Keep
@Service(IMessageHeaderMapper.class)
public class GroupMessageHeaderMapper implements IMessageHeaderMapper {

    @Override
    public void putMap(Map<String, Class<? extends BaseMessageHeader>> outHeaderType) {
        outHeaderType.put(MessageHeader_At.KEY, MessageHeader_At.class);
    }
}
