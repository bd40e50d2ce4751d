/*
 * Abstract fragment that shows replay chat history as a paged list with pull-to-refresh. After
 * onViewCreated builds the views, it creates a presenter from the mView callback and the
 * IReplayChatHistroy passed to setReplayChatHistroy. It then attaches the adapter and requests the
 * first page. Each refresh asks the presenter for offset page*pageSize. The mView callbacks stop
 * the spinner, add results to the adapter, and advance page. Subclasses supply the
 * ChatFragmentAttr the adapter is built with.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroyFragmentPresenter;
import com.torsavio.chatroom.core.im.presenter.impl.ReplayChatHistroyFragmentPresenter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveHistroyMessageAdapter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.widget.ResizeRelativeLayout;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * @desc 回放历史消息
 */
public abstract class SmartReplayChatHistroyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private ResizeRelativeLayout mRootView;

    //回放历史消息 BEGIN
    private RecyclerView mRv_message_histroy;//历史消息的 RecyclerView
    private View mLL_histroy_empty;//历史消息回放空视图
    private SwipeRefreshLayout mSr_message_histroy;//下拉刷新View
    private SmartLiveHistroyMessageAdapter mHistroyAdapter;// 历史消息适配器
    private FrameLayout mFl_histroy;

    /**
     * Backing list handed to the adapter when it is first created.
     */
    List<ISDPMessage> histroyMessage = new ArrayList<>();//历史消息

    IReplayChatHistroy replayChatHistroy = null;
    /**
     * Number of loads that returned data or reported no data; e.g. page 2 requests offset 40 with
     * 20 items.
     */
    private int page = 0;// 页标
    private final int pageSize = 20;// 每页条数
    private IReplayChatHistroyFragmentPresenter replayChatHistroyFragmentPresenter;

    public SmartReplayChatHistroyFragment() {
        // 保留对 ImAppFix 的类引用，不会执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IReplayChatHistroy getReplayChatHistroy() {
        return replayChatHistroy;
    }

    public void setReplayChatHistroy(IReplayChatHistroy replayChatHistroy) {
        this.replayChatHistroy = replayChatHistroy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so presenter, adapter and page
        // survive view re-creation; page is reset here only when a new instance is created.
        setRetainInstance(true);
        page = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_chat_fragment_replay_histroy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because initPresenter uses the RecyclerView and
        // SwipeRefreshLayout it looks up.
        initView(view);
        initPresenter();
        initArguments(savedInstanceState);
    }

    private void initView(View view) {
        mRootView = (ResizeRelativeLayout) view.findViewById(R.id.root_layout);
        mFl_histroy = (FrameLayout) view.findViewById(R.id.fl_histroy);

        initEmptyView(view);
        initHistroyRecycleView(view);
        initHistroySwipeRefreshLayout(view);
    }

    private void initPresenter() {
        // The presenter captures getReplayChatHistroy() once, so the setter must be called before
        // the first onViewCreated.
        if (replayChatHistroyFragmentPresenter == null) {
            replayChatHistroyFragmentPresenter = new ReplayChatHistroyFragmentPresenter(mView, getReplayChatHistroy());
        }

        // On a retained instance the existing adapter is reused and only reattached to the new
        // RecyclerView below.
        if (mHistroyAdapter == null) {
            mHistroyAdapter = new SmartLiveHistroyMessageAdapter(getActivity(), histroyMessage, getChatFragmentAttr(), false);
        }

        mRv_message_histroy.setAdapter(mHistroyAdapter);

        // Starts the first load as soon as the view is ready.
        onRefresh();
    }

    private void initArguments(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    public void onFinish() {
        // Calls the base onDestroyView directly, which tears down the view-side state of the base
        // class.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showChatFrameLayout() {
        // GONE hides the history container.
        mFl_histroy.setVisibility(View.GONE);

    }

    private void showHistroyFrameLayout() {
        mFl_histroy.setVisibility(View.VISIBLE);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initHistroyRecycleView(View view) {
        mRv_message_histroy = (RecyclerView) view.findViewById(R.id.rv_message_histroy);
        mRv_message_histroy.setNestedScrollingEnabled(false);
        // A span count of 1 makes the grid a single-column list.
        mRv_message_histroy.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    private void initHistroySwipeRefreshLayout(View view) {
        mSr_message_histroy = (SwipeRefreshLayout) view.findViewById(R.id.sr_message_histroy);
        // All four colors are the same, so the refresh spinner does not change color.
        mSr_message_histroy.setColorSchemeColors(
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSr_message_histroy.setOnRefreshListener(this);
    }

    private void initEmptyView(View view) {
        mLL_histroy_empty = view.findViewById(R.id.ll_histroy_empty);
        // Stays hidden until hasNoHistroyData finds the adapter empty.
        mLL_histroy_empty.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Refresh gestures before the presenter exists do nothing, and the spinner is shown only
        // when a request is actually sent.
        if (replayChatHistroyFragmentPresenter != null) {
            replayChatHistroyFragmentPresenter.getHistroyMessage(page * pageSize, pageSize);
            mSr_message_histroy.setRefreshing(true);
        }
    }

    /**
     * Created as a field initializer, so it already exists when initPresenter passes it to the
     * presenter.
     */
    private IReplayChatHistroyFragmentPresenter.IView mView = new IReplayChatHistroyFragmentPresenter.IView() {
        {
            // 保留对 ImAppFix 的类引用，不会执行
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void addHistroyData(List<ISDPMessage> hisDataList) {
            mSr_message_histroy.setRefreshing(false);
            mHistroyAdapter.addData(hisDataList);
            // page advances only here and in hasNoHistroyData; an error leaves it unchanged, so
            // the next pull retries the same offset.
            page++;
        }

        @Override
        public void getHistroyDataError() {
            mSr_message_histroy.setRefreshing(false);
        }

        @Override
        public void hasNoHistroyData() {
            mSr_message_histroy.setRefreshing(false);
            // The empty view appears only when nothing has been loaded at all.
            if (mHistroyAdapter.getDataSize() <= 0) {
                mLL_histroy_empty.setVisibility(View.VISIBLE);
            } else {
                mLL_histroy_empty.setVisibility(View.GONE);
            }
            RemindUtils.instance.showMessage(getContext(), getString(R.string.smart_chat_room_no_histroy_data));
            // Even with no data, page still advances, so the next pull asks for the following
            // offset.
            page++;
        }
    };

    /**
     * Called once when the adapter is first built, to configure how history items are shown.
     */
    public abstract  ChatFragmentAttr getChatFragmentAttr();


}
