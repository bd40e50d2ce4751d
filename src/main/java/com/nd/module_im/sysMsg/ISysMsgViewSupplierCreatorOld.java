/*
 * Pairs a command string with a supplier class; the factory maps each such command to that class
 * and builds it by reflection.
 */
package com.nd.module_im.sysMsg;

import android.support.annotation.Keep;

/**
 * 用于在IM中注册一个SystemMessageViewSupplier的创建者，使得IM能识别所需要处理的系统消息
 */
@Keep
public interface ISysMsgViewSupplierCreatorOld {
    Class<? extends ISysMsgViewSupplier> getSupplierClass();

    /**
     * 返回该ViewSupplierCreator创建的ViewSupplier所能处理的Cmd
     *
     * @return 该ViewSupplierCreator创建的ViewSupplier所能处理的Cmd
     */
    String getCmd();
}
