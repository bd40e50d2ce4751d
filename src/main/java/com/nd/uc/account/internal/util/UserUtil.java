/*
 * Orders user search results by how well a keyword matches. sort sorts with a comparator that
 * scores each user. The user score is the best per-field score from the string overload over seven
 * code and name fields, plus a penalty from sortWeightWorkStatus when work_status is 2. That
 * penalty grows with the years since leaving; it uses getYear and a cached current year.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.uc.account.bean.User;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class UserUtil {
    /**
     * TAG
     */
    private static final String TAG = "UserUtil";

    /**
     * 当前年 缓存
     */
    private static int sCurrentYear = 0;

    /**
     * 根据关键词匹配用户昵称、姓名和账号，并按匹配优先级排序
     *
     * @param users 用户列表
     * @param key 关键词
     * @return 返回比较优先级别后的用户列表
     */
    public static List<User> sort(List<User> users, final String key) {
        // A null or empty list, or an empty key, is returned as is, so null stays null.
        if (users == null
                || users.isEmpty()
                || TextUtils.isEmpty(key)) {
            return users;
        }
        // The list is sorted in place and the same object is returned. Collections.sort is stable,
        // so users with equal scores keep their input order. Scores are recomputed on every
        // comparison.
        Collections.sort(users, new Comparator<User>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(User lhs, User rhs) {
                // rhs minus lhs puts higher scores first.
                return sortWeight(rhs, key) - sortWeight(lhs, key);
            }
        });
        return users;
    }

    /**
     * 根据指定的关键词，计算用户优先级分数
     *
     * @param user 用户对象
     * @param key 关键词
     * @return 返回用户的优先级计算后的分值
     */
    private static int sortWeight(User user, String key) {
        // Starting at -1 means a user with no matching field scores -1 before the penalty; max
        // keeps only the best field.
        int weight = -1;
        weight = Math.max(weight, sortWeight(user.getOrgUserCode(), key));
        weight = Math.max(weight, sortWeight(user.getNickName(), key));
        weight = Math.max(weight, sortWeight(user.getNicknamePy(), key));
        weight = Math.max(weight, sortWeight(user.getNickNamePinyin(), key));
        weight = Math.max(weight, sortWeight(user.getRealName(), key));
        weight = Math.max(weight, sortWeight(user.getRealNamePy(), key));
        weight = Math.max(weight, sortWeight(user.getRealNamePinyin(), key));
        // For example, a best match of 500 for a departed user with no readable leave date gives
        // 500 - 1000 = -500.
        weight += sortWeightWorkStatus(user);
        com.nd.smartcan.commons.util.logger.Logger.d(TAG, "sortWeight=" + weight);
        return weight;
    }

    /**
     * 计算入职日期或离职日期的年
     *
     * @param date “2016-11-11”
     * @return 年
     */
    private static int getYear(String date) {
        if (!TextUtils.isEmpty(date)) {
            // Keeps the part before the first dash; with no dash, or a dash at index 0, the whole
            // string goes to stringToInt.
            int index = date.indexOf('-');
            if (index >= 1) {
                date = date.substring(0, index);
            }
        }
        return StringUtils.stringToInt(date);
    }

    /**
     * 获取当前年
     *
     * @return 当前年
     */
    private static int getCurrentYear() {
        // The year is read once and kept for the process lifetime, so a process running past New
        // Year keeps the old year.
        if (sCurrentYear == 0) {
            synchronized (UserUtil.class) {
                if (sCurrentYear == 0) {
                    sCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
                }
            }
        }
        return sCurrentYear;
    }

    /**
     * 根据关键词的位置和长度，为数据所匹配的程度计算优先级分值
     *
     * @param text 被匹配数据
     * @param key 关键词
     * @return 未匹配 -1 匹配则返回>=0
     */
    private static int sortWeight(String text, String key) {
        int weight = -1;
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(key)) {
            String text2 = text.toLowerCase();
            String key2 = key.toLowerCase();
            int position = text2.indexOf(key2);
            if (position >= 0) {
                // Integer math: key "li" in "lily" gives 2000/4 - 0 = 500, while in "ali" it gives
                // 2000/3 - 1 = 665. Shorter texts and earlier positions score higher.
                weight = key2.length() * 1000 / text2.length() - position;
                // Clamping keeps a late match in a long text at 0, still above the -1 for no
                // match.
                if (weight < 0) {
                    weight = 0;
                }
            }
        }
        return weight;
    }

    /**
     * 离职优先级
     *
     * @param user 用户
     * @return 离职优先级分值，提高可调高在职分值即可。
     */
    private static int sortWeightWorkStatus(User user) {
        int weight = 0;
        // A missing work_status defaults to 1; only the value 2 is penalized.
        if (MapHelper.getIntValueByKey(user.getExtInfo(), "work_status", 1) == 2) {
            weight -= 1000;
            int orgLeaveYear = getYear(MapHelper.getStringValueByKey(user.getExtInfo(), "leave_date", ""));
            if (orgLeaveYear > 0) {
                // For example, leaving four years before the current year gives -1000 - 40 =
                // -1040; an unreadable leave date keeps the flat -1000.
                weight = -1000 - (getCurrentYear() - orgLeaveYear) * 10;
            }
        }
        return weight;
    }

    private UserUtil() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
