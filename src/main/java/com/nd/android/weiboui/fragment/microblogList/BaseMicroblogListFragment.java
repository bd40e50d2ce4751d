/*
 * Shows a pull-to-refresh list of microblog posts in a support-library Fragment, configured by a
 * ListFragmentParam taken from the arguments. onRefresh reloads the list from the top and
 * onLastItemVisible loads the next page; both start a GetMicroblogListTask and share the mState
 * field, and the ListTaskCallback bridge writes the results into the adapter and resets that
 * state. Local broadcasts, a local-post observer and a guest login listener patch the adapter's
 * list in place for follows, rewards, deletions, recalls and posts published on the device. When
 * every asynchronous part of a refresh has reported back through CacheTaskListener, the newest
 * list is cloned and written to the database cache on an RxJava io thread. Protected no-op hooks
 * such as onSetTaskParam, onPullRefreshBegin and onTaskFinish let subclasses adjust request
 * parameters and react to list changes.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weibo.bean.microblog.MicroblogTimeScope;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogInfoDao;
import com.nd.android.weiboui.MicroblogRequestManager;
import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.business.BarrageManagerImpl;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.IBarrageManager;
import com.nd.android.weiboui.business.LocalMicroblogManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.RewardManager;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.business.TabBadgeManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.task.AsyncRequestHandler;
import com.nd.android.weiboui.task.GetMicroblogListTask;
import com.nd.android.weiboui.task.ObjectQueryAsyncTask;
import com.nd.android.weiboui.task.RequestToken;
import com.nd.android.weiboui.task.TaskProgressObserver;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.CircleLoadDataUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;

/**
 * 微博列表fragment基类
 */
@Keep
public class BaseMicroblogListFragment extends Fragment implements AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, MicroblogListAdapter.NotifyDataSetChangedListener
{
    /**
     * Log tag for the Logger and WeiboLogger calls in this class.
     */
    private static final String TAG = "AbsMicroListFragment";
    /**
     * Argument key for the serialized ListFragmentParam; onInitConfig throws when the value is
     * missing, so every instance must be created with it.
     */
    public static final String PARAM_LIST_PARAM = "ListFragmentParam";
    /**
     * Argument key for a long copied into mStartTime; if the key is absent, Bundle.getLong returns
     * 0.
     */
    protected static final String PARAM_START_TIME = "PARAM_START_TIME";
    /**
     * Values of mState: NONE is idle, REFRESHING is set by onRefresh and LOADING_MORE by
     * onLastItemVisible; ListTaskCallback.onLoadFinished returns the state to NONE.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;
    /**
     * Has the same value as the literal under which the guest login listener is registered and
     * unregistered.
     */
    public static final String LOGIN_FILTER = "weibo_login_filter";

    /**
     * Non-null once onInitConfig has run; most methods read its scope and viewConfig without a
     * null check.
     */
    protected ListFragmentParam mListFragmentParam;
    protected PullToRefreshListView mListView;
    protected MicroblogListAdapter mAdapter;
    protected boolean mViewCreated;
    /**
     * Kept for the fragment's whole life, so a second onCreateView returns the same view and does
     * not run init again.
     */
    protected View mRootView;
    protected Activity mActivity;
    /**
     * Built in onInitConfig around a CacheTaskListener and passed into every ListTaskParam through
     * setParam; this is how completed sub-queries reach CacheTaskListener.onResult.
     */
    private AsyncRequestHandler mAsyncGetUserHandler;
    private LocalMicroblogManager.LocalMicroblogObserver mObserver;
    /**
     * Written inside synchronized(this) blocks and also in onLoadFinished; volatile keeps each
     * read up to date across threads.
     */
    private volatile int mState = STATE_NONE;
    /**
     * Recomputed by onSetHasMoreFlag after every network load; once false, onLastItemVisible does
     * nothing until a later load sets it true again.
     */
    protected boolean mHasMoreMicroblog = true;
    /**
     * Timestamp of the latest pull refresh, handed to each task through setParam;
     * CacheTaskListener ignores results whose token uid differs from it, so only results from the
     * current refresh are used.
     */
    private long mRefreshTime = 0;
    /**
     * Set from onRequestPosted; CacheTaskListener writes the cache once it has seen this many
     * distinct request types.
     */
    private int mAsyncTaskCount = 0; // 异步任务数量，所有任务完成时才缓存最新微博
    /**
     * Filled by wrapperListExt and RewardPersonSubscriber; CacheTaskListener copies it into the
     * cache and then sets it back to null.
     */
    protected List<MicroblogInfoExt> mNewestMicroblogList = null;  // 延后的当前优先加载的list
    /**
     * False until the first onRefresh, which sets it to true, so only that first refresh can be
     * served from the cache.
     */
    private boolean isFirstRefresh = false; // 标记是否是第一次刷新

    /**
     * A single callback instance shared by every GetMicroblogListTask this fragment starts.
     */
    private ListTaskCallback mBridge = new ListTaskCallback(); // 任务执行过程桥
    protected TextView mHeaderView;
    /**
     * Reset to 0 by onPullRefreshBegin and raised by 20 in onTaskFinish for each successful
     * network request; a refresh followed by two successful load-mores leaves it at 60.
     */
    protected int mOffset = 0; // 如果想用offset来请求更多，请覆写#getItemOffset
    /**
     * When true, the first refresh still goes to the network and uses the cache only if
     * needCacheNewList is set; when false, the first refresh reads only the cache (isNet false).
     */
    protected boolean mFirstForceNet = true; // 默认每次创建第一次就强制走网络
    /**
     * When non-null, its minimum mid becomes the load-more lower bound; every pull refresh sets it
     * back to null.
     */
    protected MicroblogTimeScope mTimeScope;
    /**
     * Taken from the arguments and passed to every task this fragment starts.
     */
    protected long mStartTime;
    /**
     * Passed to every list task and to each cache write in getrefreshCacheObservable.
     */
    protected boolean mMultiScopeId = false;//多scopeId解析，默认为false
    // 弹幕相关
    protected IBarrageManager mBarrageManager;
    //收藏删除微博收到广播过滤条件
    protected boolean deleteMicRecieveBroadcast = true;
    /**
     * 记录最后一次微博请求的mid，并带到下一次请求
     */
    protected Long mMaxMidInLastTask = -1L;
    //使用CompositeSubscription来持有所有的Subscriptions
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Created only in guest mode; onDestroy unregisters it when it is non-null.
     */
    private ISocialLoginListener mLoginListener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before anything else because it sets mActivity and mListFragmentParam; if it
        // throws, no receiver is registered.
        onInitConfig(savedInstanceState);

        // These receivers are registered in onCreate and unregistered in onDestroy, so they stay
        // registered when the view is re-created.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        //注册广播事件：注册关注用户更新事件和转发奖励更新事件
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("microblog_eventbus_key_follow_changed");
        intentFilter.addAction("microblog_eventbus_key_reward_changed");
        // mUnlockReceiver is registered before any view exists, so its handlers check mAdapter for
        // null.
        manager.registerReceiver(mUnlockReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A View can have only one parent, so a reused root view is detached from the container it
        // was last added to before it is returned again.
        if (mRootView != null)
        {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null)
            {
                parent.removeView(mRootView);
            }
        }
        else
        {
            // Inflated without a parent; the fragment manager attaches the returned view. init
            // runs only here, so listeners and receivers are registered once per fragment
            // instance.
            mRootView = inflater.inflate(R.layout.weibo_fragment_microblog_list, null);
            init(inflater, mRootView);
        }

        return mRootView;
    }

    protected void init(LayoutInflater inflater, View rootView)
    {
        // init wires the list, adapter, receivers and login listener, and may start the first
        // refresh; it needs mListFragmentParam and mActivity, which onInitConfig sets in onCreate.
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.lvContent);
        mListView.setOnRefreshListener(this);
        mListView.setOnLastItemVisibleListener(this);
        // PauseOnScrollListener pauses image loading only while flinging (pauseOnScroll false,
        // pauseOnFling true) and passes every scroll event on to this fragment's onScroll and
        // onScrollStateChanged.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, this));
        // Headers and footers are added before setAdapter, which older ListView versions require.
        onAddHeaderView(inflater, mListView);
        onAddFooterView(inflater, mListView);

        // 设置数据
        mAdapter = getListAdapter();


        mListView.setAdapter(mAdapter);
        // The adapter reports list changes back through onNotifyChanged, which shows or hides the
        // empty-list header.
        mAdapter.setNotifyDataSetChanged(this);

        // 监听本地微博
        if (mListFragmentParam.needHandleLocalMicroblog)
        {
            mObserver = new LocalMicroblogHandler();
            LocalMicroblogManager.registerObserve(mListFragmentParam.scope, mObserver, mListFragmentParam.viewConfig.bizContextId);
        }
        // 更新微博
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nd.android.weibo.refresh_microblog");
        intentFilter.addAction("com.nd.android.weibo.broadcast_privilege_config_get");
        // This receiver is bound to mActivity and released in onDestroy, not in onDestroyView.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mUpdateWeiboReceiver, intentFilter);

        mViewCreated = true;

        // 是否需要自动请求数据，是否需要等到fragment显示出来再请求数据
        if (mListFragmentParam.isNeedAutoRequestData || getUserVisibleHint())
        {
            pullToRefresh(false);
        }

        /*
         * 游客登录后刷新数据
         */
        if (GlobalSetting.isGuestMode())
        {
            mLoginListener = new ISocialLoginListener()
            {

                @Override
                public void onLogin()
                {
                    // The login callback can arrive after the fragment is detached or its activity
                    // is finishing; it is ignored in that case.
                    if (!isAlive())
                        return;

                    pullToRefresh(true);
                    onLoginNotify();
                }

                @Override
                public void onLoginCancel()
                {

                }
            };
            SocialLoginListenerUtils.getInstance().register("weibo_login_filter", mLoginListener);
        }

        // The barrage manager exists only when this property is on; every other use of
        // mBarrageManager checks it for null.
        if (WeiboComponent.PROPERTY_WEIBO_BARRAGE_ENABLE)
        {
            mBarrageManager = getBarrageManager();
            mBarrageManager.initBarrageButtonStatus(mListFragmentParam.viewConfig);
        }
    }

    /**
     * Overridable factory; the default manager works on the adapter created just before it in
     * init.
     */
    protected IBarrageManager getBarrageManager()
    {
        return new BarrageManagerImpl(mAdapter);
    }

    /**
     * Called once from init; subclasses override it to supply a different adapter built from the
     * same viewConfig.
     */
    protected MicroblogListAdapter getListAdapter()
    {
        return new MicroblogListAdapter(mActivity, mListFragmentParam.viewConfig);
    }

    /**
     * Hook called after a login-triggered refresh has been started.
     */
    protected void onLoginNotify()
    {

    }

    // 初始化配置
    protected void onInitConfig(Bundle savedInstanceState)
    {
        // The activity is kept so that isAlive and the receivers can still use it after the
        // fragment is detached.
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mListFragmentParam = (ListFragmentParam) bundle.getSerializable(PARAM_LIST_PARAM);
            mStartTime = bundle.getLong(PARAM_START_TIME);
        }

        // A fragment without its ListFragmentParam cannot build its list, so creation fails right
        // away.
        if (mListFragmentParam == null)
        {
            throw new IllegalArgumentException("参数错误,ListFragmentParam不能为null");
        }

        // One handler per fragment; its listener keeps its own DAO and set of request types.
        mAsyncGetUserHandler = new AsyncRequestHandler(new CacheTaskListener(), mListFragmentParam.viewConfig.bizContextId);
    }

    protected void onAddHeaderView(LayoutInflater inflater, PullToRefreshListView listView)
    {
        // The header is added as not selectable (isSelectable false) and shows the no-data text;
        // onNotifyChanged hides it when the list has items.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.weibo_list_header, null);
        mHeaderView = (TextView) headerView.findViewById(R.id.no_file);
        mHeaderView.setText(R.string.weibo_no_data_now);
        mListView.getRefreshableView().addHeaderView(headerView,null,false);
    }

    /**
     * Hook for subclasses to add footers; it runs before the adapter is set.
     */
    protected void onAddFooterView(LayoutInflater inflater, PullToRefreshListView listView)
    {
    }

    @Override
    public void onPause()
    {
        super.onPause();
        ImageLoader.getInstance().resume();
        if (mBarrageManager != null)
        {
            // Barrage playback stops whenever the fragment leaves the foreground.
            mBarrageManager.stopBarrage();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resumes the shared ImageLoader in case a fling paused it, and lets the barrage manager
        // decide whether the list needs refreshing.
        ImageLoader.getInstance().resume();
        if (mBarrageManager != null)
        {
            mBarrageManager.checkNeedToRefreshList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 257, builds an intent from the reward result's post id and action type
        // 15 and passes it to the same adapter method that handles other refresh broadcasts.
        if (requestCode == 257)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                Intent intent = new Intent();
                intent.putExtra("tweet_id", RewardManager.getMicIdFromRewardResult(data));
                intent.putExtra("broadcast_action_type", 15);
                mAdapter.refreshMicroblogInfo(intent);
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        // Nothing is released here: the root view, adapter and receivers are kept for reuse by
        // onCreateView and are released in onDestroy.
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mObserver != null)
        {
            // Unregisters with the same scope and bizContextId that init used to register.
            LocalMicroblogManager.unregisterObserve(mListFragmentParam.scope, mObserver, mListFragmentParam.viewConfig.bizContextId);
            // 置空，避免残留引用
            mObserver = null;
        }
        // Every receiver was registered through this activity's LocalBroadcastManager, so the same
        // instance is used to remove them.
        if (mActivity != null)
        {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mActivity);
            if (mUpdateWeiboReceiver != null)
            {
                manager.unregisterReceiver(mUpdateWeiboReceiver);
                mUpdateWeiboReceiver = null;
            }
            if (mLoginListener != null)
            {
                SocialLoginListenerUtils.getInstance().unregister("weibo_login_filter", mLoginListener);
            }
            if (mUnlockReceiver != null)
            {
                manager.unregisterReceiver(mUnlockReceiver);
            }
        }

        // clear unsubscribes every pending cache write; unsubscribe then closes the composite, so
        // any subscription added later is cancelled right away.
        mSubscriptions.clear();
        mSubscriptions.unsubscribe();

        Logger.d(TAG, "mSubscriptions.unsubscribe()");

    }

    @Override
    public void onLastItemVisible()
    {
        // Stops paging after the last network load reported that no more posts exist.
        if (mHasMoreMicroblog == false)
            return;

        MicroblogInfoExt lastItem = mAdapter.getLastMicroblogItem(); // 允许getLastMicroblogItem是null
        // There is no mid to page from when the list is empty or its last item has mid 0.
        if (lastItem == null || lastItem.getMid() == 0)
            return;

        // Check and set in one locked step, so two end-of-list callbacks cannot both start a load;
        // a running refresh also blocks load-more.
        synchronized (this)
        {
            if (mState != STATE_NONE)
                return;
            mState = STATE_LOADING_MORE;
        }
        onLoadMoreBegin();

        ListTaskParam param = createListTaskParam();
        // In page mode maxRequestId is left as createListTaskParam set it.
        if (!mListFragmentParam.isPageMode) // 非页码模式时，以最后一条微博的mid加载更多
            param.maxRequestId = lastItem.getMid();

        /**标记了最后一次请求的mid,本次加载更多的时候,使用最后一次请求的mid*/
        if (mMaxMidInLastTask != -1 && mMaxMidInLastTask != 0)
        {
            // The mid returned by the last response takes priority over the last item's mid; for
            // example, with a last item of 500 and a stored 480, the request uses 480.
            param.maxRequestId = mMaxMidInLastTask;
        }

        // Load-more never uses the cache, and isPullRefresh false makes the callback append
        // results and reset the LOADING_MORE state.
        param.isNeedCache = false;
        param.isPullRefresh = false;

        // Applies the lower bound only when a time scope is set; a refresh clears it.
        if (mTimeScope != null)
            param.minRequestId = mTimeScope.getMinMid();
        /**当前列表中最大mid*/
        long maxMid = WeiboUtil.getCurrentMicroblogMaxMid(mAdapter.getMicroblogData());
        // The last argument before mMultiScopeId is isNet, which is always true for load-more.
        GetMicroblogListTask task = new GetMicroblogListTask(mActivity, mBridge, param, mStartTime, maxMid,true, mMultiScopeId);
        task.setViewConfig(mListFragmentParam.viewConfig);
        WbAsyncTask.executeOnExecutor(task);
    }

    /**
     * Called by createListTaskParam before setParam, and again in onRefresh after the paging
     * fields are reset when isExpandFold is set.
     */
    protected void onSetTaskParam(ListTaskParam taskParam)
    {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        synchronized (this)
        {
            // Only a refresh already in progress blocks a new one; a refresh can start during a
            // load-more, and that load-more's onLoadFinished then leaves REFRESHING in place.
            if (mState == STATE_REFRESHING)
                return;
            mState = STATE_REFRESHING;
        }

        onPullRefreshBegin();

        // A new timestamp makes CacheTaskListener ignore results still arriving from earlier
        // refreshes.
        mRefreshTime = System.currentTimeMillis();
        ListTaskParam param = createListTaskParam();
        boolean isNet = true;
        // Only the first refresh may use the cache. With mFirstForceNet true and needCacheNewList
        // false, it goes to the network without cache; with mFirstForceNet false, it reads the
        // cache only. Later refreshes always skip the cache.
        if (isFirstRefresh == false)
        {
            isFirstRefresh = true;

            // isNeedCache 第一次走缓存
            if (mFirstForceNet)
            {
                param.isNeedCache = mListFragmentParam.needCacheNewList;
            }
            else
            {
                param.isNeedCache = true;
                isNet = false;
            }
        }
        else
        {
            // 不走缓存
            param.isNeedCache = false;
        }
        // Moves paging back to the top: page 0, maxRequestId Long.MAX_VALUE, minRequestId -1, and
        // no time scope, so the next load-more has no lower bound.
        param.isPullRefresh = true;
        param.page = 0;
        param.maxRequestId = Long.MAX_VALUE;
        param.minRequestId = -1;
        mTimeScope = null;
        param.timeScope = null;

        // The resets above overwrite what the hook set in createListTaskParam, so the hook runs
        // again when isExpandFold is on.
        if (param.isExpandFold)
        {
            onSetTaskParam(param);
        }
        /**当前列表中最大mid*/
        long maxMid = WeiboUtil.getCurrentMicroblogMaxMid(mAdapter.getMicroblogData());
        GetMicroblogListTask task = new GetMicroblogListTask(mActivity, mBridge, param, mStartTime, maxMid,isNet,mMultiScopeId);
        task.setViewConfig(mListFragmentParam.viewConfig);
        WbAsyncTask.executeOnExecutor(task);
    }

    private ListTaskParam createListTaskParam()
    {
        // The hook runs before setParam, which adds the scope, the refresh timestamp and the cache
        // handler.
        final ListTaskParam param = new ListTaskParam();
        param.scopeType = mListFragmentParam.scopeType;
        param.scopeId = mListFragmentParam.scopeId;
        onSetTaskParam(param);
        param.setParam(mListFragmentParam.scope, mRefreshTime, mAsyncGetUserHandler);

        return param;
    }

    @Override
    public void onNotifyChanged(List list)
    {
        // A null list counts as empty and shows the no-data header.
        if (mHeaderView != null)
        {
            if (list != null && list.size() > 0)
            {
                mHeaderView.setVisibility(View.GONE);
            }
            else
            {
                mHeaderView.setVisibility(View.VISIBLE);
            }
        }

    }

    // 新增拓展方法
    protected Map<String, Object> getItemOffset()
    {
        // Returned to the task through getCacheParams; subclasses override it to page by offset
        // instead of by mid.
        return null;
    }

    // 做新增事情
    public void onNetMicroblogFinish(MicroblogInfoExtList microblogInfoExtList, boolean isPullRefresh)
    {
    }

    /**
     * By default more posts exist while the response is not finished; the argument must be
     * non-null.
     */
    protected boolean onSetHasMoreFlag(MicroblogInfoExtList microblogInfoExtList)
    {
        return !microblogInfoExtList.isFinished();
    }

    protected void onProgressUpdateExt(int statue, GetMicroblogListTask task)
    {
    }

    protected void wrapperListExt(List<MicroblogInfoExt> data, int type, boolean isPullRefresh)
    {
        // Type 1 always replaces mNewestMicroblogList, and type 2 replaces it on any load but
        // merges local posts only on pull refresh; any other type leaves it unchanged.
        if (type == 1)
        {
            mNewestMicroblogList = data;

            getEntryList(data);

        }
        else if (type == 2)
        {
            mNewestMicroblogList = data;

            if (isPullRefresh)
                getEntryList(data);
        }
    }

    /**
     * Hook that gets the task's progress observer when the task's background work ends.
     */
    protected void onDoInBackgroundExt(TaskProgressObserver observer)
    {
    }

    protected void onTaskFinish(boolean isPullRefresh, GetMicroblogListTask task)
    {
        // Only successful network requests move the offset forward, so a failed page is requested
        // again from the same offset.
        if (task.isNetRequestSuccess())
        {
            mOffset += 20;
        }
    }

    protected void convertTopic(final MicroblogInfoExt microblogInfoExt, boolean isMarkTopic, int typeFaceStyle, final ViewConfig mViewConfig)
    {
        // The utility is given mListFragmentParam.viewConfig, not the mViewConfig parameter.
        ConvertTweetListUtils.convertTopic(microblogInfoExt, isMarkTopic, typeFaceStyle, mListFragmentParam.viewConfig);
    }

    protected void convertTopicList(List<MicroblogInfoExt> microblogInfoExtList, boolean isSource, int typeFaceStyle)
    {
        // Converts topic markup for each post at the given text size.
        ConvertTweetListUtils.convertTopicList(microblogInfoExtList, isSource, typeFaceStyle);
    }

    // 本地微博在前，其后接上传入的微博列表
    private List<MicroblogInfoExt> getEntryList(List<MicroblogInfoExt> microblogInfoExtList)
    {
        // Local posts come first: with 2 local posts and 10 fetched ones the result has 12 items.
        // Local entries are topic-converted here; without local posts the input list is returned
        // as it is, even when it is null.
        List<MicroblogInfoExt> localMicroblogList = getLocalMicroblogList();
        List<MicroblogInfoExt> entryList;
        if (localMicroblogList != null && !localMicroblogList.isEmpty())
        {
            entryList = new ArrayList<>();
            entryList.addAll(localMicroblogList);
            convertTopicList(entryList, true, TextSizeUtil.getMicroblogTextSize(getActivity()));
            if (microblogInfoExtList != null && !microblogInfoExtList.isEmpty())
            {
                entryList.addAll(microblogInfoExtList);
            }
        }
        else
        {
            entryList = microblogInfoExtList;
        }
        return entryList;
    }

    protected List<MicroblogInfoExt> getLocalMicroblogList()
    {
        // Local posts are kept per scope and bizContextId.
        return LocalMicroblogManager.getMicroblogList(mListFragmentParam.scope, mListFragmentParam.viewConfig.bizContextId);
    }

    private BroadcastReceiver mUnlockReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A follow change only redraws the rows; a reward change updates the adapter's reward
            // data from the intent. The adapter may still be null, because this receiver is
            // registered in onCreate.
            if (intent.getAction().equals("microblog_eventbus_key_follow_changed"))
            {
                // re-render the list UI

                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
            else if(intent.getAction().equals("microblog_eventbus_key_reward_changed"))
            {
                //更新adapter奖励数据

                if (mAdapter != null)
                    mAdapter.updateRewardData(intent);
            }
        }
    };

    private BroadcastReceiver mUpdateWeiboReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // A privileges broadcast only redraws the rows with their current data.
            if (action.equals("com.nd.android.weibo.broadcast_privilege_config_get"))
            {
                mAdapter.notifyDataSetChanged();
            }
            else if (action.equals("com.nd.android.weibo.refresh_microblog"))
            {
                int actionType = intent.getIntExtra("broadcast_action_type", 0);
                // Action 3 removes the post only while deleteMicRecieveBroadcast is true; with the
                // flag off it falls through to refreshMicroblogInfo like any other type. Action 10
                // always removes the post.
                if (actionType == 3 && deleteMicRecieveBroadcast)
                    removeDeletedMicroblog(intent);
                else if (actionType == 10)   //撤回
                    removeRecalledMicroblog(intent);
                else
                    mAdapter.refreshMicroblogInfo(intent);
            }
        }

        private void removeDeletedMicroblog(Intent intent)
        {
            if (mAdapter != null)
            {
                // Removes the post from the adapter's own list in place, then redraws; with an
                // empty list nothing changes and the hook is not called.
                List<MicroblogInfoExt> list = mAdapter.getMicroblogData();
                if (list != null && !list.isEmpty())
                {
                    String microblogId = intent.getStringExtra("tweet_id");
                    UiBusinessHelper.removeMicroblogById(list, microblogId);
                    mAdapter.notifyDataSetChanged();
                    onDelLocalMicroblogFinish();
                }
            }
        }

        private void removeRecalledMicroblog(Intent intent)
        {
            if (mAdapter != null)
            {
                // Same steps as for a deleted post: remove from the adapter's list in place,
                // redraw, then call the deletion hook.
                List<MicroblogInfoExt> list = mAdapter.getMicroblogData();
                if (list != null && !list.isEmpty())
                {
                    String microblogId = intent.getStringExtra("tweet_id");
                    UiBusinessHelper.removeMicroblogById(list, microblogId);
                    mAdapter.notifyDataSetChanged();
                    onDelLocalMicroblogFinish();
                }
            }
        }
    };

    /**
     * Receives the task's results and progress and hands them to the adapter and the fragment's
     * hooks.
     */
    private class ListTaskCallback implements GetMicroblogListTask.TaskCallback
    {

        @Override
        public void onRequestPosted(int taskIndex)
        {
            // The task's count of posted requests, which CacheTaskListener waits for before
            // writing the cache.
            mAsyncTaskCount = taskIndex;
        }


        @Override
        public Map<String, Object> getCacheParams()
        {
            // Lets subclasses add offset parameters to the task's cache query.
            return getItemOffset();
        }

        @Override
        public void onTaskEnd(TaskProgressObserver observer)
        {
            onDoInBackgroundExt(observer);
        }

        @Override
        public void onCacheListLoaded(List<MicroblogInfoExt> microblogList)
        {
            // Cached data replaces the list; in guest mode reward and friendship data are not
            // loaded.
            mAdapter.setMicroblogData(microblogList);
            mAdapter.notifyDataSetChanged();
            //加载打赏人数据和关注数据
            if (!GlobalSetting.isGuestMode())
            {
                loadRewardPersons(microblogList);
                loadFriendshipData();
            }

            // mFirstForceNet false means the first refresh read only the cache, so barrage
            // comments are requested for the cached posts here.
            if (mBarrageManager != null && !mFirstForceNet)
            {
                //如果第一次是走cache请求，去请求comment
                getMicroblogCommentBaseMicroblogInfoLists(microblogList);
            }
        }

        @Override
        public void onNetListLoaded(MicroblogInfoExtList microblogList, boolean isPullRefresh)
        {
            List<MicroblogInfoExt> infos = microblogList.getItems();
            mHasMoreMicroblog = onSetHasMoreFlag(microblogList);
            /**保存本次的maxMid,下次需要用*/
            if (microblogList.getMaxMid() > 0)
            {
                // Only a positive maxMid replaces the stored one, so a response without one keeps
                // the previous paging point.
                mMaxMidInLastTask = microblogList.getMaxMid();
            }
            // A refresh replaces the list and a load-more appends to it.
            if (isPullRefresh)
            {
                mAdapter.setMicroblogData(infos);
            }
            else
            {
                mAdapter.addMicroblogList(infos);
            }

            mAdapter.notifyDataSetChanged();

            // Runs after the adapter already holds the new data, so subclasses see the updated
            // list.
            onNetMicroblogFinish(microblogList, isPullRefresh);
            //非游客模式
            if (!GlobalSetting.isGuestMode())
            {
                //加载打赏人数据
                loadRewardPersons(infos);
                loadFriendshipData();
            }
            // Barrage comments are fetched only for the posts just loaded, not for the whole list.
            if (mBarrageManager != null)
            {
                getMicroblogCommentBaseMicroblogInfoLists(infos);
            }

        }


        private void loadFriendshipData()
        {
            // Loads friendship data once; later calls do nothing while the manager has a cache.
            // The callback holds the fragment only weakly.
            if (!FriendshipUserManager.Instance.hasCache())
            {
                FriendshipUserManager.Instance.loadData(new FriendshipLoadedCallback(BaseMicroblogListFragment.this));
            }
        }

        private void loadRewardPersons(List<MicroblogInfoExt> microblogList)
        {
            // Reward data is requested when rewards are supported or the hide-visible property is
            // on; RewardPersonSubscriber applies the result.
            if(RewardManager.INSTANCE.isRewardSupported() || WeiboComponent.PROPERTY_WEIBO_HIDE_VISIBLE_ENABLE) {
                RewardManager.getRewardPersonAsync(microblogList, new RewardPersonSubscriber(BaseMicroblogListFragment.this));
            }
        }

        @Override
        public void onProgressStatus(int statue, GetMicroblogListTask task)
        {
            // Passes progress from the task to the onProgressUpdateExt hook.
            onProgressUpdateExt(statue, task);
        }

        @Override
        public void onLoadFinished(boolean isPullRefresh, GetMicroblogListTask task)
        {
            // The state is reset only when it matches the kind of load that finished; the refresh
            // header is closed only for a pull refresh.
            if (isPullRefresh && mState == STATE_REFRESHING)
            {
                mListView.onRefreshComplete();
                mState = STATE_NONE;
            }
            else if (!isPullRefresh && mState == STATE_LOADING_MORE)
            {
                mState = STATE_NONE;
            }

            // Runs for every finished load, whatever state the fragment is in.
            onTaskFinish(isPullRefresh, task);
            TabBadgeManager.disMissWeiboDynamicState();
        }

        @Override
        public void onLoadError(boolean isPullRefresh, DaoException e)
        {
            // The message comes from the DaoException when one is given, otherwise a generic
            // load-failure string is shown.
            if (e != null)
            {
                ToastUtils.display(mActivity, ErrMsgHelper.getDaoExceptionErrMsg(mActivity, e));
            }
            else
            {
                ToastUtils.display(mActivity, R.string.weibo_get_weibo_fail_msg);
            }
            // 不切换任何状态
        }


        @Override
        public void onListLoaded(List<MicroblogInfoExt> data, int type, boolean isPullRefresh)
        {
            // Passes typed list results to wrapperListExt, which subclasses can override.
            wrapperListExt(data, type, isPullRefresh);
        }

    }

    /**
     * 手动处理本地微博
     */
    private class LocalMicroblogHandler implements LocalMicroblogManager.LocalMicroblogObserver
    {
        @Override
        public void onLocalMicroblogAdded(MicroblogScope scope, MicroblogInfoExt microblog)
        {
            /** 判断是否拦截处理 */
            boolean isIntercept = onInterceptAddLocalMicroblog(microblog);
            // A subclass can take over handling of an added local post by returning true.
            if (isIntercept)
            {
                return;
            }
            // Publish type 2 posts are dropped unless the scope's branch is 2 or this is a
            // HomePageMicroblogListFragment.
            if (microblog.getPostParam().getPublishType() == 2 && scope.branch != 2
                    && !(BaseMicroblogListFragment.this instanceof HomePageMicroblogListFragment))
            {
                return;
            }

            convertTopic(microblog, true, TextSizeUtil.getMicroblogTextSize(getActivity()), mListFragmentParam.viewConfig);
            // 本地微博插入到话题分区之后的第一个位置
            List<MicroblogInfoExt> tiList = mAdapter.getMicroblogData();
            // The local post goes right after the leading topic-partition posts, before the first
            // ordinary post.
            int index = getIndexExceptTopicPartitionMicroblogList(tiList);
            //预先对微博数据进行处理
            SecretUnlockManager.prehandleMicroblogData(microblog);

            // Changes the adapter's own list in place and then hands it back, so the adapter and
            // the list view both see the new item.
            tiList.add(index, microblog);
            mAdapter.setMicroblogData(tiList);
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            onAddLocalMicroblogFinish();
        }

        @Override
        public void onLocalMicroblogDeleted(MicroblogScope scope, long localCreateAt)
        {
            // Only the first item matching localCreateAt is removed; the loop stops at once, so
            // the index shift after remove does not matter.
            List<MicroblogInfoExt> mOldMicroblogList = mAdapter.getMicroblogData();
            int size = mOldMicroblogList.size();
            for (int i = 0; i < size; i++)
            {
                if (UiBusinessHelper.checkIsTargetLocalMicroblog(mOldMicroblogList.get(i), localCreateAt))
                {
                    mOldMicroblogList.remove(i);
                    mAdapter.setMicroblogData(mOldMicroblogList);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
            // The hook runs even when no matching item was found.
            onDelLocalMicroblogFinish();

        }

        @Override
        public void onLocalMicroblogStateChanged(MicroblogScope scope, long localCreateAt, final MicroblogInfoExt microblog)
        {
            // A null microblog means sending failed: the first matching local entry is flagged
            // failed and kept in the list.
            if (microblog == null)
            {

                List<MicroblogInfoExt> mLocalTweetList = mAdapter.getMicroblogData();
                for (MicroblogInfoExt ti : mLocalTweetList)
                {
                    if (!UiBusinessHelper.checkIsTargetLocalMicroblog(ti, localCreateAt))
                    {
                        continue;
                    }

                    if (ti.getPostParam() != null)
                    {
                        ti.getPostParam().setIsFailToSend(true);
                    }
                    else
                    {
                        WeiboLogger.error(TAG, "刷新本地微博异常，PostParam == null");
                    }
                    break;
                }
                // 微博发布失败的处理

                onSendMicroblogResult(false);
                mAdapter.notifyDataSetChanged();
            }
            else
            {
                // 微博发布成功，同上删掉本地列表原加载项
                if (mListFragmentParam.viewConfig.isBelongCircle)
                {
                    // The scope type comes from the root post when there is one, otherwise from
                    // the post itself.
                    CircleLoadDataUtil.fetchScopeName(microblog.getMicroblogRootExt() != null ? microblog.getMicroblogRootExt().getScopeType()
                            : microblog.getScopeType()
                    ).subscribe(new Subscriber<Object>()
                    {
                        @Override
                        public void onCompleted()
                        {

                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            addOrReplaceMicroblog(localCreateAt, microblog);
                        }

                        @Override
                        public void onNext(Object o)
                        {
                            microblog.setScopeName((String) o);
                            addOrReplaceMicroblog(localCreateAt, microblog);
                        }
                    });


                }
                else
                {

                    addOrReplaceMicroblog(localCreateAt, microblog);
                }
            }

        }


        private void addOrReplaceMicroblog(long localCreateAt, MicroblogInfoExt microblog)
        {
            // If a post with the same mid is already listed, only the local placeholder is removed
            // and nothing is inserted.
            List<MicroblogInfoExt> oldMicroblogList = mAdapter.getMicroblogData();
            boolean needAdd = true;
            //如果列表中已经存在此mid的微博，则不再插入动作
            for (MicroblogInfoExt temp : oldMicroblogList)
            {
                if (temp.getMid() == microblog.getMid())
                {
                    needAdd = false;
                    break;
                }
            }

            //如果为空，则直接插入
            int size = oldMicroblogList.size();
            // An empty list simply gets the new post appended.
            if (size != 0)
            {
                for (int i = 0; i < size; i++)
                {
                    // Example: with [L1 (matching), L2 (local), A, B], insertIndex goes from 1 to
                    // 2 because L2 is local, the post is inserted there, and then remove(0) gives
                    // [L2, new, A, B].
                    if (UiBusinessHelper.checkIsTargetLocalMicroblog(oldMicroblogList.get(i), localCreateAt))
                    {
                        if (needAdd)
                        {
                            convertTopic(microblog, true, TextSizeUtil.getMicroblogTextSize(getActivity()), mListFragmentParam.viewConfig);
                            /**找到连续的本地微博的后一条的索引，实现连续在一起*/
                            int insertIndex = i + 1;
                            while (insertIndex < size && WeiboUtil.isLocalMicroblog(oldMicroblogList.get(insertIndex)))
                            {
                                insertIndex++;
                            }
                            // Inserting before the removal keeps index i pointing at the
                            // placeholder, because insertIndex is always greater than i.
                            oldMicroblogList.add(insertIndex, microblog);
                        }
                        oldMicroblogList.remove(i);

                        SecretUnlockManager.prehandleMicroblogData(microblog);
                        mAdapter.setMicroblogData(oldMicroblogList);
                        break;
                    }
                }
            }
            else
            {
                convertTopic(microblog, true, TextSizeUtil.getMicroblogTextSize(getActivity()), mListFragmentParam.viewConfig);
                oldMicroblogList.add(microblog);
                mAdapter.setMicroblogData(oldMicroblogList);
            }

            // The success hook runs even when no placeholder matched and the list is unchanged.
            onSendMicroblogResult(true);

            mAdapter.notifyDataSetChanged();
        }
    }


    protected void onPullRefreshBegin()
    {
        // 刷新开始
        mOffset = 0;
    }

    /**
     * Hook called after the LOADING_MORE state is claimed and before the request is built.
     */
    protected void onLoadMoreBegin()
    {

    }

    /**
     * Returning true skips all handling of an added local post, including its insertion.
     */
    protected boolean onInterceptAddLocalMicroblog(MicroblogInfoExt microblog)
    {
        return false;// 默认不禁止
    }

    /**
     * Runs after a local post has been inserted and the adapter redrawn.
     */
    protected void onAddLocalMicroblogFinish()
    {
        // 做一些自己的善后操作
    }

    /**
     * Runs after a local delete, and after a delete or recall broadcast removes a post from a
     * non-empty list.
     */
    protected void onDelLocalMicroblogFinish()
    {
        // 做一些自己的善后操作
    }

    /**
     * Runs after a local post's send result; true means the server post took its place.
     */
    protected void onSendMicroblogResult(boolean isSuccess)
    {
        // 做一些自己的善后操作
    }

    /**
     * Does nothing before init has created the list view.
     */
    public synchronized void pullToRefresh(boolean isSmoothScroll)
    {
        if (mListView != null)
        {
            mListView.showRefreshView();
            mListView.setRefreshing(isSmoothScroll);
        }
    }

    /**
     * Also false once the activity is finishing, which stops late callbacks from touching the
     * list.
     */
    protected final boolean isAlive()
    {
        return !isDetached() && mActivity != null && !mActivity.isFinishing();
    }

    /**
     * Returns null until onInitConfig has read the parameters.
     */
    public MicroblogScope getMicroblogScope()
    {
        return mListFragmentParam != null ? mListFragmentParam.scope : null;
    }


    /**
     * Returns a cold Observable: nothing is written until it is subscribed to. deleteCache true
     * replaces the stored cache for this user and scope; false appends to it. A successful write
     * emits one null.
     */
    protected Observable getrefreshCacheObservable(final @NonNull MicroblogInfoDao dao,
                                                   final List<MicroblogInfoExt> infoExts, final long curUid,
                                                   final @NonNull MicroblogScope scope,
                                                   final boolean deleteCache)
    {
        Observable observable = Observable.create(new Observable.OnSubscribe<Object>()
        {

            @Override
            public void call(Subscriber<? super Object> subscriber)
            {
                emitCache(subscriber);
            }

            public void emitCache(Subscriber<? super Object> subscriber)
            {
                Logger.d(TAG, "dao start: " + Thread.currentThread().getName());
                try {
                    if (deleteCache) {
                        dao.replaceCache(infoExts, curUid, scope, mListFragmentParam.viewConfig.bizContextId, mMultiScopeId);
                    } else {
                        dao.appendCache(infoExts, curUid, scope, mListFragmentParam.viewConfig.bizContextId, mMultiScopeId);
                    }
                    Logger.d(TAG, "dao end: " + Thread.currentThread().getName());
                    subscriber.onNext(null);
                }catch (Exception e){
                    subscriber.onError(e);
                }

                subscriber.onCompleted();

            }
        });
        // The DAO write runs on the io scheduler, and the subscriber is called back on the main
        // thread.
        observable = observable.subscribeOn(Schedulers.io());
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    protected int getIndexExceptTopicPartitionMicroblogList(List<MicroblogInfoExt> tiList)
    {
        //找到第一个不为话题分区的微博的位置,需要在话题分区的后面
        int index = 0;
        // Example: with partition posts at positions 0 and 1 and an ordinary post at 2, it returns
        // 2; for an empty list or a list of only partition posts it returns 0.
        for (int i = 0; i < tiList.size(); i++)
        {
            if (tiList.get(i).isUsePartition() == false)
            {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Cancels every request tracked by the shared MicroblogRequestManager instance when the
        // fragment stops.
        MicroblogRequestManager.getInstance().cancelAll();
    }

    public MicroblogListAdapter getAdapter()
    {
        // Returns null until init has run.
        return mAdapter;
    }

    /**
     * Needed by OnScrollListener; PauseOnScrollListener forwards events here.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    // 用于处理弹幕播放：停止滚动时获取要播放的item，滚动时停止播放
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        if (mBarrageManager != null)
        {


            // At rest the manager picks the item to play; TOUCH_SCROLL has no body of its own and
            // falls through, so both it and FLING stop playback.
            switch (scrollState)
            {
                /**
                 * 不滚动状态.
                 */
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    mBarrageManager.getBarragePlayItem(absListView);
                    break;
                /**
                 * 触摸后滚动.
                 */
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    /**
                     * 手指离开屏幕后，由于惯性，屏幕还会继续滚动.
                     */
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    mBarrageManager.stopBarragePlay(absListView);

                default:
                    break;
            }

        }


    }

    //用于获取微博列表中一级节点（基本微博）的列表
    public void getMicroblogCommentBaseMicroblogInfoLists(List<MicroblogInfoExt> microblogInfoExtList)
    {
        // Collects the ids in list order, duplicates included, and does nothing for a null or
        // empty list.
        if (microblogInfoExtList == null || microblogInfoExtList.isEmpty()) return;

        List<String> weiboIds = new ArrayList<>();
        for (MicroblogInfoExt microblogInfoExt : microblogInfoExtList)
        {
            weiboIds.add(microblogInfoExt.getId());
        }
        if (!weiboIds.isEmpty())
            getMicroblogComment(weiboIds);
    }


    public void getMicroblogComment(final List<String> weiboIds)
    {
        // Comments are fetched on the io scheduler as a map keyed by post id, attached on the main
        // thread to the adapter items with matching ids, and the rows are redrawn on completion
        // only if the fragment is still added.
        if (WeiboComponent.PROPERTY_WEIBO_BARRAGE_ENABLE)
        {
            Observable.create(new Observable.OnSubscribe<Map<String, MicroblogCommentExtList>>()
            {

                @Override
                public void call(Subscriber<? super Map<String, MicroblogCommentExtList>> subscriber)
                {
                    emitComments(subscriber);
                }

                public void emitComments(Subscriber<? super Map<String, MicroblogCommentExtList>> subscriber)
                {
                    if (weiboIds != null && !weiboIds.isEmpty())
                    {
                        Map<String, MicroblogCommentExtList> microblogCommentExtLists = null;
                        MicroblogExtOption microblogExtOption = MicroblogExtOption.getDefaultOption();

                        try
                        {
                            microblogCommentExtLists = MicroblogManager.INSTANCE.getMicroblogCommentService()
                                    .getObjectCommentListMap(weiboIds, 10, false, "asc", microblogExtOption, mListFragmentParam.viewConfig.bizContextId);
                        }
                        catch (DaoException e)
                        {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }

                        subscriber.onNext(microblogCommentExtLists);
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Map<String, MicroblogCommentExtList>>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            if (isAdded())
                                mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                        }

                        @Override
                        public void onNext(Map<String, MicroblogCommentExtList> stringMicroblogCommentExtListMap)
                        {
                            applyComments(stringMicroblogCommentExtListMap);
                        }

                        public void applyComments(Map<String, MicroblogCommentExtList> stringMicroblogCommentExtListMap)
                        {
                            if (stringMicroblogCommentExtListMap == null || stringMicroblogCommentExtListMap.isEmpty())
                                return;

                            List<MicroblogInfoExt> mMicroblogList = mAdapter.getMicroblogData();

                            if (mMicroblogList == null || mMicroblogList.isEmpty())
                                return;

                            for (MicroblogInfoExt microblogInfoExt : mMicroblogList)
                            {
                                // Posts without an entry in the map keep their current comment
                                // list.
                                MicroblogCommentExtList microblogCommentExtList = stringMicroblogCommentExtListMap.get(microblogInfoExt.getId());
                                if (microblogCommentExtList != null)
                                    microblogInfoExt.setCommentExtList(microblogCommentExtList);


                            }

                        }
                    });
        }
    }

    /**
     * Holds the fragment weakly, so a pending friendship load does not keep a destroyed fragment
     * in memory, and skips the redraw once the fragment has no activity.
     */
    private static class FriendshipLoadedCallback implements FriendshipUserManager.OnDataLoadedListener
    {
        WeakReference<BaseMicroblogListFragment> fragmentRef;

        public FriendshipLoadedCallback(BaseMicroblogListFragment fragment)
        {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onDataLoaded()
        {
            if (fragmentRef.get() != null)
            {
                BaseMicroblogListFragment fragment = fragmentRef.get();
                if (fragment.getActivity() == null)
                    return;

                fragment.mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the fragment weakly; on success the returned list becomes mNewestMicroblogList, which
     * is the list the next cache write uses, and errors are ignored.
     */
    private static class RewardPersonSubscriber extends SingleSubscriber<List<MicroblogInfoExt>>
    {
        private WeakReference<BaseMicroblogListFragment> fragmentRef;

        public RewardPersonSubscriber(BaseMicroblogListFragment fragment)
        {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(List<MicroblogInfoExt> value)
        {
            updateNewestList(value);
        }

        @Override
        public void onError(Throwable error)
        {
            // Nothing to do.
        }

        public void updateNewestList(List<MicroblogInfoExt> value)
        {
            if (fragmentRef.get() != null)
            {
                fragmentRef.get().mNewestMicroblogList = value;
                fragmentRef.get().mAdapter.notifyDataSetChanged();
            }
        }
    }

    private class CacheTaskListener implements ObjectQueryAsyncTask.QueryCallback
    {
        /**
         * Each listener owns its DAO and its set of seen request types, both kept across
         * refreshes.
         */
        private MicroblogInfoDao cacheDao = new MicroblogInfoDao();
        private Set<Integer> requestTypes = new HashSet<>();

        /**
         * Builds a new list of clones, dropping any null clone; null or empty input gives null.
         */
        private List<MicroblogInfoExt> copyInfoList(List<MicroblogInfoExt> values)
        {
            List<MicroblogInfoExt> tmpList = null;
            if (values != null && !values.isEmpty())
            {
                tmpList = new ArrayList<>(values.size());
                for (MicroblogInfoExt infoExt : values)
                {
                    MicroblogInfoExt tmpObj = infoExt.clone();
                    if (tmpObj != null)
                        tmpList.add(tmpObj);
                }
            }
            return tmpList;
        }

        @Override
        public void onResult(ObjectQueryAsyncTask task)
        {
            // Results that arrive after the fragment has died are ignored.
            if (isAlive())
            {
                RequestToken token = task.params.token;
                // A missing token or one from an older refresh is dropped before it touches the
                // adapter.
                if (token == null || token.uid != mRefreshTime)
                    return;

                // User data from the finished query is applied to the adapter's items.
                MicroblogExtProxy.refreshListUsers(mAdapter, task, TextSizeUtil.getMicroblogTextSize(getActivity()), mListFragmentParam.viewConfig);

                if (mListFragmentParam.needCacheNewList)
                {
                    // The cache is replaced only when both token.showTip and token.isRefresh are
                    // true; otherwise the new posts are appended to it.
                    boolean isRefresh = token.showTip;
                    boolean isForceNet = token.isRefresh;
                    int requestType = task.params.requestType;
                    Logger.d(TAG, "requestType: " + requestType);
                    switch (requestType)
                    {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            requestTypes.add(requestType);
                            // 所有异步任务都完成后才缓存最新微博
                            if (requestTypes.size() == mAsyncTaskCount)
                            {
                                requestTypes.clear();
                                if (mNewestMicroblogList != null)
                                {
                                    int size = mNewestMicroblogList.size();
                                    List<MicroblogInfoExt> cacheList = null;
                                    //如果大于缓存条数上限，则只缓存最后20条
                                    if (size > 20
                                            && mListFragmentParam.scope.branch != 2
                                            && mListFragmentParam.scope.branch != 16)
                                    {
                                        cacheList = mNewestMicroblogList.subList(size - 20, size);
                                    }
                                    else
                                    {
                                        cacheList = mNewestMicroblogList;
                                    }
                                    // The clones decouple the background write from the sublist
                                    // view and from later changes to the adapter's items.
                                    List<MicroblogInfoExt> tmpList = copyInfoList(cacheList);
                                    Subscription subscription = getrefreshCacheObservable(cacheDao, tmpList, GlobalSetting.getUid(), mListFragmentParam.scope, isRefresh && isForceNet).subscribe(new Subscriber<Object>()
                                    {
                                        @Override
                                        public void onCompleted()
                                        {

                                        }

                                        @Override
                                        public void onError(Throwable e)
                                        {
                                            e.printStackTrace();
                                            WeiboLogger.debug(TAG, "缓存最新微博异常");
                                        }

                                        @Override
                                        public void onNext(Object o)
                                        {

                                        }

                                    });
                                    // Tracked so that onDestroy cancels a write that is still
                                    // pending.
                                    mSubscriptions.add(subscription);
                                    // Cleared so the next write waits for a new list to arrive.
                                    mNewestMicroblogList = null;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        }
    }
}
