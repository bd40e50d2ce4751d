/*
 * Lies beneath the chat image gallery, adding a bottom button and reacting to message recalls. The
 * button opens the chat image list, positioned at the current page's message when it has a local
 * id, then closes the pager 200 ms later. A recall of the message being viewed closes the pager;
 * otherwise every entry for that message is removed from the adapter data and the viewed item is
 * selected again at its new index. Both handlers find the enclosing GalleryPager through
 * getGalleryPager, and detaching from the window ends the recall subscription and drops the cached
 * pager.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.chatImage.ChatImageListUtil;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.module_im.im.widget.chat_listitem.showImg.PageInfo;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.DecorUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 聊天图片浏览下层View
 */
public class ChatImgPagerExtView extends RelativeLayout {

    /**
     * Cached GalleryPager ancestor; reset to null on detach so the next lookup walks the parents
     * again.
     */
    private GalleryPager mPager;
    /**
     * Recall subscription, created in initEvent and ended on detach.
     */
    private Subscription mSubscription;
    /**
     * Its data list is indexed by the pager's current position when the bottom button is clicked.
     */
    private PageInfo mPageInfo;

    public ChatImgPagerExtView(Context context, String cid, PageInfo pageInfo) {
        super(context);

        init(cid);
        initEvent();

        // Assigned after the listeners are installed; they read it only when an event arrives,
        // after the constructor has returned.
        mPageInfo = pageInfo;

    }

    private void init(final String conversationId) {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_item_picture_bottom_btn, this, true);
        final View bottomBtn = findViewById(R.id.chat_picture_bottom_btn);
        DecorUtils.marginForStatusBar(bottomBtn);

        bottomBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside a GalleryPager the click does nothing.
                final GalleryPager pager = getGalleryPager();
                if (pager != null) {
                    GalleryData galleryData = mPageInfo.data.get(pager.getCurrentItem());
                    String localMsgId;
                    if (galleryData instanceof IChatGalleryData) {
                        localMsgId = ((IChatGalleryData) galleryData).getLocalMsgId();
                    } else {
                        localMsgId = null;
                    }

                    // A missing or empty id, as for an entry that is not chat gallery data, opens
                    // the list at position 0.
                    if (TextUtils.isEmpty(localMsgId)) {
                        ChatImageListUtil.startChatImageListDefault(v.getContext(), conversationId, 0);
                    } else {
                        ChatImageListUtil.startChatImageListDefaultByStartMsgId(v.getContext(), conversationId, localMsgId);
                    }

                    // Closes the pager 200 ms after the list is launched; an exception from exit
                    // is only logged.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                pager.exit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                }
            }
        });

    }

    /**
     * 初始化事件，主要是处理消息撤回
     */
    private void initEvent() {
        // Skips subscribing again while a subscription is still active.
        if (!RxJavaUtils.isSubscribed(mSubscription)) {
            mSubscription = _IMManager.instance.getMsgRecalled()
                    .compose(RxJavaUtils.<ISDPMessage>applyDefaultSchedulers())
                    .subscribe(new Action1<ISDPMessage>() {
                        @Override
                        public void call(ISDPMessage sdpMessage) {
                            final GalleryPager galleryPager = getGalleryPager();
                            if (galleryPager != null) {
                                RecyclePagerAdapter adapter = getAdapter();
                                if (adapter != null) {
                                    List<GalleryData> datas = adapter.getDatas();
                                    if (!ParamUtils.isListEmpty(datas)) {
                                        int currentItem = galleryPager.getCurrentItem();
                                        if (currentItem >= -1 && currentItem < datas.size()) {
                                            GalleryData galleryData = datas.get(currentItem);
                                            final String msgId = sdpMessage.getLocalMsgID();
                                            // A recall of the message currently on screen closes
                                            // the whole pager instead of editing the list.
                                            if (isSameMessageItem(galleryData, msgId)) {
                                                galleryPager.exit();
                                            } else {
                                                // Removes every entry with that id, since more than
                                                // one may share it.
                                                Iterator<GalleryData> iterator = datas.iterator();
                                                while (iterator.hasNext()) {
                                                    GalleryData next = iterator.next();
                                                    if (isSameMessageItem(next, msgId)) {
                                                        iterator.remove();
                                                    }
                                                }
                                                adapter.notifyDataSetChanged();

                                                ViewPager viewPager = galleryPager.getViewPager();
                                                if (viewPager != null) {
                                                    // E.g. data [A, B, C] showing C at 2, with B
                                                    // recalled, becomes [A, C]; C is found at 1 and
                                                    // selected without animation, so it stays on screen.
                                                    int position = datas.indexOf(galleryData);
                                                    if (position >= 0 && position < adapter.getCount()) {
                                                        viewPager.setCurrentItem(position, false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }

        this.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Reattaching does not subscribe again, as onViewAttachedToWindow is empty.
                if (RxJavaUtils.isSubscribed(mSubscription)) {
                    mSubscription.unsubscribe();
                }
                mPager = null;
            }
        });
    }

    /**
     * True only for chat gallery data whose local id is non-null and equal to msgId; a null msgId
     * never matches.
     */
    private boolean isSameMessageItem(GalleryData galleryData, final String msgId) {
        if (galleryData instanceof IChatGalleryData) {
            String localMsgId = ((IChatGalleryData) galleryData).getLocalMsgId();
            if (localMsgId != null && localMsgId.equals(msgId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns null outside a pager; the cast expects the pager's adapter to be a
     * RecyclePagerAdapter.
     */
    private RecyclePagerAdapter getAdapter() {
        final GalleryPager galleryPager = getGalleryPager();
        if (galleryPager == null) {
            return null;
        } else {
            return (RecyclePagerAdapter) galleryPager.getViewPager().getAdapter();
        }
    }

    /**
     * Same upward walk as in the burn cover: returns null without caching when no GalleryPager
     * ancestor exists, and is searched afresh after a detach clears the cache.
     */
    private GalleryPager getGalleryPager() {
        if (mPager == null) {
            ViewParent parent = null;
            while (mPager == null) {
                if (parent == null) {
                    parent = this.getParent();
                } else {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    return mPager;
                }
                if (parent instanceof GalleryPager) {
                    mPager = (GalleryPager) parent;
                }
            }
        }
        return mPager;
    }
}
