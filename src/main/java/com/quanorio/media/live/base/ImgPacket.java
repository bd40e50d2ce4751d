/*
 * Video packet carrying a VideoCodecFormat, an encoded ByteBuffer and separate presentation and
 * decode timestamps; flags go to the base class when given.
 */
package com.quanorio.media.live.base;

import com.quanorio.media.live.base.codec.VideoCodecFormat;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.nio.ByteBuffer;

public class ImgPacket extends AVPacketBase {

    public VideoCodecFormat format;

    /**
     * pts and dts are stored exactly as passed, with no check of their order.
     */
    public ImgPacket(VideoCodecFormat format, ByteBuffer buf, long pts, long dts) {
        this.format = format;
        this.buf = buf;
        this.pts = pts;
        this.dts = dts;
    }

    public ImgPacket(VideoCodecFormat format, ByteBuffer buf, long pts, long dts, long flags) {
        super(flags);
        this.format = format;
        this.buf = buf;
        this.pts = pts;
        this.dts = dts;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The copy shares the same ByteBuffer and format references, so changes to the buffer show in
     * both packets.
     */
    public ImgPacket(ImgPacket imgPacket) {
        super(imgPacket);
        this.format = imgPacket.format;
        this.buf = imgPacket.buf;
        this.pts = imgPacket.pts;
        this.dts = imgPacket.dts;
        this.flags = imgPacket.flags;
    }
}
