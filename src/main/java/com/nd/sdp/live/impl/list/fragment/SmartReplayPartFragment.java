package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.list.presenter.ILivePartContract;
import com.nd.sdp.live.core.list.presenter.imp.ReplayPartPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;

import java.util.List;

/**
 * The replay tab of the live list: the replays' categories, loaded from the live server and
 * loaded again each time the tab is picked.
 */
public class SmartReplayPartFragment extends BaseFragment implements ILivePartContract.View {

    private ReplayPartPresenter presenter;
    private TabLayout tlCategory;
    private TextView tvEmpty;

    public static SmartReplayPartFragment newInstance() {
        return new SmartReplayPartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_category_part, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tlCategory = (TabLayout) view.findViewById(R.id.tl_category);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        presenter = new ReplayPartPresenter(this);
        refreshData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    /** Loads the categories again, once the view is there. */
    public void refreshData() {
        if (presenter != null) {
            presenter.getPagerData(0);
        }
    }

    @Override
    public void loadFragmentFail(String errorMsg) {
        tvEmpty.setText(R.string.live_list_load_fail);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFragmentSuccess(@NonNull List<LiveCategoryEntity> categoryList) {
        tlCategory.removeAllTabs();
        for (LiveCategoryEntity category : categoryList) {
            tlCategory.addTab(tlCategory.newTab().setText(category.getName()));
        }
        tvEmpty.setText(R.string.live_list_empty);
        tvEmpty.setVisibility(categoryList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
