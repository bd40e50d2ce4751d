/*
 * Shows sign-in and sign-out points as a list grouped by point type. setmDatas turns the raw
 * points into a flat list in which each type is a header row followed by one row per point.
 * getItemViewType and onBindViewHolder read that list, onCreateViewHolder inflates a layout for
 * each row kind, and each holder's bindData fills its row. Tapping a point that has both an H5
 * link and a name opens a QR-code web page for it. The list stays null, with a count of 0, until
 * setmDatas runs.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.data.SignPointViewTypeData;
import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 签到签退点
 */
public class ELessonSignAdapter extends RecyclerView.Adapter<ELessonSignAdapter.ViewHolder> {

    /**
     * These are the row kinds stored in each SignPointViewTypeData: a group header and a single
     * point.
     */
    public static final int VIEWTYPE_TYPE = 1;
    public static final int VIEWTYPE_INFO = 2;

    /**
     * Holds the flattened rows built by setmDatas; it is null until then, which getItemCount
     * reports as zero rows.
     */
    private List<SignPointViewTypeData> signPointViewTypeDatas;

    /**
     * Used to inflate every row, and by the holders for string resources and the page launch.
     */
    private Context mContext;

    public ELessonSignAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return signPointViewTypeDatas.get(position).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Header and point rows get their own layouts; any other view type falls back to an empty
        // layout with the base holder, whose bindData does nothing.
        switch (viewType) {
            case VIEWTYPE_TYPE:
                holder = new TypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_item_sign_type, parent, false));
                break;
            case VIEWTYPE_INFO:
                holder = new InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_item_sign_info, parent, false));
                break;
            default:
                holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_item_sign_empty, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(signPointViewTypeDatas.get(position), position);
    }


    @Override
    public int getItemCount() {
        return signPointViewTypeDatas == null ? 0 : signPointViewTypeDatas.size();
    }


    /**
     * setData must not be null. Points are bucketed by getType into a HashMap, keeping input order
     * inside each bucket; the groups then come out in the map's iteration order, not input order.
     * For input types [3, 1, 3], the result is header 1 with one point row and header 3 with two
     * point rows, five rows in all, in some group order. No change notification is sent here.
     */
    public void setmDatas(List<SignPointData> setData) {
        signPointViewTypeDatas = new ArrayList<>();
        Map<Integer, List<SignPointData>> signPointMap = new HashMap<>();
        for (SignPointData sign : setData) {
            int type = sign.getType();
            if (signPointMap.containsKey(type)) {
                List<SignPointData> signPointDatas = signPointMap.get(type);
                signPointDatas.add(sign);
            } else {
                List<SignPointData> signPointDatas = new ArrayList<>();
                signPointDatas.add(sign);
                signPointMap.put(type, signPointDatas);
            }
        }

        Iterator<Map.Entry<Integer, List<SignPointData>>> iterator = signPointMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<SignPointData>> next = iterator.next();
            Integer key = next.getKey();
            List<SignPointData> signPointDatas = next.getValue();
            // The header row carries only the type key; the point rows that follow it carry the
            // points themselves.
            SignPointViewTypeData signPointViewTypeData = new SignPointViewTypeData();
            signPointViewTypeData.setViewType(VIEWTYPE_TYPE);
            signPointViewTypeData.setType(key);
            signPointViewTypeDatas.add(signPointViewTypeData);
            for (SignPointData signPointData : signPointDatas) {
                SignPointViewTypeData signPointViewTypeData1 = new SignPointViewTypeData();
                signPointViewTypeData1.setViewType(VIEWTYPE_INFO);
                signPointViewTypeData1.setSignPointData(signPointData);
                signPointViewTypeDatas.add(signPointViewTypeData1);
            }
        }
    }


    public class InfoViewHolder extends ViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvLocation;

        public InfoViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.e_lesson_name);
            mTvTime = (TextView) itemView.findViewById(R.id.e_lesson_time);
            mTvLocation = (TextView) itemView.findViewById(R.id.e_lesson_detail_location);
        }

        /**
         * Only rows that carry a point are filled. The start and end strings go through TimeUtils
         * before they are placed into the time format string.
         */
        @Override
        public void bindData(final SignPointViewTypeData signPointViewTypeData, int position) {
            final SignPointData signPointData = signPointViewTypeData.getSignPointData();

            if (signPointData != null) {
                String name = signPointData.getName();
                String signStartTime = signPointData.getSignStartTime();
                String signEndTime = signPointData.getSignEndTime();
                String location = signPointData.getLocation();
                String detailLocation = signPointData.getDetailLocation();

                String startTime = TimeUtils.getIsoChinaTime(signStartTime);
                String endTime = TimeUtils.getIsoChinaTime(signEndTime);
                CourseViewUtil.setEmptyTx(mTvName, name);
                mTvTime.setText(mContext.getString(R.string.e_lesson_screenings_time, startTime, endTime));

                // Null parts become empty strings so the formatted location does not show the word
                // null.
                if (location == null) {
                    location = "";
                }

                if (detailLocation == null) {
                    detailLocation = "";
                }
                mTvLocation.setText(mContext.getString(R.string.e_lesson_com_split_space, location, detailLocation));

                // The click reads the URL and name from the point again and does nothing unless
                // both are non-empty.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String h5Url = signPointData.getH5Url();
                        String name = signPointData.getName();
                        if (!TextUtils.isEmpty(h5Url) && !TextUtils.isEmpty(name)) {
                            showQrCode(h5Url, name);
                        }

                    }
                });

            }
        }


        /**
         * Nothing opens when the gateway host is empty. Otherwise the QR page address is the host
         * plus "/h5/sign/qr", with h5_url and title URL-encoded as query values (a space becomes
         * "+"). That whole address is Base64-encoded into the url parameter of the component page
         * opened through ELessonGoPageUtil, and the encoded title becomes its name parameter.
         */
        private void showQrCode(String h5Url, String title) {
            String _eAttendenceGatewayHost = CourseLaunchUtil.eAttendenceGatewayHost;
            if (!TextUtils.isEmpty(_eAttendenceGatewayHost)) {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(_eAttendenceGatewayHost);
                urlBuilder.append("/");
                urlBuilder.append("h5/sign/qr");
                urlBuilder.append("?h5_url=");
                urlBuilder.append(URLEncoder.encode(h5Url));
                urlBuilder.append("&title=");
                urlBuilder.append(URLEncoder.encode(title));
                String url = urlBuilder.toString();
                ELessonGoPageUtil.goPage(mContext, "cmp://com.nd.sdp.component.elearning-h5/commonweb?name=" + URLEncoder.encode(title) + "&url=" + Base64Coder
                        .encodeString(url) + "&customtype=viewsave");
            }

        }
    }


    public class TypeViewHolder extends ViewHolder {
        private TextView mTvName;
        private View mCutLine;

        public TypeViewHolder(View itemView) {
            super(itemView);
            mCutLine = itemView.findViewById(R.id.e_lesson_cutline);
            mTvName = (TextView) itemView.findViewById(R.id.e_lesson_name);
        }

        /**
         * Position 0 is the first header, so its divider is hidden and only later groups are
         * separated by a line. Type 1 maps to the sign-in label, type 3 to the sign-out label, and
         * any other type passes an empty string to setEmptyTx.
         */
        @Override
        public void bindData(SignPointViewTypeData signPointViewTypeData, int position) {
            if (position == 0) {
                mCutLine.setVisibility(View.GONE);
            } else {
                mCutLine.setVisibility(View.VISIBLE);
            }

            String typeStr = "";
            int type = signPointViewTypeData.getType();
            switch (type) {
                case 1:
                    typeStr = mContext.getString(R.string.e_lesson_sign_in_point);
                    break;

                case 3:
                    typeStr = mContext.getString(R.string.e_lesson_sign_out_point);
                    break;
            }
            CourseViewUtil.setEmptyTx(mTvName, typeStr);
        }
    }

    /**
     * This base holder is used directly for the empty layout; the header and point holders
     * override its empty bindData.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(SignPointViewTypeData signPointViewTypeData, int position) {
        }

    }
}
