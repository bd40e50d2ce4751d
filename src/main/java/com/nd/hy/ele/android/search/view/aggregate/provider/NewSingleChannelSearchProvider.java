/*
 * Runs a paged network search limited to one unit type, taken from EleSearchAppHelper's current
 * search type, and renders the items with LearningCard under the "Scenes10" scene.
 * getSearchObservable builds the query and records the response total in resultTotal. The next
 * call uses that total to return an empty page once the offset reaches it. No keyword report or
 * custom view is involved.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class NewSingleChannelSearchProvider implements ISearchProvider<Object> {
    private static final String LOG = NewSingleChannelSearchProvider.class.getSimpleName();
    private String keyGroupType = "group_type";
    /**
     * Total hit count from the last non-null response. It starts at 0, so the first request is
     * never cut short.
     */
    private int resultTotal = 0;
    @Override
    public String getSearchSourceCode() {
        return "ele_single_provider_id";
    }

    @Override
    public Observable<List<Object>> getSearchObservable(ISearchCondition iSearchCondition) {
        int offset = iSearchCondition.getOffset();
        int count = iSearchCondition.getCount();
        // Zero-based page index derived from offset. For example, offset 20 with count 10 gives
        // page 2.
        int pageth = offset / count;
        Observable<List<Object>> resources;
        // Once all hits are loaded, for example with total 30, count 10 and offset 30, an empty
        // list completes the paging without another request.
        if (offset > 0 && offset == resultTotal) {
            return Observable.create(new Observable.OnSubscribe<List<Object>>() {
                @Override
                public void call(Subscriber<? super List<Object>> subscriber) {
                    subscriber.onNext(new ArrayList<Object>());
                    subscriber.onCompleted();
                }
            });
        } else {
            final String queryKey = iSearchCondition.getKeyword();
            final Resource4GlobalQueryVo queryVo = new Resource4GlobalQueryVo(pageth, queryKey, count, "mark");
            QueryExtra queryExtra = new QueryExtra();
            queryExtra.setAppType("system_android");
            queryVo.setQueryExtra(queryExtra);
            // Always a single-element filter, so results come only from the unit type currently
            // held by EleSearchAppHelper.
            List<String> selectedGroupList = new ArrayList<>();
            selectedGroupList.add(EleSearchAppHelper.getInstance().getSearchType());
            queryVo.setUnitTypes(selectedGroupList);
            resources = getClientApi().querySearchResult(queryVo)
                    .map(new Func1<PagerResultResource4GlobalVo, List<Object>>() {
                        @Override
                        public List<Object> call(PagerResultResource4GlobalVo vo) {
                            // A null response maps to a null list and leaves resultTotal as it
                            // was.
                            if (vo == null) {
                                return null;
                            }
                            resultTotal = vo.getTotal();
                            // Items are passed on without conversion; getItemViewType and
                            // onBindViewHolder hand each one to LearningCard as it is.
                            return vo.getItems();
                        }
                    });
        }
        return resources;
    }

    /**
     * 获取提供的api
     *
     * @return api
     */
    public ClientApi getClientApi() {
        // Creates a new service manager on each call, so no client is held between searches.
        return new EleSearchServiceManager().getClientApi();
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
}
