/*
 * Builds the intent that opens a conversation's file list through the chat shortcut activity.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Group share项目中快捷方式的处理
 *
 */
public class ShortCutUtils {
	public static final String CHAT_SHORT_CUT_ACTION = "com.nd.module_im.action.BIZSHORTCUT";
	private static final String CONTACT_ID_KEY = "CONTACT_ID_KEY";
	private static final String CONV_ID = "convId";
	/**
	 * Despite its name, this constant is the extra key shortCutType, whose value selects what the
	 * shortcut opens.
	 */
	private static final String IS_GOTO_CHAT_FILE_LIST = "shortCutType";
	private static final String CONTACT_TYPE_KEY = "CONTACT_TYPE_KEY";

	public ShortCutUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * The component is set explicitly to ChatShortCutActivity in the caller's own package, so the
	 * intent goes only to that activity. shortCutType is set to "chatFileList", and the
	 * conversation ID, the user's own ID and fromType go under their keys for that activity to
	 * read.
	 */
	public static Intent getChatFileListShortCutAction(Context context, String selfUid, String strConversationId, int fromType) {
		Intent intent = new Intent(CHAT_SHORT_CUT_ACTION);
		intent.putExtra(IS_GOTO_CHAT_FILE_LIST, "chatFileList");
		intent.putExtra(CONV_ID, strConversationId);
		intent.putExtra(CONTACT_ID_KEY, selfUid);
		intent.putExtra(CONTACT_TYPE_KEY, fromType);
		intent.setClassName(context.getPackageName(), "com.nd.module_im.im.activity.ChatShortCutActivity");
		return intent;
	}
}
