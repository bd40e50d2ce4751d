/*
 * Defines the user-centre contract that the app-managed account implements: the current user, the
 * server time, the login and auth payloads, and a listener for auth failures. UCProxy picks one
 * implementation and forwards every call to it.
 */
package com.nd.sdp.android.proxylayer.ucProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用户中心代理接口，App工厂管理的账户进行实现
 */
public interface IUCProxy extends Sortable {
    public static enum ERROR {
        USER_EXPIRE,                    //用户数据已经有变化
        SERVER_TIME_EXPIRE;             //本地服务器时间与其他差距大

        ERROR() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * The boolean result tells the caller whether to go on with other handling after an auth
     * failure.
     */
    public static interface OnAuthListener {
        /**
         * <p>鉴权失败</p>
         * @param pError 失败原因
         * @return 是否继续执行其他的处理
         */
        public boolean onAuthFail(ERROR pError);
    }

    /**
     * Implementations may return null. UCProxy also returns null when no implementation is found.
     */
    public OnAuthListener getOnAuthListener();

    public IUser getCurrentUser();

    public long getServerTime();

    /**
     *
     * @param pCtx Context
     * @return 产生用户登录信息
     */
    public String genLoginInfoData(Context pCtx) throws Throwable;

    /**
     *
     * @param pCtx Context
     * @return 产生IM登录时需要的授权数据
     */
    public String genLoginAuthData(Context pCtx) throws Throwable;
}
