/*
 * Lists the two conversation kinds with numeric values, P2P as 1 and Group as 2, read back through
 * getValue.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum ConversationType {
        P2P(1),
        Group(2);

        private int mValue = 1;

        ConversationType(int value) {
            mValue = value;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    public int getValue() {
        return  mValue;
    }
}
