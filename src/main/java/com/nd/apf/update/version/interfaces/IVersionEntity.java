package com.nd.apf.update.version.interfaces;

import java.io.Serializable;

/**
 * Envelope of the version response: a status code, a message and the update data.
 */
public interface IVersionEntity extends Serializable {

    /**
     * 获取请求状态码
     *
     * @return 请求状态码
     */
    String getCode();

    /**
     * 获取请求返回消息
     *
     * @return 请求返回消息
     */
    String getMsg();

    /**
     * 获取更新信息
     *
     * @return IVersionInfo 实体
     */
    IVersionInfo getData();
}
