/*
 * Deprecated callbacks for an administrator editing a group notice, hosted by an activity whose
 * context is an IResultContext. Editing starts, the text is checked by checkBeforeSubmit, and
 * onSubmit returns an IExtendAction to run. The server's role info and the activity's results are
 * forwarded to the same implementation.
 */
package com.nd.android.im.extend.interfaces;

import android.content.Intent;

import com.nd.android.im.extend.interfaces.context.IResultContext;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * <pre>
 * 概述: 管理员对群公告操作的生命周期
 * </pre>
 */
@Deprecated
public interface IGroupShowNoticeLifeCycle<T extends IResultContext> extends IActivityLifeCycle<T> {

    /**
     * 开始编辑公告
     */
    void onStartEdit();

    /**
     * 需要提交公告前的校验
     *
     * @return true：通过校验；false：不通过校验；
     */
    boolean checkBeforeSubmit();

    /**
     * 提交公告
     */
    IExtendAction onSubmit(String content);

    /**
     * 收到服务端下发的role
     */
    void onGetRole(final RoleInfo roleInfo);

    void onActivityResult(final int requestCode, final int resultCode, final Intent intent);
}
