/*
 * Stores send packets in the transport database and rebuilds them as SDPBaseSendPacket objects.
 * The constructor takes the shared CachedPacketDao from TransportDaoManager. Insert, delete and
 * update act on single CachedPacket rows. Query loads every row and converts each one by its type
 * code. ValidateSeq reports whether a sequence number is still unused.
 */
package com.nd.sdp.im.transportlayer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.cache.greenGen.CachedPacketDao;
import com.nd.sdp.im.transportlayer.packet.send.BurnAfterReadPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkConvMsgDeliveredPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkReadConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachedPacketOperator implements ICachedPacketOperator {
    private CachedPacketDao dao;

    public CachedPacketOperator(Context context) {
        // The context is needed to reach the singleton database manager, so a null context fails
        // here rather than later.
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }

        TransportDaoManager transportDaoManager = TransportDaoManager.getInstance(context);
        dao = transportDaoManager.getDaoSession().getCachedPacketDao();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CachedPacket insert(String packetContent, int packetSeq, int packetType) {
        // Null or empty content is rejected before any row is written.
        if (TextUtils.isEmpty(packetContent)) {
            throw new IllegalArgumentException("Param packetContent can not be empty.");
        }

        // The id is left null so the DAO assigns the key on insert.
        CachedPacket cachedPacket = new CachedPacket(null, packetContent, packetSeq, packetType);
        dao.insert(cachedPacket);

        return cachedPacket;
    }

    @Override
    public Map<Integer, SDPBaseSendPacket> query() {
        // Loads all rows with no filter. Rows that share a sequence number overwrite each other in
        // the map, and the last one read wins.
        List<CachedPacket> list = dao.queryBuilder().build().list();
        Map<Integer, SDPBaseSendPacket> map = new HashMap<Integer, SDPBaseSendPacket>();
        for (CachedPacket elem : list) {
            SDPBaseSendPacket packet = toSendPacket(elem);
            map.put(elem.getPacketSeq(), packet);
        }

        return map;
    }

    private SDPBaseSendPacket toSendPacket(CachedPacket cachedPacket) {
        SDPBaseSendPacket packet = null;
        // Codes map to packet classes as follows: 0 is burn-after-read, 1 is mark-read and 2 is
        // mark-delivered.
        switch (cachedPacket.getPacketType()) {
            case CachedPacketType.BURN_AFTER_READ:
                packet = new BurnAfterReadPacket(cachedPacket);
                break;

            case CachedPacketType.MARK_READ_CONV_MSG:
                packet = new MarkReadConvMsgPacket(cachedPacket);
                break;

            case CachedPacketType.MARK_CONV_MSG_DELIVERED:
                packet = new MarkConvMsgDeliveredPacket(cachedPacket);
                break;

            default:
                break;
        }

        // Any other code, for example 5, leaves the packet null and throws, which ends the whole
        // query call.
        if (packet == null) {
            throw new IllegalArgumentException("Convert cached packet to SDPBaseSendPacket exception.");
        }

        return packet;
    }

    @Override
    public void delete(CachedPacket packet) {
        // A null packet throws before the DAO is reached.
        if (packet == null) {
            throw new IllegalStateException("Packet to delete can not be null.");
        }

        dao.delete(packet);
    }

    @Override
    public void update(CachedPacket packet) {
        if (packet == null) {
            throw new IllegalStateException("Packet to update can not be null.");
        }

        dao.update(packet);
    }

    @Override
    public boolean validateSeq(int packetSeq) {
        // When no row has this sequence the result is null, so true means the sequence is free to
        // use.
        CachedPacket packet = dao.queryBuilder().where(CachedPacketDao.Properties.PacketSeq.eq(packetSeq)).build().unique();

        return  packet == null;
    }
}
