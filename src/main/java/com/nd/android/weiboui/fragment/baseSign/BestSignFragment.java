/*
 * Hosts a tabbed ViewPager of best-sign pages whose fragments and tab views come from
 * BestSignPagerAdapter, built from the type and scope in the arguments. onCreate reads those
 * arguments, and onCreateView wires the pager, adapter and TabLayout together. onPageSelected
 * keeps the selected tab highlighted through updateTabColors.
 */
package com.nd.android.weiboui.fragment.baseSign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.weiboui.adapter.BestSignPagerAdapter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BestSignFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private int type;

    private String scopeType;

    private String scopeId;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    public BestSignFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static BestSignFragment newInstance(int type, String scopeType, String scopeId) {
        BestSignFragment fragment = new BestSignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("scope_type", scopeType);
        bundle.putString("scope_id", scopeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Type defaults to 1 when missing; without arguments the scope stays null and goes to
            // the adapter as is.
            type = bundle.getInt("type", 1);
            scopeType = bundle.getString("scope_type");
            scopeId = bundle.getString("scope_id");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.weibo_fragment_best_sign, container, false);
        tabLayout = (TabLayout) root.findViewById(R.id.tl_weibo_title);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);
        // The child fragment manager keeps the page fragments owned by this fragment.
        BestSignPagerAdapter pagerAdapter = new BestSignPagerAdapter(getChildFragmentManager(), getActivity(), type, scopeType, scopeId);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so custom views are set after it;
        // each must be a TextView because updateTabColors casts it.
        tabLayout.setupWithViewPager(viewPager);
        final int len = tabLayout.getTabCount();
        for (int index = 0; index < len; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            tab.setCustomView(pagerAdapter.createTabView(getActivity(), index));
        }
        viewPager.setCurrentItem(0);
        // onPageSelected is not called for the starting page, so the first tab is colored here.
        updateTabColors(0);
        return root;
    }

    /**
     * Required by OnPageChangeListener; scrolling needs no handling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabColors(position);
    }

    /**
     * Every tab is reset to the normal color first, then the tab at position gets the pressed
     * color; e.g. selecting page 1 leaves tab 0 normal and highlights tab 1.
     */
    private void updateTabColors(int position) {
        // 修改颜色
        int mTitleWithTabNormalColor = CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_color);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView tv = (TextView) tab.getCustomView();
            tv.setTextColor(mTitleWithTabNormalColor);
        }
        int mTitleWithTabSelectedColor = CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color);
        TextView tv = (TextView) tabLayout.getTabAt(position).getCustomView();
        tv.setTextColor(mTitleWithTabSelectedColor);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
