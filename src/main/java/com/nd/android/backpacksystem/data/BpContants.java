/*
 * Holds the backpack module's shared constants, all static and final, so classes can agree on the
 * same values. Integer flags and codes sit next to string identifiers: event names, bundle and
 * preference keys, a log tag and cache-type codes. Two nested classes group the item-group codes
 * and the electronic-ticket log-type codes. ItemLogFragment uses KEY_IS_LOADING_DATA as its
 * argument key, LOG_TAG for logging, and ITEM_GROUP.ELECTRONIC_TICKET when it requests data.
 */
package com.nd.android.backpacksystem.data;

public final class BpContants {

	/**
	 * Private, so the outer class cannot be instantiated and is only reached through its static
	 * members.
	 */
	private BpContants() {
		super();
	}

	/**
	 * Pairs with the next constant: the values -1 and 0 are the two settings named for including
	 * or excluding electronic tickets when goods are fetched.
	 */
	public static final int GOODS_GET_INCLUDE_ELECTRONIC_TICKET = -1;

	public static final int GOODS_GET_EXCLUDE_ELECTRONIC_TICKET = 0;

	/** 可以超時 */
	public static final int GOODS_CAN_BE_EXPIRED = 1;

	/** 不可超时 */
	public static final int GOODS_CAN_NOT_BE_EXPIRED = 0;

	/** 按钮显示 */
	public static final int FLAG_BUTTON_VISIBLE = 1;

	/** 按钮隐藏 */
	public static final int FLAG_BUTTON_HIDDEN = 2;

	/**
	 * Each event identifier from here on is a distinct string, so code that matches events by
	 * value can tell them apart.
	 */
	public static final String EVENT_GOTO_MY_PACK = "social_backpack_item_list";

	public static final String EVENT_GOTO_INVALID = "social_backpack_invalid_item_list";

	public static final String EVENT_CLICK_GOOD = "social_backpack_item_list_click_item";

	public static final String EVENT_CLICK_SEND_GOOD = "social_backpack_item_list_send_item";

	public static final String EVENT_CLICK_USE_GOOD = "social_backpack_item_list_use_item";

	public static final String EVENT_CLICK_OPEN_GIFT = "social_backpack_item_list_open_gift_bag";

	public static final String EVENT_COPY_GIFT = "social_backpack_item_list_copy_gift_coupon";

	public static final String EVENT_CLICK_INVALID_GOOD = "social_backpack_invalid_item_list_click_item";

	public static final String EVENT_GOTO_GIFT_BOX = "social_backpack_giftbox";

	public static final String EVENT_GOTO_ELECTRONIC_TICKET = "social_backpack_electronic_ticket";

	public static final String EVENT_CLICK_THANK = "social_backpack_giftbox_thank";

	public static final String EVENT_CLICK_RETURN = "social_backpack_giftbox_return";

	public static final String EVENT_PLAY_VOICE = "social_backpack_giftbox_play_voice";

	public static final String EVENT_DLG_CLICK_SEND = "social_backpack_sendgift_send";

	public static final String EVENT_DLG_CLICK_FACE = "social_backpack_sendgift_insert_face";

	public static final String EVENT_DLG_CLICK_VOICE = "social_backpack_sendgift_insert_voice";

	public static final String EVENT_GIFT_PACK_OPENED = "event_bp_gift_pack_opened";
	public static final String EVENT_GIFT_SENT = "event_bp_gift_sent";

	public static final String EVENT_LOTTERY_RETURN = "event_lot_lottery_return";

	public static final String EVENT_ELECTRONIC_TICKET_VERIFIED = "EVENT_ELECTRONIC_TICKET_VERIFIED";

	public static final String URI_CMP_THANKS = "cmp://com.nd.social.im/chat?id=";

	public static final String SP_BACKPACK_SYSTEM = "im_backpack_system_sp";

	public static final String KEY_UID = "uid";

	public static final String KEY_ITEM_ID = "itemid";

	public static final String KEY_ITEM_TYPE_ID = "itemtype";

	public static final String KEY_ITEM_COUNT = "itemcount";

	public static final String KEY_ITEM_CODE = "itemcode";

	public static final String KEY_AWARD = "award";

	public static final String KEY_EXTEND = "extend";

	/**
	 * ItemLogFragment.newInstance stores a boolean under this key, and onCreateView reads it back
	 * with a default of false when the key is absent.
	 */
	public static final String KEY_IS_LOADING_DATA = "isShouldLoadData";

	public static final String KEY_IS_PRESENT_MODE = "isPresentMode";

	public static final String KEY_NEED_BACK_BUTTON = "key_need_back_button";

	public static final String KEY_IS_LOAD_EXPIRED = "isLoadExpiredData";

	/**
	 * Only these two strings are defined as values for the back-button setting.
	 */
	public static final String VALUE_NEED_BACK_BUTTON = "needed";

	public static final String VALUE_NONEED_BACK_BUTTON = "noneed";

	public static final String KEY_IS_SHOW_SUCCESS_TIP = "showSuccessTip";

	public static final String SP_KEY_ORG_ID = "key_org_id";

	public static final String SP_KEY_ITEM_TYPE_UPDATETIME = "key_item_type_updatetime";

	public static final String SP_KEY_SYS_BUSINESS_UPDATETIME = "key_sys_business_updatetime";

	/** 创建二维码参数key */
	public static final String CREATE_QR_CODE_KEY = "eTicketCode";

	/** 创建二维码头部Url */
	public static final String CREATE_QR_CODE_START = "http://im.backpack.example/s/backpack/";

	public static final String IS_ELECTRONIC_HISTORY_FRAGMENT = "IS_ELECTRONIC_HISTORY_FRAGMENT";

	/** 验证成功后显示的证书有效截至日期*/
	public static final String SP_CERTIFICATE_AFTER_VERIFICATION_KEY = "SP_CERTIFICATE_AFTER_VERIFICATION_KEY";

	public static final String SP_CERTIFICATE_AFTER_VERIFICATION_NAME = "SP_CERTIFICATE_AFTER_VERIFICATION_NAME";

	/** 验证票据成功的广播事件名*/
	public static final String VERIFY_SUCCESS_NOTIFICATION = "VERIFY_SUCCESS_NOTIFICATION";

	/**
	 * Passed as the tag to Logger.d in ItemLogFragment, so the module's log lines can be filtered
	 * by one tag.
	 */
	public static final String LOG_TAG = "backpack";

	/**
	 * The four cache-type codes run from 1 to 4 and are all distinct, so a single int can pick one
	 * of them.
	 */
	public static final int CACHE_TYPE_DB = 1;

	public static final int CACHE_TYPE_IMG = 2;

	public static final int CACHE_TYPE_CACHE = 3;

	public static final int CACHE_TYPE_SDCARD = 4;

	/**
	 * The group codes are not contiguous: nothing is defined for 7, so they cannot be used as
	 * dense array indexes. ItemLogFragment passes ELECTRONIC_TICKET as the string "8" when it
	 * requests data.
	 */
	public static final class ITEM_GROUP {

		public ITEM_GROUP() {
		}

		/** 全部 */
		public static final int ALL = 0;

		/** 彩票 */
		public static final int LOTTERY_TICKET = 1;

		/** 鲜花 */
		public static final int FLOWER = 2;

		/** 礼包 */
		public static final int GIFT_BAG = 3;

		/** 成长值 */
		public static final int NURTURANCE_FLOWER = 4;

		/** 股票 */
		public static final int STOCK = 5;

		/** 抵用券 */
		public static final int GIFT_VOUCHER = 6;

		/** 电子票 */
		public static final int ELECTRONIC_TICKET = 8;
	}

	/**
	 * The log-type codes fall into two runs: 4 and 5, then 11 through 17. Codes outside these
	 * values have no constant here.
	 */
	public static final class ELECTRONIC_TICKET_LOG_TYPE {

		public ELECTRONIC_TICKET_LOG_TYPE() {
		}
		
		public static final int BUSINESS_SYSTEM_DELETE = 4;

		public static final int ADMINISTRATOR_DELETE = 5;
	
		public static final int SUCCESS_VERIFY = 11;

		public static final int SUCCESS_VERIFY_OVERDUE = 12;

		public static final int SUCCESS_VERIFY_MANUAL = 13;

		public static final int FAIL_TO_VERIFY_ALREADY_USED = 14;
		
		public static final int FAIL_TO_VERIFY_INVALID = 15;
		
		public static final int FAIL_TO_VERIFY_EXPIRED = 16;
		
		
		
		public static final int EXPIRED_ELECTRONIC_TICKET = 17;
		
	
	}
}
