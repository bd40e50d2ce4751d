/*
 * Hosts the group search screen: a toolbar with a search action above a pager of recommended
 * groups and, when interest groups are supported, of interest groups. onCreate sets the layout,
 * finds the views and builds the pager. onCreateOptionsMenu then wires the SearchView, whose text
 * changes switch between the pager and a search result view inflated from a ViewStub on first use.
 * mSearchState carries that switch across calls: none means the stub is not yet inflated, show
 * means the results are visible, and hide means the inflated results are hidden behind the pager
 * again.
 */
package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.group.adapter.GroupPagerAdapter;
import com.nd.module_im.group.views.HotGroupView;
import com.nd.module_im.group.views.InterestGroupView;
import com.nd.module_im.group.views.SearchGroupView;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Activity for search group or see hot group
 */
public class SearchGroupsActivity extends BaseIMCompatActivity {

    /**
     * The state starts at none and only onQueryTextChange moves it to show or hide.
     */
    private static final int SEARCH_STATE_NONE = 0x00;                //搜索状态
    private static final int SEARCH_STATE_SHOW = 0x01;                //搜索状态
    private static final int SEARCH_STATE_HIDE = 0x02;                //搜索状态
    private int mSearchState = SEARCH_STATE_NONE;

    private static final int TYPE_SEARCH = 1;
    private static final int TYPE_RECOMMEND = 2;
    private int mCurrentType = TYPE_RECOMMEND;

    // The view of Toolbar
    private Toolbar mToolbar;

    // The view of the TabLayout
    private TabLayout mTabLayout;

    // The view of the ViewPager that contain subpage of group
    private ViewPager mViewPager;

    private ViewStub mViewStubSearch;

    // The adapter of ViewPager
    private GroupPagerAdapter mPageAdapter;

    // The menu item contain search function
    private MenuItem mSearchMenu;

    // View of search tool bar
    private SearchView mSearchView;

    // View of Search view
    private SearchGroupView mSearchGroupView;

    // View of the hot group
    private HotGroupView mHotGroupView;

    private InterestGroupView mInterestView;

    public SearchGroupsActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Set up the layout and its components
     *
     * @param savedInstanceState The savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent, whose findViewById calls would otherwise
        // return null, and initComponentValue relies on the views found there.
        setContentView(R.layout.im_chat_activity_search_groups);
        initComponent();
        initComponentValue();
    }

    /**
     * Initialize components in view
     */
    protected void initComponent() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.vp_search_group);
        mViewStubSearch = (ViewStub) findViewById(R.id.vs_search_group);

        // Both page views are created here, but the interest view only reaches the pager when
        // interest groups are supported.
        mHotGroupView = new HotGroupView(this);
        mInterestView = new InterestGroupView(this);

        // The toolbar is installed as the action bar first, so the getSupportActionBar calls below
        // return it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(R.string.im_chat_search_group);
    }

    /**
     * Initialize values of components in view
     */
    protected void initComponentValue() {
        String[] titles;
        //不支持兴趣组时，仅显示一个推荐群组的标题
        if (!CompPage_GroupDetail.isSupportInterestGroup()) {
            // With interest groups unsupported, the tabs stay hidden and the pager holds a single
            // page titled as recommended groups, so only page 0 exists.
            mTabLayout.setVisibility(View.GONE);
            titles = new String[]{getString(R.string.im_chat_recommend_groups)};
            mPageAdapter = new GroupPagerAdapter(this, titles, mHotGroupView);
        } else {
            titles = getResources().getStringArray(R.array.search_group_page_titles);
            mPageAdapter = new GroupPagerAdapter(this, titles, mHotGroupView, mInterestView);
        }
        mViewPager.setAdapter(mPageAdapter);
        // Tabs are linked after the adapter is set, so they are built from that adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        String page = getIntent().getStringExtra("page");
        // A "page" extra of "interest" selects page 1, while any other value keeps page 0. This
        // runs after the adapter is set.
        if (page != null && page.equals("interest")) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_search_group, menu);

        mSearchMenu = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(mSearchMenu, R.drawable.general_top_icon_search_android);
        // The SearchView is the action view of the search menu item, so the listener below exists
        // only once the menu has been created.
        mSearchView = (SearchView) mSearchMenu.getActionView();

        //let SearchView follow the locale's direction
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because results already follow every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text that is null, empty or only whitespace counts as a cleared query. Example:
                // typing "ab" from none inflates the stub and searches "a", then searches "ab" in
                // show; clearing moves to hide, and typing "c" shows the same result view again
                // and searches "c" without inflating.
                if (newText != null && !newText.trim().isEmpty()) {
                    switch (mSearchState) {
                        case SEARCH_STATE_NONE:
                            // A ViewStub can be inflated only once, so inflation happens only in
                            // the none state and later states reuse mSearchGroupView.
                            mSearchGroupView = (SearchGroupView) mViewStubSearch.inflate();
                            mViewStubSearch.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.GONE);
                            mTabLayout.setVisibility(View.GONE);
                            mSearchState = SEARCH_STATE_SHOW;
                            mSearchGroupView.search(newText);
                            break;
                        case SEARCH_STATE_SHOW:
                            mSearchState = SEARCH_STATE_SHOW;
                            mSearchGroupView.search(newText);
                            break;
                        case SEARCH_STATE_HIDE:
                            // After inflation, visibility set on the stub is passed on to the
                            // inflated view, which is why the stub itself is shown and hidden
                            // here.
                            mViewStubSearch.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.GONE);
                            mTabLayout.setVisibility(View.GONE);
                            mSearchState = SEARCH_STATE_SHOW;
                            mSearchGroupView.search(newText);
                            break;
                    }
                } else {
                    switch (mSearchState) {
                        case SEARCH_STATE_SHOW:
                            mSearchState = SEARCH_STATE_HIDE;
                            mViewStubSearch.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.VISIBLE);
                            // Tabs come back only when interest groups are supported, since
                            // otherwise they were hidden from the start.
                            if (CompPage_GroupDetail.isSupportInterestGroup()) {
                                mTabLayout.setVisibility(View.VISIBLE);
                            }

                            mSearchGroupView.reset();
                            break;
                        case SEARCH_STATE_HIDE:
                            mViewStubSearch.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.VISIBLE);
                            if (CompPage_GroupDetail.isSupportInterestGroup()) {
                                mTabLayout.setVisibility(View.VISIBLE);
                            }
                            mSearchGroupView.reset();
                            break;
                        // In the none state nothing has been inflated and mSearchGroupView is
                        // still unset, so a cleared query has nothing to hide.
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The up arrow closes the screen; any other item returns false and is left to default
            // handling.
            case android.R.id.home:
                finish();
                result = true;
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
