/*
 * Binds a TempAModel into a RecyclerView card whose cover image has no corner rounding: build
 * inflates the layout, buildViewHolder wraps it in Holder, and populateView fills the views.
 * Labels 01 and 02 go through HighLightTextView with a highlight colour resource. Labels 05 and 06
 * are shown or hidden together with their icon images, image02 and image03. The model stored by
 * populateView is what the click and long-click listeners act on.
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
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TempGViewBuilder implements ITempViewBuilder {
    /**
     * Assigned by TypeIdCounter at class initialisation. Treat it as opaque and compare only
     * against this constant.
     */
    public static final int VIEW_TYPE_TEMP_G = TypeIdCounter.genIdForType();

    public TempGViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching the item view to RecyclerView; parent only supplies
        // layout parameters.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_g, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {


        ImageView mImage01;

        ImageView mImage02;

        ImageView mImage03;

        TextView mLabel05;

        HighLightTextView mLabel01;

        HighLightTextView mLabel02;

        TextView mLabel06;

        TextView mLabel07;


        /**
         * Holds the last TempAModel that was bound and is null before that. Both listeners read it
         * when the event happens, not when they are created, so it must be bound before a long
         * press.
         */
        TempAModel tempModel;


        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mImage02 = (ImageView) itemView.findViewById(R.id.image02);
            mImage03 = (ImageView) itemView.findViewById(R.id.image03);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);
            mLabel02 = (HighLightTextView) itemView.findViewById(R.id.label02);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            mLabel07 = (TextView) itemView.findViewById(R.id.label07);


            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Fast repeated taps are filtered out before navigating, so a burst of taps
                    // opens one page.
                    if (!FastClickUtils.isFastDoubleClick()) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    // Returning true marks the long press as handled, which stops the click
                    // listener from firing for the same touch.
                    return true;
                }
            });
            // Ink display mode strips the card background.
            if(InkUtil.getAppInkDisplay(itemView.getContext())){
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }


        @Override
        public void populateView(TempViewModel model) {
            if (model instanceof TempAModel) {
                tempModel = (TempAModel) model;

                // label01 has no blank check and is converted with toString, so the model must
                // supply a non-null label01.
                mLabel01.setHighLightText(tempModel.getLabel01().toString(), R.color.ele_vtnew_x_highlight_color);


                if (!StringUtil.isBlank(tempModel.getLabel02())) {
                    mLabel02.setHighLightText(tempModel.getLabel02().toString(), R.color.ele_vtnew_x_highlight_color);
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps label02's space, so a missing second line does not move the
                    // rest of the card.
                    mLabel02.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel05())) {
                    mLabel05.setText(tempModel.getLabel05());
                    mLabel05.setVisibility(View.VISIBLE);
                    // Each label and its icon share one visibility, so the icon never appears
                    // beside an empty label. GONE on both collapses the pair.
                    mImage02.setVisibility(View.VISIBLE);
                } else {
                    mLabel05.setVisibility(View.GONE);
                    mImage02.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel06())) {
                    mLabel06.setText(tempModel.getLabel06());
                    mLabel06.setVisibility(View.VISIBLE);
                    mImage03.setVisibility(View.VISIBLE);
                } else {
                    mLabel06.setVisibility(View.GONE);
                    mImage03.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel07())) {
                    mLabel07.setText(tempModel.getLabel07());
                    mLabel07.setVisibility(View.VISIBLE);
                } else {
                    // The text is cleared as well as hidden, so a reused holder keeps no old
                    // label07 value.
                    mLabel07.setText("");
                    mLabel07.setVisibility(View.GONE);
                }
                // label01 is made visible on every TempAModel bind, whatever its content.
                mLabel01.setVisibility(View.VISIBLE);


                // Unlike the other cards, no rounded-corner transform is applied. The image is
                // loaded through the FixedEbpUrl-wrapped URL over a placeholder.
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(tempModel.getImage01()))
                        .placeholder(R.drawable.ele_vtnew_img_default_3)
                        .into(mImage01);

            }
        }
    }
}
