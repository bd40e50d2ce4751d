/*
 * Audio packet carrying an AudioCodecFormat, an encoded ByteBuffer and timestamps; flags go to the
 * base class when given.
 */
package com.quanorio.media.live.base;

import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.nio.ByteBuffer;

public class AudioPacket extends AVPacketBase {
    public AudioCodecFormat format;

    /**
     * Audio has no separate decode time here, so dts is set equal to pts.
     */
    public AudioPacket(AudioCodecFormat format, ByteBuffer buf, long pts) {
        this.format = format;
        this.buf = buf;
        this.pts = pts;
        this.dts = pts;
    }

    public AudioPacket(AudioCodecFormat format, ByteBuffer buf, long pts, long flags) {
        super(flags);
        this.format = format;
        this.buf = buf;
        this.pts = pts;
        this.dts = pts;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The copy shares the same ByteBuffer and format references instead of duplicating the data.
     */
    public AudioPacket(AudioPacket audioPacket) {
        super(audioPacket);
        this.format = audioPacket.format;
        this.buf = audioPacket.buf;
        this.pts = audioPacket.pts;
        this.dts = audioPacket.dts;
        this.flags = audioPacket.flags;
    }
}
