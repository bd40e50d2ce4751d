/*
 * Builds the RecyclerView row for the W template, which shows only text. label01 can carry a
 * leading icon resolved by name from image01 through ImageResource. The builder inflates the
 * layout into a Holder, which finds the five text views and attaches a click handler once.
 * populateView fills the views from each bound TempAModel and keeps it for that handler. No Glide
 * image is loaded and no long-click handler is attached here.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TempWViewBuilder implements ITempViewBuilder {
    /**
     * Set once when the class initializes, from TypeIdCounter.
     */
    public static final int VIEW_TYPE_TEMP_W = TypeIdCounter.genIdForType();

    public TempWViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false; RecyclerView attaches the inflated row, and the parent only
        // supplies layout params.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_w, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(this.build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        /**
         * Replaced on each bind; the click handler reads it at tap time to open the current item's
         * page.
         */
        TempAModel tempModel;
        TextView mLabel05;
        TextView mLabel01;
        TextView mLabel02;
        HighLightTextView mLabel03;
        TextView mLabel04;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.mLabel05 = (TextView)itemView.findViewById(R.id.label05);
            this.mLabel01 = (TextView)itemView.findViewById(R.id.label01);
            this.mLabel02 = (TextView)itemView.findViewById(R.id.label02);
            this.mLabel03 = (HighLightTextView)itemView.findViewById(R.id.label03);
            this.mLabel04 = (TextView)itemView.findViewById(R.id.label04);
            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Unlike a FastClickUtils-guarded handler, every tap here calls goPage,
                    // including each tap of a double tap.
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), Holder.this.tempModel);
                }
            });
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // A model of another type leaves the views showing the previous item.
            if (model instanceof TempAModel) {
                this.tempModel = (TempAModel)model;
                // A blank label01 hides the whole view with GONE and skips the icon lookup, so any
                // icon from an earlier bind stays on the hidden view.
                if (!StringUtil.isBlank(this.tempModel.getLabel01())) {
                    this.mLabel01.setText(this.tempModel.getLabel01().toString());
                    this.mLabel01.setVisibility(View.VISIBLE);
                    // Starts at 0 so a blank image01 and an unknown image name both fall into the
                    // branch that clears the icon.
                    int img01Id = 0;
                    String img01 = this.tempModel.getImage01();
                    if (!StringUtil.isBlank(img01)) {
                        img01Id = ImageResource.getdrawable(img01);
                    }

                    if (img01Id != 0) {
                        // Places the drawable to the left of the text, using its intrinsic size as
                        // bounds.
                        this.mLabel01.setCompoundDrawablesWithIntrinsicBounds(this.itemView.getContext().getResources().getDrawable(img01Id), null, null, null);
                    } else {
                        // Clears all compound drawables, so a recycled row does not keep the
                        // previous item's icon.
                        this.mLabel01.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    this.mLabel01.setVisibility(View.GONE);
                }

                // A blank label02 is emptied rather than hidden, so its space stays the same in
                // every row.
                if (!StringUtil.isBlank(this.tempModel.getLabel02())) {
                    this.mLabel02.setText(this.tempModel.getLabel02().toString());
                } else {
                    this.mLabel02.setText("");
                }

                // INVISIBLE keeps label03's space reserved, so the layout does not shift when it
                // is blank.
                if (!StringUtil.isBlank(this.tempModel.getLabel03())) {
                    this.mLabel03.setHighLightText(this.tempModel.getLabel03().toString());
                    this.mLabel03.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel03.setVisibility(View.INVISIBLE);
                }

                // Follows the same rule: a blank label04 becomes INVISIBLE and keeps its space.
                if (!StringUtil.isBlank(this.tempModel.getLabel04())) {
                    this.mLabel04.setText(this.tempModel.getLabel04());
                    this.mLabel04.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel04.setVisibility(View.INVISIBLE);
                }

                // A blank label05 likewise becomes INVISIBLE; its old text is kept but not shown.
                if (!StringUtil.isBlank(this.tempModel.getLabel05())) {
                    this.mLabel05.setText(this.tempModel.getLabel05());
                    this.mLabel05.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel05.setVisibility(View.INVISIBLE);
                }
            }

        }
    }
}
