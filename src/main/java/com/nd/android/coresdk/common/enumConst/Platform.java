/*
 * Maps the numeric platform code sent with a message to an enum constant and a lowercase label.
 * getType is the way back from a raw code, and any code it does not know resolves to UNKNOWN.
 */
package com.nd.android.coresdk.common.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * the enum value of sending message platform
 *
 */
public enum Platform {

    ANDROID(3, "android"),
    /**
     * iphone
     */
    IOS(2, "ios"),
    /**
     * WEB
     */
    WEB(4, "web"),
    /**
     * pc
     */
    PC(1, "pc"),
    /**
     * unknown.
     */
    UNKNOWN(-1, "unknown");

    /**
     * Codes are PC 1, IOS 2, ANDROID 3, WEB 4 and UNKNOWN -1; all are distinct, so getType can
     * stop at the first match.
     */
    private int value;
    private String desc;

    Platform(int value, String desc) {
        this.value = value;
        this.desc = desc;

        if(false){
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * get platform type.
     *
     * @param value
     * @return
     */
    public static Platform getType(int value) {
        for (Platform type : Platform.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // Reached for any unmatched code. For example, getType(7) gives UNKNOWN, while getType(3)
        // returns ANDROID on the first pass.
        return UNKNOWN;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue(){
        return value;
    }

}
