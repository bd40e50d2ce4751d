package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.net.packet.OutgoingPacket;

/**
 * How frames are encoded and decoded, and how the authentication request is made.
 */
public interface IAuthProvider {

    /**
     * Frames a packet body for the wire.
     *
     * @param transSeq    the operation of the frame (1 for requests)
     * @param contentData the encoded {@code Package.Body}
     */
    byte[] encodeData(int transSeq, byte[] contentData);

    /**
     * Makes a received frame body into a message.
     */
    MsgData decodeData(byte op, byte[] bodyBytes, int ret_code);

    /**
     * The authentication request for a user, null when the login data is incomplete.
     */
    OutgoingPacket genAuthRequestPacket(String uid, ILoginInfoProvider loginInfo);
}
