/*
 * Lists clock-in microblogs filtered by user, scope and time range. newInstance and updateParams
 * store the filters as strings in the arguments Bundle, and onSetTaskParam copies them into each
 * load request's extendParam. When the isShowExtraInfo argument is set, the header gets a square
 * bar and a hot-top layout; each pull refresh then fetches square items through dataListener and
 * hot items through HotTopLoadTask. A custom header view may be given before or after the list
 * headers exist. When the list ends up empty, an app-factory event is fired so the host can react,
 * carrying the scope and whether the load failed or a delete emptied the list.
 */
package com.nd.android.weiboui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.weibo.bean.hot.HotWbTopInfos;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.cmd.GetSquareListCmd;
import com.nd.android.weiboui.fragment.microblogList.BaseMicroblogListFragment;
import com.nd.android.weiboui.fragment.microblogList.ListFragmentParam;
import com.nd.android.weiboui.fragment.microblogList.ListTaskParam;
import com.nd.android.weiboui.task.GetMicroblogListTask;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.SquareUtil;
import com.nd.android.weiboui.utils.common.NetworkUtils2;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.widget.SquareBar;
import com.nd.android.weiboui.widget.hottop.HotTopLayout;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.view.PageDelegate;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.util.List;

public class ClockInFragment  extends BaseMicroblogListFragment {

    /**
     * Created in onAddHeaderView and added to the list even when empty, so that setHeaderView has
     * a target later; it is null before that.
     */
    private LinearLayout headerContainer;
    private View customHeaderView;

    /**
     * Refreshed from the arguments on every load in onSetTaskParam and reused as event parameters;
     * absent filters are held as empty strings.
     */
    private String scopeUid;
    private String scopeType;
    private String scopeId;
    private String startTime;
    private String endTime;

    // 是否显示额外信息，true:显示分类、广告位等额外信息
    private boolean showExtraInfo = false;

    /**
     * These three views exist only when extra info is shown, and the square views also need
     * WeiboComponent.PROPERTY_SQUARE_VIEW_SHOW; otherwise they stay null.
     */
    private SquareBar squareBar;
    private View squareDivider;
    private HotTopLayout hotTopLayout;

    public ClockInFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The Long filters are stored as decimal strings, so startTime 1000L becomes "1000" and a null
     * startTime becomes "". isHideOffLineData goes only into the serialized ListFragmentParam,
     * never into the plain arguments.
     */
    public static ClockInFragment newInstance(Long uid, String scopeType, String scopeId, Long startTime, Long endTime,
            boolean isHideOffLineData, boolean showExtraInfo, String bizContextId) {
        ClockInFragment weiboListFragment = new ClockInFragment();
        Bundle bundle = new Bundle();
        putListArguments(bundle, uid, scopeType, scopeId, startTime, endTime, showExtraInfo, bizContextId);

        MicroblogScope scope = new MicroblogScope();
        scope.scopeType = scopeType;
        scope.scopeId = scopeId;

        ViewConfig viewConfig = ViewConfig.createClockInWeiboListConfig();
        viewConfig.bizContextId = bizContextId;

        ListFragmentParam listFragmentParam = ListFragmentParam.createClockinParam(viewConfig, scope, isHideOffLineData);
        bundle.putSerializable("ListFragmentParam", listFragmentParam);

        weiboListFragment.setArguments(bundle);
        return weiboListFragment;
    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);
        // Reads the flag written by putListArguments; a missing key yields false, so no extra
        // headers are built.
        showExtraInfo = getArguments().getBoolean("isShowExtraInfo");
    }

    @Override
    protected void init(LayoutInflater inflater, View rootView) {
        super.init(inflater, rootView);
        mRootView.setBackgroundColor(getResources().getColor(R.color.weibo_list_fragment_bg_color));
    }

    /**
     * A null view is ignored. Before onAddHeaderView runs, the view is only remembered and added
     * there later; after that, it replaces whatever the container held.
     */
    public void setHeaderView(View headerView) {
        if(headerView != null) {
            customHeaderView = headerView;
            if(headerContainer != null) {
                headerContainer.removeAllViews();
                headerContainer.addView(headerView);
            }
        }
    }

    @Override
    protected void onSetTaskParam(ListTaskParam listTaskParam) {
        super.onSetTaskParam(listTaskParam);
        // mOffset is used as the page value, with a fixed page size of 20.
        listTaskParam.page = mOffset;
        listTaskParam.pageSize = 20;
        // Re-reading the arguments on every load lets values written by updateParams reach the
        // next request. The casts hold because putListArguments always stores these keys as
        // strings, with "" in place of null.
        scopeUid = (String)getArguments().get("uid");
        scopeType = (String)getArguments().get("scope_type");
        scopeId = (String)getArguments().get("scope_id");
        startTime = (String)getArguments().get("start_time");
        endTime = (String)getArguments().get("end_time");
        // A fresh map per request means no entry carries over from an earlier request.
        listTaskParam.extendParam = new ArrayMap<>();
        listTaskParam.extendParam.put("uid", scopeUid);
        listTaskParam.extendParam.put("scope_type",scopeType);
        listTaskParam.extendParam.put("scope_id",scopeId);
        listTaskParam.extendParam.put("start_time",startTime);
        listTaskParam.extendParam.put("end_time",endTime);
    }

    @Override
    protected void onDelLocalMicroblogFinish() {
        super.onDelLocalMicroblogFinish();
        // After a local delete empties the list, the empty event is sent with triggerAfterDelete
        // true.
        if(mAdapter.getMicroblogData() == null || mAdapter.getMicroblogData().size() == 0) {
            notifyListDataEmpty(true);
        }
    }

    /**
     * 设置是否有更多数据
     * @return 是否有更多数据
     */
    @Override
    protected boolean onSetHasMoreFlag(MicroblogInfoExtList microblogInfoExtList) {
        // Stops paging once the adapter holds at least the server's total count. For example, with
        // a count of 45, holding 40 items defers to the parent, while holding 45 returns false. A
        // null list or null adapter data also defers to the parent.
        int allCount;

        if(microblogInfoExtList != null) {
            allCount= microblogInfoExtList.getCount();
            if(mAdapter.getMicroblogData() != null && mAdapter.getMicroblogData().size() >= allCount) {
                return false;
            }
        }

        return super.onSetHasMoreFlag(microblogInfoExtList);
    }

    @Override
    protected void onTaskFinish(boolean pullRefresh, GetMicroblogListTask task) {
        super.onTaskFinish(pullRefresh, task);
        // Events fire only when nothing is shown. A task exception means failure; otherwise the
        // result was an empty list, reported with triggerAfterDelete false.
        if (mAdapter.getMicroblogData() == null || mAdapter.getMicroblogData().size() == 0) {
            if (task.getDaoException() != null) {
                notifyListDataFailure();
            } else {
                notifyListDataEmpty(false);
            }
        }
    }

    /**
     * Scope type and id are left out of the event when empty, so receivers see only real filters.
     */
    private void notifyListDataFailure() {
        MapScriptable<String, Object> param = new MapScriptable<String, Object>();
        if (!TextUtils.isEmpty(scopeType)) {
            param.put("scope_type", scopeType);
        }
        if (!TextUtils.isEmpty(scopeId)) {
            param.put("scope_id", scopeId);
        }
        AppFactory.instance().getIApfEvent().triggerEvent(mActivity, "event_get_list_data_failure",param);
    }

    /**
     * triggerEventFromDel tells receivers whether the emptiness came from deleting the last item
     * or from a load.
     */
    private void notifyListDataEmpty(boolean triggerEventFromDel) {
        MapScriptable<String, Object> param = new MapScriptable<String, Object>();
        if (!TextUtils.isEmpty(scopeType)) {
            param.put("scope_type", scopeType);
        }
        if (!TextUtils.isEmpty(scopeId)) {
            param.put("scope_id", scopeId);
        }
        param.put("triggerAfterDelete",triggerEventFromDel);
        AppFactory.instance().getIApfEvent().triggerEvent(mActivity, "event_get_list_data_empty",param);
    }

    /**
     * 添加headerView, 微博功能自定义headerview
     */
    @Override
    protected void onAddHeaderView(LayoutInflater inflater, PullToRefreshListView listView) {
        super.onAddHeaderView(inflater, listView);

        // Header order in the list is: square bar, then hot-top layout, then this container
        // holding the custom view.
        headerContainer = new LinearLayout(getActivity());

        if(showExtraInfo) {
            if (WeiboComponent.PROPERTY_SQUARE_VIEW_SHOW) {
                View point = inflater.inflate(R.layout.weibo_view_top_point, null);
                squareBar = (SquareBar) point.findViewById(R.id.sbSquare);
                squareDivider = point.findViewById(R.id.viewDivider);
                mListView.getRefreshableView().addHeaderView(point);
            }

            hotTopLayout = new HotTopLayout(getActivity());
            // Guest mode skips this advert-view setup; onLoginNotify applies it again after a
            // login.
            if (!GlobalSetting.isGuestMode()) {
                hotTopLayout.setAdvertViewToRepalceHttp();
            }

            mListView.getRefreshableView().addHeaderView(hotTopLayout);
        }

        if(customHeaderView != null) {
            headerContainer.addView(customHeaderView);
        }

        mListView.getRefreshableView().addHeaderView(headerContainer);
    }

    @Override
    protected void onPullRefreshBegin() {
        // Extra data reloads only with the extra headers. The square command additionally needs
        // the square view property, which matches the condition under which squareBar was created.
        // The hot-top task runs whenever extra info is shown.
        if(showExtraInfo) {
            if (WeiboComponent.PROPERTY_SQUARE_VIEW_SHOW) {
                PageDelegate pageDelegate = new PageDelegate(this);
                // Results arrive in dataListener, whose callbacks go through callbackHandler.
                pageDelegate.postCommand(
                        new GetSquareListCmd(mListFragmentParam.scope.scopeType, mListFragmentParam.scope.scopeId, mListFragmentParam.viewConfig.bizContextId),
                        dataListener, null, true);
            }
            WbAsyncTask.executeOnExecutor(new HotTopLoadTask(getActivity()), new Void[0]);
        }
    }

    /**
     * Rewrites the same arguments Bundle in place and keeps the current showExtraInfo. It then
     * forces a refresh, so onSetTaskParam picks up the new filters.
     */
    public void updateParams(Long uid, String scopeType, String scopeId, Long startTime, Long endTime, String bizContextId) {
        Bundle bundle = getArguments();

        putListArguments(bundle, uid, scopeType, scopeId, startTime, endTime, showExtraInfo, bizContextId);
        this.pullToRefresh(true);
    }

    /**
     * Nulls become "", so every string key is always present. A later get plus cast therefore
     * yields a string rather than null.
     */
    private static void putListArguments(Bundle bundle, Long uid, String scopeType, String scopeId, Long startTime, Long endTime, boolean showExtraInfo, String bizContextId) {
        bundle.putString("uid", (uid == null ? "" : String.valueOf(uid)));
        bundle.putString("scope_type", scopeType == null ? "" : scopeType);
        bundle.putString("scope_id", scopeId == null ? "" : scopeId);
        bundle.putString("start_time", (startTime == null ? "" : String.valueOf(startTime)));
        bundle.putString("end_time", (endTime == null ? "" : String.valueOf(endTime)));
        bundle.putBoolean("isShowExtraInfo", showExtraInfo);
        bundle.putString("bizContextId", bizContextId == null? "" : bizContextId);
    }

    /**
     * Only the base Handler behaviour runs; it exists to give the listener a handler to post
     * through.
     */
    private static class CallbackHandler extends Handler {
        private CallbackHandler() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment, and
     * dataListener callbacks are delivered through it.
     */
    private CallbackHandler callbackHandler = new CallbackHandler();

    /**
     * Cached pages and exceptions are ignored; only server data is applied. done() falls back to
     * the default items when no items were set.
     */
    private IDataRetrieveListener<PageInfo> dataListener = new IDataRetrieveListener<PageInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCacheDataRetrieve(PageInfo data, boolean expired) {
        }

        @Override
        public void onServerDataRetrieve(PageInfo data) {
            applySquareItems(data);
        }

        @Override
        public void onException(Exception e) {
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return callbackHandler;
        }

        @Override
        public void done() {
            // Reached only through the square command, which runs only when squareBar was created.
            // If no server items were set, the default items from SquareUtil are shown, and the
            // bar and divider are hidden when those are empty too.
            List<PageCategoryItem> teamItemInfos = squareBar.getPageCategoryItems();
            if (!showExtraInfo) {
                squareBar.setVisibility(View.GONE); // isShowExtraInfo= false
                squareDivider.setVisibility(View.GONE);
            } else {
                if (teamItemInfos == null || teamItemInfos.isEmpty()) {
                    List<PageCategoryItem> itemInfos = SquareUtil.getDefaultItemInfoList(mActivity);
                    if (!itemInfos.isEmpty()) {
                        squareBar.setVisibility(View.VISIBLE);
                        squareDivider.setVisibility(View.VISIBLE);
                        squareBar.initView(itemInfos, true);
                    } else {
                        squareBar.setVisibility(View.GONE);
                        squareDivider.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    private void applySquareItems(PageInfo data) {
        if (data != null) {
            // If the activity is gone or finishing, the method returns without touching the views.
            if(getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            List<PageCategoryItem> itemInfos = SquareUtil.getItemInfoList(data);
            // The parsed items are passed through SquareUtil.addParamsInHavaHot together with the
            // current scope before they are shown.
            itemInfos = SquareUtil.addParamsInHavaHot(getMicroblogScope(), itemInfos);
            // An empty or null list leaves the bar as it is, so done() can apply the defaults.
            if (itemInfos != null && !itemInfos.isEmpty() && this.showExtraInfo) {
                squareBar.setVisibility(View.VISIBLE);
                squareDivider.setVisibility(View.VISIBLE);
                squareBar.initView(itemInfos, true);
            }
        }
    }

    /**
     * Inner (non-static) class so it can read mListFragmentParam and update hotTopLayout. It
     * fetches hot items off the UI thread and applies them in onPostExecute.
     */
    private class HotTopLoadTask extends WbAsyncTask<Void, Void, HotWbTopInfos> {

        public HotTopLoadTask(Context ctx) {
            super(ctx);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected HotWbTopInfos doInBackground(Void... params) {
            HotWbTopInfos hotWbTopInfos = null;
            // 有网络且未配置隐藏热门微博时才加载
            if (NetworkUtils2.isNetworkAvailable((mContext)) && !WeiboComponent.PROPERTY_HOT_WEIBO_HIDE) {
                try {
                    // The virtual org ids from GlobalSetting go into the request along with scope
                    // and bizContextId.
                    long orgId = GlobalSetting.getVirtualOrgId();
                    long vorgId=GlobalSetting.getVirtualVOrgId();
                    hotWbTopInfos = MicroblogManager.INSTANCE.getMicroblogHotServiceExt()
                            .getHotWbTopInfos(mListFragmentParam.scope.scopeType, mListFragmentParam.scope.scopeId,orgId,vorgId,mListFragmentParam.viewConfig.bizContextId);
                } catch (DaoException e) {
                    // On a DaoException the error is logged and null is returned, so the
                    // post-execute step only refreshes the advert.
                    e.printStackTrace();
                    WeiboLogger.error("GetHotWbInfoTask", "exception: " + e.getMessage());
                }
            }
            return hotWbTopInfos;
        }

        @Override
        protected void onPostExecute(HotWbTopInfos hotWbTopInfos) {
            super.onPostExecute(hotWbTopInfos);
            this.applyHotTopInfos(hotWbTopInfos);
        }

        protected void applyHotTopInfos(HotWbTopInfos hotWbTopInfos) {
            
            // A detached fragment skips both the list update and the advert refresh.
            if(ClockInFragment.this.isDetached()) {
                return;
            }

            // The hot list is replaced only when items arrived, but the advert refresh below runs
            // in every case.
            if (hotWbTopInfos != null && hotWbTopInfos.getItems() != null) {
                hotTopLayout.setHotWbTopInfoList(hotWbTopInfos.getItems(), getMicroblogScope(), mListFragmentParam.viewConfig.bizContextId);
            }
            hotTopLayout.refreshAdViewAsync("microblog",
                    mListFragmentParam.scope.scopeType, mListFragmentParam.scope.scopeId,mListFragmentParam.viewConfig.bizContextId);
        }
    }

    @Override
    protected void onLoginNotify() {
        super.onLoginNotify();
        // hotTopLayout is null unless extra info is shown, which makes this a no-op for plain
        // lists.
        if (hotTopLayout != null) {
            hotTopLayout.setAdvertViewToRepalceHttp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Advert rotation is started on resume and stopped on pause, so it runs only while the
        // fragment is in the foreground.
        if (hotTopLayout != null) {
            hotTopLayout.startTimePlayAdvert();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hotTopLayout != null) {
            hotTopLayout.stopTimePlayAdvert();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
