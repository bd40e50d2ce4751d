/*
 * Shows recently used groups in a RecyclerView and updates it with minimal change notifications.
 * Construction builds the list and starts loading through LoadRecentGroupPresenter. Each
 * successful load is diffed against the adapter's current groups so only changed rows are redrawn.
 * A failure shows a toast, and detaching from the window quits the presenter.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.adapter.RecentGroupAdapter;
import com.nd.module_im.group.presenter.ILoadGroupPresenter;
import com.nd.module_im.group.presenter.impl.LoadRecentGroupPresenter;
import com.nd.module_im.im.util.DiffCallback;
import com.nd.module_im.im.util.DiffListUpdateCallback;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public class RecentGroupView extends FrameLayout implements ILoadGroupPresenter.IView {
    private RecyclerView recyclerView;
    private RecentGroupAdapter adapter;

    private ILoadGroupPresenter presenter;

    public RecentGroupView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RecentGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = StyleUtils.getThemeInflater(context, R.style
                .im_chat_IMModuleTheme);
        layoutInflater.inflate(R.layout.im_chat_recent_groups_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recent_groups);
        adapter = new RecentGroupAdapter();
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL,
                false);
        // Child views go back to the recycled pool when the RecyclerView is detached.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // With no item animator, diff updates apply without animation.
        recyclerView.setItemAnimator(null);
        // Keeps up to 20 recycled holders for view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Dragging or flinging the list hides the soft keyboard.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ActivityUtil.hideSoftInput(getContext());
                        break;
                    default:
                        break;
                }
            }
        });

        presenter = new LoadRecentGroupPresenter(this);
        // Loading starts during construction; results arrive through onLoadGroupSuces or
        // onLoadGroupFaild.
        presenter.loadGroup();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.quit();
    }

    @Override
    public void onLoadGroupSuces(List<Group> datas) {
        // The diff must be computed before setGroups replaces the adapter's list, because it
        // compares the old list with datas; passing true also detects moved rows.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(adapter.getGroups(), datas), true);
        adapter.setGroups(datas);
        // Dispatching after setGroups means the adapter already holds the new list when the change
        // notifications reach the RecyclerView.
        diffResult.dispatchUpdatesTo(new DiffListUpdateCallback(recyclerView, adapter));

    }

    @Override
    public void onLoadGroupFaild(Throwable e) {
        ToastUtils.display(getContext(), R.string.im_chat_failed);
    }

    /**
     * mgid is not used; every row is rebound without a diff.
     */
    public void notifyGroupChanged(long mgid){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
