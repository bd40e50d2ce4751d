/*
 * Shows two child list fragments, follows and appointments, in a ViewPager kept in step with a
 * two-tab TabLayout. onViewCreated builds the fragment list and the tabs in the same order, so tab
 * i and page i name the same list. Swiping calls onPageSelected, which selects the tab at that
 * index. Tapping a tab calls onTabSelected, which finds the tab's index by its text and moves the
 * pager there. jusLoadResultLayout switches between the main content and a reload button, whose
 * click asks the presenter for categories with argument 0.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.presenter.imp.ReplayPartPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;

import java.util.ArrayList;

/**
 * 关注和预约
 */
public class SmartSubscibePartFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener, View.OnClickListener {

    private ViewPager vpContainer;
    private TabLayout tlCategory;
    private Button btnReload;
    private View containerMain;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private ListTabFragmentAdapter mListTabFragmentAdapter;

    private ReplayPartPresenter presenter;

    /**
     * The guarded block never runs, because Boolean.FALSE unboxes to false; it only keeps a
     * reference to ImAppFix in the constructor.
     */
    public SmartSubscibePartFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static SmartSubscibePartFragment newInstance() {
        return new SmartSubscibePartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_subscibe_part, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vpContainer = (ViewPager) view.findViewById(R.id.vp_container);
        tlCategory = (TabLayout) view.findViewById(R.id.tl_category);
        containerMain = view.findViewById(R.id.container_main);
        btnReload = (Button) view.findViewById(R.id.btn_reload);
        // Page and tab setup is skipped when the fragment has been detached from its activity.
        if (!isDetached()){
            jusLoadResultLayout(true);

            // The list is cleared rather than appended to. A view recreated for the same fragment
            // instance therefore still ends with exactly two pages, not four.
            if(fragments != null) {
                fragments.clear();
            } else {
                fragments = new ArrayList<>(2);
            }
            fragments.add(SmartFollowsListFragment.newInstance());
            fragments.add(SmartAppointListFragment.newInstance());

            if (tlCategory != null){
                // Old tabs are removed for the same reason. Tab 0 is attention and tab 1 is
                // subscribe, matching the fragment order above.
                tlCategory.removeAllTabs();
                tlCategory.addTab(tlCategory.newTab().setText(R.string.live_list_attention));
                tlCategory.addTab(tlCategory.newTab().setText(R.string.live_list_subscribe));
            }
            // The adapter uses the child fragment manager, so the two page fragments belong to
            // this fragment rather than to the activity.
            mListTabFragmentAdapter = new ListTabFragmentAdapter(getChildFragmentManager(), fragments);
            vpContainer.setAdapter(mListTabFragmentAdapter);
            vpContainer.addOnPageChangeListener(this);
            registerTabLayoutListener();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        AppDebugUtils.loges(getClass().getSimpleName(), "onPageSelected--->" + position);
        // The pager and the TabLayout both have two entries, so every position the pager reports
        // has a tab at the same index.
        tlCategory.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(tab != null && tab.getText() != null){
            AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected--->" + tab.getText());
            // Matching is by text. With the attention tab selected, the loop finds index 0 and
            // shows page 0. If two tabs shared a text, the later index would win, because the loop
            // does not stop at the first match.
            for (int i = 0; i < tlCategory.getTabCount(); i++){
                CharSequence tabName = tlCategory.getTabAt(i).getText();
                if (tabName.equals(tab.getText())){
                    vpContainer.setCurrentItem(i, true);
                }
            }
        } else {
            AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected error ");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * true shows the content and hides the reload button. false does the reverse and only then
     * attaches the click listener, so the button responds only after a failed load has been
     * reported.
     */
    private void jusLoadResultLayout(boolean isLoadSuccess){
        if (isLoadSuccess){
            containerMain.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.GONE);
        } else {
            containerMain.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(this);
        }
    }

    /**兼容低版本*/
    private void registerTabLayoutListener(){
        TabLayoutCompat.addOnTabSelectedListener(tlCategory, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                // Asks the presenter to load categories again, passing 0.
                presenter.getLiveCategory(0);
                break;
        }
    }
}
