/*
 * Builds the RecyclerView row for the V template: a rounded image, a title, an optional subtitle,
 * a star rating and an optional text line. The builder inflates the layout into a Holder, which
 * finds its views and attaches the click and long-click handlers once. populateView copies each
 * bound TempAModel onto the views and keeps it for those handlers. label03 is read as a number and
 * drawn as stars, while blank label02 and label04 are collapsed with GONE so the row closes up
 * around them.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.hy.android.refactor.elearning.template.widget.StarView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TempVViewBuilder implements ITempViewBuilder {
    /**
     * Set once when the class initializes, from TypeIdCounter.
     */
    public static final int VIEW_TYPE_TEMP_V = TypeIdCounter.genIdForType();

    public TempVViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params only; with attachToRoot false, RecyclerView is left to
        // add the row.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_v, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(this.build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        /**
         * Holds the model from the latest populateView; the handlers read it at event time, so
         * they always act on the item the row shows now.
         */
        TempAModel tempModel;
        ImageView mImage01;
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        StarView mLabel03;
        TextView mLabel04;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.mImage01 = (ImageView)itemView.findViewById(R.id.image01);
            this.mLabel01 = (HighLightTextView)itemView.findViewById(R.id.label01);
            this.mLabel02 = (HighLightTextView)itemView.findViewById(R.id.label02);
            this.mLabel03 = (StarView)itemView.findViewById(R.id.label03);
            this.mLabel04 = (TextView)itemView.findViewById(R.id.label04);
            // Taps that arrive within FastClickUtils' double-click window are ignored, so one
            // double tap opens the page once.
            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), Holder.this.tempModel);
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
                    // Sends the model's wrapped object with the long-click event, and returns true
                    // so the press is consumed and no click follows.
                    Event.ONLONGCLICK.send(v.getContext(), Holder.this.tempModel.getObject());
                    return true;
                }
            });
            // Ink display mode clears the row background.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            if (model instanceof TempAModel) {
                this.tempModel = (TempAModel)model;
                // The title is set without a blank check, so label01 must be non-null on every
                // model bound here.
                this.mLabel01.setHighLightText(this.tempModel.getLabel01().toString());
                // GONE, not INVISIBLE, so a missing subtitle frees its space and the views below
                // move up.
                if (StringUtil.isNotBlank(this.tempModel.getLabel02())) {
                    this.mLabel02.setVisibility(View.VISIBLE);
                    this.mLabel02.setHighLightText(this.tempModel.getLabel02().toString());
                } else {
                    this.mLabel02.setVisibility(View.GONE);
                }

                // label03 must be non-null text that parses as a float, or parseFloat throws
                // NumberFormatException. When it is blank, the StarView is reset to zero stars.
                if (StringUtil.isNotBlank(this.tempModel.getLabel03().toString())) {
                    // For example, a label03 of "4.5" becomes 4.5f and is handed to the StarView
                    // as is; the value is not clamped here.
                    this.mLabel03.showStar(Float.parseFloat(this.tempModel.getLabel03().toString()));
                } else {
                    this.mLabel03.showStar(0.0F);
                }

                if (StringUtil.isNotBlank(this.tempModel.getLabel04())) {
                    this.mLabel04.setVisibility(View.VISIBLE);
                    this.mLabel04.setText(this.tempModel.getLabel04());
                } else {
                    this.mLabel04.setVisibility(View.GONE);
                }

                // The placeholder is shown while loading, then the image is drawn with a 13 dp
                // corner radius converted to pixels for the screen density.
                Glide.with(this.itemView.getContext()).load(FixedEbpUrl.from(this.tempModel.getImage01())).placeholder(R.drawable.general_picture_place_normal).transform(new BitmapTransformation[]{new GlideRoundTransformation(this.itemView.getContext(), DimensUtils.dip2px(this.itemView.getContext(), 13.0F))}).into(this.mImage01);
            }

        }
    }
}
