/*
 * Shows one row per UcUserEnrollVoucherVo, with avatar, name and verifier time, for a
 * header/footer RecyclerView adapter. The data list may start null and is filled through setData
 * or addData; getItemCount treats null as empty. getViewHolder picks the themed or older row
 * layout. Each holder's populate reads the user display facade and the voucher from its record,
 * loading the avatar with Glide as a circle.
 */
package com.nd.hy.android.enroll.adapter.intermediary;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.model.UcUserDisplayFacade;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnrollVoucherVo;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TimeUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 线下审核记录----Adapter
 */

public class VerificationHistoryIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<VerificationHistoryIntermediary.ViewHolder> {

    private Context mContext;
    /**
     * Null until setData or addData; it may be the caller's own list, which addData then extends
     * in place.
     */
    private List<UcUserEnrollVoucherVo> mData;
    private LayoutInflater mLayoutInflater;

    public VerificationHistoryIntermediary(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        View layout;
        Activity activity = ContextUtil.getActivity(mContext);
        // The themed layout needs both an activity and an enabled theme; any other case uses the
        // older layout.
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            layout = mLayoutInflater.inflate(R.layout.e_enroll_item_verification_history, viewGroup, false);
        } else {
            layout = mLayoutInflater.inflate(R.layout.e_enroll_item_verification_history_old, viewGroup, false);
        }
        return new ViewHolder(layout);
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.populate(getItem(i));
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public UcUserEnrollVoucherVo getItem(int i) {
        return mData.get(i);
    }

    public void setData(List<UcUserEnrollVoucherVo> data) {
        this.mData = data;
    }

    public List<UcUserEnrollVoucherVo> getData() {
        return mData;
    }

    /**
     * The first call keeps the passed list itself, and later calls append into it. After
     * addData(a) then addData(b), list a also holds b's records. A null argument while mData is
     * set throws from addAll.
     */
    public void addData(List<UcUserEnrollVoucherVo> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvUserAvatar;
        private TextView mTvUserName;
        private TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvUserAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void populate(UcUserEnrollVoucherVo ucUserEnrollVoucherVo) {
            // A null record or facade leaves the row untouched, so a recycled row keeps whatever
            // avatar, name and time it showed before.
            if (ucUserEnrollVoucherVo != null) {
                UcUserDisplayFacade ucUserDisplayFacade = ucUserEnrollVoucherVo.getUcUserDisplayFacade();
                if (ucUserDisplayFacade != null) {
                    // Loads the icon URL wrapped by FixedEbpUrl and crops it to a circle. The
                    // empty-person drawable shows until the image arrives.
                    Glide.with(mContext).
                            load(FixedEbpUrl.from(ucUserDisplayFacade.getIcon()))
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .placeholder(R.drawable.e_enroll_person_image_empty)
                            .crossFade()
                            .into(mIvUserAvatar);

                    String name = ucUserDisplayFacade.getUserName();
                    // Falls back to the nickname when the user name is null or empty.
                    if (TextUtils.isEmpty(name)) {
                        name = ucUserDisplayFacade.getNickName();
                    }
                    mTvUserName.setText(name);
                    UserEnrollVoucherVo userEnrollVoucherVo = ucUserEnrollVoucherVo.getUserEnrollVoucher();
                    if (userEnrollVoucherVo != null) {
                        // Only status 1 shows a time: the verifier time string is parsed by
                        // isoToDate2 and reformatted by timeToSimpleStr3. Any other status hides
                        // the time view, and a null voucher leaves it as it was.
                        if (userEnrollVoucherVo.getStatus() == 1) {
                            mTvTime.setVisibility(View.VISIBLE);
                            String time;
                            time = TimeUtil.timeToSimpleStr3(TimeUtil.isoToDate2(userEnrollVoucherVo.getVerifierTime()));
                            mTvTime.setText(time);
                        } else {
                            mTvTime.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
