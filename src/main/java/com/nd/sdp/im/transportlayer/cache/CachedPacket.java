/*
 * A plain record for a send packet kept in the local database, holding a Long id, the serialized
 * content, the sequence number and a type code from CachedPacketType. The id is a boxed Long, so a
 * new record can carry null. CachedPacketOperator.insert creates records this way before handing
 * them to the DAO.
 */
package com.nd.sdp.im.transportlayer.cache;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CachedPacket {
    private Long id;

    private String packetContent;

    private int packetSeq;

    private int packetType;

    public CachedPacket(Long id, String packetContent, int packetSeq,
            int packetType) {
        this.id = id;
        this.packetContent = packetContent;
        this.packetSeq = packetSeq;
        this.packetType = packetType;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The no-argument form leaves the id and content null, and the sequence and type at zero. A
     * type of zero equals BURN_AFTER_READ.
     */
    public CachedPacket() {
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public String getPacketContent() {
        return packetContent;
    }

    public void setPacketContent(String packetContent) {
        this.packetContent = packetContent;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPacketSeq() {
        return this.packetSeq;
    }

    public void setPacketSeq(int packetSeq) {
        this.packetSeq = packetSeq;
    }
}
