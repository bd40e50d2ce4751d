package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLoadingMore;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Pages through a chat's pictures in the viewer: when the "loading more" page at either end is
 * reached, the next older (or newer) page of the conversation's pictures is read and put in its
 * place; the placeholder stays while more remain.
 */
public class LoadMorePageChageListener extends ViewPager.SimpleOnPageChangeListener {

    private static final int MIN_PAGE_SIZE = 10;

    private final ViewPager mPager;
    private final IPictureDataSupplier mSupplier;
    private final PageInfo mPageInfo;
    private boolean mLoading;

    public LoadMorePageChageListener(ViewPager pager, IPictureDataSupplier supplier, PageInfo pageInfo) {
        mPager = pager;
        mSupplier = supplier;
        mPageInfo = pageInfo;
    }

    @Override
    public void onPageSelected(int position) {
        List<GalleryData> data = mPageInfo.data;
        if (mLoading || data == null || data.isEmpty() || mSupplier == null) {
            return;
        }
        if (position == 0 && mPageInfo.hasPrePage && data.get(0) instanceof ChatLoadingMore) {
            load(true);
        } else if (position == data.size() - 1 && mPageInfo.hasNextPage
                && data.get(position) instanceof ChatLoadingMore) {
            load(false);
        }
    }

    private void load(final boolean older) {
        mLoading = true;
        final int pageSize = Math.max(MIN_PAGE_SIZE, mPageInfo.count);
        Observable.fromCallable(new Callable<List<PictureKeyMessage>>() {
            @Override
            public List<PictureKeyMessage> call() {
                List<PictureKeyMessage> list = older
                        ? mSupplier.getLastFrameMsgPicture(mPageInfo.firstMsgTime, pageSize)
                        : mSupplier.getNextFrameMsgPicture(mPageInfo.lastMsgTime, pageSize);
                return list == null ? new ArrayList<PictureKeyMessage>() : new ArrayList<>(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PictureKeyMessage>>() {
                    @Override
                    public void call(List<PictureKeyMessage> messages) {
                        mLoading = false;
                        onLoaded(older, messages, pageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLoading = false;
                        throwable.printStackTrace();
                    }
                });
    }

    private void onLoaded(boolean older, List<PictureKeyMessage> messages, int pageSize) {
        List<GalleryData> data = mPageInfo.data;
        boolean more = messages.size() >= pageSize;
        if (older) {
            // the older page comes newest first: shown oldest first
            Collections.reverse(messages);
            if (!messages.isEmpty()) {
                mPageInfo.firstMsgTime = messages.get(0).getTime();
            }
        } else if (!messages.isEmpty()) {
            mPageInfo.lastMsgTime = messages.get(messages.size() - 1).getTime();
        }
        List<GalleryData> pictures = new ArrayList<>();
        for (PictureKeyMessage message : messages) {
            GalleryData galleryData = ShowImgManager.makeGalleryData(mPager.getContext(), message);
            if (galleryData != null) {
                pictures.add(galleryData);
            }
        }
        int current = mPager.getCurrentItem();
        if (older) {
            mPageInfo.hasPrePage = more;
            data.remove(0);
            data.addAll(0, pictures);
            int selected = pictures.size() - 1;
            if (more) {
                data.add(0, new ChatLoadingMore());
                selected++;
            }
            current = Math.max(0, selected);
        } else {
            mPageInfo.hasNextPage = more;
            data.remove(data.size() - 1);
            data.addAll(pictures);
            if (more) {
                data.add(new ChatLoadingMore());
            }
            current = Math.min(current, data.size() - 1);
        }
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mPager.setCurrentItem(current, false);
    }
}
