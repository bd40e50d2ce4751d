/*
 * Fetches a login token and keeps it in one shared instance, so that repeated post calls reuse the
 * token for eight hours instead of asking the server again. newInstance returns the single
 * instance. post decides from the cached token and a static timestamp whether to call the
 * inherited SimpleDao.post. clearLoginTokenMillis resets the timestamp, which forces the next post
 * to fetch again.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.login;

import com.nd.android.im.chatroom_sdk.bean.chatroom.LoginToken;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.exception.DaoException;

public class LoginGetTokenDao extends SimpleDao<LoginToken> {

    private static final String TAG = "LoginGetTokenDao";

    /**
     * The instance is created lazily on the first newInstance call.
     */
    private static LoginGetTokenDao loginGetTokenDao = null;

    /**
     * 获取实例的方法
     * @return
     */
    public static LoginGetTokenDao newInstance() {
        if (loginGetTokenDao == null) {
            loginGetTokenDao = new LoginGetTokenDao();
        }
        return loginGetTokenDao;
    }

    /**
     * This is static, while loginToken belongs to the instance. Because there is only one
     * instance, the two still describe the same cached token.
     */
    private static long getLoginTokenMillis = 0;

    private LoginToken loginToken;

    //通过设置构造函数为private,不让外部new
    private LoginGetTokenDao() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return ServerUrl.getUrl_V1() + "/v0.1/api/login";
    }

    /**
     * Exposes the same login URI publicly, with no change.
     */
    @Override
    public String getUri() {
        return getResourceUri();
    }

    /**
     * Empty on purpose, so this class adds no headers to the login request.
     */
    @Override
    protected void addHeader(ClientResource clientResource) {
    }

    @Override
    public LoginToken post(Object data) throws DaoException {
        //如果上次成功获取的loginToken过期了，需要重新获取
        if (loginToken == null || System.currentTimeMillis() - getLoginTokenMillis > 8 * 60 * 60 * 1000) {
            // The timestamp is taken before the request, so the 8-hour window counts from when the
            // fetch began.
            long fetchStartMillis = System.currentTimeMillis();
            // If super.post throws, neither loginToken nor the timestamp changes, so the next call
            // tries again.
            loginToken = super.post(data);
            getLoginTokenMillis = fetchStartMillis;
        }
        // 8 * 60 * 60 * 1000 is 28,800,000 ms. A token fetched at time T is reused until T +
        // 28,800,000.
        return loginToken;
    }

    /**
     * Zero makes the elapsed time larger than eight hours, so the next post fetches a new token
     * even while one is cached.
     */
    public static void clearLoginTokenMillis() {
        getLoginTokenMillis = 0;
    }

}
