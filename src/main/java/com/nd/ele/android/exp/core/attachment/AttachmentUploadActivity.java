/*
 * Shows periodic upload groups in an expandable list, each group holding upload tasks keyed by
 * session id, and lets the user pause or restart a task by tapping it. The group list arrives
 * through launch as a serialized extra, under the same key the restored field uses, and initViews
 * sorts it before handing it to the adapter. Two bus events keep the screen current: a countdown
 * event stores the remaining millis on the groups that hold its session, and a state change event
 * copies percent and status into the matching task row, then re-sorts and resets the adapter data.
 * Sorting puts fully uploaded groups first and, inside a session, unfinished tasks first.
 */
package com.nd.ele.android.exp.core.attachment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.data.model.UploadReportCountDown;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 上传列表界面
 */
@SuppressWarnings("Convert2Diamond")
public class AttachmentUploadActivity extends BaseCoreCompatActivity {

    private static final String DATA = "data";
    private static final String SHOW_DEADLINE_TIME = "showDeadlineTime";

    private ExpComSkinHeader mSimpleHeader;

    private ExpandableListView mListView;

    /**
     * Filled under the same key launch writes; replaced by a newly built sorted list in initViews
     * and after each state change, so the adapter must be handed the new list each time.
     */
    @Restore(value = DATA)
    private List<PeriodicUploadTaskInfo> mList;

    private AttachmentUploadAdapter mAdapter;

    /**
     * Read under the key launch writes and passed unchanged to the adapter.
     */
    @Restore(value = SHOW_DEADLINE_TIME)
    private boolean mIsShowDeadlineTime;

    /**
     * The list travels as a Serializable, which is why an ArrayList is required here rather than
     * any List.
     */
    public static void launch(Context context, ArrayList<PeriodicUploadTaskInfo> taskInfoArrayList, boolean isShowDeadlineTime){
        Intent intent = new Intent(context, AttachmentUploadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, taskInfoArrayList);
        bundle.putBoolean(SHOW_DEADLINE_TIME, isShowDeadlineTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_attachment_upload;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews(){
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_core_title_activity_upload_list);
        mListView = (ExpandableListView) findView(R.id.expand_list);
        // Sorting runs before the adapter is built, so the first render already has done groups
        // ahead of unfinished ones.
        mList = sortData(mList);
        mAdapter = new AttachmentUploadAdapter(this, mList, mIsShowDeadlineTime);
        mListView.setAdapter(mAdapter);
        // With exactly one group it starts expanded; with several, all start collapsed.
        if(mAdapter.getGroupCount() == 1){
            mListView.expandGroup(0);
        }
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The state is read before toggling, so setIndicatorState receives the old flag:
                // true means the group is now collapsing.
                boolean expand = parent.isGroupExpanded(groupPosition);
                if(expand) {
                    parent.collapseGroup(groupPosition);
                }else {
                    parent.expandGroup(groupPosition, true);
                }
                mAdapter.setIndicatorState(groupPosition, expand);
                // Returning true consumes the click, so the list does not run its own expand or
                // collapse on top of this toggle.
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                UploadTaskInfo uploadTaskInfo = (UploadTaskInfo) mAdapter.getChild(groupPosition, childPosition);
                if(uploadTaskInfo != null) {
                    // Paused or failed tasks are put back into the upload manager to run again;
                    // uploading or waiting tasks are paused by dentry id; any other status, such
                    // as success, is left alone.
                    if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_PAUSE && uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_FAIL) {
                        if (uploadTaskInfo.getStatus() == UploadTaskInfo.STATUS_UPLOADING || uploadTaskInfo.getStatus() == UploadTaskInfo.STATUS_WAIT) {
                            AttachmentUploadManager.getInstance().pause(uploadTaskInfo.getDentryId());
                        }
                    }else{
                        AttachmentUploadManager.getInstance().putTask(uploadTaskInfo);
                    }
                }
                return true;
            }
        });

    }

    /** 收到倒计时更新的广播 */
    @ReceiveEvents(name = "ele.exp.core.EVENT_UPLOAD_COUNT_DOWN")
    private void onCountDownRefresh(UploadReportCountDown countDown) {
        // The countdown is stored on each group that holds tasks for its session id, and the
        // adapter is refreshed once for each such group.
        if (countDown != null) {
            String sessionId = countDown.getSesssionId();
            if(mList == null || mList.isEmpty()){
                return;
            }
            for (PeriodicUploadTaskInfo element : mList) {
                List<UploadTaskInfo> uploadTaskInfoList = element.getUploadTaskInfoList(sessionId);
                if(uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()){
                    continue;
                }
                element.putCountDown(sessionId, countDown.getMillisUntilFinished());
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /** 收到上传状态改变广播 */
    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String eventName, String dentryId) {
        if(mList == null || mList.isEmpty()){
            return;
        }
        if(TextUtils.isEmpty(dentryId)){
            return;
        }
        // The current task state is fetched by dentry id; its session id then selects the session
        // inside each group, and its dentry id the row to update.
        UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);
        for (PeriodicUploadTaskInfo element : mList) {
            List<String> sessionIdList = element.getSessionIdList();
            if (sessionIdList == null || sessionIdList.isEmpty()) {
                continue;
            }
            for (String sessionId : sessionIdList) {
                if(sessionId.equals(uploadTaskInfo.getSessionId())) {
                    List<UploadTaskInfo> uploadTaskInfoList = element.getUploadTaskInfoList(sessionId);
                    if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
                        continue;
                    }
                    for (UploadTaskInfo element2 : uploadTaskInfoList) {
                        if(uploadTaskInfo.getDentryId().equals(element2.getDentryId())) {
                            // Only percent and status are copied onto the displayed row; the
                            // re-sort then lets a finished task move among the done rows and its
                            // group move to the done section.
                            element2.setPercent(uploadTaskInfo.getPercent());
                            element2.setStatus(uploadTaskInfo.getStatus());
                            mList = sortData(mList);
                            mAdapter.setData(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits groups into done, where every task in every session has success status, and
     * unfinished; a group with no sessions, or whose sessions hold no tasks, counts as done. As a
     * side effect each checked session's task list is replaced in its group by the sorted version.
     * Example: A all success, start 10; B one failed, start 30; C all success, start 20 come out
     * C, A, B.
     */
    private List<PeriodicUploadTaskInfo> sortData(List<PeriodicUploadTaskInfo> allList) {
        if(allList != null && !allList.isEmpty()){
            List<PeriodicUploadTaskInfo> resultList = new ArrayList<PeriodicUploadTaskInfo>();
            List<PeriodicUploadTaskInfo> unDoneList = new ArrayList<PeriodicUploadTaskInfo>();
            List<PeriodicUploadTaskInfo> doneList = new ArrayList<PeriodicUploadTaskInfo>();
            for (PeriodicUploadTaskInfo element : allList) {
                boolean isAllUploadSuccess = true;
                List<String> sessionIdList = element.getSessionIdList();
                // 没有会话的分组视为已全部上传
                if (sessionIdList != null && !sessionIdList.isEmpty()) {
                    for (String sessionId : sessionIdList) {
                        // Once a non-success task is found, the remaining sessions are skipped, so
                        // their task lists are left in their old order.
                        if(!isAllUploadSuccess){
                            break;
                        }
                        List<UploadTaskInfo> sortList = sortUploadTaskInfo(element.getUploadTaskInfoList(sessionId));
                        Map<String, List<UploadTaskInfo>> map = element.getSessionUploadTaskInfoMap();
                        // The old entry is removed before the sorted list is stored; when the
                        // group has no map nothing is stored, and the sorted list is used only for
                        // the status check below.
                        if(map != null){
                            map.remove(sessionId);
                            element.putUploadTaskInfoList(sessionId, sortList);
                        }
                        if (sortList == null || sortList.isEmpty()) {
                            continue;
                        }
                        for (UploadTaskInfo element2 : sortList) {
                            if(element2.getStatus() != UploadTaskInfo.STATUS_SUCCESS){
                                isAllUploadSuccess = false;
                                break;
                            }
                        }
                    }
                }
                if(isAllUploadSuccess){
                    doneList.add(element);
                }else{
                    unDoneList.add(element);
                }
            }
            Collections.sort(unDoneList, new Comparator<PeriodicUploadTaskInfo>() {
                @Override
                public int compare(PeriodicUploadTaskInfo lhs, PeriodicUploadTaskInfo rhs) {
                    // Compares rhs against lhs, so the later start time sorts first.
                    return Long.compare(TimeUtils.formatLong(rhs.getStartTime()), TimeUtils.formatLong(lhs.getStartTime()));
                }
            });
            Collections.sort(doneList, new Comparator<PeriodicUploadTaskInfo>() {
                @Override
                public int compare(PeriodicUploadTaskInfo lhs, PeriodicUploadTaskInfo rhs) {
                    return Long.compare(TimeUtils.formatLong(rhs.getStartTime()), TimeUtils.formatLong(lhs.getStartTime()));
                }
            });
            // Done groups go ahead of unfinished ones, the opposite of the task order used inside
            // a session.
            resultList.addAll(doneList);
            resultList.addAll(unDoneList);
            return resultList;
        }
        // Null or empty input is returned as is, not copied.
        return allList;
    }

    /**
     * Builds a new list with unfinished tasks first and successful ones after, each part newest
     * create time first; e.g. create times 5 (success), 9 (failed), 7 (waiting) come out 9, 7, 5.
     * Null or empty lists come back unchanged.
     */
    private List<UploadTaskInfo> sortUploadTaskInfo(List<UploadTaskInfo> oldList){
        if(oldList != null && !oldList.isEmpty()){
            List<UploadTaskInfo> resultList = new ArrayList<UploadTaskInfo>();
            List<UploadTaskInfo> unDoneList = new ArrayList<UploadTaskInfo>();
            List<UploadTaskInfo> doneList = new ArrayList<UploadTaskInfo>();
            for (UploadTaskInfo element : oldList) {
                if(element.getStatus() == UploadTaskInfo.STATUS_SUCCESS){
                    doneList.add(element);
                }else{
                    unDoneList.add(element);
                }
            }
            Collections.sort(doneList, new Comparator<UploadTaskInfo>() {
                @Override
                public int compare(UploadTaskInfo lhs, UploadTaskInfo rhs) {
                    return Long.compare(rhs.getCreateTime(), lhs.getCreateTime());
                }
            });
            Collections.sort(unDoneList, new Comparator<UploadTaskInfo>() {
                @Override
                public int compare(UploadTaskInfo lhs, UploadTaskInfo rhs) {
                    return Long.compare(rhs.getCreateTime(), lhs.getCreateTime());
                }
            });
            resultList.addAll(unDoneList);
            resultList.addAll(doneList);
            return resultList;
        }
        return oldList;
    }
}
