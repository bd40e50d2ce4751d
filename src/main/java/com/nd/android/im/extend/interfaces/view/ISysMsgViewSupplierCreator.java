/*
 * Pairs a system-message command with the ISysMsgViewSupplierExt class that renders it.
 */
package com.nd.android.im.extend.interfaces.view;

import android.support.annotation.Keep;

/**
 * 不直出的sys消息创建器
 */
@Keep
public interface ISysMsgViewSupplierCreator {

    Class<? extends ISysMsgViewSupplierExt> getSupplierClass();

    String getCmd();
}
