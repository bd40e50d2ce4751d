package com.nd.sdp.android.proxylayer.ucProxy;

/**
 * 用户信息
 */
public interface IUser {
    /**
     *
     * @return 用户名 UTF-8
     */
    public String getName();

    /**
     *
     * @return 用户的 URI 用于唯一标识用户
     */
    public String getUri();

    /**
     *
     * @return 用户所在组织 ID
     */
    public String getOrgId();

}
