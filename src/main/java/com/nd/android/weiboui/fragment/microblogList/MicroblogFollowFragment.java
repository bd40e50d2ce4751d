/*
 * Hosts a two-tab pager that switches between followed people and followed circles. The pages come
 * from FollowCirclePagerAdapter and the tabs are linked through TabLayout. Custom tab views give
 * each tab a TextView, and updateTabColors recolors those views to mark the selected one. The
 * selected index is kept in selectedTab, so onResume reselects and recolors the same tab.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.weiboui.adapter.FollowCirclePagerAdapter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogFollowFragment extends Fragment{
   private TabLayout tabLayout;
   private ViewPager viewPager;
    private FollowCirclePagerAdapter pagerAdapter;
    private TextView personTab,circleTab;
    /**
     * Holds only 0 or 1, because updateTabColors writes it only for those positions. It lives on
     * the fragment instance, so it outlasts the fragment's view.
     */
    private int selectedTab = 0;
    public MicroblogFollowFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MicroblogFollowFragment newInstance() {
        return new MicroblogFollowFragment();
    }

    /**
     * Has an effect only after onCreateView has created pagerAdapter. Earlier calls are dropped
     * without error.
     */
    public void setCallback(EmptyMicroblogListFragment.UnreadCounterCallback callback) {
        if(pagerAdapter != null) {
            pagerAdapter.setEmptyListCallback(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be built before the listener is attached, because setupTabListener needs
        // tabLayout and viewPager.
        View view = inflater.inflate(R.layout.weibo_fragment_follow, container, false);
        initViews(view);
        setupTabListener();
        return view;
    }

    private void initViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tl_weibo_follow);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager = (ViewPager) view.findViewById(R.id.vp_weibo_follow);

        pagerAdapter = new FollowCirclePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        int size = tabLayout.getTabCount();
        // Only positions 0 and 1 get custom views. personTab and circleTab are assigned only when
        // the adapter gives at least that many tabs.
        for(int i =0;i<size;i++){
            if(i==0){
                tabLayout.getTabAt(i).setCustomView(createPersonTabView());
            }else if(i==1){
                tabLayout.getTabAt(i).setCustomView(createCircleTabView());
            }
        }
        // This starting color is replaced when onResume calls updateTabColors.
        circleTab.setTextColor(getResources().getColor(android.R.color.white));
    }

    private void setupTabListener() {
        TabLayoutCompat.Companion.addOnTabSelectedListener(tabLayout, new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                updateTabColors(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();
        // Reselects the saved tab so the pager and colors come back to the last choice.
        tabLayout.getTabAt(selectedTab).select();
        updateTabColors(selectedTab);
    }
    /**
     * Colors come from the current skin. Positions other than 0 or 1 leave both the colors and
     * selectedTab as they are.
     */
    private void updateTabColors(int position) {
        int colorNormal=CommonSkinUtils.getColor(getActivity(),R.color.navigation_title_second_color);
        int colorPres=CommonSkinUtils.getColor(getActivity(),R.color.navigation_title_second_pressed_color);
		if(position == 0) {
            selectedTab = 0;
            personTab.setTextColor(colorPres);
            circleTab.setTextColor(colorNormal);          
		} else if (position == 1) {
            selectedTab = 1;
            personTab.setTextColor(colorNormal);
            circleTab.setTextColor(colorPres);
		}
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in setupTabListener before the view is torn down.
        tabLayout.clearOnTabSelectedListeners();
        super.onDestroyView();
    }
    /**
     * Hides the count badge of the shared tab layout and keeps the name view in personTab for
     * later recoloring.
     */
    private View createPersonTabView() {        View view = View.inflate(getActivity(), R.layout.weibo_view_tab_with_count, null);
        view.findViewById(R.id.tv_tab_count).setVisibility(View.GONE);
        personTab = (TextView) view.findViewById(R.id.tv_tab_name);
        personTab.setText(getString(R.string.weibo_circle_follow_person));
        return view;
    }
    private View createCircleTabView() {
        View view = View.inflate(getActivity(), R.layout.weibo_view_tab_with_count, null);
        view.findViewById(R.id.tv_tab_count).setVisibility(View.GONE);
        circleTab = (TextView) view.findViewById(R.id.tv_tab_name);
        circleTab.setText(getString(R.string.weibo_circle_follow_circle));
        return view;
    }
}
