package com.nd.sdp.uc.nduc.util;

import android.content.Context;

/**
 * 登录成功后跳转页面的命令；在其它登录成功命令都执行完之后执行。
 */
public abstract class UcLoginSuccessPageCommand {

    public abstract void execute(Context context) throws Exception;
}
