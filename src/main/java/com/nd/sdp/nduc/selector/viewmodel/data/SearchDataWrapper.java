/*
 * Runs a keyword search for the selector and keeps the results in a RecyclerViewModel that stays
 * hidden until the first result arrives. Each text change cancels running work, waits 500 ms and
 * asks the OnSearchingDataListener for the first page under the search root node. Scrolling to the
 * bottom asks the listener for the next page at the current offset. Both requests run on the
 * custom scheduler from CommonUtils, deliver on the Android main thread and share mSearchData,
 * mNewText and mOffset. startSearching and setOnSearchingDataListener have to run before the first
 * query, because both the root node and the listener are used by every request.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import android.support.v7.widget.SearchView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.adapter.recycleview.decoration.NoLastLineDecoration;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @description : 搜索数据包装类，包装处理 ViewModel 所需要的 UI 数据
 * @see ItemTip
 * @see RecyclerViewModel
 */
public class SearchDataWrapper {

    /**
     * Pending first-page search. While it is active, load-more requests are ignored.
     */
    private Subscription mSearchSubscribe;
    private Subscription mLoadMoreSubscribe;

    private List<IDataBindingAdapterItem> mSearchData;
    private ItemTip mItemTip;

    private RecyclerViewModel mSearchModel;

    private OnSearchingDataListener mOnSearchingDataListener;

    private SearchView.OnQueryTextListener mOnQueryTextListener;

    private ItemTreeNodeSearchRoot mSearchRootNode;

    private SelectorContext mSelectorContext;

    /**
     * The keyword, and the count of results already loaded, which serves as the paging offset for
     * the next onLoadMore.
     */
    private String mNewText;
    private int mOffset;

    /**
     * 搜索结果的分页加载监听器
     */
    public interface OnSearchingDataListener {

        /**
         * 请求新的搜索结果时的监听
         * @param searchRootNode  当前搜索类型的根节点
         * @param newText         搜索关键字
         */
        Observable<List<ItemTree>> onSearingDataByNewText(ItemTreeNodeSearchRoot searchRootNode, String newText);

        /**
         * 搜索结果的分页加载监听器
         *
         * @param originalRootNode 当前搜索类型的根节点
         * @param newText          搜索关键字
         * @param offset           分页的偏移量
         */
        Observable<List<ItemTree>> onLoadMore(ItemTreeNodeSearchRoot originalRootNode, String newText, int offset);
    }

    public SearchDataWrapper(SelectorContext selectorContext) {
        this.mSearchData = new ArrayList<>();
        this.mSelectorContext = selectorContext;
        mSearchModel = RecyclerViewModel.Builder.create()
                .withItemDecoration(new NoLastLineDecoration(ResourceUtil.getColor(R.color.nduc_base_divider_line)))
                .withType(1)
                .setLoadMoreCommand(new ReplyCommand<>(new Action1<Integer>() {
                    @Override
                    public void call(Integer pageNum) {
                        // A search that is still running will replace the list, so no page is
                        // appended to results that are about to be discarded.
                        if (mSearchSubscribe == null || mSearchSubscribe.isUnsubscribed()) {
                            mSearchModel.setBottomLoadingState(2);
                            mLoadMoreSubscribe = mOnSearchingDataListener.onLoadMore(mSearchRootNode, mNewText, mOffset)
                                    .subscribeOn(CommonUtils.getCustomScheduler())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<List<ItemTree>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure a toast is shown and the bottom state
                                            // goes back to 1, the value also used after a full
                                            // page.
                                            mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                                            mSearchModel.setBottomLoadingState(1);
                                        }

                                        @Override
                                        public void onNext(List<ItemTree> newData) {
                                            // The offset grows by the page size. After a first
                                            // page of 50 and a next page of 30, mOffset is 80, and
                                            // the short page switches the bottom state to 3, the
                                            // value used when a page comes back short of 50.
                                            int numOfEachPage = newData.size();
                                            // 返回满页（50条）时认为还有更多数据
                                            if (numOfEachPage >= 50) {
                                                mSearchModel.setBottomLoadingState(1);
                                            } else {
                                                mSearchModel.setBottomLoadingState(3);
                                            }
                                            mOffset += numOfEachPage;
                                            mSearchData.addAll(newData);
                                            mSearchModel.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                }))
                .build(mSelectorContext.getSender(), mSearchData);
        // Hidden until a search first returns data.
        mSearchModel.setVisibility(View.GONE);
    }

    public void startSearching(SelectorContext selectorContext) {
        // 设置搜索的根节点
        if (mSearchRootNode == null) {
            mSearchRootNode = new ItemTreeNodeSearchRoot();
            mSearchRootNode.setItemTag(2);
            mSearchRootNode.setSelectorContext(selectorContext);
        }
    }

    public void stopSearching() {
        // Only the first-page search is cancelled here; a running load-more subscription is left
        // as it is.
        if (mSearchSubscribe != null && !mSearchSubscribe.isUnsubscribed()) {
            mSearchSubscribe.unsubscribe();
        }
        mSearchModel.setVisibility(View.GONE);
    }

    public SearchView.OnQueryTextListener getOnQueryTextListener() {
        if (mOnQueryTextListener == null) {
            mOnQueryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Both requests are cancelled first, so a slower answer for an older keyword
                    // never reaches the list. The 500 ms delay sits inside the cancelled chain, so
                    // typing within that time restarts the wait and only the last text is sent to
                    // the listener. For example, typing "ab" quickly sends only "ab".
                    if(mLoadMoreSubscribe != null && !mLoadMoreSubscribe.isUnsubscribed()) {
                        mLoadMoreSubscribe.unsubscribe();
                    }
                    if (mSearchSubscribe != null && !mSearchSubscribe.isUnsubscribed()) {
                        mSearchSubscribe.unsubscribe();
                    }
                    // Stored for later load-more calls, which page through this same keyword.
                    mNewText = newText;
                    mSearchSubscribe = Observable.just(newText)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .flatMap(new Func1<String, Observable<List<ItemTree>>>() {
                                @Override
                                public Observable<List<ItemTree>> call(String newText) {
                                    return mOnSearchingDataListener.onSearingDataByNewText(mSearchRootNode, newText);
                                }
                            })
                            .subscribeOn(CommonUtils.getCustomScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<ItemTree>>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                                    mSearchModel.setBottomLoadingState(1);
                                }

                                @Override
                                public void onNext(List<ItemTree> newData) {
                                    // The first result of any kind makes the list visible.
                                    if (mSearchModel.getVisibility().get() != View.VISIBLE) {
                                        mSearchModel.setVisibility(View.VISIBLE);
                                    }
                                    // An empty result shows the tip instead of the list and leaves
                                    // mOffset as it was.
                                    if (CollectionUtils.isEmpty(newData)) {
                                        showNotResultTip();
                                    } else {
                                        mSearchData.clear();
                                        mSearchData.addAll(newData);
                                        // A page of 50 or more keeps bottom state 1. mOffset
                                        // restarts at this page's size, so paging continues from
                                        // the new keyword's first page.
                                        int numOfEachPage = mSearchData.size();
                                        if (numOfEachPage >= 50) {
                                            mSearchModel.setBottomLoadingState(1);
                                        } else {
                                            mSearchModel.setBottomLoadingState(3);
                                        }
                                        mOffset = numOfEachPage;
                                        // Scrolling is turned back on in case the no-result tip
                                        // disabled it.
                                        mSearchModel.setCanScroll(true);
                                        mSearchModel.notifyDataSetChanged();
                                    }
                                }
                            });
                    // Returning false leaves the SearchView's default handling of the change in
                    // place.
                    return false;
                }
            };
        }

        return mOnQueryTextListener;
    }

    private void showNotResultTip() {
        // The tip becomes the only item. The bottom state is set to 3, as after a short page, and
        // scrolling is disabled while the tip shows.
        mSearchData.clear();
        if (mItemTip == null) {
            mItemTip = new ItemTip(R.drawable.general_not_icon_seach, ResourceUtil.getString(R.string.nduc_selector_not_search_result_tip));
        }
        mSearchData.add(mItemTip);
        mSearchModel.setBottomLoadingState(3);
        mSearchModel.setCanScroll(false);
        mSearchModel.notifyDataSetChanged();
    }

    public void setOnSearchingDataListener(OnSearchingDataListener onSearchingDataListener) {
        this.mOnSearchingDataListener = onSearchingDataListener;
    }

    public RecyclerViewModel getSearchViewUnit() {
        return mSearchModel;
    }

    public void onCleared() {
        // Both requests are cancelled first, because their callbacks write to mSearchData and
        // mSearchModel, which are nulled below.
        if (mSearchSubscribe != null) {
            mSearchSubscribe.unsubscribe();
            mSearchSubscribe = null;
        }
        if (mLoadMoreSubscribe != null) {
            mLoadMoreSubscribe.unsubscribe();
        }
        mSearchData.clear();
        mSearchData = null;
        mOnSearchingDataListener = null;
        if (mSearchRootNode != null) {
            mSearchRootNode.onCleared();
            mSearchRootNode = null;
        }
        mSearchModel.onCleared();
        mSearchModel = null;
    }
}
