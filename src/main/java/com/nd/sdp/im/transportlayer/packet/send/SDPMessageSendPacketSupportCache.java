package com.nd.sdp.im.transportlayer.packet.send;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.cache.CachedPacketOperator;
import com.nd.sdp.im.transportlayer.cache.ICachedPacketOperator;

/**
 * A message request that is kept in the transport database until the server confirms it. The
 * message is stored with the packet as {"message": ...}.
 */
public abstract class SDPMessageSendPacketSupportCache extends SDPMessageSendPacket {

    private static final String KEY_MESSAGE = "message";

    protected ICachedPacketOperator mCachedPacketOperator;
    protected CachedPacket mCachedPacket;

    public SDPMessageSendPacketSupportCache(IMessage message) {
        super(message);
    }

    /**
     * Rebuilds a packet from its cached form; it keeps its cached sequence number.
     */
    public SDPMessageSendPacketSupportCache(CachedPacket cachedPacket) {
        super(readMessage(cachedPacket));
        mCachedPacket = cachedPacket;
        mCachedPacketOperator = operator();
        setSeq(cachedPacket.getPacketSeq());
    }

    public abstract int getPacketType();

    protected void cache() {
        mCachedPacketOperator = operator();
        JsonObject json = new JsonObject();
        json.add(KEY_MESSAGE, new Gson().toJsonTree(new BaseSdpMessage(mMessage)));
        mCachedPacket = mCachedPacketOperator.insert(json.toString(), getSeq(), getPacketType());
    }

    private static IMessage readMessage(CachedPacket cachedPacket) {
        if (cachedPacket == null) {
            throw new IllegalArgumentException("Cached packet can not be null.");
        }
        JsonObject json = new JsonParser().parse(cachedPacket.getPacketContent()).getAsJsonObject();
        return new Gson().fromJson(json.get(KEY_MESSAGE), BaseSdpMessage.class);
    }

    private static ICachedPacketOperator operator() {
        return new CachedPacketOperator(TransportLayerFactory.getInstance().getAppContext());
    }
}
