/*
 * Shared constants for the IM SDK: a default message id that separates unsent messages from sent
 * ones, a loop limit, a conversation count, database versions, the numeric 0/1 that the server
 * uses for no/yes, and text constants.
 */
package com.nd.android.coresdk.common;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * IM SDK 变量常量
 * 
 */

public final class IMSDKConst {
	
    /**
     * A private constructor, so the class cannot be instantiated.
     */
    private IMSDKConst(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

	/**
	 * 默认的msg_id，用于区分消息是未发送成功还是发送成功
	 * **/
	public static final long DEFAULT_MSG_ID = 4611686018427387903L;

	/**
	 * 防止循环死锁
	 * **/
	public static final int DEAD_LOOP_COUNT = 100;
	/**
	 * 会话的数量
	 * **/
	public static final int CONVERSATION_COUNT = 200;
	
	//数据版本号
	public static final int DB_VERSION = 33;
	//数据版本号
	public static final int COMMON_DB_VERSION = 3;
	/**
	 * 失败
	 * 服务端使用数字
	 */
	public static final int NO = 0;
	/**
	 * 成功
	 * 服务端使用数字
	 */
	public static final int YES = 1;

	public static final String UTF8 = "UTF-8";

	/**
	 * CRLF, carriage return then line feed.
	 */
	public static final String LINE_SEPARATOR = "\r\n";

	public static final String PSP = "PSP";
	
	public static final String LOG_TAG = "chatLog";
}
