package com.nd.android.im.extend.interfaces;

import android.content.Intent;

import com.nd.android.im.extend.interfaces.context.IResultContext;

/**
 * <pre>
 * 概述: 管理员对群公告操作的生命周期（新 特别是 role 部分）
 * </pre>
 */
public interface IGroupShowNoticeLifeCycleNew<T extends IResultContext> extends IActivityLifeCycle<T> {

    /**
     * 开始编辑公告
     */
    void onStartEdit();

    /**
     * 校验是否被认定为管理员
     */
    void isAllowEdit();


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
     * Same result pass-through as the older interface. Check that requestCode is one you issued
     * before handling the result.
     */
    void onActivityResult(final int requestCode, final int resultCode, final Intent intent);
}
