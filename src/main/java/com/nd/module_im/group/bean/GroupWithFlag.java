/*
 * Pairs an SDK Group with a boolean flag; both are set once in the constructor and only read
 * afterwards.
 */
package com.nd.module_im.group.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;

public class GroupWithFlag {
    private Group group;
    private boolean flag;

    public GroupWithFlag(Group group, boolean flag) {
        this.group = group;
        this.flag = flag;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Group getGroup() {
        return group;
    }

    public boolean isFlag() {
        return flag;
    }
}
