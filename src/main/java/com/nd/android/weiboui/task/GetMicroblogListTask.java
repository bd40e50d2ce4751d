/*
 * Loads one page of a microblog list in the background, first from the local database cache and
 * then, when forced or when the cache yields nothing, from the timeline service, and reports each
 * stage to a TaskCallback. doInBackground runs a fixed order: on pull refresh it restores unsent
 * local posts, then reads the cached page, then fetches from the network, and finally posts an
 * async request for extension data. Each list is enriched in place (text conversion, secret
 * prehandling, image layouts, circle names, blacklist flags) and passed to onListLoaded. A
 * PROGRESS_* code is then published so that onProgressUpdate fires the matching specific callback.
 * Most stages first check, through a weak Activity reference, that the screen is still alive.
 */
package com.nd.android.weiboui.task;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.skin.log.Logger;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogInfoDao;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.bean.PermissionConfigInfo;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.business.ImageLayoutManager;
import com.nd.android.weiboui.business.LocalMicroblogManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.ScopeNameManager;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.business.SquareMenuManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.fragment.microblogList.ListTaskParam;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.blacklistlibrary.PullBlackManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.ucsdkadapter.UCManager;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 微博列表：本地数据与网络数据
 */
@Keep
public class GetMicroblogListTask extends WbAsyncTask<Void, Integer, Void> implements TaskProgressObserver {
    private static final String TAG = "GetMicroblogListTask";

    /** 使用本地微博缓存 */
    public static final int PROGRESS_CACHE = 1;

    /** 使用服务器微博数据 */
    public static final int PROGRESS_NET = 2;

    /** 请求错误 */
    public static final int PROGRESS_ERR = 3;

    /**
     * onProgressUpdate has no case for this value, so it only reaches the callback through
     * onProgressStatus.
     */
    public static final int PROGRESS_UNREAD = 4;

    /** 当前无网络 */
    public static final int PROGRESS_NETWORK_ERR = -1;

    /** 读取完成 */
    public static final int PROGRESS_FINISH = -2;
    /**
     * Page read from the local database. It stays null when caching is off or the activity is
     * gone, and a null or empty page makes doInBackground go to the network.
     */
    private List<MicroblogInfoExt> mCacheMicroblogList = null;
    /**
     * Set only by getNetWeiboList. Non-null means the server returned a list, which selects a full
     * extension request instead of a cache-only one and makes isNetRequestSuccess true.
     */
    private MicroblogInfoExtList mNetMicroblogList = null;
    /**
     * Topic partition items fetched on a square pull refresh. When non-empty, they are merged
     * ahead of the timeline items in mNetMicroblogList.
     */
    private MicroblogInfoExtList mTopicPartitionMicroblogList = null;
    private ListTaskParam mRequestParam;
    private MicroblogScope mScope;
    private boolean mIsPullRefresh;
    /**
     * Comes from the constructor. When it is 0, doInBackground fills it from the first cached item
     * that came from the server and is not a partition item.
     */
    private long mMaxMid = 0;
    private boolean mForceNet;
    private ViewConfig mViewConfig;
    /**
     * Held weakly so that a running task does not keep a finished Activity alive. isActivityAlive
     * reads it before each stage.
     */
    private WeakReference<Activity> mActivity;
    private TaskCallback mBridge;
    /**
     * Passed unchanged to loadTimeline as the request start time.
     */
    private long mStartTime;
    /**
     * Passed to queryBlogPage so that the cache lookup uses the joined scope id.
     */
    private boolean mMultiScopeId;

    public interface TaskCallback {

        /**
         * 发起请求 回调
         * @param token 异步请求令牌
         */
        void onRequestPosted(int token);

        /**
         * TaskProgressObserver 回调
         * @param progress 任务当前进度
         * @param task 任务本身
         */
        void onProgressStatus(int progress, GetMicroblogListTask task);

        /**
         * TaskProgressObserver 回调
         * @param result 任务执行的结果
         * @param isPullRefresh 是否是下拉刷新
         */
        void onNetListLoaded(MicroblogInfoExtList result, boolean isPullRefresh);

        /**
         * TaskProgressObserver 回调
         * @param taskProgressObserver 任务本身
         */
        void onTaskEnd(TaskProgressObserver taskProgressObserver);

        /**
         * TaskProgressObserver 回调
         * @param microblogInfoExts 结果
         */
        void onCacheListLoaded(List<MicroblogInfoExt> microblogInfoExts);

        /**
         * TaskProgressObserver 回调
         * @param microblogInfoExts 结果
         * @param progress 当前进度
         * @param isPullRefresh 是否下拉刷新
         */
        void onListLoaded(List<MicroblogInfoExt> microblogInfoExts, int progress, boolean isPullRefresh);

        /**
         * TaskProgressObserver 回调
         * @param isPullRefresh 是否下拉刷新
         * @param task            加载的任务
         */
        void onLoadFinished(boolean isPullRefresh, GetMicroblogListTask task);

        /**
         * TaskProgressObserver 回调
         * @param isPullRefresh 是否下拉刷新
         * @param exception 错误信息
         */
        void onLoadError(boolean isPullRefresh, DaoException exception);

        /**
         *
         * @return 缓存用参数
         */
        Map<String, Object> getCacheParams();
    }

    /**
     * 微博列表 任务参数构造器
     * @param activity 所属Activity
     * @param task 任务回调
     * @param param 当前列表界面 任务参数
     * @param startTime 起始时间
     * @param maxMid 最大的mid号，为0时从缓存中取
     * @param forceNet 是否强制刷新
     * @param multiScopeId 是否使用拼接后的scopeId
     */
    public GetMicroblogListTask(Activity activity, TaskCallback task, ListTaskParam param, long startTime, long maxMid, boolean forceNet, boolean multiScopeId) {
        // Fields are assigned before validation. A null param, callback or scope throws
        // IllegalArgumentException, so no task object is ever built with those missing.
        super(activity);
        mActivity = new WeakReference<>(activity);
        this.mStartTime = startTime;
        this.mRequestParam = param;
        this.mForceNet = forceNet;
        this.mMultiScopeId = multiScopeId;
        if (mRequestParam == null) {
            throw new IllegalArgumentException("GetMicroblogListTask ListTaskParam 不能为空");
        }
        mBridge = task;
        if (mBridge == null) {
            throw new IllegalArgumentException("GetMicroblogListTask Callback 不能为空");
        }
        // Both values are copied once here, so later changes to the ListTaskParam do not affect
        // this task.
        mIsPullRefresh = mRequestParam.isPullRefresh;
        mScope = mRequestParam.microblogScope;
        if (mScope == null) {
            throw new IllegalArgumentException("GetMicroblogListTask MicroblogScope 不能为空");
        }
        mMaxMid = maxMid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Must be called before the task runs: doInBackground, putCachedFailList and
     * batchFetchScopeName all read mViewConfig fields directly.
     */
    public void setViewConfig(ViewConfig viewConfig) {
        mViewConfig = viewConfig;
    }

    /**
     * False when the reference was cleared or the Activity is finishing. That gate stops cache
     * reads, network loads and callbacks for a dead screen.
     */
    private boolean isActivityAlive() {
        Activity activity = mActivity.get();
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs before the cache read, so the unsent local list is refreshed before the new page is
        // built.
        if (mIsPullRefresh) {
            putCachedFailList();//如果是下拉刷新 需要更新发送失败微博
        }
        // One option object carries the biz context and microblog ids through the cache, network
        // and extension-request steps.
        MicroblogExtOption option = MicroblogExtOption.newInstance();
        option.setBizContextId(mViewConfig.bizContextId);        //如果开启了缓存
        if (isActivityAlive() && mRequestParam.isNeedCache) { //读本地缓存数据
            int offset = 0;
            Map<String, Object> cacheParams = mBridge.getCacheParams();
            // The offset defaults to 0. The callback may supply it under CACHE_LIST_ITEM_OFFSET,
            // and the value must be an Integer for the cast to work.
            if (cacheParams != null && cacheParams.containsKey(CACHE_LIST_ITEM_OFFSET)) {
                offset = (int) cacheParams.get(CACHE_LIST_ITEM_OFFSET);
            }
            MicroblogInfoDao microblogInfoDao = new MicroblogInfoDao();
            mCacheMicroblogList = microblogInfoDao.queryBlogPage(GlobalSetting.getUid(), mRequestParam.getUid(), mScope,
                    mViewConfig.bizContextId, mMultiScopeId, offset);
            ConvertTweetListUtils.convertTopicList(mCacheMicroblogList, true,
                                                   TextSizeUtil.getMicroblogTextSize(mActivity.get()), mViewConfig);
            // Example: cached mids [local unsent post, partition item, 500, 480] with mMaxMid 0
            // give mMaxMid 500, because local and partition items are skipped and the loop stops
            // at the first match.
            if (mMaxMid == 0 && mCacheMicroblogList != null) {
                for (int i = 0; i < mCacheMicroblogList.size(); i++) {
                    MicroblogInfoExt microblogInfoExt = mCacheMicroblogList.get(i);
                    if (!WeiboUtil.isLocalMicroblog(microblogInfoExt) && !microblogInfoExt.isUsePartition()) {
                        mMaxMid = microblogInfoExt.getMid();
                        break;
                    }
                }
            }
            // The ids of the cached items are added to the option so that vote info and the later
            // cache-only extension request cover exactly this page.
            if (mCacheMicroblogList != null) {
                for (MicroblogInfoExt t : mCacheMicroblogList) {
                    option.getMicroblogIds().add(t.getId());
                }
                SecretUnlockManager.prehandleMicroblogData(mCacheMicroblogList);
                MicroblogExtProxy.fillVoteInfos(mCacheMicroblogList, option);

                //批量获取图片排版
                batchFetchImageLayout(mCacheMicroblogList);

                //批量获取所属圈子名
                batchFetchScopeName(mCacheMicroblogList);

                //批量设置是否已拉黑
                batchFilterPullBlack(mCacheMicroblogList);

                // This callback is invoked directly from doInBackground, while onCacheListLoaded
                // reaches the callback later through publishProgress and onProgressUpdate.
                mBridge.onListLoaded(mCacheMicroblogList, PROGRESS_CACHE, mIsPullRefresh);
            }
            publishProgress(PROGRESS_CACHE);
        }
        //强制从服务器拿，否则，只有本地缓存取失败或者为空情况下才从服务器取
        if (isActivityAlive() && (mForceNet || null == mCacheMicroblogList || mCacheMicroblogList.size() == 0)) {
            // The cache ids are dropped so that the network load starts from an empty id list
            // rather than mixing in cached ids.
            option.getMicroblogIds().clear();
            getNetWeiboList(option);
        }
        // A server list gets a normal extension request. With only a cache page, cacheOnly is set
        // so the request is limited to cached data. With neither, nothing is posted.
        if (isActivityAlive()) {
            if (mNetMicroblogList != null) {
                sendMsgRequestMicroblogExt(option);
            } else if (mCacheMicroblogList != null) {
                option.setCacheOnly(true);
                sendMsgRequestMicroblogExt(option);
            }
        }


        if (isActivityAlive()) {
            mBridge.onTaskEnd(this);
        }
        // Published even when the activity is gone. onProgressUpdate checks liveness again before
        // it calls onLoadFinish.
        publishProgress(PROGRESS_FINISH);
        return null;
    }

    /**
     * 是否强制网络更新
     * @return true 强制 false 不强制
     */
    public boolean isForceNet() {
        return mForceNet;
    }

    /**
     * Loads the timeline, merges topic partition items, applies fold placeholders and enrichment,
     * and publishes PROGRESS_NET. A null result or a DaoException publishes PROGRESS_ERR, and only
     * the exception case fills mDaoException.
     */
    protected void getNetWeiboList(MicroblogExtOption option) {
        try {

            long orgId = GlobalSetting.getVirtualOrgId();
            long vOrgId = GlobalSetting.getVirtualVOrgId();
            mNetMicroblogList = MicroblogManager.INSTANCE.getMBTimeLineService().loadTimeline(mScope, mRequestParam, mStartTime, option, orgId, vOrgId);
            if (mNetMicroblogList != null) {
                // The global virtual org id is updated only when the VORG manager has a non-empty
                // organization name.
                if (!TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
                    GlobalSetting.gsVOrgId = VORGManager.getInstance().getVOrganizationId();
                }
                try {
                    //获取话题分区的微博数据
                    if (mNetMicroblogList.isUsePartition() && mIsPullRefresh && mScope != null && mScope.isSameBranch(MicroblogScopeHelper.getSquareItem(mContext))) {
                        mTopicPartitionMicroblogList = MicroblogManager.INSTANCE.getMBTimeLineService().loadSquareTopTopList(option);
                        if (mTopicPartitionMicroblogList != null && mTopicPartitionMicroblogList.getItems() != null && mTopicPartitionMicroblogList.getItems().size() > 0) {
                            List<MicroblogInfoExt> topicPartitionItems = mTopicPartitionMicroblogList.getItems();
                            for (MicroblogInfoExt item : topicPartitionItems) {
                                item.setUsePartition(true);
                            }
                            //放在最前面
                            topicPartitionItems.addAll(mNetMicroblogList.getItems());
                            mNetMicroblogList.setItems(topicPartitionItems);
                        }
                    }
                } catch (DaoException topicException) {
                    Logger.e(GetMicroblogListTask.class, topicException.getMessage());
                }

                ConvertTweetListUtils.convertTopicList(mNetMicroblogList.getItems(), true, TextSizeUtil.getMicroblogTextSize
                        (mActivity.get()), mViewConfig);

                // Runs before dealWithFoldInfo and the enrichment steps, so the permission flags
                // are stored whenever the server list arrives.
                handlePermissionInfo(mContext, mScope.branch, mNetMicroblogList);
                //是否开启了广场微博折叠
                dealWithFoldInfo(mNetMicroblogList, mScope);
                SecretUnlockManager.prehandleMicroblogData(mNetMicroblogList.getItems());

                //批量获取图片排版
                batchFetchImageLayout(mNetMicroblogList.getItems());

                //批量获取所属圈子名
                batchFetchScopeName(mNetMicroblogList.getItems());

                //批量设置是否已拉黑
                batchFilterPullBlack(mNetMicroblogList.getItems());

                mBridge.onListLoaded(mNetMicroblogList.getItems(), PROGRESS_NET, mIsPullRefresh);
                publishProgress(PROGRESS_NET);
            } else {
                publishProgress(PROGRESS_ERR);
            }
        } catch (DaoException e) {
            e.printStackTrace();
            mDaoException = e;
            publishProgress(PROGRESS_ERR);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (isActivityAlive()) {
            int statue = values[0];
            switch (statue) {
                case PROGRESS_NETWORK_ERR:
                    ToastUtils.display(mContext, R.string.weibo_net_warn_no_network);
                    onLoadFinish(mIsPullRefresh, this);
                    break;
                case PROGRESS_CACHE:
                    mBridge.onCacheListLoaded(mCacheMicroblogList);
                    break;
                case PROGRESS_NET:
                    mBridge.onNetListLoaded(mNetMicroblogList, mIsPullRefresh);
                    break;
                case PROGRESS_ERR:
                    mBridge.onLoadError(mIsPullRefresh, mDaoException);
                    break;
                case PROGRESS_FINISH:
                    onLoadFinish(mIsPullRefresh, this);
                    break;
                default:
                    break;
            }
            // Invoked for every code, after the case-specific callback, and also for codes the
            // switch does not handle.
            mBridge.onProgressStatus(statue, this);
        }
    }

    /**
     * Branches 6, 7, 8, 11 and 12 leave the stored config untouched. Every other branch saves the
     * list's useOfficial and operRight flags to shared preferences, replacing the previous values.
     */
    private static void handlePermissionInfo(Context context, int branch, MicroblogInfoExtList microblogInfoExtList) {
        switch (branch) {
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
                break;
            default:
                if (microblogInfoExtList != null) {
                    PermissionConfigInfo info = new PermissionConfigInfo();
                    info.useOfficial = microblogInfoExtList.isUseOfficial();
                    info.operRight = microblogInfoExtList.getOperRight();
                    PermissionConfigInfo.saveToSharedPreference(context, info);
                }
                break;
        }
    }

    /**
     * Does nothing unless dynamic folding is enabled and the list has fold entries. For each fold,
     * it inserts a placeholder right after every item whose mid equals the fold's max mid,
     * modifying the items list in place.
     */
    private static void dealWithFoldInfo(MicroblogInfoExtList microblogInfoExtList, MicroblogScope scope) {
        if (!WeiboComponent.PROPERTY_WEIBO_DYNAMIC_FOLD_ENABLE
            || microblogInfoExtList.getFolds() == null
            || microblogInfoExtList.getFolds().size() <= 0) {
            return;
        }
        //处理折叠微博
        List<MicroblogFoldInfo> foldList = microblogInfoExtList.getFolds();
        List<MicroblogInfoExt> weiboList = microblogInfoExtList.getItems();
        Iterator<MicroblogFoldInfo> iterator = foldList.iterator();
        MicroblogInfoExt microblogInfoExt;
        MicroblogFoldInfo foldInfo;
        while (iterator.hasNext()) {
            foldInfo = iterator.next();
            long maxMid = foldInfo.getMaxMid();
            for (int i = 0; i < weiboList.size(); i++) {
                microblogInfoExt = weiboList.get(i);
                if (microblogInfoExt.getMid() == maxMid) {
                    MicroblogInfoExt foldWeibo = new MicroblogInfoExt();
                    foldWeibo.setCurrentScope(scope);
                    foldWeibo.setScopeType(scope.scopeType);
                    foldWeibo.setScopeId(scope.scopeId);
                    foldWeibo.setFold(foldInfo);
                    foldWeibo.setMid(foldInfo.getMinMid());
                    foldWeibo.setRootStatus(4);
                    // Example: mids [90, 80, 50] and a fold with max 80 and min 60 become [90, 80,
                    // fold(60), 50]. The placeholder carries the fold, the current scope and root
                    // status 4.
                    weiboList.add(i + 1, foldWeibo);
                }
            }

        }


    }

    /**
     * The token records refreshTime as uid, whether to show a tip (pull refresh) and whether this
     * was a forced refresh. The handle returned by postAsyncTask is passed to onRequestPosted so
     * the caller can match the reply.
     */
    private void sendMsgRequestMicroblogExt(MicroblogExtOption option) {
        RequestToken t = new RequestToken();
        t.uid = mRequestParam.refreshTime;
        t.showTip = mIsPullRefresh;
        t.isRefresh = mForceNet;
        int token = UiBusinessHelper.postAsyncTask(mRequestParam.asyncGetHandler, t, option);
        mBridge.onRequestPosted(token);
    }

    /**
     * Notifies the callback first, then logs timing from mBeginTime under the list label.
     */
    private void onLoadFinish(boolean isPullDataSuccessUpdate, GetMicroblogListTask task) {
        mBridge.onLoadFinished(isPullDataSuccessUpdate, task);
        OptimizeUtil.log(getListTypeString(), mBeginTime);
    }

    /**
     * A circle scope is checked first, so it is labelled as the square list whatever its branch.
     * Branches 1 to 4 have their own labels, and any other branch gives an empty string.
     */
    private String getListTypeString() {
        String listType = "";
        if (mScope.isCircleScope()) {
            listType = "广场微博列表";
        } else {
            switch (mScope.branch) {
                case 2:
                    listType = "关注人的微博列表";
                    break;
                case 1:
                    listType = "广场微博列表";
                    break;
                case 3:
                    listType = "个人微博列表";
                    break;
                case 4:
                    listType = "话题微博列表";
                    break;
                default:
                    break;
            }
        }
        return listType;
    }

    /**
     * False whenever the network was not tried, for example when a non-empty cache was used
     * without mForceNet.
     */
    public boolean isNetRequestSuccess() {
        return null != mNetMicroblogList;
    }

    public MicroblogInfoExtList getNetMicroblogList() {
        return mNetMicroblogList;
    }

    public DaoException getDaoException() {
        return mDaoException;
    }

    /**
     * Returns mMaxMid, which is the mid passed in or the one derived from the cache, not a time
     * value.
     */
    public long getLastestMicroblogTimeStamp() {
        return mMaxMid;
    }

    @Override
    public void onPublishProgress(Integer values) {
        publishProgress(values);
    }


    /**
     * Uses the in-memory unsent list for this scope. Only when that list is empty does it rebuild
     * the list from disk cache. Attachments are then checked, and a non-empty result is stored
     * back.
     */
    private void putCachedFailList() {
        List<MicroblogInfoExt> failList = LocalMicroblogManager.getMicroblogList(mScope, mViewConfig.bizContextId);
        if (failList == null || failList.isEmpty()) {
            MicroblogInfoDao microblogInfoDao = new MicroblogInfoDao();
            List<MicroblogInfoExt> diskCacheList = microblogInfoDao.queryCachedBlogs(GlobalSetting.getUid(), mRequestParam.getUid(),
                    mScope, mViewConfig.bizContextId);
            //公共范围时，合并我的学校范围中的缓存微博
            MicroblogScope ss = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
            // For a public scope outside branch 17, cached posts from the user's school scope are
            // merged in as well.
            if (ss != null && mScope.branch != 17 && mScope.isPublicScope()) {
                List<MicroblogInfoExt> tmp = microblogInfoDao.queryCachedBlogs(GlobalSetting.getUid(), mRequestParam.getUid(), ss,
                                                                               mViewConfig.bizContextId);
                if (tmp != null) {
                    for (MicroblogInfoExt microblogInfoExt : tmp) {
                        // The merged posts have their scope id and type rewritten to "0" so that
                        // they belong to the public scope. This changes the objects returned by
                        // the DAO.
                        microblogInfoExt.getPostParam().getScope().scopeId = "0";
                        microblogInfoExt.getPostParam().getScope().scopeType = "0";
                    }
                    if (diskCacheList == null) {
                        diskCacheList = new ArrayList<>();
                    }
                    diskCacheList.addAll(tmp);
                }
            }
            if (diskCacheList != null && !diskCacheList.isEmpty()) {
                failList = new ArrayList<>();
                failList.addAll(diskCacheList);
            }
        }

        // Runs on the in-memory list too, not just on a list rebuilt from disk.
        checkWithAttachInfo(failList);
        if (failList != null && !failList.isEmpty()) {
            LocalMicroblogManager.setLocalMicroblogList(mScope, failList, mViewConfig.bizContextId);
        }
    }


    /**
     * A null or empty list is ignored. Otherwise each post is checked on its own.
     */
    private void checkWithAttachInfo(List<MicroblogInfoExt> microblogInfoExtList) {
        if (microblogInfoExtList == null || microblogInfoExtList.isEmpty()) {
            return;
        }
        for (MicroblogInfoExt microblogInfoExt : microblogInfoExtList) {
            checkWithAttachInfo(microblogInfoExt);
        }
    }

    /**
     * Removes attachments whose local files are gone, so that resending a post does not point at
     * missing media.
     */
    private void checkWithAttachInfo(MicroblogInfoExt microblogInfoExt) {
        PostParam param = microblogInfoExt.getPostParam();
        if (param != null) {
            if (param.getLocalImgPathList() != null) {
                List<AttachInfo> resList = param.getLocalImgPathList();
                boolean hasChanged = false;
                for (AttachInfo info : resList) {
                    String path = info.getUri();
                    // Example: with three images where one file was deleted, the loop stops at
                    // that file and the whole image list is cleared, not just the missing entry.
                    // Audio and video are each checked separately.
                    if (TextUtils.isEmpty(path) || !(new File(path).exists())) {
                        hasChanged = true;
                        break;
                    }
                }
                if (hasChanged) {
                    param.setLocalImgPathList(null);
                }
            }

            if (param.getAudioInfo() != null) {
                String path = param.getAudioInfo().getUri();
                if (TextUtils.isEmpty(path) || !(new File(path).exists())) {
                    param.setAudioInfo(null);
                }
            }

            if (param.getVideoInfo() != null) {
                String path = param.getVideoInfo().getUri();
                if (TextUtils.isEmpty(path) || !(new File(path).exists())) {
                    param.setVideoInfo(null);
                }
            }
        }
    }

    /**
     * 批量获取图片排版
     */
    private void batchFetchImageLayout(List<MicroblogInfoExt> mItems) {
        // Starts a layout load for each distinct layout uri that has no layout bean yet. It does
        // not wait for the loads and does not change the items.
        if (mItems != null && !mItems.isEmpty()) {
            List<String> layoutUris = new ArrayList<>();
            for (MicroblogInfoExt item : mItems) {
                if (!TextUtils.isEmpty(item.getLayoutUri())) {
                    String layoutUri = item.getLayoutUri();
                    // The uri list only tracks loads started in this call, so duplicate uris in
                    // one page start a single load.
                    if (!layoutUris.contains(layoutUri)) {
                        //如果没有查询过
                        LayoutBean layoutBean = ImageLayoutManager.getInstance().getLayoutBeanUsingId("", layoutUri);
                        if (layoutBean == null) {
                            layoutUris.add(layoutUri);
                            //触发获取
                            ImageLayoutManager.getInstance().loadImageLayoutById(layoutUri);
                        }
                    }
                }
            }
        }
    }

    /**
     * 批量获取所属圈子名
     */
    private void batchFetchScopeName(List<MicroblogInfoExt> mItems) {
        // Runs only for circle views. Items that already have a scope name keep it, and cached
        // names are applied first.
        if (mViewConfig.isBelongCircle && mItems != null && !mItems.isEmpty()) {
            List<String> scopeTypes = new ArrayList<>();
            for (MicroblogInfoExt item : mItems) {
                if (!TextUtils.isEmpty(item.getScopeName())) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.getScopeType())) {
                    String scopeType = item.getScopeType();
                    if (ScopeNameManager.getInstance().getScopeNames().containsKey(scopeType)) {
                        item.setScopeName(ScopeNameManager.getInstance().getScopeNames().get(scopeType));
                    } else {
                        if (!scopeTypes.contains(scopeType)) {
                            scopeTypes.add(scopeType);
                        }
                    }
                }
            }
            // Unknown types are fetched in one call, and the second pass re-reads the name map
            // afterwards, so an item is named only if its type is present by then.
            if (!scopeTypes.isEmpty()) {
                ScopeNameManager.getInstance().fetchScopeNames(scopeTypes);
                //Filter again before show
                for (MicroblogInfoExt item : mItems) {
                    if (!TextUtils.isEmpty(item.getScopeName())) {
                        continue;
                    }
                    String scopeType = item.getScopeType();
                    if (ScopeNameManager.getInstance().getScopeNames().containsKey(scopeType)) {
                        item.setScopeName(ScopeNameManager.getInstance().getScopeNames().get(scopeType));
                    }
                }
            }
        }
    }

    /**
     * 批量过滤替换拉黑用户
     */
    private void batchFilterPullBlack(List<MicroblogInfoExt> mItems) {

        // Null or empty lists are left as they are.
        if (mItems == null || mItems.isEmpty()) {
            return;
        }

        //个人微博及游客不需要过滤拉黑用户
        if (mScope.branch == 3 || UCManager.getInstance().isGuest()) {
            return;
        }

        // The uids are de-duplicated so that the blacklist is queried once per author for the
        // whole page.
        List<Long> uids = new ArrayList<>();
        for (MicroblogInfoExt item : mItems) {
            long uid = item.getUid();
            if (!uids.contains(uid)) {
                uids.add(uid);
            }
        }

        HashMap<Long, Boolean> uidMap = PullBlackManager.INSTANCE.checkSomePersonInMyBlackList(uids);

        // The flag is set only for uids present in the result map. Items missing from the map keep
        // their current flag.
        for (MicroblogInfoExt item : mItems) {
            long uid = item.getUid();
            Boolean isPullBlack = uidMap.get(uid);
            if (isPullBlack != null) {
                item.setPullBlack(isPullBlack);
            }
        }
    }

    /**
     * Key that the callback's getCacheParams map may use to supply the starting offset for the
     * cache query.
     */
    public final static String CACHE_LIST_ITEM_OFFSET = "cache_list_item_offset";


}
