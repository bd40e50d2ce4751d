/*
 * Shows a two-tab list screen (live and replay) without search or user menus. initComponent wires
 * the radio group, creates the presenter and asks for the organization config. The pages, their
 * adapter and the toolbar are built only when loadFragmentSuccess is called. As on the three-tab
 * screen, the radio group and ViewPager update each other, and the order of the fragments list
 * fixes the index of each tab.
 */
package com.nd.sdp.live.impl.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.presenter.SmartListMainContract;
import com.nd.sdp.live.core.list.presenter.imp.SmartListMainPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.list.fragment.SmartLiveListNodeFragment;
import com.nd.sdp.live.impl.list.fragment.SmartReplayListNodeFragment;

import java.util.ArrayList;
import java.util.List;

public class SmartLiveListNodeActivity extends BaseFragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener, SmartListMainContract.View {

    /**
     * Same key string as SmartLiveListActivity.INTENT_CAN_BACK, so both screens read an extra
     * written by either start method.
     */
    public static final String INTENT_CAN_BACK = "INTENT_CAN_BACK";

    private SmartListMainContract.Presenter presenter;
    private ViewPager vpContainer;
    private RadioGroup rgLiveTab;
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ListTabFragmentAdapter mListTabFragmentAdapter;

    public SmartLiveListNodeActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_node_list;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // The views are looked up before the presenter exists, so any callback it makes finds
        // vpContainer and rgLiveTab already set.
        registerComponent();
        presenter = new SmartListMainPresenter(this);
        presenter.getOrgConfig();
    }

    private void registerComponent() {
        vpContainer = (ViewPager) findViewById(R.id.vpContainer);
        rgLiveTab = (RadioGroup) findViewById(R.id.rgLiveTab);

        rgLiveTab.setOnCheckedChangeListener(this);

        // The check runs before any adapter is set, so the first setCurrentItem(0) happens with no
        // pages.
        rgLiveTab.check(R.id.rbLive);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called only from loadFragmentSuccess. With no extra, canBack is false and the up button is
     * hidden. The title is always blank here.
     */
    public void initActionBar() {

        boolean canBack = false;
        if (getIntent().hasExtra(INTENT_CAN_BACK)) {
            canBack = getIntent().getBooleanExtra(INTENT_CAN_BACK, false);
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(canBack);
        getSupportActionBar().setHomeButtonEnabled(canBack);

        getSupportActionBar().setTitle("");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.v(getClass().getSimpleName(), item.getTitle() + "");
        if(item.getItemId()==android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getThisActivityName() {
        return "直播组件首页";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void onClick(View view) {}


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed only when ctx is not an Activity.
     */
    public static void start(Context ctx, boolean canBack) {
        Intent intent = new Intent(ctx, SmartLiveListNodeActivity.class);
        intent.putExtra(INTENT_CAN_BACK, canBack);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Only the two tab ids map to pages, and unlike the three-tab screen, no page is refreshed
        // on selection.
        if(checkedId==R.id.rbLive){
            vpContainer.setCurrentItem(0);
        }else if(checkedId==R.id.rbReplay){
            vpContainer.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are mapped; any other position leaves the radio group as it is.
        switch (position){
            case 0:
                rgLiveTab.check(R.id.rbLive);
                break;
            case 1:
                rgLiveTab.check(R.id.rbReplay);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }


    @Override
    public void loadFragmentSuccess(boolean add, boolean reply) {
        fragments.add(SmartLiveListNodeFragment.newInstance("",-1));
        fragments.add(SmartReplayListNodeFragment.newInstance("",-1));
        mListTabFragmentAdapter =new ListTabFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(mListTabFragmentAdapter);
        vpContainer.addOnPageChangeListener(this);
        initActionBar();
    }


    @Override
    public void loadFragmentFail(String msg) {}

    @Override
    public void setProducts(List<Product> products) {
        // Overwrites the same static product list that SmartLiveListActivity writes.
        ProductDao.ProductConfig.sProducts=products;
    }

}
