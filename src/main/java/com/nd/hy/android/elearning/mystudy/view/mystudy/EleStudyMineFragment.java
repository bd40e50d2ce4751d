package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.EleBaseViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.widget.BaseViewPager;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * My study: the user's courses in three tabs, not started, studying and completed (the list
 * rows), under a title bar when shown as a page of its own.
 */
public class EleStudyMineFragment extends BaseFragment {

    private static final String ARG_SHOW_TITLE = "is_show_title";

    public static EleStudyMineFragment newInstance(boolean isShowTitle) {
        EleStudyMineFragment fragment = new EleStudyMineFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_TITLE, isShowTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_study_mine;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        SimpleHeader header = findViewCall(R.id.mHeaderView);
        if (getArguments() != null && getArguments().getBoolean(ARG_SHOW_TITLE)) {
            header.setVisibility(View.VISIBLE);
            header.setCenterText(R.string.ele_mystudy_my_study);
            header.bindLeftView((String) null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            header.setVisibility(View.GONE);
        }

        List<Fragment> tabs = new ArrayList<>();
        tabs.add(EleStudyMineNotStartFragment.newInstance(false, false));
        tabs.add(EleStudyMineLearningFragment.newInstance(false, false, StudyStatus.LEARNING));
        tabs.add(EleStudyMineCompletedFragment.newInstance(false, false));
        String[] titles = {getString(R.string.ele_mystudy_mine_not_start), getString(R.string.ele_mystudy_mine_learning),
                getString(R.string.ele_mystudy_mine_complete)};

        BaseViewPager pager = findViewCall(R.id.ele_fg_study_mine_container);
        pager.setOffscreenPageLimit(tabs.size());
        pager.setAdapter(new EleBaseViewPagerAdapter(getActivity(), getChildFragmentManager(), tabs));
        TabLayout tabLayout = findViewCall(R.id.ele_fg_study_mine_indicator);
        tabLayout.setupWithViewPager(pager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        // studying first
        pager.setCurrentItem(1);
    }
}
