/*
 * Adapts a list of offline course screening items into RecyclerView rows for the load-more list.
 * Each row shows a name, a time range, a location and one status control chosen from the
 * screening's room status. The host activity supplies items through setItems and addItems, and
 * supplies the course and offline course info through the two setters. Those info objects are read
 * later, when rows are bound and when a row is tapped. For each row, populate fills the text,
 * hides the divider on the last row, asks ScreeningUtil for the room status, shows the matching
 * view, and wires taps to the enroll screen, QR scanning or voucher viewing.
 */
package com.nd.hy.android.lesson.intermediary;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.activity.ScreeningsEnrollActivity;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregatedItem;
import com.nd.hy.android.lesson.model.RoomStatus;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.lesson.utils.ScreeningUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 线下课(组)-线下课程列表的中介者
 */
public class ScreeningsListIntermediay extends LoadMoreIntermediary<ScreeningsListIntermediay.ViewHolder, OfflineCourseScreenAggregatedItem> {
    /**
     * Activity used to inflate rows, format strings, convert dp to pixels and launch the enroll,
     * scan and voucher screens.
     */
    private FragmentActivity mContext;
    private List<OfflineCourseScreenAggregatedItem> mOfflineCourseScreenAggregatedItems;
    /**
     * Both info objects feed the room-status calculation on every bind, and both must be non-null
     * before a tap can open the enroll screen; set them before rows are bound so statuses are
     * computed from them.
     */
    private OfflineCourseInfo mOfflineCourseInfo;
    private CourseVo courseInfo;

    public ScreeningsListIntermediay(FragmentActivity pContext) {
        mContext = pContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup pViewGroup, int type) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.e_lesson_screenings_item, pViewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void populateViewHolder(ViewHolder pViewHolder, int i) {
        // Only the last position gets isEnd, which hides its divider; with 3 items, only i == 2
        // qualifies.
        boolean isEnd = (i == getItemCount() - 1);
        pViewHolder.populate(mOfflineCourseScreenAggregatedItems.get(i), isEnd);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty instead of failing.
        return mOfflineCourseScreenAggregatedItems == null ? 0 : mOfflineCourseScreenAggregatedItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mOfflineCourseScreenAggregatedItems == null ? null : mOfflineCourseScreenAggregatedItems.get(i);
    }

    @Override
    public void setItems(List<OfflineCourseScreenAggregatedItem> pOfflineCourseScreenAggregatedItems) {
        // Keeps the caller's list object itself, so later addItems calls append into that same
        // list.
        mOfflineCourseScreenAggregatedItems = pOfflineCourseScreenAggregatedItems;
    }

    @Override
    public void addItems(List<OfflineCourseScreenAggregatedItem> pOfflineCourseScreenAggregatedItems) {
        // Requires setItems to have been given a modifiable list first, since new items are added
        // into it in place.
        mOfflineCourseScreenAggregatedItems.addAll(pOfflineCourseScreenAggregatedItems);
    }

    public void setOfflineCourseInfo(OfflineCourseInfo pOfflineCourseInfo) {
        mOfflineCourseInfo = pOfflineCourseInfo;
    }

    public void setCourseInfo(CourseVo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvStatusScan;
        private TextView mTvStatusJoin;
        private TextView mTvStatusVoucher;
        private TextView mTvStatusHint;
        private TextView mTvTime;
        private TextView mTvLocation;
        private View mCutline;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.e_lesson_name);
            mTvStatusJoin = (TextView) itemView.findViewById(R.id.e_lesson_status_join);
            mTvStatusScan = (TextView) itemView.findViewById(R.id.e_lesson_status_scan);
            mTvStatusVoucher = (TextView) itemView.findViewById(R.id.e_lesson_status_voucher);
            mTvStatusHint = (TextView) itemView.findViewById(R.id.e_lesson_status_hint);
            mTvTime = (TextView) itemView.findViewById(R.id.e_lesson_time);
            mTvLocation = (TextView) itemView.findViewById(R.id.e_lesson_detail_location);
            mCutline = itemView.findViewById(R.id.e_lesson_cutline);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void populate(final OfflineCourseScreenAggregatedItem pOfflineCourseScreenAggregatedItem, boolean isEnd) {
            final OfflineCourseScreenItem offlineCourseScreenItem = pOfflineCourseScreenAggregatedItem.getOfflineCourseScreenItem();
            String name = offlineCourseScreenItem.getName();
            String startTime = offlineCourseScreenItem.getStartTime();
            String endTime = offlineCourseScreenItem.getEndTime();
            // The raw start and end strings are converted by TimeUtils before they fill the two
            // slots of the screening time format.
            String startTime2 = TimeUtils.getIsoChinaTime(startTime);
            String endTime2 = TimeUtils.getIsoChinaTime(endTime);
            String location = offlineCourseScreenItem.getLocation();
            String detailLocation = offlineCourseScreenItem.getDetailLocation();
            final String id = offlineCourseScreenItem.getId();

            CourseViewUtil.setEmptyTx(mTvName, name);
            mTvTime.setText(mContext.getString(R.string.e_lesson_screenings_time, startTime2, endTime2));
            // Null location parts become empty strings so the combined text does not show the word
            // null, which String formatting prints for a null argument.
            location = location == null ? "" : location;
            detailLocation = detailLocation == null ? "" : detailLocation;
            mTvLocation.setText(mContext.getString(R.string.e_lesson_com_split_space, location, detailLocation));

            // Divider visibility is set both ways because holders are recycled, and a holder that
            // was last may be reused for a middle row.
            if (isEnd) {
                mCutline.setVisibility(View.GONE);
            } else {
                mCutline.setVisibility(View.VISIBLE);
            }

            refresItemStatusView(pOfflineCourseScreenAggregatedItem);

            // Listeners are set again on every bind so each one captures this row's item and id,
            // not the ones a recycled holder showed before. The row and the join button both open
            // the enroll screen, while the scan and voucher buttons pass the screening id.
            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineCourseScreenItem);
                }
            });

            mTvStatusJoin.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineCourseScreenItem);
                }
            });

            mTvStatusScan.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    scan(id);
                }
            });

            mTvStatusVoucher.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    voucher(id);
                }
            });
        }

        /***
         * 刷新元素的状态
         *
         * @param pOfflineCourseScreenAggregatedItem
         */
        private void refresItemStatusView(OfflineCourseScreenAggregatedItem pOfflineCourseScreenAggregatedItem) {
            OfflineCourseScreenItem offlineCourseScreenItem = pOfflineCourseScreenAggregatedItem.getOfflineCourseScreenItem();

            // All four status views start hidden, and the hint starts disabled with vertical
            // padding only, so state from a previous binding of this recycled holder never carries
            // over. Each case below then reveals at most one view.
            mTvStatusJoin.setVisibility(View.GONE);
            mTvStatusScan.setVisibility(View.GONE);
            mTvStatusVoucher.setVisibility(View.GONE);
            mTvStatusHint.setVisibility(View.GONE);

            mTvStatusHint.setEnabled(false);
            mTvStatusHint.setPadding(0, DimensUtil.dip2px(mContext, 6), 0, DimensUtil.dip2px(mContext, 6));

            // The status is derived from the screening plus both course info objects held by the
            // adapter.
            @RoomStatus.RoomStatusDef
            int itemStatus = ScreeningUtil.getRoomStatus(offlineCourseScreenItem, courseInfo, mOfflineCourseInfo);
            switch (itemStatus) {
                case RoomStatus.ONGOING:
                    mTvStatusHint.setVisibility(View.VISIBLE);
                    mTvStatusHint.setText(R.string.e_lesson_room_status_ongoing);
                    break;

                case RoomStatus.STAND_BY:
                    mTvStatusHint.setVisibility(View.VISIBLE);
                    mTvStatusHint.setText(R.string.e_lesson_room_status_stand_by);
                    break;

                case RoomStatus.ENROLL_STATUS:
                    // 等待审核
                    mTvStatusHint.setText(pOfflineCourseScreenAggregatedItem.getEnrollStatusString());
                    mTvStatusHint.setVisibility(View.VISIBLE);

                    // Only an enroll status of 1 or 2 turns the hint into an enabled control with
                    // 12dp horizontal padding; for example, status 2 gives padding 12/6/12/6 dp.
                    // Any other value, including -1 when the status map is missing, keeps it
                    // disabled with vertical padding only.
                    switch (pOfflineCourseScreenAggregatedItem.getEnrollStatus()) {
                        case OfflineCourseScreenAggregatedItem.STATUS_ALEADY_ENROLLED:
                        case OfflineCourseScreenAggregatedItem.STATUS_CAN_ENROLL:
                            // 重新报名
                            mTvStatusHint.setEnabled(true);
                            mTvStatusHint.setPadding(DimensUtil.dip2px(mContext, 12), DimensUtil.dip2px(mContext, 6), DimensUtil.dip2px(mContext, 12), DimensUtil.dip2px(mContext, 6));
                            break;

                        default:
                            break;
                    }

                    break;

                case RoomStatus.END:
                    mTvStatusHint.setText(R.string.e_lesson_room_end);
                    mTvStatusHint.setVisibility(View.VISIBLE);
                    break;

                case RoomStatus.SHOW_VOUCHER:
                    mTvStatusVoucher.setVisibility(View.VISIBLE);
                    break;

                case RoomStatus.SCAN_VOUCHER:
                    mTvStatusScan.setVisibility(View.VISIBLE);
                    break;

                case RoomStatus.JOIN:
                    mTvStatusJoin.setVisibility(View.VISIBLE);
                    break;

                // Nothing is shown here: the hint is already hidden by the reset above, as it is
                // for INVALID and for any value not listed.
                case RoomStatus.ENROLL_COURSE_FIRST:
                    mTvStatusHint.setVisibility(View.GONE);
                    break;

                case RoomStatus.INVALID:
                default:
                    break;
            }
        }
    }

    /**
     * 启动扫码视图
     */
    private void scan(String id) {
        // Hands the screening id to CmpLaunchUtil to open the QR scanning view from this activity.
        CmpLaunchUtil.scanningQr(mContext, id);
    }

    /**
     * 启动观看凭证
     *
     * @param pId
     */
    private void voucher(String pId) {
        CmpLaunchUtil.viewVoucher(mContext, pId);
    }

    /**
     * 显示报名对话框
     */
    private void showEnrollDlg(OfflineCourseScreenItem pOfflineCourseScreenItem) {
        // Taps do nothing until both course info objects have been set, since the enroll screen
        // receives all three objects as extras.
        if (courseInfo == null || mOfflineCourseInfo == null) {
            return;
        }

        // 报名
        Intent intent = new Intent(mContext, ScreeningsEnrollActivity.class);
        intent.putExtra("offline_course_screen_item", pOfflineCourseScreenItem);
        intent.putExtra("offline_course_info", mOfflineCourseInfo);
        intent.putExtra("course_info", courseInfo);
        mContext.startActivity(intent);
        // Passing 0 for both animations makes the enroll screen appear with no transition
        // animation.
        mContext.overridePendingTransition(0, 0);
    }


}
