/*
 * Entry point that hands out two request builders: a lifecycle-bound one that fills a TextView
 * asynchronously, and a synchronous one that returns text directly.
 */
package com.nd.sdp.android.common.ui.uctextview.loader;

import android.content.Context;

import com.nd.ent.lifecycle.Vita;
import com.nd.sdp.android.common.ui.uctextview.loader.impl.UcTextViewDisplayImpl;
import com.nd.sdp.android.common.ui.uctextview.loader.impl.UcTextViewGetImpl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UcTextViewLoader {
    public UcTextViewLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param context 上下文Context，与其生命周期绑定请求，避免内存泄漏
     * */
    public static UcTextViewDisplay with(Context context) {
        UcTextViewDisplayImpl ucTextViewDisplay = new UcTextViewDisplayImpl();
        // The impl is a LifecycleListener, and its onDestroy cancels the pending load and drops
        // its change observer.
        Vita.with(context, ucTextViewDisplay);
        return ucTextViewDisplay;
    }

    /**
     * 同步获取，用户UC的数据更改不会触发更新
     * 强烈建议您请尽量使用{@link #with(Context)}，接口会自动取消请求
     * */
    public static UcTextViewGet withSync() {
        // A new builder per call, with no lifecycle registration.
        return new UcTextViewGetImpl();
    }
}
