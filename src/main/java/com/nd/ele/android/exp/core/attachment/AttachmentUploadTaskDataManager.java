/*
 * Keeps an in-memory index of the current user's attachment upload tasks, loaded from the local
 * database, grouped by session id and keyed by dentry id, and writes every change back to the
 * database through Rx calls whose results are ignored. init loads the rows on an io thread. On the
 * main thread it then rebuilds both maps, asks the answer service for deadlines so each session
 * with time left gets a progress report manager, and resubmits unfinished tasks to
 * AttachmentUploadManager. Callers then read task info and counts, and push percent, status and
 * report-state changes by dentry id; percent and status changes also post bus events. clear
 * empties the state, stops report managers and subscriptions, and lets the next getInstance build
 * a new object.
 */
package com.nd.ele.android.exp.core.attachment;

import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpUploadTaskInfoDbManager;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.UploadReportState;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AttachmentUploadTaskDataManager {
    private static final String TAG = AttachmentUploadTaskDataManager.class.getSimpleName();
    /**
     * One report manager per session id. It is filled asynchronously once a deadline reply
     * arrives, and only for sessions whose countdown was positive, so a missing key can mean
     * expired, failed or still pending.
     */
    private HashMap<String, ExamUploadProgressReportManager> mReportManagers = new HashMap<>();
    private static volatile AttachmentUploadTaskDataManager mInstance;
    /**
     * Session id to its dentry ids in load or add order. A dentry id appears at most once in each
     * list.
     */
    private Map<String, List<String>> mDentryIdListMap = new HashMap<>();
    /**
     * Dentry id to task object. The same objects appear in the lists built by
     * getUploadTaskInfoList, so setter calls made here are visible to callers who kept those
     * lists.
     */
    private Map<String, UploadTaskInfo> mTaskInfoWithDentryIdMap = new HashMap<>();

    /**
     * Set only in init's success callback. A second init call made before the first load completes
     * runs the load again.
     */
    private boolean mHasInit;
    /**
     * Holds the task restart and deadline subscriptions so clear can cancel them. The single-row
     * DB writes are not added here.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private AttachmentUploadTaskDataManager() {

    }

    /**
     * Double-checked lazy creation. The volatile field ensures the second null check sees a fully
     * constructed object.
     */
    public static AttachmentUploadTaskDataManager getInstance() {
        if (mInstance == null) {
            synchronized (AttachmentUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new AttachmentUploadTaskDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化数据
     */
    public void init() {
        if (!mHasInit) {
            // Errors are swallowed and mHasInit stays false, so a later init call retries the
            // whole load.
            initData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            mHasInit = true;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private Observable<Boolean> initData() {
        // Rows come from the DB for the logged-in user id. Map building is moved to the main
        // thread, and formatData must run before initReportManagers because that method reads
        // mDentryIdListMap through getUploadTaskInfoList.
        return ExpUploadTaskInfoDbManager.getTaskInfoList(UCManagerUtil.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<UploadTaskInfo>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<UploadTaskInfo> uploadTaskInfos) {
                        formatData(uploadTaskInfos);
                        initReportManagers(mDentryIdListMap);
                        startAllTask(uploadTaskInfos);
                        return Observable.just(true);
                    }
                });
    }

    private void startAllTask(final List<UploadTaskInfo> uploadTaskInfoList) {
        if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
            return;
        }

        // defer runs the loop when the io-thread subscription starts, not when the chain is built,
        // so putTask and the DB updates happen off the main thread.
        Subscription subscription = Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                    // Resubmits every task whose status is none of success, pause or stop. Paused
                    // and stopped tasks stay idle until something else restarts them.
                    if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS
                            && uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_PAUSE
                            && uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_STOP) {

                        // putTask hands back a fresh task id. It is stored on the task and
                        // persisted so the row matches the running upload.
                        String taskId = AttachmentUploadManager.getInstance().putTask(uploadTaskInfo);
                        uploadTaskInfo.setTaskId(taskId);
                        updateUploadTaskInfo(uploadTaskInfo);
                        ExpLog.d(TAG, "startTasks");
                    }
                }
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        Log.d(TAG, "startTasks success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "startTasks fail: " + throwable.toString());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 根据sessionId获取待上传的附件列表
     *
     * @param sessionId 会话ID
     * @return 附件信息列表
     */
    public List<UploadTaskInfo> getUploadTaskInfoList(String sessionId) {
        // Builds a new list on each call, in the session's dentry order. Ids with no entry in
        // mTaskInfoWithDentryIdMap are skipped. An unknown session or an empty list gives null,
        // not an empty list, so every caller checks both.
        if (mDentryIdListMap != null) {
            List<String> dentryIdList = mDentryIdListMap.get(sessionId);
            if (dentryIdList != null && !dentryIdList.isEmpty()) {
                List<UploadTaskInfo> list = new ArrayList<>(dentryIdList.size());
                for (String dentryId : dentryIdList) {
                    UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
                    if (uploadTaskInfo != null) {
                        list.add(uploadTaskInfo);
                    }
                }
                return list;
            }
        }
        return null;
    }

    /**
     * 根据dentryId获取对应的文件信息
     *
     * @param dentryId 文件唯一标识
     * @return 文件信息
     */
    public UploadTaskInfo getUploadTaskInfo(String dentryId) {
        if (mTaskInfoWithDentryIdMap != null) {
            return mTaskInfoWithDentryIdMap.get(dentryId);
        }
        return null;
    }

    /**
     * 格式化数据，
     * 按照sessionId分类，存储在mDentryIdListMap中
     * 按照dentryId，存储在mTaskInfoWithDentryIdMap中
     *
     * @param uploadTaskInfos 从数据库中获取的所有上传任务信息列表
     */
    private void formatData(List<UploadTaskInfo> uploadTaskInfos) {
        // Clearing first makes a reload replace the earlier state instead of merging with it. A
        // null or empty input therefore leaves both maps empty.
        mDentryIdListMap.clear();
        mTaskInfoWithDentryIdMap.clear();

        if (uploadTaskInfos == null || uploadTaskInfos.isEmpty()) {
            return;
        }

        for (UploadTaskInfo uploadTaskInfo : uploadTaskInfos) {
            String sessionId = uploadTaskInfo.getSessionId();
            String dentryId = uploadTaskInfo.getDentryId();
            List<String> dentryIdList = mDentryIdListMap.get(sessionId);
            if (dentryIdList == null) {
                dentryIdList = new ArrayList<>();
                mDentryIdListMap.put(sessionId, dentryIdList);
            }
            // A duplicate dentry id within a session is listed once, but the put below keeps the
            // last row. For example, two rows for d1 in session s1 give the list [d1] and the map
            // holds the second row.
            if (!dentryIdList.contains(uploadTaskInfo.getDentryId())) {
                dentryIdList.add(uploadTaskInfo.getDentryId());
            }
            mTaskInfoWithDentryIdMap.put(dentryId, uploadTaskInfo);
        }
    }

    /**
     * 为每一个sessionID建立一个上报管理Manager
     *
     * @param dentryIdListMap 数据集
     */
    private void initReportManagers(Map<String, List<String>> dentryIdListMap) {
        // The map starts empty, and entries appear only later in the deadline callback.
        mReportManagers.clear();
        if (dentryIdListMap == null) {
            return;
        }

        // The key set is copied, so the request and the loop below use a fixed list even if
        // mDentryIdListMap changes meanwhile.
        final List<String> sessionIdList = new ArrayList<>(dentryIdListMap.keySet());
        if (sessionIdList != null && !sessionIdList.isEmpty()) {
            // One deadline request covers every session loaded from the DB. The report managers
            // are built in doOnNext on the main thread, so mReportManagers is filled only after
            // the reply arrives.
            Subscription subscription = ExpDataLayerHelper.INSTANCE.getAnswerService().getDeadline(sessionIdList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<AttachmentUploadDeadlineVo>() {
                        @Override
                        public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {
                            for (String sessionId : sessionIdList) {

                                List<UploadTaskInfo> uploadTaskInfoList = getUploadTaskInfoList(sessionId);
                                if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
                                    continue;
                                }
                                // The first task of the session supplies the user paper answer id
                                // and the report interval for the whole session.
                                UploadTaskInfo uploadTaskInfo = uploadTaskInfoList.get(0);
                                Map<String, Long> deadLines = attachmentUploadDeadlineVo.getDeadlines();
                                // The remaining time is computed from two values in the same
                                // reply, so the device clock plays no part. For example, deadline
                                // 10000 and current time 4000 give 6000 and a started manager;
                                // equal values give 0, so no manager is made and
                                // getReportCountDown returns 0.
                                long countDown = deadLines.get(sessionId) - attachmentUploadDeadlineVo.getCurrentTime();
                                if (countDown > 0) {
                                    ExamUploadProgressReportManager examUploadProgressReportManager = new ExamUploadProgressReportManager(sessionId,
                                            uploadTaskInfo.getUserPaperAnswerId(), uploadTaskInfo.getAttachmentUploadProgressReportInterval(),
                                            countDown);
                                    examUploadProgressReportManager.start();
                                    mReportManagers.put(sessionId, examUploadProgressReportManager);
                                }
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AttachmentUploadDeadlineVo>() {
                        @Override
                        public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * 根据sessionID获取上报倒计时
     *
     * @param sessionId 会话
     * @return 倒计时
     */
    public long getReportCountDown(String sessionId) {
        // Returns 0 both when no manager exists and when the manager reports 0, so callers cannot
        // tell the two apart.
        if (mReportManagers != null) {
            ExamUploadProgressReportManager examUploadProgressReportManager = mReportManagers.get(sessionId);
            if (examUploadProgressReportManager != null) {
                return examUploadProgressReportManager.getCountDown();
            }
        }
        return 0;
    }

    /**
     * 更新上报倒计时
     *
     * @param sessionId 会话
     * @param countDown 倒计时
     */
    public void updateReportCountDown(String sessionId, long countDown) {
        // Does nothing for a session without a manager, so the value is not kept for a manager
        // created later.
        if (mReportManagers != null) {
            ExamUploadProgressReportManager examUploadProgressReportManager = mReportManagers.get(sessionId);
            if (examUploadProgressReportManager != null) {
                examUploadProgressReportManager.setCountDown(countDown);
            }
        }
    }

    /**
     * 设置文件上报成功状态
     *
     * @param sessionId 会话
     */
    public void setTaskReportSuccessBySessionId(String sessionId) {
        // Every task in the session is marked through syncSetReportSuccess and persisted, which
        // means one DB update per task.
        if (mDentryIdListMap == null || mDentryIdListMap.isEmpty()) {
            return;
        }
        List<UploadTaskInfo> uploadTaskInfoList = getUploadTaskInfoList(sessionId);
        if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
            return;
        }
        for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
            uploadTaskInfo.syncSetReportSuccess();
            updateUploadTaskInfo(uploadTaskInfo);
        }
    }

    /**
     * 设置文件正在上报
     *
     * @param dentryId dentryId
     */
    public void setTaskReportingByDentryId(String dentryId) {
        // The report state is persisted, but unlike percent and status changes no bus event is
        // posted.
        if (mTaskInfoWithDentryIdMap == null || mTaskInfoWithDentryIdMap.isEmpty()) {
            return;
        }
        UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }
        uploadTaskInfo.setUploadReportState(UploadReportState.REPORTING);
        updateUploadTaskInfo(uploadTaskInfo);
    }

    /**
     * 更新附件上传进度
     *
     * @param dentryId dentryId
     * @param percent  上传进度
     */
    public void setTaskPercent(String dentryId, int percent) {
        // An unknown dentry id or an empty index is ignored silently, and no event is posted.
        if (mTaskInfoWithDentryIdMap == null || mTaskInfoWithDentryIdMap.isEmpty()) {
            return;
        }
        UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }
        uploadTaskInfo.setPercent(percent);

        //更新进度后，变成待上报
        uploadTaskInfo.setUploadReportState(UploadReportState.WAIT_REPORT);
        updateUploadTaskInfo(uploadTaskInfo);
        // The payload is the dentry id, so listeners look up the task through getUploadTaskInfo.
        EventBus.postEvent("ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED", dentryId);
    }

    /**
     * 更改任务状态
     *
     * @param dentryId dentryId
     * @param state    状态
     */
    public void setTaskState(String dentryId, int state) {
        if (mTaskInfoWithDentryIdMap == null || mTaskInfoWithDentryIdMap.isEmpty()) {
            return;
        }
        UploadTaskInfo uploadTaskInfo = mTaskInfoWithDentryIdMap.get(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }
        // The status set here is what startAllTask and getUploadingCount later compare against
        // STATUS_SUCCESS, STATUS_PAUSE and STATUS_STOP.
        uploadTaskInfo.setStatus(state);
        updateUploadTaskInfo(uploadTaskInfo);
        EventBus.postEvent("ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED", dentryId);
    }

    /**
     * 添加待上传文件信息到DB中
     *
     * @param uploadTaskInfo 文件信息
     */
    private void saveUploadTaskInfo(UploadTaskInfo uploadTaskInfo) {
        // Insert with both outcomes ignored. It is not tracked in mSubscriptions, so clear does
        // not cancel it.
        ExpUploadTaskInfoDbManager.saveUploadTaskInfo(uploadTaskInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 更新DB中的文件信息
     *
     * @param uploadTaskInfo 文件
     */
    private void updateUploadTaskInfo(UploadTaskInfo uploadTaskInfo) {
        // Update with both outcomes ignored. It is called after every in-memory change, so the DB
        // row follows the map's task object.
        ExpUploadTaskInfoDbManager.updateUploadTaskInfo(uploadTaskInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 添加待上传文件信息
     *
     * @param uploadTaskInfo 文件信息
     */
    public void addUploadTaskInfo(UploadTaskInfo uploadTaskInfo) {
        // If the dentry id is already known, the map keeps the earlier task object, but the new
        // object is still saved to the DB below.
        if (uploadTaskInfo != null) {
            String sessionId = uploadTaskInfo.getSessionId();
            String dentryId = uploadTaskInfo.getDentryId();
            if (mDentryIdListMap != null) {
                List<String> dentryIdList = mDentryIdListMap.get(sessionId);
                if (dentryIdList == null) {
                    dentryIdList = new ArrayList<>();
                    mDentryIdListMap.put(sessionId, dentryIdList);
                }
                if (!dentryIdList.contains(dentryId)) {
                    dentryIdList.add(dentryId);
                }
            }
            if (mTaskInfoWithDentryIdMap != null && !mTaskInfoWithDentryIdMap.containsKey(dentryId)) {
                mTaskInfoWithDentryIdMap.put(dentryId, uploadTaskInfo);
            }
            // A session that has no key yet gets its own deadline request. The key appears only
            // after the reply, so a second add to the same session before then sends another
            // request.
            if (mReportManagers != null && !mReportManagers.containsKey(sessionId)) {
                createNewReportManager(uploadTaskInfo);
            }
        }

        // The DB save and the count event run only for a non-null task.
        if (uploadTaskInfo == null) {
            return;
        }
        saveUploadTaskInfo(uploadTaskInfo);
        // The session id is the payload, so listeners can refresh that session's counts through
        // getUploadingCount.
        EventBus.postEvent("ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE", uploadTaskInfo.getSessionId());
    }

    /**
     * 从DB和列表中删除指定文件
     *
     * @param dentryId  dentryId属性唯一
     * @param sessionId 会话ID
     */
    public void deleteUploadTaskInfo(String dentryId, String sessionId) {

        // The session id is used only as the event payload. The dentry id stays in the session's
        // list, but getUploadTaskInfoList skips it once the map entry is gone, so counts drop
        // right away.
        if (mTaskInfoWithDentryIdMap == null || TextUtils.isEmpty(dentryId)) {
            return;
        }
        EventBus.postEvent("ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE", sessionId);
        // The running upload is stopped before the task leaves the index and the DB.
        AttachmentUploadManager.getInstance().stop(dentryId);
        mTaskInfoWithDentryIdMap.remove(dentryId);
        deleteUploadTaskInfoFromDb(UcManagerUtil.getUserId(), dentryId);


    }

    /**
     * 删除指定文件
     *
     * @param userId  userId
     * @param dentryId dentryId
     */
    private void deleteUploadTaskInfoFromDb(String userId, String dentryId) {
        // Row delete by user and dentry id, with both outcomes ignored and the subscription not
        // tracked.
        ExpUploadTaskInfoDbManager.deleteTaskInfo(userId, dentryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 为当前的会话创建新的上报管理Manager
     *
     * @param uploadTaskInfo 文件信息
     */
    private void createNewReportManager(final UploadTaskInfo uploadTaskInfo) {
        // Same deadline flow as initReportManagers, but for one session, using the given task's
        // answer id and report interval instead of the session's first task.
        if (uploadTaskInfo != null) {
            final List<String> sessionIdList = new ArrayList<>();
            sessionIdList.add(uploadTaskInfo.getSessionId());
            Subscription subscription = ExpDataLayerHelper.INSTANCE.getAnswerService().getDeadline(sessionIdList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<AttachmentUploadDeadlineVo>() {
                        @Override
                        public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {
                            for (String sessionId : sessionIdList) {
                                Map<String, Long> deadLines = attachmentUploadDeadlineVo.getDeadlines();
                                long countDown = deadLines.get(sessionId) - attachmentUploadDeadlineVo.getCurrentTime();
                                if (countDown > 0) {
                                    ExamUploadProgressReportManager examUploadProgressReportManager = new ExamUploadProgressReportManager(sessionId,
                                            uploadTaskInfo.getUserPaperAnswerId(), uploadTaskInfo.getAttachmentUploadProgressReportInterval(),
                                            countDown);
                                    examUploadProgressReportManager.start();
                                    mReportManagers.put(sessionId, examUploadProgressReportManager);
                                }
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AttachmentUploadDeadlineVo>() {
                        @Override
                        public void call(AttachmentUploadDeadlineVo attachmentUploadDeadlineVo) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * 根据sessionId获取会话内正在上传附件的个数
     *
     * @param sessionId 会话ID
     * @return 正在上传附件的个数
     */
    public int getUploadingCount(String sessionId) {
        // Counts every task not in STATUS_SUCCESS, so paused, stopped and failed tasks count too.
        // For example, statuses success, pause and uploading give 2.
        int count = 0;
        if (TextUtils.isEmpty(sessionId)) {
            return count;
        }

        List<UploadTaskInfo> uploadTaskInfoList = getUploadTaskInfoList(sessionId);
        if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
            return count;
        }

        for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
            if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                count++;
            }
        }
        return count;
    }

    /**
     * 根据sessionId,questionId获取会话内
     * 某个问题的正在上传附件的个数
     *
     * @param sessionId  会话ID
     * @param questionId 问题ID
     * @return 正在上传附件的个数
     */
    public int getUploadingCount(String sessionId, String questionId) {
        // Same count restricted to one question. Calling equals on the argument means a task with
        // a null question id never matches.
        int count = 0;
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(questionId)) {
            return count;
        }

        List<UploadTaskInfo> uploadTaskInfoList = getUploadTaskInfoList(sessionId);
        if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
            return count;
        }

        for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
            if (questionId.equals(uploadTaskInfo.getQuestionId()) && uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                count++;
            }
        }
        return count;
    }

    public void clear() {
        // Nulling the singleton first means later getInstance calls build a new manager, while
        // references already held still point at this emptied one.
        mInstance = null;
        if (mTaskInfoWithDentryIdMap != null) {
            mTaskInfoWithDentryIdMap.clear();
        }
        if (mDentryIdListMap != null) {
            mDentryIdListMap.clear();
        }
        mHasInit = false;
        // The report managers are stopped but left in mReportManagers, unlike the two index maps
        // cleared above.
        stopAllReportManger();
        if (mSubscriptions != null) {
            // CompositeSubscription.clear unsubscribes everything yet keeps the container open for
            // new additions.
            mSubscriptions.clear();
        }
        // Also resets the upload engine, so uploads started by startAllTask or outside this class
        // are dropped along with the index.
        AttachmentUploadManager.getInstance().clear();
    }

    private void stopAllReportManger() {
        if (mReportManagers == null || mReportManagers.isEmpty()) {
            return;
        }
        // Each manager found under a session key is stopped, and the map's contents are left
        // unchanged here.
        Set<String> sessionIdList = mReportManagers.keySet();
        for (String sessionId : sessionIdList) {
            ExamUploadProgressReportManager examUploadProgressReportManager = mReportManagers.get(sessionId);
            if (examUploadProgressReportManager != null) {
                examUploadProgressReportManager.stop();
            }
        }
    }
}
