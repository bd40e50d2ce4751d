/*
 * Supplier contract that checks a title against a creation time and produces the title text from a
 * Context.
 */
package com.nd.android.im.groupshareapi;

import android.content.Context;

public interface IGroupShareTitleSupplier {
    /**
     *
     * <b>描述:</b>检查title文案的有效性
     */
    public boolean isValid(long createTime);
    /**
     *
     * <b>描述:</b>获取title文案
     */
    public String getTitle(Context ctx);
}
