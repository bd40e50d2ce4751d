/*
 * Gives video pages of the full-screen gallery the same recall handling as the image binder.
 * Binding subscribes to the IM recall stream for the item's local message id, and a matching
 * recall makes the enclosing GalleryPager exit. Subscriptions are kept per page view and ended on
 * rebind or recycle. The pager, found by walking up the parents, stays cached until the next
 * recycle.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoPageHolder;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ChatGalleryVideoViewBinder<T extends GalleryVideo> extends GalleryVideoViewBinder<T> {

    /**
     * Cached pager from getGalleryPager, reset to null on each recycle.
     */
    private GalleryPager mPager;
    private Subscription mSubscription;
    /**
     * Page view to its recall subscription. This is a plain HashMap, so an entry stays until the
     * view is rebound or recycled.
     */
    private final Map<View, Subscription> mSubscriptions = new HashMap<>();

    public ChatGalleryVideoViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryVideoPageHolder<T> holder, T video) {
        super.onBindViewHolder(holder, video);
        //消息撤回就退出阅读器
        initEvent(video, holder.itemView);

    }

    /**
     * Unsubscribes the page's listener before the view is reused and drops the cached pager, so
     * the pager is looked up again.
     */
    @Override
    public void onRecycleViewHolder(@NonNull GalleryVideoPageHolder<T> holder) {
        super.onRecycleViewHolder(holder);
        Subscription subscription = mSubscriptions.remove(holder.itemView);
        if (RxJavaUtils.isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
        mPager = null;
    }

    /**
     * Each page view keeps at most one live listener. The old one is ended before the new item is
     * checked, and items that are null or not IChatGalleryData get no listener.
     */
    private void initEvent(T t, View view) {
        Subscription previous = mSubscriptions.remove(view);
        if (RxJavaUtils.isSubscribed(previous)) {
            previous.unsubscribe();
        }

        if (t == null) {
            return;
        }
        if (t instanceof IChatGalleryData) {
            final String localMsgId = ((IChatGalleryData) t).getLocalMsgId();
            // Every recall passes through this listener; the captured localMsgId decides whether
            // this page reacts.
            mSubscription = _IMManager.instance.getMsgRecalled()
                    .compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Action1<ISDPMessage>() {
                        @Override
                        public void call(ISDPMessage message) {
                            GalleryPager pager = getGalleryPager(view);
                            // Exits only when the ids match and a pager was found; otherwise the
                            // recall is ignored.
                            if (localMsgId.equals(message.getLocalMsgID()) && pager != null) {
                                pager.exit();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
            mSubscriptions.put(view, mSubscription);
        }
    }

    /**
     * Climbs the parent chain from the view, stops at the first GalleryPager and caches it. A view
     * without a parent, or a chain with no pager, yields null.
     */
    private GalleryPager getGalleryPager(View view) {
        if (mPager == null) {
            ViewParent parent = null;
            while (true) {
                if (mPager != null) {
                    return mPager;
                }
                parent = (parent == null) ? (view == null ? null : view.getParent()) : parent.getParent();
                if (parent == null) {
                    return mPager;
                }
                if (parent instanceof GalleryPager) {
                    mPager = (GalleryPager) parent;
                    break;
                }
            }
        }
        return mPager;
    }
}
