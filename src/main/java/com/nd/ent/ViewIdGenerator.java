package com.nd.ent;

import android.view.View;

/**
 * 为代码创建的 View 生成不冲突的 id。
 */
public final class ViewIdGenerator {

    private ViewIdGenerator() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
