/*
 * Holds event names in nested groups that follow the naming rules in the class comment. Only Name
 * declares constants: two CTF event names whose values equal their constant names. Key and Value
 * declare none.
 */
package com.nd.ele.android.exp.period.common.event;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * SDP事件命名制定规则：EVENT_XXX_XXX
 * key制定规则：XXX_XXX_XXX
 * Value制定规则：同上
 */
public class PeriodSdpEvents {

    public PeriodSdpEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static class Name {
        /**
         * The value equals the constant name, as the naming rule requires.
         */
        public static final String EVENT_FILL_EXAM_WITH_CTF = "EVENT_FILL_EXAM_WITH_CTF";
        public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";

        public Name() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class Key {

        public Key() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class Value {

        public Value() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
