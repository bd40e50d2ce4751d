/*
 * Lays out a tab strip above a view pager, with the pages supplied by a subclass through
 * createPagerAdapter. The constructor stores the room type and listener, inflates the layout, then
 * builds the pager, so the adapter exists once construction ends. refresh, release, hasItems and
 * isRefreshing forward to the adapter. While the adapter is null they do nothing or return false.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.view.activity.hall.hall.HallCallback;
import com.nd.android.im.chatroom_ui.view.adapter.hall.BaseHallPagerAdapter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 大厅内容视图
 */
@SuppressLint("ViewConstructor")
public abstract class ChatroomHallContentBaseView extends LinearLayout {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    protected ChatRoomType roomType;
    protected HallCallback listener;
    protected BaseHallPagerAdapter pagerAdapter;

    public ChatroomHallContentBaseView(@NonNull Context context, @NonNull ChatRoomType roomType, @NonNull HallCallback listener) {
        super(context);

        // These fields are assigned before initLayout and setupPager, because subclasses read
        // listener inside createPagerAdapter while this constructor is still running.
        this.roomType = roomType;
        this.listener = listener;

        initLayout();
        setupPager();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_hall_content_view, this, true);

        // A newly constructed view has no layout params, so full-size AbsListView params are used;
        // params that already exist must be of that type for the cast.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) getLayoutParams();
        layoutParams = layoutParams == null ? new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT) : layoutParams;
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);

        tabLayout = (TabLayout) findViewById(R.id.tl_tabs);

        viewPager = (ViewPager) findViewById(R.id.vp_content);
    }

    /**
     * 创建对应的PagerAdapter
     */
    protected abstract BaseHallPagerAdapter createPagerAdapter();

    /**
     * 设置页面
     */
    protected void setupPager() {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tabs are built from the pages of the new adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 刷新所有数据
     */
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }
    }

    /**
     * 回收资源
     */
    public void release() {
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
    }

    /**
     * 是否有加载条目
     */
    public boolean hasItems() {
        return pagerAdapter != null && pagerAdapter.hasItems();
    }

    /**
     * 是否正在加载
     */
    public boolean isRefreshing() {
        return pagerAdapter != null && pagerAdapter.isRefreshing();
    }

}
