/*
 * Fills caller-supplied maps: extension keys to IConversationExt types, and those types to their
 * AbstractConversationExt implementation classes.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.NonNull;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.conversationExt.AbstractConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;

public interface IConversationExtMapper {
    void addExtKeyMap(@NonNull final Map<String, Class<? extends IConversationExt>> outConversationExtMap);

    void addMap(@NonNull final Map<Class<? extends IConversationExt>, Class<? extends AbstractConversationExt>> outConversationExtMap);
}
