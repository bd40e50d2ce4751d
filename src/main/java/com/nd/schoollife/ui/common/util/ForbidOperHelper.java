/*
 * Decides whether a forum section forbids an operation code and, if it does, shows a tip; the tip
 * text comes from a string resource whose name is built from the code, with a shared fallback
 * message when no such resource resolves.
 */
package com.nd.schoollife.ui.common.util;

import android.content.Context;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.common.util.tools.ToastUtils2;

/**
 * 操作的禁用功能的辅助类
 *
 */
public class ForbidOperHelper {
	/**
	 * 检查某操作是否被禁用
	 * @param section 板块信息
	 * @param operCode 操作码
	 * @return 是否被禁用
	 */
	public static boolean checkOperForbidden(Context context, ForumSectionInfo section, String operCode ) {
		boolean result = false;
		// Only a non-null section whose forbid list contains operCode counts as forbidden; a null
		// section or a null or empty list returns false and shows nothing.
		if (section!=null && section.getForbidOper()!=null
				&& section.getForbidOper().size()>0
				&& section.getForbidOper().contains(operCode)) {
			result = true;
			ToastUtils2.showTip(context, getForbidMessage(context, operCode));
		}
		return result;
	}
	
	/**
	 * 获取被禁止的消息
	 * @param operCode 操作码
	 */
	public static String getForbidMessage(Context context, String operCode) {
		String str = "";
		try {
			// For an operCode of "reply" the name looked up is forum_section_forbid_reply; an
			// unknown name gives id 0, getString(0) throws, and the catch supplies the common
			// message.
			int id = context.getResources().getIdentifier("forum_section_forbid_" + operCode, "string", context.getPackageName());
			str = context.getResources().getString(id);
		} catch (Exception e) {
			// 获取失败，使用默认消息
			e.printStackTrace();
			str = context.getResources().getString(R.string.forum_section_forbid_common);
		}
		
		return str;
	}
}
