/*
 * Binds offline exam rooms to rows of a paged RecyclerView list, building on LoadMoreIntermediary.
 * The host fills the list with setItems, appends pages with addItems and supplies the exam through
 * setOfflineExamDetail. Each row's ViewHolder writes the room name, time span and location, then
 * picks a single status widget from the user's score or, without a score, from
 * RoomUtil.getRoomStatus. Tapping the row or the join button launches
 * OfflineExamRoomDetailActivity with both exam and room, while the scan and voucher buttons hand
 * only the room id to CmpLaunchUtil. Row taps do nothing until an exam has been set.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.adapter.LoadMoreIntermediary;
import com.nd.ele.android.exp.common.utils.DimensUtil;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.CmpLaunchUtil;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.ele.android.exp.data.model.period.OfflineRoomUser;
import com.nd.ele.android.exp.period.utils.RoomUtil;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;
import com.nd.ele.android.exp.period.vp.offline.prepare.room.detail.OfflineExamRoomDetailActivity;

import java.util.List;

/**
 * 线下考试安排考场列表Adapter
 */
public class OfflineExamRoomListIntermediay
        extends LoadMoreIntermediary<OfflineExamRoomListIntermediay.ViewHolder, OfflineExamRoomAggregatedItem> {

    private FragmentActivity mContext;
    /**
     * Backing list kept by reference from setItems; while it is null, getItemCount reports 0 and
     * getItem returns null, and addItems appends into this same list, so setItems must come first.
     */
    private List<OfflineExamRoomAggregatedItem> mOfflineExamRoomAggregatedItems;
    /**
     * Exam the rooms belong to; it feeds RoomUtil.getRoomStatus and is passed on to the detail
     * screen, and while it is null row taps are ignored.
     */
    private OfflineExamDetail mOfflineExamDetail;

    public OfflineExamRoomListIntermediay(FragmentActivity context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, so RecyclerView adds the row itself while the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_exp_ped_room_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        // Flags only the final row so its divider can be hidden; with 5 items, only position 4
        // gets isLast true.
        boolean isLast = position == getItemCount() - 1;
        holder.populate(mOfflineExamRoomAggregatedItems.get(position), isLast);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mOfflineExamRoomAggregatedItems == null ? 0 : mOfflineExamRoomAggregatedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mOfflineExamRoomAggregatedItems == null ? null : mOfflineExamRoomAggregatedItems.get(position);
    }

    @Override
    public void setItems(List<OfflineExamRoomAggregatedItem> offlineCourseScreenAggregatedItems) {
        this.mOfflineExamRoomAggregatedItems = offlineCourseScreenAggregatedItems;
    }

    @Override
    public void addItems(List<OfflineExamRoomAggregatedItem> offlineCourseScreenAggregatedItems) {
        // Appends the next page to the list given to setItems, keeping earlier rows in place.
        mOfflineExamRoomAggregatedItems.addAll(offlineCourseScreenAggregatedItems);
    }

    public void setOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        mOfflineExamDetail = offlineExamDetail;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvStatusJoin;
        private TextView mTvStatusScan;
        private TextView mTvStatusVoucher;
        private TextView mTvStatusHint;
        private TextView mTvScore;
        private TextView mTvTime;
        private TextView mTvLocation;
        private View mCutline;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvStatusJoin = (TextView) itemView.findViewById(R.id.tv_status_join);
            mTvStatusScan = (TextView) itemView.findViewById(R.id.tv_status_scan);
            mTvStatusVoucher = (TextView) itemView.findViewById(R.id.tv_status_voucher);
            mTvStatusHint = (TextView) itemView.findViewById(R.id.tv_status_hint);
            mTvScore = (TextView) itemView.findViewById(R.id.tv_score);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvLocation = (TextView) itemView.findViewById(R.id.tv_detail_location);
            mCutline = itemView.findViewById(R.id.v_cutline);
        }

        /**
         * Fills one row. Holders are reused across positions, so every view touched here,
         * including the divider and all four click listeners, is set again on each bind and no
         * earlier room's data leaks through.
         */
        public void populate(final OfflineExamRoomAggregatedItem offlineExamRoomAggregatedItem, boolean isEnd) {
            final OfflineExamRoomDetail offlineExamRoomDetail = offlineExamRoomAggregatedItem.getOfflineExamRoomDetail();
            final String id = offlineExamRoomDetail.getId();
            String name = offlineExamRoomDetail.getName();
            mTvName.setText(name);

            String startTime = offlineExamRoomDetail.getStartTime();
            String endTime = offlineExamRoomDetail.getEndTime();
            // Both ISO time strings go through TimeUtils.getIsoChinaTime for display, then fill
            // the two slots of the ele_exp_ped_room_time format.
            String startTimeStr = TimeUtils.getIsoChinaTime(startTime);
            String endTimeStr = TimeUtils.getIsoChinaTime(endTime);
            mTvTime.setText(mContext.getString(R.string.ele_exp_ped_room_time, startTimeStr, endTimeStr));

            String location = offlineExamRoomDetail.getLocation();
            String detailLocation = offlineExamRoomDetail.getDetailLocation();
            // Null location parts are replaced with empty strings before formatting, so a room
            // with only a detailed location still gets readable text.
            if (location == null) {
                location = "";
            }
            if (detailLocation == null) {
                detailLocation = "";
            }
            mTvLocation.setText(mContext.getString(R.string.ele_exp_ped_com_split_space, location, detailLocation));

            // Hides the divider under the final row and shows it on every other row, which matters
            // because a reused holder may carry either state.
            if (isEnd) {
                mCutline.setVisibility(View.GONE);
            } else {
                mCutline.setVisibility(View.VISIBLE);
            }

            // Status is refreshed after the fixed fields so every bind resets the status widgets
            // from scratch.
            refresItemStatusView(offlineExamRoomAggregatedItem);

            // The row itself and the join button both open the room detail, which is why the room
            // and its id are captured as final locals.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineExamRoomDetail);
                }
            });

            mTvStatusJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineExamRoomDetail);
                }
            });

            // Scan and voucher actions need only the room id, not the full room detail.
            mTvStatusScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scan(id);
                }
            });

            mTvStatusVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voucher(id);
                }
            });
        }

        /**
         * 刷新列表Item状态
         *
         * @param offlineExamRoomAggregatedItem 考场聚合信息
         */
        private void refresItemStatusView(OfflineExamRoomAggregatedItem offlineExamRoomAggregatedItem) {
            // Every status widget is first hidden and the hint reset to disabled with vertical
            // padding only, because the holder may carry another room's state; each branch below
            // then reveals at most one widget.
            OfflineExamRoomDetail offlineExamRoomItem = offlineExamRoomAggregatedItem.getOfflineExamRoomDetail();
            mTvScore.setVisibility(View.GONE);
            mTvStatusJoin.setVisibility(View.GONE);
            mTvStatusScan.setVisibility(View.GONE);
            mTvStatusVoucher.setVisibility(View.GONE);
            mTvStatusHint.setVisibility(View.GONE);
            mTvStatusHint.setEnabled(false);
            mTvStatusHint.setPadding(0, DimensUtil.dip2px(mContext, 6),
                    0, DimensUtil.dip2px(mContext, 6));
            OfflineRoomUser roomUser = offlineExamRoomItem.getRoomUser();
            // A score wins over status: when the room user has a score, only the score is shown
            // and RoomUtil is never consulted.
            Float score = null;
            if (roomUser != null) {
                score = roomUser.getScore();
            }
            if (score != null) {
                if (score != null) {
                    mTvScore.setVisibility(View.VISIBLE);
                    // Score goes through NumberUtil.decimalFormatScore with 2 followed by the unit
                    // string; the colour is color20 only when passed is true, and color13 when
                    // passed is false or null.
                    mTvScore.setText(NumberUtil.decimalFormatScore(score, 2)
                                    + mContext.getString(R.string.ele_exp_ped_score_unit)
                    );
                    Boolean passed = roomUser.getPassed();
                    int colorRes;
                    if (passed != null && passed) {
                        colorRes = R.color.ele_exp_color20;
                    } else {
                        colorRes = R.color.ele_exp_color13;
                    }
                    mTvScore.setTextColor(mContext.getResources().getColor(colorRes));
                }
            } else {
                // 考试安排考场状态
                int itemStatus = RoomUtil.getRoomStatus(offlineExamRoomItem, mOfflineExamDetail);
                // Each status code reveals one widget: 0, 1, 4 and 5 show the hint with a fixed
                // string, 2 the scan button, 3 the voucher button, 6 the enrollment hint and 7 the
                // join button, while any other value leaves all of them hidden.
                switch (itemStatus) {
                    case 0:
                        mTvStatusHint.setText(R.string.ele_exp_ped_exam_end);
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mTvStatusHint.setText(R.string.ele_exp_ped_enroll_exam_first);
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mTvStatusScan.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mTvStatusVoucher.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        mTvStatusHint.setText(R.string.ele_exp_ped_room_status_stand_by);
                        break;
                    case 5:
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        mTvStatusHint.setText(R.string.ele_exp_ped_room_status_ongoing);
                        break;
                    case 6:
                        // The hint shows the item's own enrollment text; for enrollment status 1
                        // or 2 it is also enabled and gains 12dp side padding, while other values
                        // keep the disabled, 6dp vertical-only look set above.
                        mTvStatusHint.setText(offlineExamRoomAggregatedItem.getEnrollStatusString());
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        switch (offlineExamRoomAggregatedItem.getEnrollStatus()) {
                            case 1:
                            case 2:
                                mTvStatusHint.setEnabled(true);
                                mTvStatusHint.setPadding(DimensUtil.dip2px(mContext, 12), DimensUtil.dip2px(mContext, 6),
                                        DimensUtil.dip2px(mContext, 12), DimensUtil.dip2px(mContext, 6));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 7:
                        mTvStatusJoin.setVisibility(View.VISIBLE);
                        break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Hands the room id to the shared QR scanning launcher.
     */
    private void scan(String id) {
        CmpLaunchUtil.scanningQr(mContext, id);
    }

    /**
     * Hands the room id to the shared voucher viewer.
     */
    private void voucher(String id) {
        CmpLaunchUtil.viewVoucher(mContext, id);
    }

    /**
     * 打开考场详情
     *
     * @param offlineExamRoomDetail 考试安排考场详细
     */
    private void showEnrollDlg(OfflineExamRoomDetail offlineExamRoomDetail) {
        // Needs both the room and the exam, so taps made before setOfflineExamDetail do nothing.
        if (offlineExamRoomDetail == null || mOfflineExamDetail == null) {
            return;
        }
        OfflineExamRoomDetailActivity.launch(mContext, mOfflineExamDetail, offlineExamRoomDetail);
        // Passing 0 for both animation resources turns off the transition into the detail screen.
        mContext.overridePendingTransition(0, 0);
    }
}
