/*
 * Fills placeholder tokens in a menu URL template with values from the current chat session. Each
 * method chains String.replace calls, so every occurrence of each token is replaced in turn, and
 * tokens the URL does not contain are simply skipped.
 */
package com.nd.module_im.im.util;

public class AppMenuUtil {

    static final String csPeerUid = "{peerUid}";
    static final String csPeerNickname = "{peerNickname}";
    static final String csSelfUid = "{selfUid}";
    static final String csSelfNickName = "{selfNickname}";
    static final String csGid = "{gid}";
    static final String csGName = "{gName}";
    static final String csGroupName = "{groupName}";
    static final String csConvId = "{convid}";


    /**
     * 替换所有个人会话相关参数
     */
    public static String replacePsnParam(String url, String selfUid, String selfNickname,
                                         String peerUid, String peerName, String convId) {
        // A null value for any argument makes String.replace throw NullPointerException, so
        // callers must pass empty strings rather than null.
        return url.replace(csSelfUid, selfUid)
                .replace(csSelfNickName, selfNickname)
                .replace(csPeerUid, peerUid)
                .replace(csPeerNickname, peerName)
                .replace(csConvId, convId);
    }


    /**
     * 群参数替换
     */
    public static String replaceGroupParam(String url, String selfUid, String nickname,
                                           String gid, String groupName, String convId) {
        return url.replace(csSelfUid, selfUid)
                .replace(csSelfNickName, nickname)
                .replace(csGid, gid)
                .replace(csGroupName, groupName) //同一个参数英文名称有区别
                .replace(csGName, groupName)
                .replace(csConvId, convId);
    }
}
