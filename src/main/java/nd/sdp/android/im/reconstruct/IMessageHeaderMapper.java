/*
 * Fills a caller-supplied map from message header type strings to BaseMessageHeader implementation
 * classes.
 */
package nd.sdp.android.im.reconstruct;

import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public interface IMessageHeaderMapper {
    /**
     * 添加消息头类型与消息头实现类的映射关系
     * @param outHeaderType 消息头类型映射表
     */
    void putMap(Map<String, Class<? extends BaseMessageHeader>> outHeaderType);
}
