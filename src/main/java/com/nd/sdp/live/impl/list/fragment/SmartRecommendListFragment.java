package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoLivePage;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.core.list.dao.GetRecommendListDao;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The play screen's "recommended for you" tab: the broadcasts the live server recommends with the
 * one played; a tap opens one's play screen.
 */
public class SmartRecommendListFragment extends BaseFragment {

    private static final String KEY_BID = "bid";
    private static final int PAGE_SIZE = 20;

    private final List<LiveSearchBean> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Subscription mSubscription;

    public static SmartRecommendListFragment newInstance(String bid) {
        SmartRecommendListFragment fragment = new SmartRecommendListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BID, bid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppFactory.instance().getIApfPage().goPage(view.getContext(),
                        CompPage_GoLivePage.getFullCmp(mItems.get(position).bid));
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String bid = getArguments() == null ? null : getArguments().getString(KEY_BID);
        mSubscription = new GetRecommendListDao(bid).get(0, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveSearchList>() {
                    @Override
                    public void call(LiveSearchList list) {
                        if (!canOperateView() || list == null || list.items == null) {
                            return;
                        }
                        mItems.clear();
                        mItems.addAll(list.items);
                        mAdapter.clear();
                        for (LiveSearchBean bean : list.items) {
                            mAdapter.add(bean.title);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppDebugUtils.loges(getFragmentName(), throwable);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
