/*
 * Supplies the course catalog list with a layout and a view holder for each item type, picking
 * tablet or phone variants through CourseDeviceModeUtil.isPad(). A caller gets a layout id from
 * getItemLayoutId, inflates it and passes the root to getViewHolderFromType for the same type;
 * holders look up their child views in onBindView and fill them for each item in onPopulateView.
 * mCatalogVisibleFlag is read only when a resource holder is created, so setCatalogVisibleFlag
 * must come before those rows are built. Resource rows show length, completion level and a
 * downloaded label from ResourceStatusProvider, and phone chapter rows post a lecturer event over
 * EventBus.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;

import java.lang.ref.WeakReference;

public class SimpleCourseStudyPolicy implements ICourseStudyPolicy {

    /**
     * Static, so every policy instance shares the manager from the latest setFragmentManager call;
     * the weak reference does not keep that manager from being collected.
     */
    private static WeakReference<FragmentManager> softFragmentManager;

    /**
     * Only bit 0 is read here, and it turns on the bottom divider of resource rows; the default 7
     * has bit 0 set, so dividers are on unless a caller clears it.
     */
    protected int mCatalogVisibleFlag = 7;

    @Override
    public int getItemLayoutId(ItemType itemType) {
        // CHAPTER, PART and RESOURCE have separate tablet layouts, while HEADER and PLACEHOLDER
        // use one layout on every device; the cases must match getViewHolderFromType, since each
        // holder looks up ids that only its own layout has.
        int layoutId;
        switch (itemType) {
            case CHAPTER:
                layoutId = CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_chapter : R.layout.ele_cs_list_item_study_chapter;
                break;
            case PART:
                layoutId = CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_part : R.layout.ele_cs_list_item_study_part;
                break;
            case RESOURCE:
                layoutId = CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_list_item_study_res : R.layout.ele_cs_list_item_study_res;
                break;
            case HEADER:
                layoutId = R.layout.ele_cs_list_item_study_header;
                break;
            case PLACEHOLDER:
                layoutId = R.layout.ele_cs_list_item_placeholder;
                break;
            default:
                throw new IllegalArgumentException("error type");
        }
        return layoutId;
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View rootView, ItemType itemType) {
        BaseStudyViewHolder holder;
        switch (itemType) {
            case CHAPTER:
                // The holder's device variant must follow the same isPad() test as
                // getItemLayoutId, or the holder would look for views the inflated layout lacks.
                holder = CourseDeviceModeUtil.isPad() ? new ChapterTabletViewHolder(rootView) : new ChapterPhoneViewHolder(rootView);
                break;
            case PART:
                holder = CourseDeviceModeUtil.isPad() ? new PartTabletViewHolder(rootView) : new PartViewHolder(rootView);
                break;
            case RESOURCE:
                // Tests bit 0 of the flag: with 7 (binary 111) the last child's divider is shown,
                // with 6 (binary 110) it stays invisible.
                holder = new ResourceViewHolder(rootView, (mCatalogVisibleFlag & 1) == 1);
                break;
            case HEADER:
                holder = new HeaderViewHolder(rootView);
                break;
            case PLACEHOLDER:
                holder = new PlaceholderViewHolder(rootView);
                break;
            default:
                throw new IllegalArgumentException("error type");
        }
        return holder;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource resource) {
        return true;
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
        return false;
    }

    @Override
    public boolean hasListHeader() {
        return false;
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        // Each call replaces the reference for all instances because the field is static.
        softFragmentManager = new WeakReference<>(fragmentManager);
    }

    @Override
    public void setCatalogVisibleFlag(int catalogVisibleFlag) {
        // Holders already created keep the value they were built with; only later
        // getViewHolderFromType calls see the new flag.
        mCatalogVisibleFlag = catalogVisibleFlag;
    }

    //头部的holder
    public static class HeaderViewHolder extends BaseStudyViewHolder<PlatformResource> {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View root) {
        }

        @Override
        public void onPopulateView(final int position, final CatalogListItem<PlatformResource> item) {
        }
    }

    //占位的holder
    public static class PlaceholderViewHolder extends BaseStudyViewHolder<PlatformResource> {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View root) {
        }

        @Override
        public void onPopulateView(final int position, final CatalogListItem<PlatformResource> item) {
        }
    }

    //资源节点
    public static class ResourceViewHolder extends BaseStudyViewHolder<PlatformResource> implements View.OnClickListener {

        protected ImageView mIvResourceType;
        protected View mRootView;
        private ImageView mIvResourceStatus;
        private View mTopLine, mBottomLine;
        protected View mDivider;
        private TextView mTvTitle;
        private TextView mTvLength;
        private TextView mTvResLocal;
        private TextView mTvResCommonStatus;
        private boolean mBottomDividerEnabled;

        public ResourceViewHolder(View itemView) {
            this(itemView, true);
        }

        public ResourceViewHolder(View itemView, boolean bottomDividerEnabled) {
            super(itemView);
            mBottomDividerEnabled = bottomDividerEnabled;
        }

        @Override
        public void onBindView(View root) {
            // The root is kept so onPopulateView can tag it with the item and
            // onViewDetachedFromWindow can read that tag back.
            mRootView = root;
            mTvTitle = (TextView) root.findViewById(R.id.tv_catalog_title);
            mIvResourceType = (ImageView) root.findViewById(R.id.iv_resource_type);
            mIvResourceStatus = (ImageView) root.findViewById(R.id.iv_catalog_progress);
            mTopLine = root.findViewById(R.id.v_top_line);
            mBottomLine = root.findViewById(R.id.v_bottom_line);
            mTvLength = (TextView) root.findViewById(R.id.tv_catalog_length);
            mTvResLocal = (TextView) root.findViewById(R.id.tv_res_dl_status);
            mTvResCommonStatus = (TextView) root.findViewById(R.id.tv_res_common_status);
            mDivider = root.findViewById(R.id.v_divider);
            // Clicks anywhere on the row go to this holder's onClick.
            root.setOnClickListener(this);
        }

        /**
         * Assumes item.getData() and resource.getStatus() are not null. A null type skips the
         * icon and gives an empty length text.
         */
        @Override
        public void onPopulateView(final int position, final CatalogListItem<PlatformResource> item) {
            PlatformResource resource = item.getData();
            ResourceType type = resource.getType();

            //设置tag
            mRootView.setTag(item);

            //标题
            mTvTitle.setText(item.getTitle());

            // The type icon is a level drawable whose level comes from the type; with a null type
            // the icon keeps whatever level it had before.
            if (type != null) {
                //类型图标
                mIvResourceType.getDrawable().setLevel(type.getResLevel());
            }

            //文档、视频，长度文字
            mTvLength.setText(formatLength(resource));

            //完成状态图标
            mIvResourceStatus.setImageLevel(resource.getStatus().getResLevel());

            //各种线的显示隐藏
            mTopLine.setVisibility(item.isFirstChild() ? View.INVISIBLE : View.VISIBLE);
            // The top and bottom lines join neighbouring rows, so the first child hides its top
            // line, the last hides its bottom line, and an only child shows neither.
            mBottomLine.setVisibility(item.isLastChild() ? View.INVISIBLE : View.VISIBLE);
            // The divider appears only under the last child of a group, and only when the holder
            // was built with the divider enabled.
            mDivider.setVisibility(item.isLastChild() && mBottomDividerEnabled ? View.VISIBLE : View.INVISIBLE);

            //从右到左布局时的对齐方式
            if (RtlUtil.isRtl()) {
                // In right-to-left layouts the title and length swap alignment; there is no branch
                // that resets gravity for left-to-right, so those rows keep the layout's gravity.
                mTvTitle.setGravity(Gravity.RIGHT);
                mTvLength.setGravity(Gravity.LEFT);
            }
            //平板的选中状态
            if (CourseDeviceModeUtil.isPad() && mTvTitle != null) {
                // On tablets the title's selected state follows mIsSelected from the base holder,
                // which highlights the current row.
                mTvTitle.setSelected(mIsSelected);
            }

            // Both labels are hidden first so a row bound earlier does not keep a label;
            // afterwards at most one is shown, the downloaded label taking priority over the
            // common status hook.
            mTvResLocal.setVisibility(View.GONE);
            mTvResCommonStatus.setVisibility(View.GONE);
            if(!refreshLocalShow(resource)){
                refreshResCommonShow(mTvResCommonStatus, resource);
            }

        }

        private boolean refreshLocalShow(final PlatformResource res) {
            final boolean isShow;
            final ResourceType type = res.getType();

            // Documents, videos and panoramas qualify by type; when
            // DownloadHelper.isSupportExercise() is true, every type qualifies, not only
            // exercises.
            if(type == ResourceType.DOCUMENT
                    || type == ResourceType.VIDEO
                    || type == ResourceType.NDR_DOCUMENT
                    || type == ResourceType.NDR_VIDEO
                    || type == ResourceType.PANORAMA
                    || DownloadHelper.isSupportExercise()
                    ){
                final ResDownloadStatus resDownloadStatus = getResDownloadStatus(res);
                // Only a completed download shows the label; a null status, as when type or uuid
                // is null, counts as not downloaded.
                if(resDownloadStatus != null && resDownloadStatus.getStatus().isCompleted()){
                    mTvResLocal.setVisibility(View.VISIBLE);
                    isShow = true;
                }else{
                    isShow = false;
                }
            } else{
                isShow = false;
            }


            return isShow;
        }

        /**
         * Empty hook that runs only when the downloaded label is hidden; an override must set
         * resStatus visible itself, since onPopulateView has just set it to GONE.
         */
        protected void refreshResCommonShow(TextView resStatus, PlatformResource res){
        }

        ResDownloadStatus getResDownloadStatus(final PlatformResource res) {
            // Both type and uuid are needed for the lookup; if either is null the status is null.
            return res.getType() != null && res.getUuid() != null
                    ? ResourceStatusProvider.INSTANCE.getDownloadStatus(res.getType(), res.getUuid()) : null;
        }

        @Override
        public CatalogListItem<PlatformResource> onViewDetachedFromWindow() {
            // Returns the item tagged by the last onPopulateView, or null if the row was never
            // populated.
            CatalogListItem<PlatformResource> item = (CatalogListItem<PlatformResource>) mRootView.getTag();
            return item;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * The meaning of getDuration() depends on the type: page count for documents, seconds for
         * videos, question count for exercises. Other types and a null type give "".
         */
        String formatLength(PlatformResource resource) {
            String lengthBackfill;
            ResourceType resType = resource.getType();
            if (resType == null) {
                return "";
            }
            switch (resType) {
                case DOCUMENT:
                case NDR_DOCUMENT:
                    // The page-count format string receives the raw duration, so a document with
                    // getDuration() of 12 is formatted with 12.
                    lengthBackfill = String.format(AppContextUtil.getString(R.string.ele_cs_doc_page), resource.getDuration());
                    break;
                case VIDEO:
                case NDR_VIDEO:
                    // Seconds are turned into milliseconds for TimeUtils, so 125 becomes 125000;
                    // the long literal keeps the product in long arithmetic.
                    lengthBackfill = TimeUtils.millisToString(resource.getDuration() * 1000L, false);
                    break;
                case EXERCISE:
                case NDR_EXERCISE:
                    // Exercises pass the duration value as the question count to their own format
                    // string.
                    lengthBackfill = String.format(AppContextUtil.getString(R.string.ele_cs_exercise_question), resource.getDuration());
                    break;
                default:
                    lengthBackfill = "";
                    break;
            }
            return lengthBackfill;
        }

    }

    /**
     * Phone part rows reuse the phone chapter binding, so the part layout must also hold
     * tv_catalog_title and iv_lecturer for the lookups and visibility calls to work.
     */
    public static class PartViewHolder extends ChapterPhoneViewHolder {


        public PartViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PartTabletViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;

        public PartTabletViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View root) {
            mTvTitle = (TextView) root.findViewById(R.id.tv_catalog_title);
        }

        @Override
        public void onPopulateView(final int position, final CatalogListItem<PlatformCatalog> item) {
            PlatformCatalog catalog = item.getData();
            // With null data the row keeps the title it showed before.
            if (catalog != null) {
                mTvTitle.setText(catalog.getTitle());
            }
        }
    }

    public static class ChapterTabletViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;
        protected ImageView mIvArrow;

        public ChapterTabletViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View root) {
            mTvTitle = (TextView) root.findViewById(R.id.tv_catalog_title);
            mIvArrow = (ImageView) root.findViewById(R.id.iv_arrow);
        }

        @Override
        public void onPopulateView(final int position, final CatalogListItem<PlatformCatalog> item) {
            PlatformCatalog catalog = item.getData();
            if (catalog != null) {
                mTvTitle.setText(catalog.getTitle());
                // Rotating about the X axis by 180 degrees flips the arrow upside down for a
                // collapsed chapter; expanded chapters show it unrotated.
                int rotation = item.isExpanded() ? 0 : 180;
                mIvArrow.setRotationX(rotation);
            }
        }
    }

    public static class ChapterPhoneViewHolder extends BaseStudyViewHolder<PlatformCatalog> {

        protected TextView mTvTitle;
        protected ImageView mIvLecturer;

        public ChapterPhoneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View root) {
            mTvTitle = (TextView) root.findViewById(R.id.tv_catalog_title);
            mIvLecturer = (ImageView) root.findViewById(R.id.iv_lecturer);
        }

        @Override
        public void onPopulateView(final int position, final CatalogListItem<PlatformCatalog> item) {
            PlatformCatalog catalog = item.getData();
            if (catalog != null) {
                mTvTitle.setText(catalog.getTitle());
                // The lecturer data sits in the catalog's extra map under "extra_lecturer"; the
                // cast requires that entry to be a CatalogExtraVo, and getExtData() must not
                // return null.
                final CourseCatalog.CatalogExtraVo extraVo = (CourseCatalog.CatalogExtraVo) catalog.getExtData().get("extra_lecturer");
                // The icon appears only when the lecturer value is present and non-empty;
                // otherwise it is removed from layout with GONE.
                if (extraVo != null && extraVo.getLecturer() != null && !extraVo.getLecturer().isEmpty()) {
                    mIvLecturer.setVisibility(View.VISIBLE);
                    // A new listener is set on every populate, so the icon always carries the
                    // current row's data rather than that of an earlier bound row.
                    mIvLecturer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the captured extra data under EVENT_SHOW_LECTURER_DIALOG for
                            // any subscriber of that key to handle.
                            EventBus.postEvent(StudyEvents.EVENT_SHOW_LECTURER_DIALOG, extraVo);
                        }
                    });
                } else {
                    mIvLecturer.setVisibility(View.GONE);
                }
            }
        }
    }
}
