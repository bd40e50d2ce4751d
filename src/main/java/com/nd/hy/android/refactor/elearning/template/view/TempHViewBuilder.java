/*
 * Binds a TempAModel into a RecyclerView card much like TempFViewBuilder's. The differences are
 * that label03 is set without HTML parsing, there is no duplicate title view, and the cover
 * corners use an 8 dp radius. build inflates the layout and buildViewHolder wraps it in Holder.
 * populateView stores the model that the tap and long-press listeners use.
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
import com.nd.hy.android.refactor.elearning.template.util.DimensUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.GlideRoundTransformation;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TempHViewBuilder implements ITempViewBuilder {
    /**
     * Assigned by TypeIdCounter at class initialisation. Compare view types only against this
     * constant.
     */
    public static final int VIEW_TYPE_TEMP_H = TypeIdCounter.genIdForType();

    public TempHViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // false keeps RecyclerView in charge of attaching the item view; parent only supplies
        // layout parameters.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_h, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {

        ImageView mImage01;

        TextView mLabel05;

        TextView mLabel01;

        TextView mLabel02;

        TextView mLabel03;

        /**
         * Null until populateView binds a TempAModel. The long-press handler calls getObject on
         * it, so that bind must come first.
         */
        TempAModel modelE;


        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);


            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Drops taps that FastClickUtils flags as a fast double click before
                    // navigating.
                    if (!FastClickUtils.isFastDoubleClick()) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelE);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                // This method has no @Override, but its signature matches
                // View.OnLongClickListener, so it is still the callback. Returning true consumes
                // the press.
                public boolean onLongClick(View view) {
                    Event.ONLONGCLICK.send(view.getContext(), modelE.getObject());
                    return true;
                }
            });

            // Ink display mode removes the card background.
            if(InkUtil.getAppInkDisplay(itemView.getContext())){
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // Models of other types leave every view unchanged.
            if (model instanceof TempAModel) {
                modelE = (TempAModel) model;
                mLabel01.setText(modelE.getLabel01());

                if (!StringUtil.isBlank(modelE.getLabel02())) {
                    mLabel02.setText(modelE.getLabel02());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    // GONE collapses label02's space, while label03 and label05 below use
                    // INVISIBLE and keep theirs. Both branches set visibility because the holder
                    // is reused for other items.
                    mLabel02.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(modelE.getLabel03())) {
                    // Unlike the F card, label03 goes straight to setText without Html.fromHtml.
                    mLabel03.setText(modelE.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                } else {
                    mLabel03.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(modelE.getLabel05())) {
                    mLabel05.setText(modelE.getLabel05());
                    mLabel05.setVisibility(View.VISIBLE);
                } else {
                    mLabel05.setVisibility(View.INVISIBLE);
                }

                // The corner radius is 8 dp converted to pixels, four times the 2 dp used by the F
                // and S cards.
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(modelE.getImage01()))
                        .placeholder(R.drawable.ele_vtnew_img_default_3_radius)
                        .transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 8.0F)))
                        .into(mImage01);
            }
        }
    }
}
