/*
 * Extends the library image page binder so the full-screen gallery closes when the shown chat
 * message is recalled. Binding a page subscribes to the IM recall stream for the item's local
 * message id, keyed by the page view. Rebinding or recycling that view ends the subscription. On a
 * matching recall, the enclosing GalleryPager is found by walking up the view's parents, cached in
 * mPager, and told to exit.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;
import rx.functions.Action1;

public class ChatGalleryImageViewBinder<T extends GalleryImage> extends GalleryImageViewBinder<T> {

    /**
     * Cached result of getGalleryPager. It is cleared on every recycle, so the next lookup walks
     * the parents again.
     */
    private GalleryPager mPager;
    /**
     * Latest subscription made. Cleanup goes through mSubscriptions instead.
     */
    private Subscription mSubscription;
    /**
     * Recall subscription per page view, with weakly held keys.
     */
    private final Map<View, Subscription> mSubscriptions = new WeakHashMap<>();

    public ChatGalleryImageViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryImagePageHolder<T> holder, T galleryImage) {
        super.onBindViewHolder(holder, galleryImage);
        //消息撤回就退出阅读器
        initEvent(galleryImage, holder.itemView);

    }

    /**
     * Ends the page's recall subscription, so a recycled page no longer reacts to recalls of its
     * old item, and drops the cached pager.
     */
    @Override
    public void onRecycleViewHolder(@NonNull GalleryImagePageHolder<T> holder) {
        super.onRecycleViewHolder(holder);
        Subscription subscription = mSubscriptions.remove(holder.itemView);
        if (RxJavaUtils.isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
        mPager = null;
    }

    /**
     * Any previous listener of the same page view is ended first, so each page only watches the
     * item most recently bound to it. Items that are not chat gallery data get no listener.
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
            // Runs on RxJavaUtils' default schedulers. The id is captured once, so this listener
            // keeps matching the item it was created for.
            mSubscription = _IMManager.instance.getMsgRecalled()
                    .compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Action1<ISDPMessage>() {
                        @Override
                        public void call(ISDPMessage message) {
                            // The pager is looked up only when a recall arrives. A page that is
                            // not inside a GalleryPager is left alone.
                            GalleryPager pager = getGalleryPager(view);
                            // Recalls of other messages are ignored; only the id bound to this
                            // page closes the gallery.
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
     * Walks up from the view's parent until it meets a GalleryPager, e.g. page → frame →
     * GalleryPager takes two steps, and caches what it finds. It returns null when the view has no
     * parent or the root is reached without a pager. Once a pager is cached, it is returned
     * directly.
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
