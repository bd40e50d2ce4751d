package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码工具类
 *
 */
public final class UcPasswordUtil {

    public static int PASSWORD_LOW = 0;
    public static int PASSWORD_MIDDLE = 1;
    public static int PASSWORD_STRONG = 2;

    private static final String[] PASSWORD_BLACK_LIST = {"123456", "654321", "111111", "aaaaaa"};

    public UcPasswordUtil() {

    }

    /**
     * 根据密码组成成分检查密码强度
     * 
     * @param password
     *            密码原文
     * @return 密码强度值
     *          <p>
     *          <ul>
     *          <li>0 - 弱密码: 密码小于 8位，或者密码只由单一字符构成，即不包含【数字、大小写字母、特殊符号】中的任一种的密码组合</li>
     *          <li>1 - 中密码: 密码不小于 8位，且包含【数字、大小写字母、特殊符号】中的任意两种的密码组合</li>
     *          <li>2 - 强密码: 密码不小于 8位，且包含【数字、大小写字母、特殊符号】中的任意三种的密码组合</li>
     *          <ul>
     */
    public static int checkPasswordStrength(String password) {
        int strength = PASSWORD_LOW;
        // Every length check counts UTF-16 chars, so eight characters beyond the Basic
        // Multilingual Plane count as sixteen.
        if (TextUtils.isEmpty(password) || password.length() < 8) {  // 长度不够8，或者为空，均为弱密码
            return strength;
        }
        // Counts categories, not characters: "abcdefgh" is 1 and stays weak, "abcd1234" is 2
        // (middle) and "abc123!@" is 3 (strong).
        int result = 0;
        if (hasDigit(password)) {
            result += 1;
        }
        // Only ASCII letters count, and upper and lower case are one category, not two.
        if (hasLetter(password)) {
            result += 1;
        }
        if (hasSpecialCharacter(password)) {
            result += 1;
        }
        if (result == 2) {  // 包含【数字、大小写字母、特殊符号】中的任意两种的密码组合：中密码
            strength = PASSWORD_MIDDLE;
        } else if (result == 3) {  // 包含【数字、大小写字母、特殊符号】中的任意三种的密码组合：强密码
            strength = PASSWORD_STRONG;
        }
        return strength;
    }

    /**
     * 检查密码组成格式
     *
     * @param password 密码原文
     * @param passwordLevel 密码强度值
     *          <p>
     *          <ul>
     *          <li>0 - 弱密码: 密码长度不少于 6位且不在黑名单中</li>
     *          <li>1 - 中密码: 密码长度不少于 8位，包含【数字、大小写字母、特殊符号】中的任意两种的密码组合</li>
     *          <li>2 - 强密码: 密码长度不少于 8位，包含【数字、大小写字母、特殊符号】中的任意三种的密码组合</li>
     *          <ul>
     *
     * @return 密码警示信息R.string值
     *      <ul>
     *      <li> 0 - 成功</li>
     *      <li>其它 - 失败, 需检查密码组成格式</li>
     *      </ul>
     */
    public static int checkPassword(String password, int passwordLevel) {
        // 密码不为空
        if (TextUtils.isEmpty(password)) {
            return R.string.uc_component_input_password;
        }

        // Any level above strong gets the strong message on short input, and since
        // checkPasswordStrength never returns more than 2 it then always fails as too low.
        if (passwordLevel >= PASSWORD_MIDDLE) {
            // 长度不够
            if (password.length() < 8) {
                return (passwordLevel == PASSWORD_MIDDLE) ? R.string.uc_component_password_too_short_middle
                        : R.string.uc_component_password_too_short_strong;
            }

            // Length is already at least 8 here, so the strength only reflects the character
            // categories.
            int result = checkPasswordStrength(password);
            if (result < passwordLevel) { // 密码强度不够
                return R.string.uc_component_password_too_low;
            }
        } else {
            // 不够六位密码
            if (password.length() < 6) {
                return R.string.uc_component_password_too_short_low;
            }

            // The blacklist only applies at the weak level. Matching is exact, so "1234567"
            // passes.
            if (isPasswordInBlackList(password)) {
                // 为黑名单
                return R.string.uc_component_password_too_simple;
            }
        }
        // A 0 return means success. Callers must compare against 0 and not treat the value as a
        // string resource.
        return 0;
    }

    /**
     * 检查密码
     *
     * @param password
     *            密码原文
     * @return
     *  <ul>
     *  <li>0 - 成功</li>
     *  <li>其它 - 失败, 需检查密码组成格式</li>
     *  </ul>
     */
    public static int checkPassword(String password) {
        return checkPassword(password, getPasswordLevel());
    }

    /**
     * 根据密码强度获取密码提示信息
     *
     * @param passwordLevel 密码强度值
     * @return int 密码提示信息
     */
    public static int getPasswordTipResId(int passwordLevel) {
        // Strong shares the middle tip. Negative levels get the low tip.
        return (passwordLevel >= PASSWORD_MIDDLE) ? R.string.uc_component_password_tip_middle : R.string.uc_component_password_tip_low;
    }

    /**
     * 根据密码强度获取密码提示信息
     * @return int 密码提示信息
     */
    public static int getPasswordTipResId() {
        return getPasswordTipResId(getPasswordLevel());
    }

    /**
     * 密码中可能包含的字符：半角英数字、半角标点符号、半角数学符号，以及全角标点符号、数学符号
     * @param password 密码
     * @return boolean
     */
    public static boolean isPasswordValid(String password) {
        // Anchored at 6 to 32 characters. Unlike checkPassword, this rejects spaces and any
        // character not in the class, such as letters outside ASCII.
        String regex = "^[a-zA-Z0-9\\-\\/\\:\\;\\(\\)\\¥\\￥\\@\\“\\”\\。\\、\\,\\?\\!\\.\\[\\]\\{\\}\\%\\^\\*\\+\\\\\\~\\#\\$\\&\\=\\_\\—\\|]{6,32}+$";
        return isMatch(password, regex);
    }

    public static boolean isPasswordInBlackList(String password) {
        boolean result = false;
        for (String temp : PASSWORD_BLACK_LIST) {
            // TextUtils.equals accepts a null password and returns false for it.
            if (TextUtils.equals(password, temp)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 是否包含数字
     *
     * @param content
     *            内容
     * @return true - 包含数字
     */
    private static boolean hasDigit(String content) {
        String regex = ".*\\d+.*";
        return isMatch(content, regex);
    }

    /**
     * 是否包含大小写字母
     *
     * @param content
     *            内容
     * @return true - 包含字母
     */
    private static boolean hasLetter(String content) {
        String regex = ".*[a-zA-Z]+.*";
        return isMatch(content, regex);
    }

    /**
     * 是否包含特殊字符
     *
     * @param content
     *            内容
     * @return true - 包含特殊字符
     */
    private static boolean hasSpecialCharacter(String content) {
        // Must match the symbol set in isPasswordValid, or a password could be accepted there
        // without counting toward strength.
        String regex = ".*[\\-\\/\\:\\;\\(\\)\\¥\\￥\\@\\“\\”\\。\\、\\,\\?\\!\\.\\[\\]\\{\\}\\%\\^\\*\\+\\\\\\~\\#\\$\\&\\=\\_\\—\\|]+.*";
        return isMatch(content, regex);
    }

    /**
     * 返回指定字符串是否匹配指定正则表达式。
     *
     * @param content
     *            内容
     * @param pattern
     *            正则
     * @return true - 符合正则
     */
    private static boolean isMatch(String content, String pattern) {
        boolean flag = false;

        // The pattern is compiled again on every call. matches() needs the whole string to match,
        // which is why the patterns are wrapped in ".*".
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);
        if (m.matches()) {
            flag = true;
        }

        return flag;
    }

    /**
     * 获取密码强度值，读取登录页配置中的 password_level，无配置时为弱密码
     * @return 密码强度值
     *          <p>
     *          <ul>
     *          <li>0 - 弱密码</li>
     *          <li>1 - 中密码</li>
     *          <li>2 - 强密码</li>
     *          <ul>
     */
    public static int getPasswordLevel() {
        // Falls back to weak when config is missing. A configured value is used as is, even
        // outside 0 to 2.
        if (AppFactory.instance().getConfigManager() != null) {
            IConfigBean configBean = UcComponentUtils.getLoginPageConfig();
            if (configBean != null) {
                return configBean.getPropertyInt("password_level", PASSWORD_LOW);
            }
        }
        return PASSWORD_LOW;
    }
}
