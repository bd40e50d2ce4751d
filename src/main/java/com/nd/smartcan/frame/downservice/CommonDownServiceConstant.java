/*
 * Holds the Intent extra keys and values used to send orders to the download service and to
 * describe its status broadcasts. It also holds the handler message code for those broadcasts and
 * the enum of reported states.
 */
package com.nd.smartcan.frame.downservice;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class CommonDownServiceConstant {
	/**
	 * 延时时间
	 */
	public static final String KEY_BROADCAST_TIME = "key_broadcast_time";

	/**
	 * 任务 id
	 */
	public static final String KEY_DOWN_ORDER_TASK_ID = "key_down_order_task_id";

	/*************** 发送广播 ********************************************/

	/**
	 * 发送下载状态广播
	 */
	public static final int SEND_BROADCAST_MSG = 100;

	/**
	 * The BROADCAST_ keys name the extras of each status broadcast. Its action is the task id
	 * built from remote URL and local path, so a receiver can filter for a single download.
	 */
	public static final String BROADCAST_STRING_REMOTE_URL = "broadcast_string_key_remote_url";

	public static final String BROADCAST_STRING_LOCAL_PATH = "broadcast_string_local_path";

	public static final String BROADCAST_BOOL_ISDOWNFILE = "broadcast_bool_isdownfile";

	public static final String BROADCAST_LONG_PROGRESS = "broadcast_long_progress";

	public static final String BROADCAST_LONG_TOTAL = "broadcast_long_total";

	/**
	 * Holds the Exception object of a FAIL broadcast, or null.
	 */
	public static final String BROADCAST_BOOL_EXCEPTION = "broadcast_bool_exception_msg";

	/**
	 * The value is a DOWNLOAD_STATUS constant, stored as a Serializable extra.
	 */
	public static final String BROADCAST_DOWNLOAD_STATUS = "broadcast_download_status";

	/**
	 * 由orderCode标识 下载 移除 完成状态
	 */
	public static final String KEY_DOWN_ORDER_CODE = "key_down_order_code";

	/**
	 * 新入任务
	 */
	public static final String VALUE_ORDER_CODE_STATUS_CREATE = "value_order_code_status_create";

	/**
	 * 暂停
	 */
	public static final String VALUE_ORDER_CODE_STATUS_PAUSE = "value_order_code_status_pause";

	/**
	 * 停止
	 */
	public static final String VALUE_ORDER_CODE_STATUS_STOP = "value_order_code_status_stop";

	/**
	 * 删除
	 */
	public static final String VALUE_ORDER_CODE_STATUS_REMOVE = "value_order_code_status_remove";

	/**
	 * 下载地址
	 */
	public static final String KEY_DOWN_URL = "key_remote_down_url";

	public static final String KEY_LOCAL_FILE_PATH = "key_remote_down_file_path";

	public static final String KEY_IS_DOWN_IN_NOT_WIFI = "key_is_down_in_not_wifi";

	/**
	 * 回调通知状态码
	 * 
	 * 
	 */
	public static enum DOWNLOAD_STATUS {
		/**
		 * 开始
		 */
		BEGIN,
		/**
		 * 进度
		 */
		DOWNLOADING,

		/**
		 * 完成
		 */
		FINISH,

		/**
		 * 失败
		 */
		FAIL,

		/**
		 * 自动暂停
		 */
		AUTO_PAUSE,

		/**
		 * 手动暂停
		 */
		MANUAL_PAUSE,

		/**
		 * 开始前失败
		 */
		BEGIN_FAIL,

		/**
		 * 删除 ， 停止
		 */
		STOP;

		DOWNLOAD_STATUS() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

	}

	/**
	 * Private, so the class cannot be instantiated from outside and serves only as a holder of
	 * constants.
	 */
	private CommonDownServiceConstant() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

}
