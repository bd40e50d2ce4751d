/*
 * Shows one page of at most eight albums in a four-column vertical staggered grid. The constructor
 * copies the full album list and stores a page index. When onCreateView inflates the layout,
 * initData takes that page's slice and gives it to a PortfoliosAdapter, together with owner
 * values, the photo task and the context id from the base fragment. The slice is only taken in
 * onCreateView, so the list and index must be set before the view is created.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.adapter.PortfoliosAdapter;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册详情列表
 */
public class CloudalbumProfoliosFragment extends CloudalbumAbsFragment {
    private RecyclerView mRecyclerView;

    private List<Album> dataList;

    //当前页的序号，每页8个相册
    private int position;

    /**
     * With this constructor dataList stays null, so initData sets the layout manager but no
     * adapter.
     */
    public CloudalbumProfoliosFragment() {
    }

    @SuppressLint("ValidFragment")
    public CloudalbumProfoliosFragment(List<Album> dataList, int position) {
        // Copies the caller's list, so later changes to it do not change this page; the passed
        // list must not be null, or addAll throws.
        List<Album> tempList = new ArrayList<>();
        tempList.clear();
        tempList.addAll(dataList);
        this.dataList = tempList;
        this.position = position;
    }

    /**
     * 数据处理
     */
    private void initData() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The page is the index range [position*8, (position+1)*8), cut short at the list end:
        // page 1 of 11 albums takes indices 8 to 10, giving three albums.
        List<Album> tempList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            //取出当前页的相册
            for (int i = position * 8; i < dataList.size() && i < ((position + 1) * 8); i++) {
                tempList.add(dataList.get(i));
            }
            // The owner uri, owner type, photo task and context id all come from the base
            // fragment.
            PortfoliosAdapter mAdapter = new PortfoliosAdapter(getActivity(), tempList, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 根据参数赋值
     *
     * @param posType 页序号
     */
    public static CloudalbumProfoliosFragment newInstance(List<Album> list, int posType, String bizContextId) {
        // Only the context id goes into the arguments Bundle; the list and page index are passed
        // through the constructor and are not in the arguments.
        Bundle args = new Bundle();
        args.putString(CloudAlbumConfig.BIZ_CONTEXT_ID,bizContextId);
        CloudalbumProfoliosFragment fragment = new CloudalbumProfoliosFragment(list, posType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cloudalbum_main_portfolios, container, false);
        //获取相册列表
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_porfolios);
        initData();
        return rootView;
    }
}
