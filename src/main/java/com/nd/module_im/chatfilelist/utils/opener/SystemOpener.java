/*
 * Last step of openFile: passes any file no other opener handled to FileInfoUtil.openFileBySystem
 * and always reports it as handled.
 */
package com.nd.module_im.chatfilelist.utils.opener;

import android.content.Context;

import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SystemOpener {

    public SystemOpener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 调用系统应用打开文件
     *
     * @return 总是返回true
     */
    public boolean openBySystem(Context context, String uri) {
        FileInfoUtil.openFileBySystem(context, uri);
        return true;
    }
}
