package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.list.presenter.ILivePartAddBannerContract;
import com.nd.sdp.live.core.list.presenter.imp.LivePartAddBannerPresenter;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.impl.base.BaseFragment;

import java.util.List;

/**
 * The live tab of the live list: the banners and the live categories that the live server's login
 * answer names.
 */
public class SmartLivePartAddBannerFragment extends BaseFragment implements ILivePartAddBannerContract.View {

    private ILivePartAddBannerContract.Presenter presenter;
    private TabLayout tlCategory;
    private LinearLayout llBanner;
    private TextView tvEmpty;

    public static SmartLivePartAddBannerFragment newInstance() {
        return new SmartLivePartAddBannerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_category_part, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tlCategory = (TabLayout) view.findViewById(R.id.tl_category);
        llBanner = (LinearLayout) view.findViewById(R.id.ll_banner);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        presenter = new LivePartAddBannerPresenter(this);
        presenter.getPageData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPagePreparedFail(String errorMsg) {
        tvEmpty.setText(R.string.live_list_load_fail);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPagePreparedSuccess(@NonNull List<BannerEntity> bannerData, @NonNull List<LiveCategoryEntity> categoryList) {
        llBanner.removeAllViews();
        if (bannerData != null) {
            for (BannerEntity banner : bannerData) {
                TextView item = new TextView(getContext());
                item.setText(banner.getTitle());
                llBanner.addView(item);
            }
        }
        tlCategory.removeAllTabs();
        for (LiveCategoryEntity category : categoryList) {
            tlCategory.addTab(tlCategory.newTab().setText(category.getName()));
        }
        tvEmpty.setVisibility(categoryList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
