/*
 * Lists the current user's groups with a pinned side header and forwards item taps to a listener.
 * Construction inflates the layout and creates the presenter and the adapter. The adapter serves
 * as both the list's data source and its scroll listener, and loading starts at once.
 * setMyGroupsData fills the adapter and hides the progress bar, and detaching from the window
 * calls presenter.quit.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.module_im.group.adapter.GroupListAdapter;
import com.nd.module_im.group.presenter.IMyGroupsPresenter;
import com.nd.module_im.group.presenter.impl.MyGroupsPresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public class MyGroupsView extends FrameLayout implements IMyGroupsPresenter.IMyGroupsView {
    protected PinnedHeaderListView listView;
    private ProgressBar progressBar;
    protected IMyGroupsPresenter presenter;
    protected GroupListAdapter adapter;

    public interface GroupItemClickListener{
        public void onItemClick(View v, Group group);
    }
    /**
     * Optional; taps are ignored while it is null.
     */
    protected GroupItemClickListener itemClickListener;

    public MyGroupsView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MyGroupsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Runs from the constructor, so a subclass override of createAdapter executes before the
     * subclass's own fields are initialized.
     */
    protected void init(Context context) {
        LayoutInflater layoutInflater = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme);
        layoutInflater.inflate(R.layout.im_chat_my_groups_view, this);
        listView = (PinnedHeaderListView) findViewById(R.id.phlv_list_view);
        View headerView = layoutInflater.inflate(R.layout.im_chat_pinned_header_listview_side_header,
                listView, false);
        listView.setPinnedHeaderView(headerView);
        progressBar = (ProgressBar) findViewById(R.id.pb_load_progress);
        presenter = new MyGroupsPresenterImpl(this);

        adapter = createAdapter();
        adapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_chat_pinned_header_text));
        adapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));
        listView.setAdapter(adapter);
        // The adapter is the list's scroll listener, so other scroll listeners go through
        // setOnScrollListener below rather than replacing it on the list.
        listView.setOnScrollListener(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(itemClickListener != null){
                    // The adapter resolves the tapped row position to its Group.
                    Group group = adapter.getGroupAt(position);
                    itemClickListener.onItemClick(view, group);
                }
            }
        });

        // Loading starts as soon as the view is constructed.
        getData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.quit();
    }

    protected GroupListAdapter createAdapter() {
        return new GroupListAdapter(true);
    }

    protected void getData() {
        presenter.getMyGroupsList();
    }

    public void setMyGroupsData(List<Group> groups) {
        adapter.setGroups(groups);
        // The progress bar is hidden only here, so it stays visible until the first data arrives,
        // and reload does not show it again.
        progressBar.setVisibility(GONE);
    }

    /**
     * mgid is not used; the whole list is redrawn.
     */
    public void notifyGroupChanged(long mgid){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新拉取数据
     */
    public void reload(){
        getData();
    }

    public void setOnGroupItemClickListener(GroupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only clears the adapter's subscriptions; it does not redraw the list.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.clearSubscriptions();
        }
    }

    /**
     * Forwards to the adapter, which stays installed as the list's own scroll listener.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        if (adapter != null) {
            adapter.setOnScrollListener(onScrollListener);
        }
    }
}
