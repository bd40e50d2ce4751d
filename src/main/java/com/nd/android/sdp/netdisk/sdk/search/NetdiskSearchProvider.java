/*
 * Supplies net disk files to the search widget. getSearchObservable records the keyword and paging
 * cursor in fields, then returns an observable whose subscription loads the user's root, calls
 * searchFile, and moves the cursor to the last result's update timestamp. The binding methods read
 * the same mKeyword when filling each result row. Calls to getSearchObservable and subscriptions
 * therefore share state: a search with offset 0 resets the cursor, and later pages continue from
 * wherever the previous subscription left it.
 */
package com.nd.android.sdp.netdisk.sdk.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.netdisklist.impl.NetDiskList;
import com.nd.android.sdp.netdisk.ui.widget.NetdiskSearchResultItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NetdiskSearchProvider implements ISearchProvider<NetDiskDentry> {
    private static final String TAG = "NetdiskSearchProvider";
    public static final String NETDISK_SEARCH_PROVIDER_SOURCE_CODE = "im-netdisk";//加道所属的平台代码

    private static final int NETDISK_SEARCH_DENTRY_TYPE = 1;

    private String mKeyword;            //搜索关键词
    private String mUpdateTimeStamp;    //上次结果的时间戳（用于分页搜索）

    public NetdiskSearchProvider() {
        // never runs; keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Every result uses a single view type, 0, matching the single layout built in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(NetDiskDentry object) {
        return 0;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyword) {
        // Returns no custom view for empty results.
        return null;
    }

    @Override
    public Observable<List<NetDiskDentry>> getSearchObservable(final ISearchCondition condition) {
        // The keyword is stored in a field that the subscription reads later, so if this is called
        // again before an earlier observable is subscribed, that earlier one searches with the
        // newer keyword.
        mKeyword = condition.getKeyword();
        // Offset 0 starts a new search with an empty cursor; any other offset keeps the cursor
        // from the last page, and the offset value itself is never sent to searchFile.
        if (condition.getOffset() == 0) {
            mUpdateTimeStamp = "";
        }

        return Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
            {
                // never runs; keeps ImAppFix referenced
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                List<NetDiskDentry> searchResult = null;
                // The getRoot(1) result below is discarded; the call fills the per-user root cache
                // before the search runs.
                try {
                    //先获取一次网盘根目录
                    NetDiskList.getInstance().getRoot(1);
                    // Type 1 is passed as the dentry type; mUpdateTimeStamp is the cursor taken
                    // from the previous page's last item.
                    searchResult = NetDiskDaoManager.getInstance().searchFile(mKeyword, mUpdateTimeStamp, NETDISK_SEARCH_DENTRY_TYPE);
                    if (searchResult != null && !searchResult.isEmpty() && !subscriber.isUnsubscribed()) {
                        Log.i(TAG, "getSearchObservable :: searchFile :: result size-->" + searchResult.size());
                        // The cursor advances only on a non-empty page of a search still wanted. An
                        // empty page keeps the old cursor, so asking again returns the same empty page.
                        mUpdateTimeStamp = searchResult.get(searchResult.size() - 1).getUpdateTimeStamp();
                    }

                    // Emitted even when the result is null or empty, so subscribers must handle
                    // both.
                    subscriber.onNext(searchResult);
                } catch (ResourceException e) {
                    // Only ResourceException is caught; any other exception thrown above is not
                    // turned into onError here.
                    Log.w(TAG, "searchFileRecursion Exception", e);
                    subscriber.onError(e);
                    return;
                }
                // This runs only when no error was emitted.
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public String getSearchSourceCode() {
        return NETDISK_SEARCH_PROVIDER_SOURCE_CODE;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.netdisk_see_more_netdisk_files;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.netdisk_netdisk_files;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, NetDiskDentry netDiskDentry) {
        // The cast holds because onCreateViewHolder only creates NetdiskSearchResultItem holders.
        NetdiskSearchResultItem view = (NetdiskSearchResultItem) viewHolder;
        view.setData(netDiskDentry, mKeyword);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new NetdiskSearchResultItem(context,
            LayoutInflater.from(context).inflate(R.layout.netdisk_item_searchresult, parent, false));
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }
}
