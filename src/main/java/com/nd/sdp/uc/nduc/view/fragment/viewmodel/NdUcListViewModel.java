/*
 * Backs the third-party sign-in list screen. It reads the ThirdLoginInfo entries from the argument
 * bundle, then builds the adapter, a vertical linear layout manager and a vertical divider. The
 * layout's bindings read all of these through the getters. Tapping an entry ends the flow by
 * handing the chosen platform back as a result.
 */
package com.nd.sdp.uc.nduc.view.fragment.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.fragment.adapter.NdUcListAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;

/**
 * 其他第三方登录ViewModel
 */
public class NdUcListViewModel extends BaseViewModel {

    private NdUcListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private ArrayList<ThirdLoginInfo> data;

    public NdUcListViewModel(Bundle bundle) {
        // Order matters here: the list must be read before init, because init creates the adapter
        // around it.
        initDataByBundle(bundle);
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initDataByBundle(Bundle bundle) {
        // The bundle must be non-null and must hold an ArrayList<ThirdLoginInfo> under this key; a
        // missing key leaves data null.
        data = (ArrayList<ThirdLoginInfo>) bundle.getSerializable(
                "third_login_infos");

    }

    private void init() {
        setTitle(R.string.nduc_third_login_title);
        adapter = new NdUcListAdapter(data);
        adapter.setOnItemClickListener(new NdUcListAdapter.OnRecycleItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            /**
             * 选择其他登录方式，回传平台类型
             * @param item 选中项
             */
            @Override
            public void onItemClick(ThirdLoginInfo item) {
                Bundle bundle = new Bundle();
                // The caller gets only the platform string, under the key "platform", together
                // with RESULT_OK; no other field of the entry is passed back.
                bundle.putString("platform", item.getPlatform());
                setResult(Activity.RESULT_OK, bundle);
            }
        });

        // The layout manager and the divider are both built from the application context supplied
        // by AppContextUtils, not from an activity.
        layoutManager = new LinearLayoutManager(AppContextUtils.getContext(),
                LinearLayoutManager.VERTICAL, false);
        dividerItemDecoration = new DividerItemDecoration(AppContextUtils.getContext(),
                DividerItemDecoration.VERTICAL);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public DividerItemDecoration getDividerItemDecoration() {
        return dividerItemDecoration;
    }

    public NdUcListAdapter getAdapter() {
        return adapter;
    }

}
