package com.nd.android.socialshare.handle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.utils.ShortUrlManager;

/**
 * A share entry's click: turns the share's link into a short one (on a worker thread), then hands
 * the short link, or the failure, to the entry's listener on the main thread.
 */
public class UMClickListener implements SocializeListeners.OnSnsPlatformClickListener {

    public interface ShortUrlListener {
        void onSuccess(Context context, String shortUrl, SocializeEntity socializeEntity,
                       SocializeListeners.SnsPostListener snsPostListener);

        void onFail(Context context, Exception e, SocializeEntity socializeEntity,
                    SocializeListeners.SnsPostListener snsPostListener);
    }

    private final String mTargetUrl;
    private final String mBizType;
    private final ShortUrlListener mListener;

    public UMClickListener(String targetUrl, String bizType, ShortUrlListener listener) {
        mTargetUrl = targetUrl;
        mBizType = bizType;
        mListener = listener;
    }

    @Override
    public void onClick(final Context context, final SocializeEntity entity,
                        final SocializeListeners.SnsPostListener postListener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String shortUrl = ShortUrlManager.getShortUrl(mTargetUrl, mBizType);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onSuccess(context, shortUrl, entity, postListener);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFail(context, e, entity, postListener);
                        }
                    });
                }
            }
        }, "share-short-url").start();
    }
}
