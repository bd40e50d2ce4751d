/*
 * Builds the mine screen: a header whose left button closes the activity, a rank view of study
 * data, and a two-tab pager for collections and subscriptions with custom tab views. afterCreate
 * wires everything once, in a fixed order, and then sends users who are not logged in to the login
 * route. Each time the page resumes or is shown again, it refetches the rank view's study data and
 * attaches a listener that posts whether the app bar is fully expanded. onPause detaches that
 * listener again. The rank view's network request and its loader both feed the same observer, so
 * both sources render the same way.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.EleBaseViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.widget.BaseViewPager;
import com.nd.hy.android.elearning.mystudy.widget.RankInfoView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.StudyTabItem;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;

import rx.Observer;

/**
 * 我的页面，包含收藏和订阅两个标签
 */
public class EleMineFragment extends BaseFragment implements View.OnClickListener {
    private static final String CHANNEL_TYPE_EASSESSMENT = "measurement";

    private TabLayout mTabLayout;
    /**
     * There is one custom tab view per TabLayout tab, at the same index. It is filled in
     * initTabFragment and restyled by the page-change listener.
     */
    private StudyTabItem[] mTabItems;

    private AppBarLayout mTopAppbarLayout;

    private BaseViewPager mViewPager;
    private EleBaseViewPagerAdapter mStudyMineViewPagerAdapter;
    /**
     * Pages are kept in tab order: collections at index 0 and subscriptions at index 1.
     */
    private ArrayList<BaseStudyTabFragment> mStudyMineSubFragment;

    /**
     * This listener is created lazily by postOffsetChanged and reused afterwards. It is added on
     * resume or unhide and removed in onPause.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;
    private EleMyCollectFragment mCollectFragment;
    private EleMySubscribeFragment mSubscribeFragment;
    private RankInfoView rankInfoView;
    protected SimpleHeader mHeaderView;

    private Observer<EleModuleSettings> mStudySettingObserver;
    private Observer<EleChannelSetting> mChannelSettingObserver;

    public EleMineFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static EleMineFragment newInstance() {
        return new EleMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_mine;
    }

    /**
     * This restarts the visible-state work: it refetches the study data and reattaches the offset
     * listener that onPause removed.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        requestData();
        postOffsetChanged();
    }

    /**
     * The left button finishes the hosting activity, and the centre of the header shows the mine
     * title.
     */
    private void initHeaderView() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
              getActivity().finish();
            }
        });
        mHeaderView.setCenterText(getString(R.string.ele_mystudy_mine_title));

    }

    /**
     * Hide and show transactions do not call onResume, so when the fragment becomes visible again
     * it repeats the resume work here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
            postOffsetChanged();
        }
    }

    /**
     * This undoes postOffsetChanged. It is skipped when no resume has created the listener yet.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mOnOffsetChangedListener != null) {
            mTopAppbarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * The order matters. initData creates the page list that setView fills through
     * initTabFragment. initView looks up the views that the header, the listeners and setView use.
     * The login check runs only after the screen is built.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initHeaderView();
        setListener();
        setView();
        bindDefer();

        checkLogin();

    }

    /**
     * When no user is logged in, this opens the user-center login route, with guest mode off,
     * through the app factory. The screen built underneath stays in place.
     */
    private void checkLogin(){
        if (!UCManagerUtil.isUserLogin()) {

            EleAppFactory.getInstance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");

        }

    }

    private void requestData() {
        requestStudyData();
    }


    /**
     * Nothing happens if the rank view is not in the layout. The request is wrapped with
     * bindLifecycle and feeds the same rank view observer that bindStudyData uses.
     */
    private void requestStudyData() {
        if (rankInfoView != null) {
            bindLifecycle(rankInfoView.requestStudyData())
                    .subscribe(rankInfoView.getStudyDataObserver());
        }
    }


    private void initData() {
        mStudyMineSubFragment = new ArrayList<>();


    }

    /**
     * The layout must contain all of these ids. Later steps use mTopAppbarLayout, mViewPager and
     * rankInfoView without null checks.
     */
    private void initView() {

        rankInfoView = (RankInfoView) findViewCall(R.id.ele_rl_study_learning_data);

        mTopAppbarLayout = (AppBarLayout) findViewCall(R.id.abl_study_mine_top);
        mTabLayout = (TabLayout) findViewCall(R.id.ele_fg_study_mine_indicator);
        mViewPager = (BaseViewPager) findViewCall(R.id.ele_fg_study_mine_container);
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
    }

    private void setListener() {
        mTopAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });

        // This keeps the custom tab titles in step with the pager. It relies on mTabItems having
        // been built by initTabFragment before any page change.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTabLayout != null) {
                    // Only the tab whose index equals the selected page is marked selected. For
                    // example, swiping to page 1 selects tab 1 and deselects tab 0.
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        if (i == position) {
                            mTabItems[i].setTextSelect(true);
                        } else {
                            mTabItems[i].setTextSelect(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }


    /**
     * This calls initTabFragment, which needs the list from initData and the views from initView.
     */
    private void setView() {

        rankInfoView.setmRankStatus(1, false);

        mViewPager.setScrollable(true);

        initTabFragment();

    }

    private void bindDefer() {
        bindStudyData();

    }


    /**
     * This subscribes the rank view's observer to the rank view's loader observable, the
     * counterpart of requestStudyData, so both sources reach one renderer.
     */
    private void bindStudyData() {
        if (rankInfoView != null) {
            bindLifecycle(rankInfoView.getStudyDataLoader())
                    .subscribe(rankInfoView.getStudyDataObserver());
        }
    }

    private void setModuleView(EleModuleSettings info) {
        EleMyStudySetting module;
        for (int i = 0; i < info.getModule_settings().size(); i++) {
            module = info.getModule_settings().get(i);
            if (module == null) {
                break;
            }

            switch (module.getType()) {
                case EleMyStudySetting.MODULE_TYPE_RANK:
                    break;

            }
        }
    }

    /**
     * On the first call, the listener is created only if the app bar exists. Later calls
     * re-register the same instance, so the else branch can reuse mTopAppbarLayout.
     */
    private void postOffsetChanged() {
        if (mOnOffsetChangedListener == null) {
            if (mTopAppbarLayout != null) {
                mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        Log.e("OffsetChanged", "change:" + verticalOffset);
                        // An offset of 0 means the app bar is fully expanded, so the event carries
                        // true. After a 120 px collapse the offset is -120, and the event carries
                        // false.
                        EventBus.postEvent("StudyMineAppBarLayoutOffsetChanged", verticalOffset == 0);
                    }
                };
                mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
            }
        } else mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }



    /**
     * Builds the two pages and their titles in matching order, connects the pager to the tabs, and
     * replaces each tab's default view with a StudyTabItem.
     */
    private void initTabFragment() {
        String[] tabTitle = new String[2];
        mCollectFragment = new EleMyCollectFragment();
        mSubscribeFragment = new EleMySubscribeFragment();
        mStudyMineSubFragment.add(mCollectFragment);
        mStudyMineSubFragment.add(mSubscribeFragment);

        tabTitle[0] = getString(R.string.ele_mystudy_mine_collect);
        tabTitle[1] = getString(R.string.ele_mystudy_mine_subscrib);
        // With two pages, a limit of 2 keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mStudyMineViewPagerAdapter =
                new EleBaseViewPagerAdapter(getActivity(), getChildFragmentManager(), mStudyMineSubFragment);
        mViewPager.setAdapter(mStudyMineViewPagerAdapter);
        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            mTabLayout.setupWithViewPager(mViewPager);
            // Each page receives the Tab that setupWithViewPager created for it at the same index.
            mCollectFragment.setTab(mTabLayout.getTabAt(0));
            mSubscribeFragment.setTab(mTabLayout.getTabAt(1));
        }

        // Custom views are set only after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter. tabTitle has two entries, so this loop expects at most two tabs.
        mTabItems = new StudyTabItem[mTabLayout.getTabCount()];
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            mTabItems[i] = new StudyTabItem(getContext());
            tab.setCustomView(mTabItems[i].getTabView());
            mTabItems[i].setTabTitle(tabTitle[i]);
        }
        // The pager starts on page 0, so tab 0 begins selected.
        mTabItems[0].setTextSelect(true);
    }
}
