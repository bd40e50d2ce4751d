package com.nd.ele.android.exp.core.extra.attachment;

import android.view.View;

/**
 * 附件上传适配器
 *
 */
public interface AttachmentAdapter {

    /**
     * 创建View
     *
     * @return View
     */
    View createView();

    /**
     * 销毁时调用
     */
    void onDestroy();

}
