/*
 * Binds NdDropDownData items to reusable drop-down rows, caching each row's child views in a
 * ViewHolder stored in the row tag. For each row, getView applies the item's selected flag, shows
 * or hides the icon and text, and places them according to the angle from setOrientation. It also
 * picks the RTL or LTR row height and rotates icon and content to that angle. setData keeps the
 * caller's list itself, so flag changes the owner makes appear after notifyDataSetChanged.
 */
package com.nd.sdp.android.common.ndcamera.dropdown;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义DropDown Adapter
 */
public class NdDropDownAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<NdDropDownData> data = new ArrayList<>();
    /**
     * Rotation angle in degrees: getView treats 90 and 270 as sideways, and among other values 0
     * as start-aligned and anything else as end-aligned.
     */
    private int orientation;

    public NdDropDownAdapter(Context c) {
        context = c;
        mInflater = LayoutInflater.from(c);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NdDropDownData getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null convertView means no recycled row, so one is inflated and its holder cached;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.nd_drop_down_item,
                    null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NdDropDownData spinnerData = data.get(position);
        if (spinnerData != null) {

            // Both views get their selected state every time, because recycled rows keep the state
            // of the item they last showed.
            if (spinnerData.isSelect()) {
                viewHolder.tvContent.setSelected(true);
                viewHolder.ivImg.setSelected(true);
            } else {
                viewHolder.tvContent.setSelected(false);
                viewHolder.ivImg.setSelected(false);
            }

            // An icon resource id of 0 means no icon, so the image view is removed from layout.
            if(spinnerData.getIcon() != 0){
                viewHolder.ivImg.setImageResource(spinnerData.getIcon());
                viewHolder.ivImg.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivImg.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.
                    LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);

            String content = spinnerData.getContent();
            // With no text the icon alone is centred, the text is hidden, and the content
            // container keeps its current layout params.
            if(TextUtils.isEmpty(content)){
                iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                viewHolder.tvContent.setVisibility(View.GONE);

            }else{
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(spinnerData.getContent());

                // At 270 the icon sits at the start with content after it; at 90 the icon sits at
                // the end with content before it, plus 15 px vertical margins. Otherwise 0 puts
                // the icon at the start and other angles such as 180 at the end.
                if(orientation == 90 || orientation == 270){
                    if(orientation == 270){
                        iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        textParams.addRule(RelativeLayout.END_OF, R.id.iv_nd_drop_icon);
                    }else{
                        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        textParams.addRule(RelativeLayout.START_OF, R.id.iv_nd_drop_icon);
                    }
                    textParams.setMargins(0, 15, 0, 15);
                }else{
                    if(orientation == 0){
                        iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    }else{
                        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    }
                }

                viewHolder.lyDrop.setLayoutParams(textParams);
            }

            viewHolder.ivImg.setLayoutParams(iconParams);

            // Edits the container's existing params in place to set the row height from the RTL or
            // LTR dimension.
            RelativeLayout.LayoutParams ryParams = (RelativeLayout.LayoutParams) viewHolder.lyDrop.getLayoutParams();
            if(CameraUtils.isRtl()){
                ryParams.height = context.getResources().getDimensionPixelOffset(R.dimen.nd_drop_down_view_item_height_rtl);
            }else{
                ryParams.height = context.getResources().getDimensionPixelOffset(R.dimen.nd_drop_down_view_item_height);
            }
            // The animator gets only an end value, so each view turns from its current rotation,
            // including whatever angle a recycled row held.
            startRotateAnim(viewHolder.ivImg, 10, orientation);
            startRotateAnim(viewHolder.lyDrop, 10, orientation);
        }

        return convertView;
    }

    public void startRotateAnim(View v, long duration, float toAngle) {
        ObjectAnimator animRotate;
        animRotate = ObjectAnimator.ofFloat(v, "rotation", toAngle);
        animRotate.setDuration(duration);
        animRotate.start();
    }

    /**
     * Child views looked up once by id when the row is inflated.
     */
    public class ViewHolder {
        TextView tvContent;
        ImageView ivImg;
        LinearLayout lyDrop;
        RelativeLayout rlDrop;

        public ViewHolder(View v){
            tvContent = (TextView) v.findViewById(R.id.tv_nd_drop_content);
            ivImg = (ImageView)v.findViewById(R.id.iv_nd_drop_icon);
            lyDrop = (LinearLayout) v.findViewById(R.id.ly_content);
            rlDrop = (RelativeLayout) v.findViewById(R.id.rl_drop);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }

    public void setData(List<NdDropDownData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOrientation(int orientation) {
        // Does not refresh rows itself; a later setData or notifyDataSetChanged is needed for the
        // new angle to show.
        this.orientation = orientation;
    }
}
