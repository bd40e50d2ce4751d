package nd.sdp.android.im.sdk.im.message.search;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * A conversation found by a message search: how many of its messages match and the latest one.
 */
public interface ISearchedMessage {
    String getConversationId();

    int getMatchCount();

    long getLastTime();

    boolean isFromServer();

    /** @return the matching message (the latest one when several match) */
    Observable<ISDPMessage> getMessage();

    String getChatterUri();

    EntityGroupType getEntityGroupType();

    void setChatterUri(String chatterUri);

    void setEntityGroupType(EntityGroupType entityGroupType);
}
