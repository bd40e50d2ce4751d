/*
 * Fills a caller-supplied map from integer conversation types to ConversationImpl subclasses.
 */
package nd.sdp.android.im.reconstruct;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;

public interface IConversationMapper {
    /**
     * 添加实体类型与会话类型的映射关系
     * @param outConversationType 会话类型
     */
    void putMap(Map<Integer, Class<? extends ConversationImpl>> outConversationType);
}
