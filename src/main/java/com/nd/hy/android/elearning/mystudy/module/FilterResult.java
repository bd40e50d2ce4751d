/*
 * Holds a value list and a group list as two strings and implements Serializable, so the pair can
 * travel as one object through Java serialization.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class FilterResult implements Serializable {
    /**
     * Both lists are stored and returned exactly as set, and both are null until a setter is
     * called.
     */
    private String mValueList;
    private String mGroupList;

    public FilterResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValueList() {
        return mValueList;
    }

    public void setValueList(String valueList) {
        mValueList = valueList;
    }

    public String getGroupList() {
        return mGroupList;
    }

    public void setGroupList(String groupList) {
        mGroupList = groupList;
    }
}
