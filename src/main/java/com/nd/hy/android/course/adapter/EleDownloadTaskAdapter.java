/*
 * Binds download tasks to RecyclerView rows, showing each task's title, size, status icon and
 * text, resource-type icon and progress from the in-memory status provider. While a row is
 * attached, its holder is registered in a task-id-to-holder map, so download event bundles can
 * refresh just that row. A completion event for a task with no registered holder is remembered and
 * applied when its row attaches again. A set of selected task ids drives the checkboxes in select
 * mode, and every selection change calls notifyDataSetChanged so all rows rebind. Pad layouts add
 * a divider and a go-to-course link, handled only where they were found.
 */
package com.nd.hy.android.course.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.utils.ResourceType;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.ele.common.widget.dialog.CommonDialog;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务 Adapter
 */
public class EleDownloadTaskAdapter extends RecyclerView.Adapter<EleDownloadTaskAdapter.BaseViewHolder>
{

    /**
     * Used by the holders for resources, size formatting, the error dialog and page navigation,
     * since BaseViewHolder is an inner class sharing this adapter's state.
     */
    private Context context;

    /** 任务数据Map **/
    private Map<Long, BaseViewHolder> mTaskViewHolderMapping = new HashMap<Long, BaseViewHolder>();

    /** 任务数据 **/
    private List<DownloadTask> mData;

    /** 任务选择id，用以选择删除操作 **/
    private Set<Long> mSelectIds;

    /**
     * When true, populateView shows the checkboxes and hides the status icon.
     */
    private boolean mIsSelectMode;

    /** 不可见但已完成的任务 **/
    private List<Long> taskCompletedAndInvisible = new ArrayList<Long>();

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getItemCount and getItem once the adapter is notified.
     */
    public EleDownloadTaskAdapter(Context context, List<DownloadTask> data)
    {
        super();
        this.context = context;
        mData = data;
        mSelectIds = new HashSet<Long>();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvTitle;
        TextView tvFileSize;
        TextView tvStatus;
        ImageView ivResourceType;
        ImageView ivStatus;
        CheckBox cbCheckBox;
        ProgressBar pbProgress;
        TextView tvDivider;
        TextView tvGoCourse;

        public BaseViewHolder(View itemView)
        {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvFileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            ivResourceType = (ImageView) itemView.findViewById(R.id.iv_resource_type);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            cbCheckBox = (CheckBox) itemView.findViewById(R.id.cb_checkbox);
            pbProgress = (ProgressBar) itemView.findViewById(R.id.pb_progress);

            // The divider and go-to-course views are looked up only for the pad layout and stay
            // null otherwise, which is why populateView null-checks them.
            if (CourseDeviceModeUtil.isPad())
            {
                tvDivider = (TextView) itemView.findViewById(R.id.tv_divider);
                tvGoCourse = (TextView) itemView.findViewById(R.id.tv_go_course);
            }
        }

        /**
         * 为View设置数据
         * 
         * @param downloadTask
         */
        public void populateView(final DownloadTask downloadTask)
        {
            try
            {
				// The tag lets later refreshes, attach and detach recover which task this recycled
				// row currently shows.
				itemView.setTag(downloadTask);

				// 标题
				tvTitle.setText(downloadTask.getTitle());
				// 选择框
				cbCheckBox.setVisibility(mIsSelectMode ? View.VISIBLE : View.GONE);
				// Checkbox state is reset on every bind because holders are reused across tasks.
				cbCheckBox.setChecked(mSelectIds.contains(downloadTask.getTaskId()));

				// 下载任务状态
				final MemDownloadStatus status = MemDownloadStatusProvider.INSTANCE.getDownloadStatus(downloadTask
						.getTaskId());

				// 下载状态 图标
				if (!mIsSelectMode && status.getStatus() != DownloadStatus.STATUS_COMPLETED)
				{
					// The checks run in a fixed order: forbidden gives level 11, else
					// clock-waiting gives level 10, else the level is the status enum ordinal, so
					// the icon drawable's levels must follow DownloadStatus declaration order.
					ivStatus.setVisibility(View.VISIBLE);
					if (DownloadHelper.isForbidDownload(downloadTask))
					{
						ivStatus.setImageLevel(11);
						ivStatus.setContentDescription(status.getStatus().toPlainTextString());
					}
					else if (DownloadHelper.isWaitingClockDownload(downloadTask, status.getStatus()))
					{
						ivStatus.setImageLevel(10);
						ivStatus.setContentDescription(AppContextUtil.getString(R.string.course_download_status_clock_waiting));
					}
					else
					{
						ivStatus.setImageLevel(status.getStatus().ordinal());
						ivStatus.setContentDescription(status.getStatus().toPlainTextString());
					}

				}
				else
				{
					ivStatus.setVisibility(View.GONE);
				}
				// 专题平台禁止下载
				if (DownloadHelper.isForbidDownload(downloadTask))
				{
					// Pad rows of forbidden tasks get a link that opens the course page; for
					// course id 42 the built URI ends in ecourse?courseId=42, and a task without
					// course info makes the click do nothing.
					if (tvGoCourse != null)
					{
						tvGoCourse.setVisibility(View.VISIBLE);
						tvGoCourse.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								PlatformCourseInfo courseInfo = DownloadHelper.getExtendDataFromTask(
										downloadTask, "repoExtraDataPlatformCourseInfo", PlatformCourseInfo.class);
								if (courseInfo != null)
								{
									StringBuilder stringBuilder = new StringBuilder();
									stringBuilder.append("cmp://com.nd.sdp.component.elearning-course/")
											.append("ecourse").append("?");
									stringBuilder.append("courseId").append("=").append(courseInfo.getCourseId());
									CourseGoPageUtil.goPage(context, stringBuilder.toString());
								}

							}
						});
					}

				}
				else
				{
					if (tvGoCourse != null)
					{
						tvGoCourse.setVisibility(View.GONE);
					}
				}

				// 文件大小
				if (status.getFileSize() == 0)
				{
					tvFileSize.setVisibility(View.GONE);
					if (tvDivider != null)
					{
						tvDivider.setVisibility(View.GONE);
					}
				}
				else
				{
					tvFileSize.setVisibility(View.VISIBLE);
					if (tvDivider != null)
					{
						tvDivider.setVisibility(View.VISIBLE);
					}
					String statusText = status.getFileSize() < 0 ? (context.getResources().getString(R.string.course_size_unknown))
							: Formatter.formatFileSize(context, status.getFileSize());
					tvFileSize.setText(statusText);
				}
				// 下载状态
				itemView.setOnLongClickListener(null);
				// Long-click was just cleared so a recycled row cannot keep an error dialog. Text
				// priority is error, then forbidden, then clock-waiting, then the plain status
				// text; only the error case adds a long-press dialog that shows the raw error
				// string.
				if (status.getStatus() == DownloadStatus.STATUS_ERROR)
				{
					tvStatus.setText(getErrorResId(status.getError(), downloadTask));
					itemView.setOnLongClickListener(new View.OnLongClickListener()
					{

						@Override
						public boolean onLongClick(View v)
						{
							CommonDialog
									.getDefaultBuilder(context)
									.title(R.string.course_download_status_error)
                                    .content(status.getError())
									.build()
									.show();
							// Returning false leaves the long click unconsumed.
							return false;
						}
					});

				}
				else if (DownloadHelper.isForbidDownload(downloadTask))
				{
					tvStatus.setText(getStatusResId(status.getStatus()));
				}
				else if (DownloadHelper.isWaitingClockDownload(downloadTask, status.getStatus()))
				{
					tvStatus.setText(R.string.course_download_status_clock_waiting);
				}
				else
				{
					tvStatus.setText(getStatusResId(status.getStatus()));
				}

				// 图标
				ivResourceType.getDrawable().setLevel(getResourseLevel(downloadTask));

				// 进度条
				if (status.getStatus() == DownloadStatus.STATUS_ERROR)
				{
					// Error rows keep their last progress on the error drawable, completed rows
					// hide the bar, and all others use the pad or phone drawable; the drawable is
					// set on every bind because a reused row may still carry the error one.
					pbProgress.setVisibility(View.VISIBLE);
					pbProgress.setProgressDrawable(context.getResources().getDrawable(
							R.drawable.ele_dl_bg_progressbar_error));
					pbProgress.setProgress(status.getProgress());
				}
				else if (status.getStatus() == DownloadStatus.STATUS_COMPLETED)
				{
					pbProgress.setVisibility(View.GONE);
				}
				else
				{
					pbProgress.setVisibility(View.VISIBLE);
					int drawableResId = CourseDeviceModeUtil.isPad() ? R.drawable.pad_ele_dl_bg_progressbar_normal
							: R.drawable.ele_dl_bg_progressbar_normal;
					pbProgress.setProgressDrawable(context.getResources().getDrawable(drawableResId));
					pbProgress.setProgress(status.getProgress());
				}
			}
            catch (Exception e)
            {
                // Any failure while binding is printed and swallowed, leaving the row only partly
                // updated.
                e.printStackTrace();
            }
        }

        /**
         * 获取资源类型对应的图标等级
         * 
         * @param downloadTask
         * @return
         */
        private int getResourseLevel(DownloadTask downloadTask)
        {
            // The type name is matched by substring, so any name containing VIDEO or DOCUMENT gets
            // that type's level; null or any other name gives level 0.
            String resourseTypeName = getResourseTypeName(downloadTask);

            if (resourseTypeName == null)
            {
                // 没有拿到资源类型
                return 0;
            }
            if (resourseTypeName.contains(ResourceType.VIDEO.name()))
            { // 视频
                return ResourceType.VIDEO.getIconDrawableLevel();
            }
            if (resourseTypeName.contains(ResourceType.DOCUMENT.name()))
            { // 文档
                return ResourceType.DOCUMENT.getIconDrawableLevel();
            }

            return 0;
        }

        /**
         * 获取资源类型名
         * 
         * @param downloadTask
         */
        private String getResourseTypeName(DownloadTask downloadTask)
        {
            List<ResourceRepository> resourceRepositorys = downloadTask.getRepositories();
            String resourseTypeName = null;

            // Only the first repository's extra data is read. No repositories or unparsable JSON
            // leave null, while a missing key makes optString return an empty string, which
            // getResourseLevel also maps to 0.
            if (resourceRepositorys.size() > 0)
            {
                String str = resourceRepositorys.get(0).getExtraData();
                try
                {
                    JSONObject json = new JSONObject(str);
                    resourseTypeName = json.optString("repoExtraDataType");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            return resourseTypeName;
        }

        /**
         * 在任务ViewHolder与tag脱离时使用该ViewHolder获取可使用的taskId 如不是，返回-1
         * 
         * @return
         */
        public long onViewDetachedFromWindow()
        {
            // The tag is set in populateView; a row never populated yields -1.
            DownloadTask tag = (DownloadTask) itemView.getTag();
            return tag != null ? tag.getTaskId() : -1;
        }

        /**
         * 根据下载状态获取状态字符串，下载状态为 {@linkplain DownloadStatus#STATUS_WAITING} // 等待下载 <br/>
         * {@linkplain DownloadStatus#STATUS_PREPARING} // 准备下载 <br/>
         * {@linkplain DownloadStatus#STATUS_DOWNLOADING} // 下载中 <br/>
         * {@linkplain DownloadStatus#STATUS_PAUSE} // 暂停下载 <br/>
         * {@linkplain DownloadStatus#STATUS_PAUSE_FOR_NETWORK} // 网络原因暂停下载 <br/>
         * {@linkplain DownloadStatus#STATUS_ERROR} // 下载失败 <br/>
         * {@linkplain DownloadStatus#STATUS_COMPLETED} // 下载完成 <br/>
         * {@linkplain DownloadStatus#STATUS_UNDEFINED} // 未定义状态 <br/>
         * 
         * @param downloadStatus
         * @return
         */
        private int getStatusResId(DownloadStatus downloadStatus)
        {
            // Statuses with no case keep the undefined text; shutdown pauses share the plain pause
            // text, and STATUS_UNDEFINED falls through into default, which only breaks.
            int statusTextResId = R.string.course_download_status_undefined;
            switch (downloadStatus)
            {
                case STATUS_WAITING:
                    statusTextResId = R.string.course_download_status_waiting;
                    break;
                case STATUS_PREPARING:
                    statusTextResId = R.string.course_download_status_preparing;
                    break;
                case STATUS_DOWNLOADING:
                    statusTextResId = R.string.course_download_status_downloading;
                    break;
                case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                    statusTextResId = R.string.course_download_status_network_change;
                    break;
                case STATUS_PAUSE:
                    statusTextResId = R.string.course_download_status_pause;
                    break;
                case STATUS_PAUSE_FOR_SHUTDOWN:
                    statusTextResId = R.string.course_download_status_pause;
                    break;
                case STATUS_PAUSE_FOR_NETWORK:
                    statusTextResId = R.string.course_download_status_pause_for_network;
                    break;
                case STATUS_ERROR:
                    statusTextResId = R.string.course_download_status_error;
                    break;
                case STATUS_COMPLETED:
                    statusTextResId = R.string.course_download_status_completed;
                    break;
                case STATUS_UNDEFINED:
                    statusTextResId = R.string.course_download_status_undefined;
                default:
                    break;
            }
            return statusTextResId;
        }

    }

    /**
     * 获取数据源
     * 
     * @return
     */
    public List<DownloadTask> getData()
    {
        return mData;
    }

    /**
     * Returns 0 for a null or empty selection set.
     */
    public Integer getSelectedCount(){
        if (mSelectIds != null && !mSelectIds.isEmpty()){
            return mSelectIds.size();
        }else{
            return  0;
        }

    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        // The layout must match the device mode checked in BaseViewHolder, which looks up the
        // pad-only views by the same test.
        int layoutResId = CourseDeviceModeUtil.isPad() ? R.layout.pad_course_dl_item_list_download_task
                : R.layout.course_dl_item_list_download_task;

        View v = LayoutInflater.from(context).inflate(layoutResId, parent, false);

        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        // Binding both fills the row and registers the holder under this task id, so event bundles
        // for the task reach it.
        holder.populateView(getItem(position));
        // 添加监听
        addMonitorTask(getItem(position).getTaskId(), holder);
    }

    public DownloadTask getItem(int position)
    {
        // Null data yields null, but a position outside the list still throws.
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public int getItemCount()
    {
        return (getData() == null) ? 0 : getData().size();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        // The id comes from the row's tag; -1 for an unpopulated row normally matches no map key,
        // so the remove does nothing.
        long taskId = holder.onViewDetachedFromWindow();
        // 将任务的监听移除
        removeMonitorTask(taskId);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        // The tag is set during bind, which runs before attach. If the task finished while its row
        // was off-screen, the pending id is consumed and the row is redrawn; otherwise the holder
        // is registered for events again.
        DownloadTask tag = (DownloadTask) holder.itemView.getTag();
        long taskId = tag.getTaskId();
        if (taskCompletedAndInvisible.contains(taskId))
        {
            taskCompletedAndInvisible.remove(taskId);
            updateDownloadViewHolder(holder);
        }
        else
        {
            addMonitorTask(taskId, holder);
        }
    }

    /**
     * 选择操作
     *
     * @param taskId
     */
    public void select(long taskId)
    {
        // A full rebind is needed so every visible checkbox reflects the set.
        mSelectIds.add(taskId);
        this.notifyDataSetChanged();
    }

    /**
     * 取消选择操作
     *
     * @param taskId
     */
    public void unselect(long taskId)
    {
        // Notifies only when the id was actually selected.
        if (mSelectIds.remove(taskId))
        {
            this.notifyDataSetChanged();
        }
    }

    /**
     * 全选操作
     *
     */
    public void selectAll()
    {
        // Iterates mData directly, so unlike getItemCount it needs a non-null list.
        for (DownloadTask task : mData)
        {
            long taskId = task.getTaskId();
            if (!mSelectIds.contains(taskId))
            {
                mSelectIds.add(taskId);
            }
        }
        this.notifyDataSetChanged();
    }

    public void unselectAll()
    {
        mSelectIds.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 返回任务是否已选中
     * 
     * @param taskId
     * @return
     */
    public boolean isChecked(long taskId)
    {
        return mSelectIds.contains(taskId);
    }

    /**
     * 返回选择中的任务Id集合
     * 
     * @return
     */
    public Set<Long> getSelectTaskId()
    {
        // Returns the live set, so changes by the caller show in the checkboxes at the next bind.
        return mSelectIds;
    }

    /**
     * 是否为选择状态
     * 
     * @return
     */
    public boolean isSelectMode()
    {
        return mIsSelectMode;
    }

    /**
     * 设置选择状态
     * 
     * @param selectMode
     */
    public void setSelectMode(boolean selectMode)
    {
        // Leaving select mode clears the selection; entering it keeps any ids already selected.
        mIsSelectMode = selectMode;
        if (!selectMode)
        {
            mSelectIds.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * 添加监听任务的Map项
     * 
     * @param taskId
     * @param viewHolder
     */
    public void addMonitorTask(long taskId, BaseViewHolder viewHolder)
    {
        mTaskViewHolderMapping.put(taskId, viewHolder);
    }

    /**
     * 移除监听任务的Map项
     * 
     * @param taskId
     */
    public void removeMonitorTask(long taskId)
    {
        mTaskViewHolderMapping.remove(taskId);
    }

    /**
     * 更新Map项中ViewHolder中的数据
     * 
     * @param bundle
     */
    public void updateDownloadViewHolder(Bundle bundle)
    {
        // An event for a registered task refreshes its row; for an unregistered task only
        // completion is recorded, and other events are dropped.
        final long taskId = EventDispatcher.getTaskId(bundle);
        if (mTaskViewHolderMapping.containsKey(taskId))
        {
            BaseViewHolder viewHolder = mTaskViewHolderMapping.get(taskId);
            updateDownloadViewHolder(viewHolder);
        }
        else
        {
            // 任务不可见但已下载完成时记录其id
            if (EventDispatcher.isCompleted(bundle))
            {
                taskCompletedAndInvisible.add(taskId);
            }
        }
    }

	/**
	 * 更新Map项中的ViewHolder中的数据
	 * 
	 * @param holder
	 */
	public void updateDownloadViewHolder(BaseViewHolder holder)
	{
		// The bundle itself is not used here: populateView reads the latest state from
		// MemDownloadStatusProvider by the tagged task's id.
		DownloadTask downloadTask = (DownloadTask) holder.itemView.getTag();
		holder.populateView(downloadTask);
	}

	/**
	 * 获取相应下载失败错误
	 *
	 * @param error
	 */
	private String getErrorResId(String error, DownloadTask downloadTask)
	{

		// Despite its name this returns the message text. Known error constants map to specific
		// strings, while an empty or unknown error keeps the generic error text.
		int errorResId = R.string.course_download_status_error;
		if (!TextUtils.isEmpty(error))
		{
			if (error.equals(Constants.EXCEPTION_FILE_INCOMPLETE))
			{
				errorResId = R.string.ele_cs_dl_ex_file_incomplete;
			}
			else if (error.equals(Constants.EXCEPTION_NETWORK_ERROR))
			{
				errorResId = R.string.ele_cs_dl_ex_network_error;
			}
			else if (error.equals(Constants.EXCEPTION_RESOURCE_CANNOT_REACH))
			{
				errorResId = R.string.ele_cs_dl_ex_resource_cannot_reach;
			}
			else if (error.equals(Constants.EXCEPTION_SERVER_ERROR))
			{
				errorResId = R.string.ele_cs_dl_ex_server_error;
			}
			else if (error.equals(Constants.EXCEPTION_STORAGE_NOT_ENOUGH))
			{
				errorResId = R.string.ele_cs_dl_ex_storage_not_enough;
			}
			else if (error.equals(Constants.EXCEPTION_REPOSITORY_ERROR))
			{
				errorResId = R.string.ele_cs_dl_ex_repository_error;
			}
			else if (error.equals(Constants.EXCEPTION_NETWORK_STATE_ERROR))
			{
				errorResId = R.string.ele_cs_dl_ex_network_state_error;
			}
			else if (error.equals(Constants.EXCEPTION_FILE_SIZE_ERROR))
			{
				errorResId = R.string.ele_cs_dl_ex_file_size_error;
			}
			else if (error.equals(Constants.EXCEPTION_PERMISSION_ERROR))
			{
				errorResId = R.string.ele_cs_dl_ex_permission;
			}
			// 未考虑到的错误类型
		}

		// When the first resource's extra data is exactly "unsopport", the not-supported text is
		// appended; a network error would then read as the network message followed by that text.
		if (downloadTask.getResources() != null && !downloadTask.getResources().isEmpty()
				&& "unsopport".equals(downloadTask.getResources().get(0).getExtraData()))
		{
			return AppContextUtil.getString(errorResId) + AppContextUtil.getString(R.string.ele_cs_dl_not_supported_type);
		}
		else
		{
			return AppContextUtil.getString(errorResId);
		}
	}

}
