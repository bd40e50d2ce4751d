package com.nd.ele.collection.common.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CmpConstants {
    public CmpConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static class Param {
        public Param() {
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

    /**
     * 对外提供的页面协议
     */
    public static class PageName {

        /**
         * 我的收藏列表页面
         */
        public static final String COLLECTION_LIST = "collection_list";

        /**
         * 我的圈子列表页
         */
        public static final String SOCIAL_COLLECTION_LIST = "social_collection_list";

        /**
         * CollectionPlatformHelper.getPage serves this page by comparing against the same literal
         * rather than this constant, so the two must change together; goPage does not handle this
         * page.
         */
        public static final String SAMPLE_COLLECTION_TEST = "sample_collection_test";

        public PageName() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class PageHost {
        public static final String COLLECTION = "cmp://com.nd.sdp.component.e101-collection/";

        public PageHost() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
