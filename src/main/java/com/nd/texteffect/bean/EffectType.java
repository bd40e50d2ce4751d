package com.nd.texteffect.bean;

/**
 * The effects a text message can be played with ("flash chat"): the code goes with the message
 * (its blink header); RANDOM is only a choice of the sender, each message gets a drawn effect.
 */
public enum EffectType {
    NORMAL(0),
    SHAKE(1),
    ZOOM(2),
    FLASH(3),
    RANDOM(100);

    private final int mValue;

    EffectType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** The effect of a code; NORMAL for a code that names none. */
    public static EffectType getType(int value) {
        for (EffectType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return NORMAL;
    }
}
