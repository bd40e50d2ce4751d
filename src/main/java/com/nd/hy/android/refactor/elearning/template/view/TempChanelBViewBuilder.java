/*
 * Inflates the channel style B card from the ele_new_vt_refactor_temp_y layout and fills it from a
 * TempAModel: a main image, two highlighted labels, two plain labels and an optional icon. The
 * flow matches the other builders: buildViewHolder calls build, Holder caches the child views and
 * wires the click and long-click handlers, and populateView stores the model those handlers read.
 * label01 and label02 go through HighLightTextView.setHighLightText instead of plain setText.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.event.Event;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * Temp Chanel B ViewBuilder
 *   模板 频道样式  B
 */

public class TempChanelBViewBuilder implements ITempViewBuilder {

    /**
     * View type id fetched once at class initialization from TypeIdCounter.genIdForType(), fixed
     * for the rest of the process.
     */
    public static final int VIEW_TYPE_TEMP_CHANEL_B = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_y, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    /**
     * Caches the child views by id; tempModel is the bound model shared by populateView and the
     * listeners, null until the first bind.
     */
    public static class Holder extends RecyclerView.ViewHolder
            implements ITempViewHolder {
        ImageView mImage01;
        ImageView mImage02;
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TempAModel tempModel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mImage02 = (ImageView) itemView.findViewById(R.id.image02);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);
            mLabel02 = (HighLightTextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            // Opens the bound model's page through CardPageUtils and drops clicks that
            // FastClickUtils reports as quick repeats.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                    }
                }
            });
            // Sends the bound model's object with ONLONGCLICK; returning true consumes the gesture
            // so no click follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            // Clears the item background when InkUtil returns true for this context.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            if (model instanceof TempAModel) {
                tempModel = (TempAModel) model;

                // A blank label01 is emptied with setText("") but stays visible, so the title line
                // keeps its height, while a blank label02 is hidden instead; the label's string
                // form is what gets highlighted.
                if (!StringUtil.isBlank(tempModel.getLabel01())) {
                    mLabel01.setHighLightText(tempModel.getLabel01().toString());
                } else {
                    mLabel01.setText("");
                }
                if (!StringUtil.isBlank(tempModel.getLabel02())) {
                    mLabel02.setHighLightText(tempModel.getLabel02().toString());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    mLabel02.setVisibility(View.INVISIBLE);
                }

                // The mImage02 visibility set in this block does not last: the image02 check right
                // after it sets the final visibility in every branch.
                if (!StringUtil.isBlank(tempModel.getLabel03())) {
                    mLabel03.setText(tempModel.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                    mImage02.setVisibility(View.VISIBLE);
                } else {
                    mImage02.setVisibility(View.GONE);
                    mLabel03.setVisibility(View.INVISIBLE);
                }

                // The icon shows only when image02 maps to a nonzero drawable id; a blank value or
                // an id of 0 makes it GONE, freeing the space beside label03.
                if (!StringUtil.isBlank(tempModel.getImage02())) {
                    int drawId = ImageResource.getdrawable(tempModel.getImage02());
                    if (drawId != 0) {
                        mImage02.setVisibility(View.VISIBLE);
                        mImage02.setImageResource(drawId);
                    } else {
                        mImage02.setVisibility(View.GONE);
                    }
                } else {
                    mImage02.setVisibility(View.GONE);
                }
                if (!StringUtil.isBlank(tempModel.getLabel04())) {
                    mLabel04.setText(tempModel.getLabel04());
                    mLabel04.setVisibility(View.VISIBLE);
                } else {
                    mLabel04.setVisibility(View.INVISIBLE);
                }

                // The main image loads after all the text is bound, and the placeholder drawable
                // shows while Glide loads the image01 address.
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(tempModel.getImage01()))
                        .placeholder(R.drawable.ele_vtnew_img_default_1)
                        .into(mImage01);
            }
        }
    }
}
