/*
 * Builds and holds the two small views that a burn-after-reading chat item shows: a fire icon and
 * a countdown TextView, both styled from resources. Each item adds these views to its own layout
 * and writes the remaining seconds into the countdown text. getTime reads that text back as a
 * number, so callers can check how much time is left.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 阅后即焚提示view和倒计时创造者
 */

public class BurnTipViewCreator implements IBurnTipViewCreator {

    private Context mContext;
    private TextView mTvTime;
    private ImageView mIcon;

    public BurnTipViewCreator(Context context) {
        mContext = context;
        mTvTime = new TextView(mContext);
        mTvTime.setGravity(Gravity.CENTER);
        mTvTime.setBackgroundResource(R.drawable.chat_ephemerality_dialog_file_schedule_bg_countdown);
        mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.im_chat_ephemerality_time_txt_size));
        mTvTime.setTextColor(mContext.getResources().getColor(R.color.im_chat_ephemerality_time_tip_txt_color));
        // Starts hidden and stays hidden until an item calls setCountDownViewVisible(true).
        mTvTime.setVisibility(View.GONE);

        mIcon = new ImageView(mContext);
        mIcon.setImageResource(R.drawable.chat_ephemerality_dialog_file_schedule_fire);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ImageView getBurnIconView() {
        return mIcon;
    }

    @Override
    public TextView getBurnCountDownView() {
        return mTvTime;
    }

    /**
     * Parses the countdown text. "5" gives 5, while empty or non-numeric text gives
     * Integer.MAX_VALUE, which callers that compare the result treat as plenty of time left.
     */
    @Override
    public int getTime() {
        String countDown = mTvTime.getText().toString();
        if (!TextUtils.isEmpty(countDown)) {
            try {
                return Integer.parseInt(countDown);
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        } else {
            return Integer.MAX_VALUE;
        }
    }
}
