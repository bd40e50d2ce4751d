/*
 * Abstract source of video content: a subclass implements load, does its loading, and reports the
 * result through the OnContentLoadingListener it was given.
 */
package com.nd.sdp.ele.android.video;

import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 加载视频内容的抽象类<br>
 * 加载完毕后，使用callback回调<br>
 */
public abstract class ContentProvider {

    public ContentProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 加载内容
     * @param callback 加载回调
     */
    public abstract void load(OnContentLoadingListener callback);

}
