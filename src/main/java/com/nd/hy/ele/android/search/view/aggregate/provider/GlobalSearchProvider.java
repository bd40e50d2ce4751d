/*
 * Runs the aggregate global search: it builds paged network queries, converts each page into
 * learning cards and renders them through LearningCard, and offers a tab bar of result groups as
 * its custom view. getCustomView creates the tab layout once, clears isResearch and loads the
 * groups for the query. Picking a tab puts that group's unit types in a Bundle under keyGroupType
 * and asks the widget handler to search again, and getSearchObservable reads that list to filter
 * by unit type. resultTotal, written by each response, lets the request for the page after the
 * last one end with an empty list. viewRemove sets isResearch back to true, so the next search
 * drops the stale group filter.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.module.KeyWordReportBody;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.CounterClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.view.click.DetachedFromWindowClick;
import com.nd.hy.ele.android.search.view.widget.ExtTabLayout;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderCustomViewGetter;
import com.nd.sdp.android.common.search_widget.provider.ISearchWidgetHandler;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class GlobalSearchProvider implements ISearchProvider<Object>, ISearchProviderCustomViewGetter, DetachedFromWindowClick {
    private static final String LOG = GlobalSearchProvider.class.getSimpleName();

    private ExtTabLayout mExtTabLayout;


    /**
     * Bundle key shared by the tab listener, which writes the selected unit types, and
     * getSearchObservable, which reads and may remove them.
     */
    private String keyGroupType = "group_type";

    private DetachedFromWindowClick detachedFromWindowClick;

    /**
     * Total hit count from the latest response, used to detect that the next requested offset is
     * past the last result.
     */
    private int resultTotal = 0;

    /**
     * True until getCustomView runs and again after viewRemove. While true, any group filter left
     * in the extra params is discarded.
     */
    private boolean isResearch = true;


    /**
     * Compared against the selected group list's toString(), so the list is applied only when its
     * text differs from this value.
     */
    private String lastSearchType = ""; //上次查询分类


    @Override
    public String getSearchSourceCode() {
        return "ele_all_provider_id";
    }

    @Override
    public Observable<List<Object>> getSearchObservable(ISearchCondition iSearchCondition) {
        int offset = iSearchCondition.getOffset();
        int count = iSearchCondition.getCount();
        // Zero-based page index. For example, offset 40 with count 20 gives page 2.
        int pageth = offset / count;
        String queryKey = iSearchCondition.getKeyword();
        Observable<List<Object>> resources;
        // End of results: with 40 total hits and pages of 20, offset 40 equals resultTotal, so an
        // empty page is emitted without a network call. Offset 0 always queries.
        if (offset > 0 && offset == resultTotal) {
            return Observable.create(new Observable.OnSubscribe<List<Object>>() {
                @Override
                public void call(Subscriber<? super List<Object>> subscriber) {
                    subscriber.onNext(new ArrayList<Object>());
                    subscriber.onCompleted();
                }
            });
        } else {
            final Resource4GlobalQueryVo queryVo = new Resource4GlobalQueryVo(pageth, queryKey, count, "mark");
            QueryExtra queryExtra = new QueryExtra();
            queryExtra.setAppType("system_android");
            queryVo.setQueryExtra(queryExtra);
            Bundle bundle = iSearchCondition.getExtraParams();
            // Drops the group filter when the search is a fresh one rather than a tab switch.
            if (isResearch && bundle != null) {
                bundle.remove(keyGroupType);
            }
            // A selected group narrows the query. Otherwise only the first page of an unfiltered
            // search reports the keyword, so paging doesn't report it again.
            if ((bundle != null && bundle.getStringArrayList(keyGroupType) != null)) {
                List<String> selectedGroupList = bundle.getStringArrayList(keyGroupType);
                if (!selectedGroupList.isEmpty() && !lastSearchType.contentEquals(selectedGroupList.toString())) {
                    queryVo.setUnitTypes(selectedGroupList);
                }
            } else if (offset == 0) {
                keyWordReport(queryKey);
            }

            resources = getClientApi().querySearchResult(queryVo)
                        .map(new Func1<PagerResultResource4GlobalVo, List<Object>>() {
                            @Override
                            public List<Object> call(PagerResultResource4GlobalVo vo) {
                                // Written when the response arrives, so the end-of-results check
                                // above uses the total of the most recent page.
                                resultTotal = vo.getTotal();
                                return (List<Object>) LearningCard.getDataCardConversion(vo.getItems(), "Scenes10");
                            }
                        });
        }
        return resources;
    }


    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public int getItemViewType(Object channelResourceItem) {
        return LearningCard.getViewTypeByUnit(channelResourceItem, "Scenes10");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object channelResourceItem) {
        LearningCard.bindViewHolder(channelResourceItem, "Scenes10", viewHolder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String noneString) {
        return null;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 关键词上报
     *
     * @param keyWord
     *            搜索的关键词
     */
    private void keyWordReport(String keyWord) {
        // Fire-and-forget. The empty error action consumes failures, so a failed report never
        // reaches the search itself.
        getRecommendClientApi().reportKeyWord(new KeyWordReportBody().getReportBody(keyWord, "CHANNEL")).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * 获取上报 api
     *
     * @return api
     */
    public CounterClientApi getRecommendClientApi() {
        // Builds a new service manager on each call. Nothing is cached.
        return new EleSearchServiceManager().getCounterClientApi();
    }

    public ClientApi getClientApi() {
        return new EleSearchServiceManager().getClientApi();
    }

    //aggregate

    private ISearchWidgetHandler iSearchWidgetHandler;

    /**
     * Turns a tab selection into a new search carrying that tab's unit types. It does nothing
     * until getCustomView has stored a handler.
     */
    private OnTabChangeListener<Resource4GlobalGroupVo> mOnTabChangeListener = new OnTabChangeListener<Resource4GlobalGroupVo>() {
        @Override
        public void onTabChange(Resource4GlobalGroupVo tab) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(keyGroupType, tab.getUnitType());
            if (null != iSearchWidgetHandler) {
                iSearchWidgetHandler.doSearch(bundle);
            }
        }
    };

    @Override
    public View getCustomView(Context context, String query, ISearchWidgetHandler handler) {
        // The tab layout is created once and reused on later calls, starting hidden with no tabs.
        if (null == mExtTabLayout) {
            mExtTabLayout = new ExtTabLayout<Resource4GlobalGroupVo>(context);
            mExtTabLayout.setVisibility(View.GONE);
            mExtTabLayout.init(new ArrayList<Resource4GlobalGroupVo>());
            mExtTabLayout.setDetachedFromWindowClick(this);
        }
        // Marks the coming searches as tab-driven, so group filters in the extra params are kept.
        isResearch = false;
        iSearchWidgetHandler = handler;
        // The listener is cleared here and set again in updateTabData only after the new tabs are
        // in place.
        mExtTabLayout.setTabChangeListener(null);
        requestGroupData(query);
        return mExtTabLayout;
    }


    /**
     * 获取搜索结果分类情况tab
     */
    private void requestGroupData(final String mSearchKeyWord) {

        Resource4GlobalGroupQueryVo vo = new Resource4GlobalGroupQueryVo(mSearchKeyWord);
        QueryExtra queryExtra = new QueryExtra();
        queryExtra.setAppType("system_android");
        vo.setQueryExtra(queryExtra);
        // Results are observed on the main thread because updateTabData and the error action
        // change the tab layout's views. On error the tab bar is hidden.
        getClientApi().getSearchGroup(vo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Resource4GlobalGroupVo>>() {
            @Override
            public void call(List<Resource4GlobalGroupVo> vos) {
                updateTabData(vos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mExtTabLayout.setVisibility(View.GONE);
            }
        });

    }




    private void updateTabData(List<Resource4GlobalGroupVo> tabs) {
        if (null == mExtTabLayout) {
            return;
        }

        // The response list itself gets an "all" entry inserted at index 0 ahead of the server
        // groups. A null or empty response hides the tab bar.
        if (tabs != null && tabs.size() > 0) {
            tabs.add(0, new Resource4GlobalGroupVo("all"));
            mExtTabLayout.updateTabs(tabs);
            mExtTabLayout.setTabChangeListener(mOnTabChangeListener);
            mExtTabLayout.setVisibility(View.VISIBLE);
        } else {
            mExtTabLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void viewRemove() {
        // The tab layout gets this provider as its DetachedFromWindowClick in getCustomView.
        // Resetting the flag makes the next search strip group_type from the extra params.
        isResearch = true;
    }

}
