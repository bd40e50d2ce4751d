/*
 * Manages a business's white and black user lists on the server, with the business code fixed at
 * construction. Adding posts a map of biz, user_ids and policy to one shared /policies URL.
 * Removing posts a UserListInfo holding the ids to a per-list /actions/remove URL that carries biz
 * in the query. Reading fetches one page of a list. The UserType value string picks the list in
 * each case, and private helpers build the URLs and the add body from getResourceUri and the
 * stored code.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfo;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserListInfo;
import com.nd.android.im.remind.sdk.basicService.enumConst.UserType;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

public class UserListDao extends BaseRemindDao<UserBriefInfo> {
    private String mBizCode = "";

    public UserListDao(String pBizCode) {
        super();
        mBizCode = pBizCode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UserListInfo addToWhiteList(List<Long> pUserIDs) throws DaoException {
        // The list type travels in the body as policy, because the add URL is the same for both
        // lists.
        HashMap<String, Object> data = getData(UserType.White.getValue(), pUserIDs);
        return post(getAddUri(), data, null, UserListInfo.class);
    }

    public UserListInfo delFromWhiteList(List<Long> pUserIDs) throws DaoException {
        // Here the list type goes into the path and biz into the query, so the body only needs the
        // user ids.
        String uri = getDelUri(UserType.White.getValue());
        UserListInfo req = new UserListInfo();
        req.setUsers(pUserIDs);
        return post(uri, req , null, UserListInfo.class);
    }

    public UserListInfo addToBlackList(List<Long> pUserIDs) throws DaoException {
        HashMap<String, Object> data = getData(UserType.Black.getValue(), pUserIDs);
        return post(getAddUri(), data, null, UserListInfo.class);
    }

    public UserListInfo delFromBlackList(List<Long> pUserIDs) throws DaoException {
        String uri = getDelUri(UserType.Black.getValue());
        UserListInfo req = new UserListInfo();
        req.setUsers(pUserIDs);
        return post(uri, req , null, UserListInfo.class);
    }

    public UserBriefInfoList getWhiteList(int pOffset, int pLimit) throws DaoException {
        String uri = getUserListUri(UserType.White.getValue(), pOffset, pLimit);
        return get(uri, null, UserBriefInfoList.class);
    }

    public UserBriefInfoList getBlackList(int pOffset, int pLimit) throws DaoException {
        String uri = getUserListUri(UserType.Black.getValue(), pOffset, pLimit);
        return get(uri, null, UserBriefInfoList.class);
    }

    /**
     * Body for add requests: an id list such as [1, 2] becomes the user_ids value, next to the biz
     * and policy keys.
     */
    private HashMap<String, Object> getData(String pUserListType, List<Long> pUserIDs) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("biz", mBizCode);
        data.put("user_ids", pUserIDs);
        data.put("policy", pUserListType);
        return data;
    }

    /**
     * With list type t, biz b, offset 0 and limit 50, this builds
     * /policies/t?biz=b&offset=0&limit=50 on the base URI.
     */
    private String getUserListUri(String pUserListType, int pOffset, int pLimit) {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/policies/");
        builder.append(pUserListType);
        builder.append("?biz=");
        builder.append(mBizCode);
        builder.append("&offset=");
        builder.append(pOffset);
        builder.append("&limit=");
        builder.append(pLimit);
        return builder.toString();
    }

    private String getAddUri() {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/policies");
        return builder.toString();
    }

    private String getDelUri(String pUserListType) {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/policies/");
        builder.append(pUserListType);
        builder.append("/actions/remove");
        builder.append("?biz=");
        builder.append(mBizCode);
        return builder.toString();
    }
}
