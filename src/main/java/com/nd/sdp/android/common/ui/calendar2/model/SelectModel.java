/*
 * Selection modes single, range and multi, with codes 0, 1 and 2. SINGLE_MODEL is the default.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p>Description： 公历选择模式</p>
 */
public enum SelectModel {

    /**
     * 单选
     **/
    SINGLE_MODEL(0),

    /**
     * 区间选择
     **/
    RANGE_MODEL(1),

    /**
     * 多选
     **/
    MULTI_MODEL(2);

    /**
     * 默认选择
     **/
    public static final SelectModel DEFAULT = SINGLE_MODEL;
    private int value;

    SelectModel(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int value() {
        return value;
    }

    /**
     * Maps a code back to its constant; any other code, e.g. 5, gives null.
     */
    public static SelectModel fromValue(int value) {
        for (SelectModel type : SelectModel.values()) {
            if (type.value() == value) {
                return type;
            }
        }
        return null;
    }
}
