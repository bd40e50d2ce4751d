/*
 * Lists the current user's collections page by page and opens an item's content link when it is
 * tapped. afterCreate runs the base setup and then creates the API client that requestData needs.
 * requestData fetches page mPageNo of size page_Size on the IO scheduler, records the server total
 * in totalCount, and passes the items to the base class's request subscriber. The adapter wraps
 * the base class's data list.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;

import com.nd.hy.android.elearning.mystudy.module.CollectionInfo;
import com.nd.hy.android.elearning.mystudy.module.CollectionList;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.view.base.BaseTabRecycleFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;
import com.nd.hy.android.elearning.mystudy.view.mine.adapter.EleMyCollectTabAdapter;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 收藏列表
 */

public class EleMyCollectFragment extends BaseTabRecycleFragment<CollectionInfo> {

    /**
     * This is set in afterCreate, so requestData must not run before then.
     */
    CollectClientApi api;

    public EleMyCollectFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        api = new EleMyStudyServiceManager().mCollectClientApi();
    }

    @Override
    public void bindDefer() {
    }

    /**
     * The first argument is passed as null. The map step follows observeOn, so it runs on the main
     * thread, where totalCount is written.
     */
    @Override
    public void requestData() {
        api.getMyCollectionList(null, mPageNo, page_Size)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectionList, List<CollectionInfo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<CollectionInfo> call(CollectionList collectionList) {
                        // A null response produces a null list and leaves totalCount unchanged.
                        if (collectionList == null) {
                            return null;
                        }
                        totalCount = collectionList.getTotal();
                        return collectionList.getItems();
                    }
                })
                .subscribe(getRequestSubscriber(false));
    }

    @Override
    public BaseTabAdapter<CollectionInfo> getBaseTabAdapter(final boolean isNewUi) {
        return new EleMyCollectTabAdapter(getActivity(), data, this);
    }

    /**
     * Items that have no content, or content with no link, are ignored. Otherwise the link is
     * routed through the app factory from the hosting activity.
     */
    @Override
    public void onTabListItemClick(int position) {
        CollectionInfo item = mAdapter.getItem(position);
        if (item != null && item.getContent() != null && item.getContent().getLink() != null) {
            EleAppFactory.getInstance().goPage(getActivity(), item.getContent().getLink());
        }



    }
}
