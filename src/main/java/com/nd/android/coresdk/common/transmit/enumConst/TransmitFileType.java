/*
 * Lists the four transfer file kinds, each pairing a numeric type code from 0 to 3, in declaration
 * order, with a short lowercase name.
 */
package com.nd.android.coresdk.common.transmit.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文件类型
 */
public enum TransmitFileType {
    FILE(0, "file"),
    IMAGE(1, "img"),
    AUDIO(2, "audio"),
    VIDEO(3, "video");
    /**
     * The code is read through getType and the name through getName; both are set once in the
     * constructor and never changed.
     */
    private int type;
    private String name;

    TransmitFileType(int type, String name) {
        this.type = type;
        this.name = name;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
