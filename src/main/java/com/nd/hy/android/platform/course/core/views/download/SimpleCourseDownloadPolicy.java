/*
 * Provides list-item layouts and view holders for a course catalog screen where resources are
 * picked for download and their download state is shown. Layout ids and holders are chosen from
 * the item type (chapter, part or resource) and from whether the device is in pad mode. A resource
 * row shows a selection checkbox, a lock icon, a type icon with a duration or count label, and
 * progress read from ResourceStatusProvider. Tapping a row either toggles the checkbox or pauses
 * and resumes its task through DownloadManager. Which resources are checked, and which may be
 * checked, is decided outside this code through OnResourceCheckedBridge, which must be set before
 * resource rows are populated or tapped.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.widget.CircleProgressBar;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * Serializable so the policy can be passed along as a serializable value; only the bridge field is
 * excluded from serialization.
 */
public class SimpleCourseDownloadPolicy implements Serializable {

    /**
     * Transient, so it is null after deserialization and must be set again through the setter
     * before any ResourceViewHolder binds or handles a tap.
     */
    transient OnResourceCheckedBridge mOnResourceCheckedBridge;

    public SimpleCourseDownloadPolicy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the bridge that every ResourceViewHolder created from this instance reads when it
     * populates a row and when its checkbox changes.
     */
    public void setOnResourceCheckedBridge(OnResourceCheckedBridge onResourceCheckedBridge) {
        mOnResourceCheckedBridge = onResourceCheckedBridge;
    }

    /**
     * Returns the pad variant of each layout when CourseDeviceModeUtil reports pad mode and the
     * phone variant otherwise; any other item type throws IllegalArgumentException.
     */
    public int getItemLayoutId(ItemType itemType) {
        int resId;
        switch (itemType) {
            case CHAPTER:
                resId = CourseDeviceModeUtil.isPad()
                    ? R.layout.pad_ele_cs_list_item_study_chapter
                    : R.layout.ele_cs_list_item_study_chapter;
                break;
            case PART:
                resId = CourseDeviceModeUtil.isPad()
                    ? R.layout.pad_ele_cs_list_item_study_part
                    : R.layout.ele_cs_list_item_study_part;
                break;
            case RESOURCE:
                resId = CourseDeviceModeUtil.isPad()
                    ? R.layout.pad_ele_cs_list_item_study_dl_res
                    : R.layout.ele_cs_list_item_study_dl_res;
                break;
            default:
                throw new IllegalArgumentException("error type");
        }
        return resId;
    }

    /**
     * Chapters get a tablet or phone holder by device mode, while parts and resources use one
     * holder class in both modes; any other type throws IllegalArgumentException.
     */
    public BaseStudyViewHolder getViewHolderFromType(View rootView, ItemType type) {
        BaseStudyViewHolder viewHolder;
        switch (type) {
            case CHAPTER:
                viewHolder = CourseDeviceModeUtil.isPad()
                    ? new ChapterTabletViewHolder(rootView)
                    : new ChapterPhoneViewHolder(rootView);
                break;
            case PART:
                viewHolder = new PartViewHolder(rootView);
                break;
            case RESOURCE:
                viewHolder = new ResourceViewHolder(rootView);
                break;
            default:
                throw new IllegalArgumentException("error type");
        }
        return viewHolder;
    }

    /**
     * Inner (non-static) so that it can reach the enclosing policy's bridge field.
     */
    public class ResourceViewHolder extends BaseStudyViewHolder<PlatformResource> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        CheckBox mCbCheckbox;
        ImageView mIvStatus;
        ImageView mIvStatusPause;

        ImageView mIvResLock;
        TextView mTvResTitle;
        TextView mTvResTypeInfo;
        TextView mTvResDlSize;
        CircleProgressBar mCpbProgressBar;

        View mRootView;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Caches the child views once per inflated row so that repeated populate calls on a
         * recycled row skip the lookups.
         */
        @Override
        public void onBindView(View view) {
            mRootView = view;
            mCbCheckbox = (CheckBox) view.findViewById(R.id.cb_checkbox);
            mIvResLock = (ImageView) view.findViewById(R.id.iv_lock);
            mTvResTitle = (TextView) view.findViewById(R.id.tv_res_title);
            mTvResTypeInfo = (TextView) view.findViewById(R.id.tv_res_type_info);
            mTvResDlSize = (TextView) view.findViewById(R.id.tv_res_dl_size);
            mCpbProgressBar = (CircleProgressBar) view.findViewById(R.id.cpb_progressBar);
            mIvStatus = (ImageView) view.findViewById(R.id.iv_status);
            mIvStatusPause = (ImageView) view.findViewById(R.id.iv_status_pause);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformResource> item) {

            // The item is kept as the root view's tag so that onClick and onCheckedChanged, which
            // get no item argument, can read back the resource this row currently shows.
            mRootView.setTag(item);
            mTvResTitle.setText(item.getTitle());

            if (item.getData().getType() != null) {

                final ResourceType resourceType = item.getData().getType();


                // The same icon is used for every resource type; the type's resource level chosen
                // below selects which image it shows.
                final int leftIconResId = CourseDeviceModeUtil.isPad()
                    ? R.drawable.ele_cs_pad_ic_res_type_levels
                    : R.drawable.ele_cs_ic_res_type_levels;;

                // On API 17+ with a right-to-left layout the icon goes in the end slot, index 2
                // (right) of the compound drawables; otherwise it goes in index 0 (left). The
                // index read back must match the slot set just before it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && AppContextUtil.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, leftIconResId, 0);
                    mTvResTypeInfo.getCompoundDrawables()[2].setLevel(item.getData().getType().getResLevel());
                } else {
                    mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(leftIconResId, 0, 0, 0);
                    mTvResTypeInfo.getCompoundDrawables()[0].setLevel(item.getData().getType().getResLevel());
                }

                // Only these seven types can be selected or show download state; every other type
                // falls to the final else branch, which disables the checkbox and hides all
                // download indicators.
                if (resourceType == ResourceType.DOCUMENT
                        || resourceType == ResourceType.VIDEO
                        || resourceType == ResourceType.VR
                        || resourceType == ResourceType.NDR_DOCUMENT
                        || resourceType == ResourceType.NDR_VIDEO
                        || resourceType == ResourceType.NDR_VR
                        || resourceType == ResourceType.PANORAMA) {

                    // The bridge decides whether this resource may be selected; when it may, the
                    // lock icon is hidden regardless of the resource status.
                    if (getCheckBoxEnabled(item.getData())) {
                        mIvResLock.setVisibility(View.GONE);
                        // Reads back the tag set at the top of this method, so it refers to the
                        // item being populated.
                        CatalogListItem<PlatformResource> item_tag = (CatalogListItem<PlatformResource>) mRootView.getTag();
                        if (item_tag != null) {
                            // The listener is cleared before setChecked so that restoring the
                            // stored state on a recycled row does not call back into the bridge as
                            // if the user had changed it, then it is attached again.
                            mCbCheckbox.setOnCheckedChangeListener(null);
                            mCbCheckbox.setChecked(mOnResourceCheckedBridge.isResourceChecked(item_tag.getData()));
                            mCbCheckbox.setOnCheckedChangeListener(this);
                            mCbCheckbox.setEnabled(true);
                        } else {
                            mCbCheckbox.setEnabled(false);
                        }
                    } else {
                        // A disabled checkbox also makes a row tap act on the download task
                        // instead of toggling selection.
                        mCbCheckbox.setEnabled(false);
                        if (item.getData().getStatus() != null
                                && item.getData().getStatus() == ResourceStatus.LOCK) {
                            mIvResLock.setVisibility(View.VISIBLE);
                        } else {
                            mIvResLock.setVisibility(View.GONE);
                        }
                    }

                    ResDownloadStatus resDownloadStatus = null;

                    // Locked resources never look up a download status, so they always end with
                    // their download indicators hidden.
                    if (item.getData().getStatus() == null
                            || item.getData().getStatus() != ResourceStatus.LOCK) {
                        resDownloadStatus = getResDownloadStatus(item.getData().getType(), item.getData().getUuid());
                    }
                    if (resDownloadStatus == null) {
                        hideDownloadInfo();
                    } else {

                        // The size label is shown only when a positive file size is known.
                        if (resDownloadStatus.getFileSize() > 0) {
                            // Downloaded bytes are estimated from the percentage: a file size of
                            // 2048 at progress 50 gives 1024, shown as "1.00K / 2.00K".
                            mTvResDlSize.setText(formatSize2Str(resDownloadStatus.getFileSize() * resDownloadStatus.getProgress() / 100f) + " / " + formatSize2Str(resDownloadStatus.getFileSize()));
                            mTvResDlSize.setVisibility(View.VISIBLE);
                        } else {
                            mTvResDlSize.setVisibility(View.GONE);
                        }

                        //下载状态
                        if (resDownloadStatus.isForbidDownload()) {
                            // Download is forbidden for this resource, so progress, pause and
                            // status icons are all hidden.
                            mCpbProgressBar.setVisibility(View.GONE);
                            mIvStatusPause.setVisibility(View.GONE);
                            mIvStatus.setVisibility(View.GONE);
                        } else if (resDownloadStatus.isWaitingDownload()) {
                            // Waiting-to-download takes precedence over the task's own status and
                            // shows the waiting icon.
                            mCpbProgressBar.setVisibility(View.GONE);
                            mIvStatusPause.setVisibility(View.GONE);
                            mIvStatus.setVisibility(View.VISIBLE);
                            mIvStatus.setBackgroundResource(R.drawable.ele_cs_ic_dl_page_res_waiting);
                        } else if (resDownloadStatus.getStatus().isPause()
                                || resDownloadStatus.getStatus().isPreparing()
                                || resDownloadStatus.getStatus().isDownloading()
                                || resDownloadStatus.getStatus().isCompleted()) {
                            // Paused, preparing, downloading and completed tasks all show the
                            // circular progress; the pause overlay appears only when paused.
                            mCpbProgressBar.setVisibility(View.VISIBLE);
                            mIvStatusPause.setVisibility(resDownloadStatus.getStatus().isPause() ? View.VISIBLE : View.GONE);
                            mIvStatus.setVisibility(View.GONE);
                            mCpbProgressBar.setProgress(resDownloadStatus.getProgress());
                        } else {
                            mCpbProgressBar.setVisibility(View.GONE);
                            mIvStatusPause.setVisibility(View.GONE);

                            // Remaining statuses hide the progress and show an icon only for
                            // waiting or error.
                            if (resDownloadStatus.getStatus().isWaiting()) {
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setBackgroundResource(R.drawable.ele_cs_ic_dl_page_res_waiting);
                            } else if (resDownloadStatus.getStatus().isError()) {
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setBackgroundResource(R.drawable.ele_cs_ic_dl_page_res_wrong);
                            } else {
                                mIvStatus.setVisibility(View.GONE);
                            }

                        }
                    }
                } else {
                    mIvResLock.setVisibility(View.GONE);
                    mCbCheckbox.setEnabled(false);
                    hideDownloadInfo();
                }

            } else {
                Log.w("DownloadPolicy", "ResourceType is null");
                mCbCheckbox.setEnabled(false);
                hideDownloadInfo();
            }

            mTvResTypeInfo.setText(formatLength(item.getData()));
            // The click listener is set on every populate, after the tag, so a tap always acts on
            // the item shown now.
            mRootView.setOnClickListener(this);

        }

        /**
         * Delegates to the bridge; throws NullPointerException if the bridge was never set.
         */
        boolean getCheckBoxEnabled(PlatformResource platformResource) {
            return mOnResourceCheckedBridge.isCheckBoxEnabled(platformResource);
        }

        /**
         * Hides every download indicator, including the size label, for rows with no applicable
         * download state.
         */
        void hideDownloadInfo() {
            mCpbProgressBar.setVisibility(View.GONE);
            mIvStatusPause.setVisibility(View.GONE);
            mIvStatus.setVisibility(View.GONE);
            mTvResDlSize.setVisibility(View.GONE);
        }

        /**
         * Looks the status up by resource type and uuid; a null result means there is nothing to
         * show for the row.
         */
        ResDownloadStatus getResDownloadStatus(ResourceType resourceType, String id) {
            return ResourceStatusProvider.INSTANCE.getDownloadStatus(resourceType, id);
        }

        @Override
        public void onClick(View v) {
            // The holder registers itself only on the root view, so other views never reach this
            // handler.
            if (v == mRootView) {
                // Toggling the checkbox fires onCheckedChanged, which reports the new state to the
                // bridge.
                if (mCbCheckbox.isEnabled()) {
                    mCbCheckbox.setChecked(!mCbCheckbox.isChecked());
                } else {
                    // Without selection enabled, a tap on an unlocked row controls its download
                    // task; a tap on a locked row does nothing.
                    CatalogListItem<PlatformResource> item_tag = (CatalogListItem<PlatformResource>) mRootView.getTag();
                    boolean lockStatus = item_tag != null && item_tag.getData().getStatus()!=null && item_tag.getData().getStatus() == ResourceStatus.LOCK;
                    if (item_tag != null && !lockStatus) {
                        ResDownloadStatus resDownloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(item_tag.getData().getType(), item_tag.getData().getUuid());

                        // A null status is handled like a forbidden download and falls to the
                        // toast branch.
                        if (resDownloadStatus != null && !resDownloadStatus.isForbidDownload()) {
                            // The task id is fetched with the same type and uuid used for the
                            // status lookup.
                            long taskId = ResourceStatusProvider.INSTANCE.getDownloadTaskId(item_tag.getData().getType(), item_tag.getData().getUuid());
                            final DownloadStatus status = resDownloadStatus.getStatus();

                            // Active tasks (waiting, preparing, downloading) are paused, paused or
                            // failed ones are restarted, and completed tasks are left as they are.
                            if (status.isWaiting()
                                    || status.isPreparing()
                                    || status.isDownloading()) {
                                DownloadManager.getInstance().pause(taskId);
                            } else if (status.isPause() || status.isError()) {
                                DownloadManager.getInstance().start(taskId);
                            }
                        } else {
                            if (!CourseDeviceModeUtil.isPad()) {
                                ToastUtil.showShort(R.string.ele_cs_copyright_restrain);
                            }
                        }


                    }
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Forwards the row's resource and new state to the bridge, which owns selection; it
            // fires only when the listener is attached, and populate detaches it while restoring
            // state.
            mOnResourceCheckedBridge.onCheckedChanged(((CatalogListItem<PlatformResource>) mRootView.getTag()).getData(), isChecked);
        }

        /**
         * Builds the label after the type icon: video durations as a time string, document page
         * counts and exercise question counts from the localized formats; other types and a null
         * type give an empty string.
         */
        String formatLength(PlatformResource resource) {
            String format = "";
            if (resource.getType() == null) {
                return format;
            }

            //显示时长
            switch (resource.getType()) {
                case VIDEO:
                    // The duration is multiplied by 1000 before being passed as milliseconds, so
                    // for videos it is read as seconds.
                    format = TimeUtils.millisToString(resource.getDuration() * 1000L, false);
                    break;
                case DOCUMENT:
                    // For documents the duration field holds the number filled into the page-count
                    // text.
                    format = String.format(AppContextUtil.getString(R.string.ele_cs_doc_page), resource.getDuration());
                    break;
                case EXERCISE:
                    format = String.format(AppContextUtil.getString(R.string.ele_cs_exercise_question), resource.getDuration());
                    break;
            }

            return format;
        }

        /**
         * 将文件大小转换为字符串
         */
        public String formatSize2Str(double millis) {

            // Units step by 1024: values under 1024 print as bytes, then K, M and G; 1536 gives
            // "1.50K", and 3 * 1024 * 1024 gives "3.00M".
            int M = 1024;
            long HM = 1024 * 1024;
            long HHM = HM * 1024;

            String strSize;
            if (millis < M) {//less
                strSize = String.format("%.2fB", millis);
            } else if (millis >= M && millis < HM) {//M
                strSize = String.format("%.2fK", millis / M);
            } else if (millis >= HM && millis < HHM) {//HM
                strSize = String.format("%.2fM", millis / HM);
            } else if (millis >= HHM) {//HHM
                strSize = String.format("%.2fG", millis / HHM);
            } else {
                // Only a NaN input fails every comparison above and reaches this branch.
                strSize = String.format("%.2fbytes", millis);
            }
            return strSize;
        }
    }

    /**
     * Pad-mode chapter header with a title and an arrow showing whether the chapter is expanded.
     */
    public static class ChapterTabletViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;
        protected ImageView mIvArrow;

        public ChapterTabletViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onBindView(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_catalog_title);
            mIvArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> item) {
            PlatformCatalog platformCatalog = item.getData();
            if (platformCatalog != null) {
                mTvTitle.setText(platformCatalog.getTitle());
                // Rotating 180 degrees about the X axis flips the arrow vertically for collapsed
                // chapters; expanded chapters show it unrotated. A null catalog leaves the
                // previous title and arrow in place.
                int rotationX = item.isExpanded() ? 0 : 180;
                mIvArrow.setRotationX(rotationX);
            }
        }
    }

    /**
     * Phone-mode chapter header showing only the title; a null catalog leaves the previous title
     * in place.
     */
    public static class ChapterPhoneViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;

        public ChapterPhoneViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onBindView(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_catalog_title);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<PlatformCatalog> item) {
            PlatformCatalog platformCatalog = item.getData();
            if (platformCatalog != null) {
                mTvTitle.setText(platformCatalog.getTitle());
            }
        }
    }

    /**
     * Part rows reuse the phone chapter binding, so a part shows only its title in both device
     * modes.
     */
    public static class PartViewHolder extends ChapterPhoneViewHolder {
        public PartViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Connects the resource rows to the selection state held by the caller.
     */
    public interface OnResourceCheckedBridge {
        /**
         * Supplies the checked state restored on each populate.
         */
        boolean isResourceChecked(PlatformResource platformResource);

        /**
         * Decides whether the checkbox is enabled; a disabled checkbox makes a row tap control the
         * download task instead.
         */
        boolean isCheckBoxEnabled(PlatformResource platformResource);

        /**
         * Receives every change of the row checkbox, whether from the checkbox itself or from a
         * tap on the row.
         */
        void onCheckedChanged(PlatformResource platformResource, boolean isChecked);
    }
}
