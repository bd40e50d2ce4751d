/*
 * Int codes for where a message stands in a recall. 0 means no recall, 1 means a recall is in
 * progress, and the higher values record outcomes such as success, failure, timeout, receipt, no
 * response or no permission.
 */
package com.nd.android.coresdk.message.constDefine;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息撤回标记
 *
 */
public class RecallFlagConst {

	public static final int RECALL_NONE = 0;
	public static final int RECALLING = 1;
	public static final int RECALL_SUCCESS = 2;
	public static final int RECALL_FAILED = 3;

	public static final int RECALL_TIMEOUT = 4;
	public static final int RECALL_RECEIVED = 5;
	public static final int RECALL_NO_RESPONSE = 6;
	public static final int RECALL_NO_PERMISSION = 7;

	public RecallFlagConst() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
