/*
 * Shows a three-tab list screen (live, replay, subscribe) whose pages are built only when the
 * presenter reports success through loadFragmentSuccess. initComponent wires the views and creates
 * the presenter, then asks for the role-based layout once login data arrives. The radio group and
 * the ViewPager drive each other through onCheckedChanged and onPageSelected, so a tap or a swipe
 * keeps both on the same index. The fragments list is shared state: it is empty until loading
 * succeeds, and its order fixes which page each tab index shows. The toolbar is only set up after
 * the pages exist. The search and user icons open other screens, and the user avatar is redrawn on
 * every resume.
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
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.presenter.SmartListMainContract;
import com.nd.sdp.live.core.list.presenter.imp.SmartListMainPresenter;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.list.fragment.SmartLivePartAddBannerFragment;
import com.nd.sdp.live.impl.list.fragment.SmartReplayPartFragment;
import com.nd.sdp.live.impl.list.fragment.SmartSubscibePartFragment;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SmartLiveListActivity extends BaseFragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener, SmartListMainContract.View {

    /**
     * Extra key that start writes and initActionBar reads to decide whether the toolbar shows an
     * up button.
     */
    public static final String INTENT_CAN_BACK = "INTENT_CAN_BACK";

    private SmartListMainContract.Presenter presenter;
    private ViewPager vpContainer;
    private RadioGroup rgLiveTab;

    private ImageView menuSearch;
    private ImageView menuUser;

    /**
     * Index 0, 1 and 2 must match the rbLive, rbReplay and rbSubscibe positions used by both tab
     * listeners.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ListTabFragmentAdapter mListTabFragmentAdapter;

    public SmartLiveListActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_list;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        vpContainer = (ViewPager) findViewById(R.id.vpContainer);
        rgLiveTab = (RadioGroup) findViewById(R.id.rgLiveTab);
        menuSearch = (ImageView) findViewById(R.id.menu_search);
        menuUser = (ImageView) findViewById(R.id.menu_user);

        menuSearch.setOnClickListener(this);
        menuUser.setOnClickListener(this);
        rgLiveTab.setOnCheckedChangeListener(this);

        // The ViewPager has no adapter yet, so the setCurrentItem(0) this triggers happens before
        // any page exists.
        rgLiveTab.check(R.id.rbLive);

        // The presenter must exist before subscribing, because the success callback calls it.
        presenter = new SmartListMainPresenter(this);
        LoginDataManager.getLoginResp().subscribe(new Action1<LoginResp>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(LoginResp loginResp) {
                presenter.getRbacLayout();
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                // On failure only a log entry is written; getRbacLayout is not requested.
                Logger.e("SmartLiveListActivity","LoginDataManager失败");
            }
        });
    }

    /**
     * Loads the current user's avatar into the user menu icon, with the default circle drawable
     * shown until it loads. Because onResume calls it, returning from another screen redraws it.
     */
    private void displayUserImage() {
        NDAvatarDisplay avatarDisplay = NDAvatarLoader.with(this)
                .placeHolder(getResources().getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(UCManager.getInstance().getCurrentUserId());
        avatarDisplay.into(menuUser);

    }

    @Override
    protected void onResume() {
        super.onResume();
        displayUserImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs only from loadFragmentSuccess, so the toolbar is installed after the pages. With no
     * extra, canBack stays false and the up button is hidden. The title is blank when exactly
     * three pages exist, which is the count loadFragmentSuccess adds; any other count shows the
     * live_list string.
     */
    public void initActionBar() {

        boolean canBack = false;
        if (getIntent().hasExtra(INTENT_CAN_BACK)) {
            canBack = getIntent().getBooleanExtra(INTENT_CAN_BACK, false);
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(canBack);
        getSupportActionBar().setHomeButtonEnabled(canBack);

        getSupportActionBar().setTitle(fragments.size() != 3 ?
                getResources().getString(R.string.live_list) : "");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.v(getClass().getSimpleName(), item.getTitle() + "");
        // Home (the up arrow) is treated as back, but the item is still passed to super
        // afterwards.
        if(item.getItemId()==android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    private void launchSearchWidget() {

        // Records the analytics event before the search screen opens.
        VLCEventDao.onEvent("vlc_live_search", "搜索");

        SearchManager.INSTANCE.startSearchActivity(SmartLiveListActivity.this, "im_broadcasts_tag_list");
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_search:
                launchSearchWidget();
                break;
            case R.id.menu_user:
                Intent intent = new Intent(this, LiveUserCenterActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * A Context that is not an Activity cannot start an activity without FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void start(Context ctx, boolean canBack) {
        Intent intent = new Intent(ctx, SmartLiveListActivity.class);
        intent.putExtra(INTENT_CAN_BACK, canBack);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // A swipe also lands here: onPageSelected checks the matching button, which calls this
        // method. The replay refresh below therefore runs on swipes as well as taps. The loop
        // stops because the page or button it targets is already current.
        if(checkedId==R.id.rbLive){
            vpContainer.setCurrentItem(0);
        }else if(checkedId==R.id.rbReplay){
            vpContainer.setCurrentItem(1);
            // This needs the fragments to exist. A tab switch before loading succeeds skips the
            // refresh. The replay page is refreshed each time its tab is picked.
            if(fragments.size() > 1 && fragments.get(1) instanceof SmartReplayPartFragment){
                ((SmartReplayPartFragment)fragments.get(1)).refreshData();
            }
        }else if(checkedId==R.id.rbSubscibe){
            vpContainer.setCurrentItem(2);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions outside 0–2 leave the radio group unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position){
            case 0:
                rgLiveTab.check(R.id.rbLive);
                break;
            case 1:
                rgLiveTab.check(R.id.rbReplay);
                break;
            case 2:
                rgLiveTab.check(R.id.rbSubscibe);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean canOperateView() {
        // Reports false once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void loadFragmentSuccess(boolean liveEnable,boolean replayEnable) {
        fragments.add(SmartLivePartAddBannerFragment.newInstance());
        fragments.add(SmartReplayPartFragment.newInstance());
        fragments.add(SmartSubscibePartFragment.newInstance());
        mListTabFragmentAdapter =new ListTabFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(mListTabFragmentAdapter);
        vpContainer.addOnPageChangeListener(this);
        if(rgLiveTab!=null && fragments.size()<2){
            rgLiveTab.setVisibility(View.GONE);
        }
        initActionBar();
    }

    @Override
    public void loadFragmentFail(String msg) {
    }

    @Override
    public void setProducts(List<Product> products) {
        // Stores the list in a static field shared with SmartLiveListNodeActivity; whichever
        // screen sets it last wins.
        ProductDao.ProductConfig.sProducts=products;
    }

}
