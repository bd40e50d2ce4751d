/*
 * Shared constants for the backpack module: the SharedPreferences file and its keys, event names,
 * keys for passing values between screens, item type group codes, cache type codes and button flag
 * bits. The private constructor keeps the class from being instantiated.
 */
package com.nd.android.backpacksystem.sdk.helper;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class BpContants {

    /**
     * The conversation id is appended directly after "id=".
     */
    public final static String URI_CMP_THANKS = "cmp://com.nd.social.im/chat?id=";

    /**
     * File name under which BackpackServiceHelper opens its SharedPreferences in MODE_PRIVATE.
     */
    public final static String SP_BACKPACK_SYSTEM = "im_backpack_system_sp";

    public final static String SP_KEY_ORG_ID = "key_org_id";

    public final static String SP_KEY_SYS_BUSINESS_UPDATETIME = "key_sys_business_updatetime";

    /**
     * Holds the time in milliseconds of the last complete item type sync; a value of 0 makes the
     * next sync request every type.
     */
    public final static String SP_KEY_ITEM_TYPE_UPDATETIME = "key_item_type_updatetime";

    public final static String EVENT_GIFT_SENT = "event_bp_gift_sent";

    public final static String EVENT_GIFT_PACK_OPENED = "event_bp_gift_pack_opened";

    /** 抽奖返回事件 **/
    public final static String EVENT_LOTTERY_RETURN = "event_lot_lottery_return";

    //用于界面传递的 KEY
    public static final String KEY_IS_PRESENT_MODE = "isPresentMode";

    public static final String KEY_ITEM_CODE = "itemcode";

    public static final String KEY_ITEM_ID = "itemid";

    public static final String KEY_ITEM_COUNT = "itemcount";

    public static final String KEY_ITEM_TYPE_ID = "itemtype";

    public static final String KEY_UID = "uid";

    public static final String KEY_NEED_BACK_BUTTON = "key_need_back_button";

    /**
     * One of the two values stored under KEY_NEED_BACK_BUTTON; the other is
     * VALUE_NONEED_BACK_BUTTON.
     */
    public static final String VALUE_NEED_BACK_BUTTON = "needed";

    public static final String VALUE_NONEED_BACK_BUTTON = "noneed";

    // item_type_group. 道具类别
    public final static class ITEM_GROUP {

        // 全部
        public final static int ALL = 0;

        // 彩票
        public final static int LOTTERY_TICKET = 1;

        // 鲜花
        public final static int FLOWER = 2;

        // 礼包
        public final static int GIFT_BAG = 3;

        // 有限容量类道具
        public final static int NURTURANCE_FLOWER = 4;

        // 股票
        public final static int STOCK = 5;

        // 礼券
        public final static int GIFT_VOUCHER = 6;

        public ITEM_GROUP() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }

    /**
     * Cache type codes, numbered 1 to 4.
     */
    public final static int CACHE_TYPE_DB = 1;

    public final static int CACHE_TYPE_IMG = 2;

    public final static int CACHE_TYPE_CACHE = 3;

    public final static int CACHE_TYPE_SDCARD = 4;

    /**
     * Each flag is a separate bit, so the two can be combined with | and tested with &.
     */
    public final static int FLAG_BUTTON_VISIBLE = 0x01;// 按钮的可读可见标志

    public final static int FLAG_BUTTON_HIDDEN = 0x02;

    // 禁止构造函数
    private BpContants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
