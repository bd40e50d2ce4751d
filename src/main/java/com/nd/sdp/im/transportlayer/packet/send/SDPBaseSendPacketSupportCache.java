package com.nd.sdp.im.transportlayer.packet.send;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.cache.CachedPacketOperator;
import com.nd.sdp.im.transportlayer.cache.ICachedPacketOperator;

/**
 * A packet that is kept in the transport database until the server confirms it, so that it is sent
 * again after a restart. The fields marked {@code @Expose} are stored as JSON.
 */
public abstract class SDPBaseSendPacketSupportCache extends SDPBaseSendPacket {

    protected ICachedPacketOperator mCachedPacketOperator;
    protected CachedPacket mCachedPacket;

    public SDPBaseSendPacketSupportCache() {
        super();
    }

    /**
     * Rebuilds a packet from its cached form; it keeps its cached sequence number.
     */
    public SDPBaseSendPacketSupportCache(CachedPacket cachedPacket) {
        super();
        if (cachedPacket == null) {
            throw new IllegalArgumentException("Cached packet can not be null.");
        }
        mCachedPacket = cachedPacket;
        mCachedPacketOperator = operator();
        setSeq(cachedPacket.getPacketSeq());
        deserializePacket(cachedPacket.getPacketContent());
    }

    /**
     * Which kind of packet this is in the cache ({@link com.nd.sdp.im.transportlayer.cache.CachedPacketType}).
     */
    public abstract int getPacketType();

    /**
     * Stores the packet; the subclass deletes the entry when the server confirms it.
     */
    protected void cache() {
        mCachedPacketOperator = operator();
        mCachedPacket = mCachedPacketOperator.insert(serializePacket(), getSeq(), getPacketType());
    }

    protected String serializePacket() {
        return gson().toJson(this);
    }

    /**
     * Parses a cached packet of this packet's class.
     */
    public SDPBaseSendPacket deserializePacket(String json) {
        return gson().fromJson(json, getClass());
    }

    protected static Gson gson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    private static ICachedPacketOperator operator() {
        return new CachedPacketOperator(TransportLayerFactory.getInstance().getAppContext());
    }
}
