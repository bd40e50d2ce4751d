/*
 * Answers chat feature switches for a ChatConfigType by looking up its string value in
 * '||'-separated lists from CompPage_Chat. The top and disturb lists name the types where the
 * feature is switched off. The unread list names the types that show their count in the corner.
 */
package com.nd.module_im.im.util;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.im.bean.ChatConfigType;

public final class ChatConfigHelper {

	private ChatConfigHelper(){

	}

	/**
	 * 是否开放置顶功能
	 */
	public static boolean isTopEnable(ChatConfigType type){
		boolean isEnable = true;

		// The feature is on unless the type's value appears in the configured list of types where
		// pinning is disabled.
		isEnable = !isStringInArray(CompPage_Chat.getTopUnables(), type.getStringValue());

		return isEnable;
	}

	/**
	 * 是否开放免打扰功能
	 */
	public static boolean isDisturbEnable(ChatConfigType type){
		boolean isEnable = true;

		String unableArray = CompPage_Chat.getDisturbUnables();
		// An empty or null list disables nothing, because the String overload returns false before
		// it splits.
		isEnable = !isStringInArray(unableArray, type.getStringValue());

		return isEnable;
	}

	/**
	 * 只要由一个以上的设定项可以设定的话即返回true，否则均不可以设定返回false
	 */
	public static boolean isDisturbEnable() {
		boolean isEnable = true;
		String disturbUnableArrayString = CompPage_Chat.getDisturbUnables();
		// With no list configured the result stays true. Otherwise it is true once any
		// ChatConfigType is missing from the list, so a list naming every type yields false.
		if(!TextUtils.isEmpty(disturbUnableArrayString)) {
			// split takes a regex, so the pipes are escaped to match the literal '||' separator;
			// for example 'a||b' gives ['a', 'b'].
			String[] disturnUnableArray = disturbUnableArrayString.split("\\|\\|");
			ChatConfigType[] allIMConfigTypes = ChatConfigType.values();
			for(ChatConfigType type : allIMConfigTypes) {
				boolean isDisturbEnable = !isStringInArray(disturnUnableArray
						, type.getStringValue());
				if(isDisturbEnable) {//有一个可以设定则返回true.只有当都不可以设定时返回false
					isEnable = isDisturbEnable;
					break;
				} else {
					isEnable = false;
				}
			}
		}
		return isEnable;
	}

	/**
	 * Matching is exact and case-sensitive, and elements must be non-null because equals is called
	 * on them.
	 */
	private static boolean isStringInArray(String[] stringArray, String inputString) {
		boolean result = false;
		for(String element : stringArray) {
			if(element.equals(inputString)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * 在聊天左下角显示未读数
	 */
	public static boolean isUnreadInPoint(ChatConfigType type){
		boolean isEnable = false;
		String unreadInPointString = CompPage_Chat.getUnreadInPoints();
		// Off by default: an empty list means no type shows the unread count.
		isEnable = isStringInArray(unreadInPointString, type.getStringValue());
		return isEnable ;
	}
    
	/**
	 * 是否可以发起单人会话
	 */
	public static boolean isVisibleAddFriendButton(){
		return CompPage_Chat.isVisibleAddFriendBtn();
	}

	/**
	 * Splits the raw string on '||' and scans the pieces. For 'p2p||group', input 'group' returns
	 * true and 'grp' returns false.
	 */
	private static boolean isStringInArray(String disturnUnableArrayString, String inputString) {
		boolean result = false;
		if(!TextUtils.isEmpty(disturnUnableArrayString)) {
			String[] stringArray = disturnUnableArrayString.split("\\|\\|");
			for(String element : stringArray) {
				if(element.equals(inputString)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
}
