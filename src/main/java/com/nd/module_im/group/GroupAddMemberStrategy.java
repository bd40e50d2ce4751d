/*
 * Maps the two member-adding strategies to integer codes 1 and 2 and decodes codes back.
 */
package com.nd.module_im.group;

import android.support.annotation.Keep;

/**
 * 群组拉人策略
 */
@Keep
public enum GroupAddMemberStrategy {

    /**
     * 普通
     */
    Normal(1),

    /**
     * 邀请制
     */
    ByInvitation(2);

    private int mValue = 1;

    GroupAddMemberStrategy(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }


    /**
     * Any unknown code, e.g. 0 or 3, decodes to Normal.
     */
    public static GroupAddMemberStrategy fromValue(int value) {
        if (value == Normal.getValue()) {
            return Normal;
        } else if (value == ByInvitation.getValue()) {
            return ByInvitation;
        } else {
            return Normal;
        }
    }
}
