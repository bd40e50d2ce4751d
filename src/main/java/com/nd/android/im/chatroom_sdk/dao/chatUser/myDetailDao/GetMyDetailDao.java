package com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 获取我的详情
 */

public class GetMyDetailDao extends SimpleDao<ChatRoomUser> {

    private boolean expire = false;
    /**
     * The clock starts at construction, so a new instance counts as fresh for one hour before any
     * call to get().
     */
    private long lastGetMillis = System.currentTimeMillis();

    public GetMyDetailDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return ServerUrl.getUrl() + "/api/users/info";
    }

    @Override
    public ChatRoomUser get() throws DaoException {
        // The timestamp is taken before the request, so a get() that fails still resets the hour
        // window.
        lastGetMillis = System.currentTimeMillis();
        ChatRoomUser user = super.get();
        expire = false;
        return user;
    }

    /**
     * 用户缓存是否过期
     */
    public boolean isExpire() {
        // The window is 60 * 60 * 1000 = 3,600,000 ms. The expire flag, once set, is cleared only
        // by a successful get(), so until then later calls keep returning true.
        if (System.currentTimeMillis() - lastGetMillis > 60 * 60 * 1000) {
            expire = true;
        }
        return expire;
    }

    /**
     * 用户缓存过期
     */
    public void expire() {
        // This also resets the timestamp. The flag alone keeps isExpire() true until the next
        // successful get().
        lastGetMillis = System.currentTimeMillis();
        expire = true;
    }
}
