package nd.sdp.android.im.core.common.session.interfaceDeclare;

import android.support.annotation.NonNull;

import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * Gets the content service session of a conversation of one kind (person, group, public account,
 * meeting).
 */
public interface ISessionGetter {
    /** @return the session kept from an earlier fetch, null if none */
    ISession getSessionFromLocal(@NonNull String conversationId);

    /** @return the session fetched from the server now, null if it could not be had */
    ISession getSessionFromSever(String conversationId);
}
