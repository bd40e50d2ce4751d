/*
 * Inflates the template D card and fills it from a TempAModel: one image and six text labels.
 * buildViewHolder calls build for a new view, Holder caches the child views and attaches the click
 * and long-click handlers, and populateView stores the model (modelD) that those handlers read.
 * Labels 02 to 04 collapse when blank, while labels 05 and 06 keep their space, so the lower row
 * of the card keeps its layout.
 */
package com.nd.hy.android.refactor.elearning.template.view;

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
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * Temp D ViewBuilder
 *   模板 D
 */

public class TempDViewBuilder implements ITempViewBuilder {
    /**
     * View type id fetched once at class initialization from TypeIdCounter.genIdForType(), fixed
     * for the rest of the process.
     */
    public static final int VIEW_TYPE_TEMP_D = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_d, parent, false);
    }


    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    /**
     * Caches each child view found by id so populateView does no lookups on every bind.
     */
    public static class Holder extends RecyclerView.ViewHolder
            implements ITempViewHolder {
        ImageView mImage01;
        TextView mLabel01;
        TextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TextView mLabel05;
        TextView mLabel06;
        /**
         * Last model bound through populateView; the click and long-click handlers read it, and it
         * stays null until the first bind.
         */
        TempAModel modelD;

        public Holder(View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        // Opens the page for modelD through CardPageUtils, skipping clicks that
                        // FastClickUtils reports as quick repeats.
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(),modelD);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sends ONLONGCLICK with modelD's object; returning true consumes the gesture
                    // so the click listener does not also run.
                    Event.ONLONGCLICK.send(v.getContext(), modelD.getObject());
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
            // A model of any other type is ignored, and the views keep their previous content.
            if (model instanceof TempAModel) {
                modelD = (TempAModel) model;
                mLabel01.setText(modelD.getLabel01());

                // This template uses the ele_vtnew_img_default_3 placeholder while the image
                // loads, where templates A and B use ele_vtnew_img_default_1.
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(modelD.getImage01()))
                        .placeholder(R.drawable.ele_vtnew_img_default_3)
                        .into(mImage01);
                // Blank labels 02 to 04 are GONE, so the views after them in the layout move into
                // the freed space; the else branches matter because recycled holders may still
                // show an earlier item's text.
                if (!StringUtil.isBlank(modelD.getLabel02())) {
                    mLabel02.setText(modelD.getLabel02());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    mLabel02.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(modelD.getLabel03())) {
                    mLabel03.setText(modelD.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                } else {
                    mLabel03.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(modelD.getLabel04())) {
                    mLabel04.setText(modelD.getLabel04());
                    mLabel04.setVisibility(View.VISIBLE);
                } else {
                    mLabel04.setVisibility(View.GONE);
                }

                // Labels 05 and 06 turn INVISIBLE when blank, keeping their space so the views
                // around them stay put.
                if (!StringUtil.isBlank(modelD.getLabel05())) {
                    mLabel05.setText(modelD.getLabel05());
                    mLabel05.setVisibility(View.VISIBLE);
                } else {
                    mLabel05.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(modelD.getLabel06())) {
                    mLabel06.setText(modelD.getLabel06());
                    mLabel06.setVisibility(View.VISIBLE);
                } else {
                    mLabel06.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
