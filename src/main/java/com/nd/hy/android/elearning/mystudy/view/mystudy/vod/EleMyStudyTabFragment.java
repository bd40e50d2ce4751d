/*
 * Builds a "my studies" screen: a header with back and search buttons above a TabLayout and a
 * two-page ViewPager. After the base fragment calls afterCreate, card data is reset and initView
 * looks up the views, styles the header and builds the tab title list. That list feeds
 * PagerAdapter, which sets the page count and titles, and each position gets its own
 * EleMyStudyFragment of type Recent or ALL.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.widget.SimpleStandardHeader;

import java.util.ArrayList;

public class EleMyStudyTabFragment extends BaseFragment {
    SimpleStandardHeader mHeader;
    TabLayout mTabApp;
    View mVSplit;
    ViewPager mVpApp;
    PagerAdapter mPagerAdapter;
    /**
     * Comma-separated "module:subtype" pairs, where some entries leave the subtype empty (for
     * example "plan:").
     */
    public static final String UNITBUSINESSTYPE = "opencourse_2:teaching_course,opencourse_2:exercise_course,opencourse_2:live_course,opencourse_2:offline_course,open-course:,auxo-train:,auxo-specialty:,plan:,biz_course:teaching_course,biz_course:e_book";

    private ArrayList<String> titles;


    public EleMyStudyTabFragment() {
    }

    /**
     * Attaches an empty Bundle, so getArguments() returns a non-null value even though nothing is
     * stored in it.
     */
    public static EleMyStudyTabFragment newInstance() {
        Bundle args = new Bundle();
        EleMyStudyTabFragment fragment = new EleMyStudyTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_for_mystudy;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CardUitl.reInitCardData(getContext());//清空当卡片数据
        initView();
    }

    protected void initView() {
        // These lookups need the layout from getLayoutId to be inflated already, which afterCreate
        // relies on the base class to have done.
        mHeader = (SimpleStandardHeader) findViewCall(R.id.sh_ele_all_header);
        mTabApp = (TabLayout) findViewCall(R.id.tab_app);
        mVSplit = (View) findViewCall(R.id.v_split);
        mVpApp = (ViewPager) findViewCall(R.id.vp_app);
        mTabApp.setTabIndicatorFullWidth(false);
        mHeader.setCenterText(getString(R.string.ele_mystudy_studies));
        mHeader.setCenterTextSize(18);
        mHeader.setFakeBoldText();

        mHeader.setBackgroundResource(R.drawable.ele_mystudy_vod_head_bg);
        mHeader.bindRightView(R.drawable.ele_mystudy_top_icon_search_normal_android, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce ignores rapid repeat taps, so one burst of taps opens the search
                // screen only once.
                if (!FastClickUtils.isFastDoubleClick()) {
                    EleReactAndALLSearchActivity.start(getContext());
                }
            }
        });
        mHeader.bindLeftView(R.drawable.ele_mystudy_header_btn_vod_back_selector, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastDoubleClick()) {
                    // Finishes the whole hosting activity instead of popping only this fragment.
                    getActivity().finish();
                }
            }
        });
        mHeader.getCenterView().setTextColor(getResources().getColor(R.color.color7));

        titles = new ArrayList<>();
        titles.add(getString(R.string.ele_mystudy_title_recent));
        titles.add(getString(R.string.ele_mystudy_title_all));

        // Uses the child fragment manager because the pages are nested inside this fragment and
        // should follow its lifecycle.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), titles);
        mVpApp.setAdapter(mPagerAdapter);
        // Must come after setAdapter, because setupWithViewPager builds one tab per page from the
        // adapter's getPageTitle.
        mTabApp.setupWithViewPager(mVpApp);
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        private final FragmentManager fm;
        private Fragment[] mFragments;
        private ArrayList<String> titles;

        public PagerAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.fm = fm;
            this.titles = titles;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every current page as removed on
            // notifyDataSetChanged and lay the pages out again.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the Recent list and any other position gives ALL, so with titles
            // [recent, all] position 1 shows ALL.
            return position == 0 ? EleMyStudyFragment.newInstance(EstudyType.Recent.getType()) : EleMyStudyFragment.newInstance(EstudyType.ALL.getType());
        }

        @Override
        public int getCount() {
            // A null or empty title list yields zero pages; otherwise there is one page per title,
            // which is two here.
            return titles == null || titles.size() == 0 ? 0 : titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No bounds check is made, so this relies on the ViewPager asking only for positions
            // below getCount.
            return titles.get(position);
        }
    }
}
