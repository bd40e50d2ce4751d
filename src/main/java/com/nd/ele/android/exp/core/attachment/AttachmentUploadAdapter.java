/*
 * Backs an expandable list in which each group is one PeriodicUploadTaskInfo time window, titled
 * with its start and end time, and whose children are the upload tasks of all sessions in that
 * window, flattened in getSessionIdList order. getChildrenCount and getChild walk the sessions in
 * that same order, so a flat child position resolves to one task inside one session's list.
 * getChildView adds a header above the first task of each session, showing an optional
 * minutes-left countdown and the counts of pending and successful uploads. getGroupView records
 * each group's indicator arrow in mIndicators, and setIndicatorState uses that record to swap the
 * arrow, so a position must be bound before its indicator can be set. setData only replaces the
 * list reference.
 */
package com.nd.ele.android.exp.core.attachment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.utils.FormatUtils;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class AttachmentUploadAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<PeriodicUploadTaskInfo> mAttachmentUploadTaskInfoList;
    /**
     * Maps each group position to the indicator ImageView last bound for it in getGroupView. A
     * recycled group view gets registered again under whatever position it is rebound to.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();
    /**
     * Set only in the constructor. When true, each session header shows the countdown line; when
     * false, that line is hidden.
     */
    private boolean mIsShowDeadlineTime;

    public AttachmentUploadAdapter(Context context, List<PeriodicUploadTaskInfo> attachmentUploadTaskInfoList, boolean isShowDeadlineTime) {
        this.mContext = context;
        this.mAttachmentUploadTaskInfoList = attachmentUploadTaskInfoList;
        this.mIsShowDeadlineTime = isShowDeadlineTime;
    }

    public void setData(List<PeriodicUploadTaskInfo> attachmentUploadTaskInfoList) {
        this.mAttachmentUploadTaskInfoList = attachmentUploadTaskInfoList;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return mAttachmentUploadTaskInfoList == null ? 0 : mAttachmentUploadTaskInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Sums the task list sizes of every session in the group, and sessions whose list is null
        // add nothing. For example, sessions A with 2 tasks, B with null and C with 3 give 5
        // children.
        PeriodicUploadTaskInfo attachmentUploadTaskInfo = mAttachmentUploadTaskInfoList.get(groupPosition);
        if (attachmentUploadTaskInfo == null) {
            return 0;
        }
        List<String> sessionIds = attachmentUploadTaskInfo.getSessionIdList();
        int size = 0;
        for (String sessionId : sessionIds) {
            List<UploadTaskInfo> uploadTaskInfoList = attachmentUploadTaskInfo.getUploadTaskInfoList(sessionId);
            if (uploadTaskInfoList != null) {
                size +=  uploadTaskInfoList.size();
            }
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAttachmentUploadTaskInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        PeriodicUploadTaskInfo attachmentUploadTaskInfo = mAttachmentUploadTaskInfoList.get(groupPosition);
        if (attachmentUploadTaskInfo == null) {
            return 0;
        }
        // sum holds the number of tasks in the sessions already passed. For A with 2 tasks and C
        // with 3, childPosition 3 fails 3 < 2 on A (sum becomes 2), then passes 3 < 5 on C and
        // returns C's task at index 1. A position past the total returns null.
        int sum = 0;
        List<String> sessionIds = attachmentUploadTaskInfo.getSessionIdList();
        for (String sessionId : sessionIds) {
            List<UploadTaskInfo> uploadTaskInfoList = attachmentUploadTaskInfo.getUploadTaskInfoList(sessionId);
            if (uploadTaskInfoList != null) {
                if(childPosition < uploadTaskInfoList.size() + sum) {
                    return uploadTaskInfoList.get(childPosition - sum);
                } else {
                    sum +=  uploadTaskInfoList.size();
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their positions, which is what hasStableIds reports as stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        // Two group view types keep the single-group layout and the normal group layout from being
        // recycled into each other.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Type 0 is used exactly when the list has a single group, matching the layout choice in
        // getGroupView.
        return getGroupCount() == 1 ? 0 : 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // A lone group gets a different layout. The group type keeps recycled views matched
            // to the layout they were created with.
            if(getGroupCount() == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_item_group_empty, parent, false);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_item_group, parent, false);
            }
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        PeriodicUploadTaskInfo attachmentUploadTaskInfo = (PeriodicUploadTaskInfo) getGroup(groupPosition);
        // The title fills the date-range string resource with the window's start and end times,
        // each formatted by TimeUtils.dateToYMDhhmmString.
        groupViewHolder.tvName.setText(mContext.getString(R.string.ele_exp_core_date_to_date,
                TimeUtils.dateToYMDhhmmString(attachmentUploadTaskInfo.getStartTime()),
                TimeUtils.dateToYMDhhmmString(attachmentUploadTaskInfo.getEndTime())));

        // The indicator is stored before setIndicatorState is called because that method looks the
        // view up by position and reads no other source.
        mIndicators.put(groupPosition, groupViewHolder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    static class GroupViewHolder {
        private TextView tvName;
        private ImageView ivIndicator;

        public GroupViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
        }
    }

    static class ChildViewHolder{
        private ImageView ivType;
        private TextView tvName;
        private TextView tvSize;
        private LinearLayout llHead;
        private TextView tvTime;
        private TextView tvCount;
        private RingProgressBar rpbResult;
        private TextView tvProgress;
        private ImageView ivStatus;

        public ChildViewHolder(View view){
            ivType = (ImageView) view.findViewById(R.id.iv_type);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSize = (TextView) view.findViewById(R.id.tv_size);
            llHead = (LinearLayout) view.findViewById(R.id.ll_head);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            rpbResult = (RingProgressBar) view.findViewById(R.id.rpb_result);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
            ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        }
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_item_upload_task, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The previous child is read only to decide whether a session header is needed. Child 0
        // always gets one; later children get one only when their session id differs from the
        // previous child's.
        UploadTaskInfo uploadTaskInfo = (UploadTaskInfo) getChild(groupPosition, childPosition);
        UploadTaskInfo preUploadTaskInfo = null;
        if(childPosition != 0) {
            preUploadTaskInfo = (UploadTaskInfo) getChild(groupPosition, childPosition - 1);
        }

        boolean isShowHead = true;
        if(preUploadTaskInfo != null) {
            if (!preUploadTaskInfo.getSessionId().equals(uploadTaskInfo.getSessionId())) {
                isShowHead = true;
            } else {
                isShowHead = false;
            }
        }
        if(isShowHead) {
            childViewHolder.llHead.setVisibility(View.VISIBLE);
            if(mIsShowDeadlineTime) {
                PeriodicUploadTaskInfo attachmentUploadTaskInfo = (PeriodicUploadTaskInfo) getGroup(groupPosition);
                // The countdown for this session is clamped at 0 and then truncated to whole
                // minutes. For example, 150000 ms gives 2 and any negative value gives 0.
                long min = Math.max(attachmentUploadTaskInfo.getCountDown(uploadTaskInfo.getSessionId()), 0) / (1000 * 60);
                String localString = mContext.getString(R.string.ele_exp_core_upload_deadline, min);
                SpannableString sp1 = new SpannableString(localString);
                // The colour span starts where the "%1$d" placeholder sits in the raw template and
                // covers as many characters as min has digits, for example 2 characters for 12.
                int firstIndexAfterEmojiFilter = AppContextUtil.getString(R.string.ele_exp_core_upload_deadline).indexOf("%1$d");
                sp1.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color16)), firstIndexAfterEmojiFilter, firstIndexAfterEmojiFilter + String.valueOf(min).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                childViewHolder.tvTime.setText(sp1);
                childViewHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.tvTime.setVisibility(View.GONE);
            }

            PeriodicUploadTaskInfo periodicUploadTaskInfo = (PeriodicUploadTaskInfo) getGroup(groupPosition);
            // Counts cover every task of this session, not just the visible one. Only
            // STATUS_SUCCESS counts as success; every other status, including paused and failed,
            // is counted as uploading.
            int uploading = 0;
            int uploadSuccess = 0;
            List<UploadTaskInfo> uploadTaskInfoList = periodicUploadTaskInfo.getUploadTaskInfoList(uploadTaskInfo.getSessionId());
            if(uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
                for(UploadTaskInfo info: uploadTaskInfoList) {
                    if(info.getStatus() == UploadTaskInfo.STATUS_SUCCESS) {
                        uploadSuccess++;
                    } else {
                        uploading++;
                    }
                }
            }
            String localString = mContext.getString(R.string.ele_exp_core_upload_status_count, String.valueOf(uploading), String.valueOf(uploadSuccess));
            SpannableString sp2 = new SpannableString(localString);
            // The first count's start comes from the raw template. The second start comes from a
            // string with the first count already inserted but "%2$s" left as literal text, so the
            // index reflects the change in length. For example, "12" replacing the 4-character
            // "%1$s" moves the second placeholder 2 characters to the left.
            int firstIndexAfterEmojiFilter = AppContextUtil.getString(R.string.ele_exp_core_upload_status_count).indexOf("%1$s");
            int secondIndexAfterEmojiFilter = AppContextUtil.getString(R.string.ele_exp_core_upload_status_count, String.valueOf(uploading), "%2$s").indexOf("%2$s");
            sp2.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color14)), firstIndexAfterEmojiFilter, firstIndexAfterEmojiFilter + String.valueOf(uploading).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp2.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color14)), secondIndexAfterEmojiFilter, secondIndexAfterEmojiFilter + String.valueOf(uploadSuccess).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            childViewHolder.tvCount.setText(sp2);
        } else {
            childViewHolder.llHead.setVisibility(View.GONE);
        }

        String filePath = uploadTaskInfo.getLocalPath();
        File uploadFile = new File(filePath);
        // The size text is shown only when the file exists, and is cleared otherwise.
        if(uploadFile.exists()) {
            // Size is read from the local file at bind time, so it follows the file on disk rather
            // than any stored size.
            childViewHolder.tvSize.setText(formetFileSize(uploadFile.length()));
        } else {
            childViewHolder.tvSize.setText("");
        }
        childViewHolder.ivType.setImageResource(FormatUtils.getFileIcon(filePath));
        // The name is the text after the last '/'; a path without '/' is shown whole.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        childViewHolder.tvName.setText(fileName);
        childViewHolder.tvProgress.setText(uploadTaskInfo.getPercent() + "%");
        // The same integer percent drives both the label and the ring, with the ring's maximum
        // given as 100.
        childViewHolder.rpbResult.setProgress(uploadTaskInfo.getPercent(), 100.0F);
        setStateView(childViewHolder.ivStatus, uploadTaskInfo.getStatus());
        return convertView;
    }

    /**
     * Picks the unit by powers of 1024 and formats with "#.00", so two decimals are always
     * printed. For example, 512 gives "512.00B", 1536 gives "1.50KB" and 1048576 gives "1.00MB".
     * Zero returns "0B" before any formatting.
     */
    private String formetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (fileSize == 0) {
            return fileSizeString;
        } else if (fileSize < 1024L) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576L) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824L) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    private void setStateView(ImageView view, int state) {
        // Every branch below sets the view visible again, so the GONE here never lasts past this
        // call. Pause maps to the start icon, while uploading and any unlisted state map to the
        // pause icon.
        view.setVisibility(View.GONE);
        if (state == UploadTaskInfo.STATUS_SUCCESS) {
            // 成功
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.ele_exp_core_ic_upload_status_success);
        } else if (state == UploadTaskInfo.STATUS_FAIL) {
            // 上传失败
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.ele_exp_core_ic_upload_status_fail);
        } else if (state == UploadTaskInfo.STATUS_PAUSE) {
            // 上传暂停
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.ele_exp_core_ic_upload_status_start);
        } else {
            // 上传中及其他状态
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.ele_exp_core_ic_upload_status_pause);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * An expanded group gets the down arrow and a collapsed group the up arrow. The position must
     * already have been bound by getGroupView, because the indicator comes only from mIndicators.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ele_exp_core_ic_down_arrow);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ele_exp_core_ic_up_arrow);
        }
    }
}
