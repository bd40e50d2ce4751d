/*
 * Shows a best-sign microblog list on top of BaseMicroblogListFragment, configured by a sign type,
 * a page type and a scope taken from the arguments. onSetTaskParam shapes every list request,
 * getListAdapter supplies the dated adapter, and onAddHeaderView with onNotifyChanged manages an
 * empty-state header. A local broadcast receiver, registered in onCreateView and unregistered in
 * onDestroyView, opens the best-sign editor for matching edit events and redraws rows on
 * thinking-config updates. openBestSignActivity starts that editor with request code 100, and a
 * RESULT_OK reply triggers a pull-to-refresh.
 */
package com.nd.android.weiboui.fragment.baseSign;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weiboui.activity.MicroblogBestSignActivity;
import com.nd.android.weiboui.adapter.MicroblogDateAdapter;
import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.bean.BestSignGroupHeaderInfo;
import com.nd.android.weiboui.business.MicroblogConfigCache;
import com.nd.android.weiboui.fragment.microblogList.BaseMicroblogListFragment;
import com.nd.android.weiboui.fragment.microblogList.ListFragmentParam;
import com.nd.android.weiboui.fragment.microblogList.ListTaskParam;
import com.nd.android.weiboui.utils.HotRankUtil;
import com.nd.android.weiboui.utils.common.CalendarUtil2;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BaseSignListFragment extends BaseMicroblogListFragment implements View.OnClickListener {

    private int signType;

    private int pageType;

    private String scopeType;

    private String scopeId;

    /**
     * One receiver serves the fragment's whole life but is registered per view, each time paired
     * with the unregister in onDestroyView.
     */
    private BroadcastReceiver configReceiver = new BroadcastReceiver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.nd.android.weibo.best_sign_edit")) {
                BestSignGroupHeaderInfo headerInfo = (BestSignGroupHeaderInfo) intent.getSerializableExtra("info");
                // Edit events are handled only when both page type and sign type match this
                // fragment, so sibling pages ignore each other's events; the times are passed on
                // as decimal strings.
                if (headerInfo != null && headerInfo.getPageType() == pageType
                        && headerInfo.getType() == signType) {
                    openBestSignActivity(headerInfo.getScopeType(), headerInfo.getScopeId(), headerInfo.getStartTime() + "", headerInfo.getEndTime() + "", headerInfo.getPageType(),
                            HotRankUtil.getModifyBestSignText(getActivity(), headerInfo.getPageType()));
                }
            } else if (intent.getAction().equals("com.nd.android.weibo.config_update")) {
                String type = intent.getStringExtra("type");
                // Only a config type containing THINKING matters, and only sign type 2 redraws its
                // visible rows, without reloading data.
                if (!TextUtils.isEmpty(type) && type.contains("THINKING")) {
                    if (signType == 2) {
                        mListView.getRefreshableView().invalidateViews();
                    }
                }
            }
        }
    };

    public BaseSignListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The list config is derived from the sign type; page type and scope are stored for
     * onInitConfig and for every request in onSetTaskParam.
     */
    public static BaseSignListFragment newInstance(int type, int pageType, String scopeType, String scopeId) {
        BaseSignListFragment fragment = new BaseSignListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ListFragmentParam", ListFragmentParam.createBestSignParam(ViewConfig.createBestSignListPageConfig(type)));
        bundle.putInt("type", type);
        bundle.putInt("page_type", pageType);
        bundle.putString("scope_id", scopeId);
        bundle.putString("scope_type", scopeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nd.android.weibo.best_sign_edit");
        intentFilter.addAction("com.nd.android.weibo.config_update");
        localBroadcastManager.registerReceiver(configReceiver, intentFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActivity != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
            if (configReceiver != null) {
                localBroadcastManager.unregisterReceiver(configReceiver);
            }
        }
    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults are sign type 1 and page type 0; without arguments all four fields keep
            // their initial values.
            signType = bundle.getInt("type", 1);
            pageType = bundle.getInt("page_type", 0);
            scopeType = bundle.getString("scope_type");
            scopeId = bundle.getString("scope_id");
        }
    }

    @Override
    public void onSetTaskParam(ListTaskParam taskParam) {
        Bundle bundle = getArguments();
        // page carries mOffset from the base class, with a fixed page size of 20.
        taskParam.page = mOffset;
        taskParam.pageSize = 20;

        if (signType == 2) {
            // Sign type 2 also sends the current user's uid as extObj.
            taskParam.extObj = GlobalSetting.getUid();
        }

        taskParam.extendParam = new ArrayMap<>();
        // The time window spans 0 to Long.MAX_VALUE as strings; the period goes in the nested
        // params map instead, e.g. page type 3 becomes period_best "3".
        taskParam.extendParam.put("start_time", "0");
        taskParam.extendParam.put("end_time", "" + Long.MAX_VALUE);

        // Scope is read again from the arguments rather than the fields, so a bundle must exist
        // here even though onInitConfig allows none.
        taskParam.extendParam.put("scope_type", bundle.getString("scope_type"));
        taskParam.extendParam.put("scope_id", bundle.getString("scope_id"));
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("period_best", String.valueOf(pageType));
        taskParam.extendParam.put("params", params);
    }


    @Override
    protected MicroblogListAdapter getListAdapter() {
        // A new adapter is built on every call.
        return new MicroblogDateAdapter(mActivity, mListFragmentParam.viewConfig, signType, pageType, scopeType, scopeId);
    }

    /**
     * Null until onAddHeaderView runs, which is why onNotifyChanged checks it.
     */
    private View emptyView;

    @Override
    protected void onAddHeaderView(LayoutInflater inflater, PullToRefreshListView listView) {
        View head = LayoutInflater.from(getContext()).inflate(R.layout.weibo_best_sign_empty, null);
        emptyView = head.findViewById(R.id.ll_empty);
        TextView mTvEmptyContent = (TextView) emptyView.findViewById(R.id.tv_empty_content);
        if (signType == 2) {
            mTvEmptyContent.setText(R.string.weibo_best_sign_empty_content);
        } else {
            mTvEmptyContent.setText(R.string.weibo_empty_content);
        }
        Button mBtnEmpty = (Button) emptyView.findViewById(R.id.btn_empty);
        // The button is hidden for sign type 1, and for page type 3 when
        // CalendarUtil2.getDayOfWeek() returns 7 or more.
        if (signType == 1
                || (pageType == 3 &&
                CalendarUtil2.getDayOfWeek() >= 7)) {
            mBtnEmpty.setVisibility(View.GONE);
        }
        mBtnEmpty.setOnClickListener(this);
        // Added as a non-selectable header with no data, so the empty state scrolls with the list
        // and taps on it raise no item click.
        mListView.getRefreshableView().addHeaderView(head, null, false);
    }

    @Override
    public void onNotifyChanged(List microblogs) {
        super.onNotifyChanged(microblogs);
        if (emptyView != null) {
            if ((microblogs != null && microblogs.size() > 0)) {
                emptyView.setVisibility(View.GONE);
            } else {
                // The header is stretched to the list's current height so the empty state fills
                // the visible area.
                emptyView.getLayoutParams().height = mListView.getRefreshableView().getHeight();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_empty) {
            // 跳转到选择页面
            long lastTime = HotRankUtil.getLastTime(getActivity(), pageType);
            // The period comes from the last time stored for this page type, with HotRankUtil
            // giving its start and end, both passed on as strings.
            openBestSignActivity(scopeType, scopeId, HotRankUtil.getPeriodStartTime(pageType, new Date(lastTime)) + "",
                    HotRankUtil.getPeriodEndTime(pageType, new Date(lastTime)) + "",
                    pageType, HotRankUtil.getBestSignText(getActivity(), pageType));
        }
    }

    /**
     * Every extra is a string, including the page type as sign_best_type and the min and max
     * counts read from the thinking options for that page type.
     */
    private void openBestSignActivity(String scopeType, String scopeId, String startTime, String endTime, int pageType, String pageTitle) {
        Intent data = new Intent(getActivity(), MicroblogBestSignActivity.class);
        data.putExtra("scope_type", scopeType);
        data.putExtra("scope_id", scopeId);
        data.putExtra("start_time", startTime);
        data.putExtra("end_time", endTime);
        data.putExtra("sign_best_type", pageType + "");
        data.putExtra("min_count", MicroblogConfigCache.getInstance().getThinkingOption(HotRankUtil.getMinCountKey(pageType)) + "");
        data.putExtra("max_count", MicroblogConfigCache.getInstance().getThinkingOption(HotRankUtil.getMaxCountKey(pageType)) + "");
        data.putExtra("page_title", pageTitle);
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(data, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // A confirmed edit reloads the list through the base class pull-to-refresh.
                pullToRefresh(true);
            }
        }
    }
}
