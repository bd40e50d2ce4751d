package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.DisplayInfoVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;

/**
 * A row of a registration under way: its cover and title; a long press asks to cancel it.
 */
public class NewViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mIvCover;
    private final TextView mTvTitle;
    private EleStudyMineEnrollUnderwayAdapter.IOnLongClick iOnLongClick;
    private Registration mRegistration;

    public NewViewHolder(View itemView) {
        super(itemView);
        mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iOnLongClick != null && mRegistration != null) {
                    iOnLongClick.onLongClick(mRegistration.getUnitId());
                    return true;
                }
                return false;
            }
        });
    }

    public void populateView(Registration registration) {
        mRegistration = registration;
        DisplayInfoVo displayInfo = registration.getDisplayInfoVo();
        mTvTitle.setText(displayInfo == null ? "" : displayInfo.getTitle());
        Glide.with(itemView.getContext()).load(displayInfo == null ? null : displayInfo.getCoverUrl())
                .placeholder(R.drawable.ele_mystudy_default_4)
                .centerCrop()
                .into(mIvCover);
    }

    public void setiOnLongClick(EleStudyMineEnrollUnderwayAdapter.IOnLongClick iOnLongClick) {
        this.iOnLongClick = iOnLongClick;
    }
}
