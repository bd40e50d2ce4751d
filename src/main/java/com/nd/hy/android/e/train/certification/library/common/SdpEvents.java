/*
 * Splits SDP event constants into two nested classes. Name holds the train barrier list event
 * name, and Key holds the keys for the train ID, fragment layout ID and fragment manager carried
 * with event data.
 */
package com.nd.hy.android.e.train.certification.library.common;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * SDP事件
 */
public class SdpEvents {

    public SdpEvents() {
        // Boolean.FALSE unboxes to false, so this print never runs; the same holds in the Name and
        // Key constructors.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** 事件名称 */
    public static class Name {
        /**
         * 训练列表副本事件
         */
        public static final String ELE_BAR_TRAIN_BARRIER_LIST = "ele_bar_train_barrier_list";

        public Name() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /** 事件携带数据的Key */
    public static class Key {
        /** 训练ID */
        public static final String TRAIN_ID = "train_id";
        /** Fragment布局ID */
        public static final String FRAGMENT_LAYOUT_ID = "fragment_layout_id";
        /** Fragment管理器 */
        public static final String FRAGMENT_MANAGER = "fragment_manager";

        public Key() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
