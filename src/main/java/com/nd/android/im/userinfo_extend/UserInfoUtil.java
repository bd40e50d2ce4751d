/*
 * Resolves the name to show for an IM user and checks whether a user's birthday falls on a given
 * day. A display name comes from a chain of sources: the remark in a key-value provider, then the
 * nickname, then the real name or its pinyin depending on the app language, then the org user code
 * when configuration allows it, and finally the uid. Boolean settings are read from a page config
 * bean first and then from the IM component's config. Birthday checks read "birthday" and
 * "birthday_type" from the user's ext info and compare them with the current user's service time,
 * using either the Gregorian or the lunar calendar.
 */
package com.nd.android.im.userinfo_extend;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.calendar2.LunarCalendar;
import com.nd.sdp.im.common.utils.calendar2.LunarUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.social3.org.UserInfo;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class UserInfoUtil {

	public UserInfoUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Page config values are compared to this exactly, so only lowercase "true" counts as true.
	 */
	private static final String TRUE = "true";

	/**
	 * Its prefix picks the name fallback in getDisplayName: "zh-CN" selects the real name and
	 * "en-US" selects the pinyin.
	 */
	private static String getCurrSysLanguage() {
		return ClientResourceUtils.getAppMafAcceptLanguage();
	}

	// =====AppFactory comp, config, provider

	public static final String IM_COMPONENT_ID = "com.nd.social.im";
	/**
	 * getRemark queries this key-value provider with the uid as a string.
	 */
	public static final String REMARK_PROVIDER_NAME = "com.nd.sdp.component.remark-name-mo.remark-name";

	private static IConfigBean getPageConfigBean(String pageId) {
		return AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
	}

	private static ComponentBase getIMComponent() {
		return AppFactory.instance().getComponent(IM_COMPONENT_ID);
	}

	private static IConfigBean getComponentConfigBean() {
		// Returns null when no component is registered under IM_COMPONENT_ID.
		return getIMComponent() == null ? null : getIMComponent().getComponentConfigBean();
	}

	/**
	 * 在pageId,取property, 如果pageId中没有配置, 再在组件中取配置。
	 * @param pageId - 页面id
	 * @param property - 属性名
	 * @param defaultValue - 默认值
	 * @return boolean
	 */
	private static boolean getBoolProperty(String pageId, String property, boolean defaultValue) {
		// A non-empty page value wins outright, and any value other than "true" (for example
		// "TRUE" or "1") yields false. An empty or missing page value falls through to the
		// component config, and then to defaultValue.
		IConfigBean configBean = getPageConfigBean(pageId);
		if (configBean != null) {
			String value = configBean.getProperty(property, "");
			if (!TextUtils.isEmpty(value)) {
				return TRUE.equals(value);
			}
		}

		configBean = getComponentConfigBean();
		return configBean != null ? configBean.getPropertyBool(property, defaultValue) : defaultValue;
	}

	private static boolean isOrgCodeVisible() {
		// Org codes stay visible when neither the page nor the component config sets this
		// property.
		return getBoolProperty("cmp://com.nd.social.im/org_tree", "im_org_code_visable", true);
	}

	/**
	 * 用户显示名称
	 * @param u 用户
	 * @return 用户显示名称
	 */
	@Nullable
	public static String getDisplayName(UserInfo u) {
		// A null user returns null. The remark is keyed by the uid as text, so uid 123 is looked
		// up as "123".
		String displayName = u == null ? null : getRemark(u.getUid() + "");      // 备注
		if (u != null && TextUtils.isEmpty(displayName)) {
			displayName = u.getNickName();                  // 昵称
			if (TextUtils.isEmpty(displayName)) {
				if (getCurrSysLanguage().startsWith("zh")) {
					displayName = u.getRealName();          // 真实姓名
				} else {
					displayName = u.getRealNamePinyin();    // 真实姓名拼音
				}
				if (TextUtils.isEmpty(displayName)) {
					// When org codes are hidden, the code skips the org user code and goes
					// straight to the uid.
					if (isOrgCodeVisible()) {
						displayName = u.getOrgUserCode();   // 工号
					}
					if (TextUtils.isEmpty(displayName)) {
						// The uid is the last resort, so a non-null user never gets an empty name.
						displayName = String.valueOf(u.getUid());
					}
				}
			}
		}
		return displayName;
	}

	private static String getBirthday(UserInfo u) {
		// Returns null when the user, the ext info or the "birthday" entry is missing.
		return u == null || u.getExtInfo() == null ? null : (String) u.getExtInfo().get("birthday");
	}

	private static long getServiceTime() {
		CurrentUser user = UCManager.getInstance().getCurrentUser();
		// With no current user this gives time 0, so birthdays are compared against the epoch date
		// in the local zone.
		return user == null ? 0 : user.getServiceTime();
	}

	/**
	 * 是否是生日当天
	 * @param birth      生日格式: MM-dd
	 * @param lunarBirth true: 农历生日
	 * @return boolean
	 */
	public static boolean isBirthdayToday(String birth, boolean lunarBirth) {
		return isBirthdayToday(getServiceTime(), birth, lunarBirth);
	}

	/**
	 * 是否是生日当天
	 * @param time		时间戳
	 * @param birth      生日格式: MM-dd
	 * @param lunarBirth true: 农历生日
	 * @return boolean
	 */
	public static boolean isBirthdayToday(long time, String birth, boolean lunarBirth) {
		// Expects "MM-dd" and reads only the first two parts after splitting on "-". For example,
		// "03-15" gives month 3 and day 15. Empty input or bad input returns false.
		boolean result = false;
		if (!TextUtils.isEmpty(birth)) {
			String[] ds = birth.split("-");
			if (ds.length < 2) {
				Logger.w("isBirthdayToday", "user birth " + birth);
			} else {
				int month = StringUtils.parseStringToInt(ds[0], -1);
				int day = StringUtils.parseStringToInt(ds[1], -1);
				if (month == -1 || day == -1) {
					Logger.w("isBirthdayToday", "user birth " + birth);
				} else {
					if (!lunarBirth) {
						Calendar c = Calendar.getInstance();
						c.setTimeInMillis(time);
						// Calendar.MONTH counts from zero, hence the +1: a March timestamp gives
						// 2, and 2 + 1 = 3 matches "03-15". The default time zone decides the day.
						result = c.get(Calendar.DAY_OF_MONTH) == day && (c.get(Calendar.MONTH) + 1) == month;
					} else {
						LunarCalendar lunarCalendar = LunarUtils.getLunarCalendar(new Date(time));
						// The lunar month and day are compared to the parsed values without any
						// offset.
						result = lunarCalendar.getDay() == day && lunarCalendar.getMonth() == month;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 判断是否是生日
	 * @param u UserInfo
	 * @return boolean
	 */
	public static boolean isBirthdayToday(UserInfo u) {
		return isBirthdayToday(getServiceTime(), u);
	}

	/**
	 * 判断是否是生日
	 * @param u UserInfo
	 * @return boolean
	 */
	public static boolean isBirthdayToday(long time, UserInfo u) {
		// A null user returns false. A birthday_type of 1, whether Integer 1 or String "1",
		// selects lunar; a missing, other or unparsable value selects Gregorian.
		boolean result = false;
		if (u != null) {
			String birth = getBirthday(u);
			int lunarType = 0;
			if (u.getExtInfo() != null) {
				Object oIsLunar = u.getExtInfo().get("birthday_type");
				if (oIsLunar instanceof Integer) {
					lunarType = (int) oIsLunar;
				} else if (oIsLunar instanceof String) {
					lunarType = getInt((String) oIsLunar);
				}
			}
			result = isBirthdayToday(time, birth, lunarType == 1);
		}
		return result;
	}

	/**
	 * Unparsable text such as "abc" or null becomes 0, which the caller treats as Gregorian.
	 */
	private static int getInt(String var) {
		int result;
		try {
			result = Integer.parseInt(var);
		} catch (Exception e) {
			e.printStackTrace();
			result = 0;
		}
		return result;
	}

	/**
	 * 把json串值转换成 RemarkName
	 * @param strJson json
	 * @return 解析出的RemarkName
	 */
	private static String value2RemarkName(String strJson) {
		// Returns null for empty input or invalid JSON, and "" when the "remarkname" key is
		// absent; callers treat both as empty.
		String remarkName = null;
		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject jo = new JSONObject(strJson);
				remarkName = jo.optString("remarkname");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return remarkName;
	}

	private static String getRemark(String uid) {
		IKvDataProvider kvProvider = AppFactory.instance().getDataCenter().getKvProvider(REMARK_PROVIDER_NAME);
		return kvProvider == null ? null : kvProvider.getString(uid);
	}

	/**
	 * 用户显示名称
	 * @param u 用户
	 * @return 用户显示名称
	 */
	@Nullable
	public static String getUserInfoNickname(UserInfo u) {
		// Unlike getDisplayName, u must be non-null here because it is dereferenced at once. The
		// order is remark, then the "remarkname" in the friend-info JSON, then the full
		// getDisplayName chain, which repeats the remark lookup.
		String name = getRemark(u.getUid() + "");
		if (TextUtils.isEmpty(name)) {
			// This provider returns a JSON string per uid, and value2RemarkName parses it.
			IKvDataProvider kvProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.im.GetFriendInfo");
			if (kvProvider != null) {
				String strJson = kvProvider.getString(u.getUid() + "");
				name = value2RemarkName(strJson);
			}
			name = TextUtils.isEmpty(name) ? getDisplayName(u) : name;
		}
		return name;
	}
}
