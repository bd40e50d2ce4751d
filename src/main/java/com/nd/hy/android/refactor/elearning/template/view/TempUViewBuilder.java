/*
 * Builds the RecyclerView row for the U template: a main image loaded through Glide, two icons
 * chosen from local drawables, and seven text fields. The builder inflates the layout and creates
 * a Holder, which finds its views and attaches the listeners once. populateView then copies each
 * bound TempAModel onto those views and keeps the model for the listeners. label04 and label03
 * share one slot: a non-blank label04 wins and hides label03. The icons in image02 and image03 are
 * looked up by name through ImageResource and hidden when no drawable is found. label06 and
 * label07 are cleared to empty text, not hidden, when blank.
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
import com.nd.sdp.imapp.fix.ImAppFix;

public class TempUViewBuilder implements ITempViewBuilder {
    /**
     * Set once when the class initializes, from TypeIdCounter instead of a fixed literal.
     */
    public static final int VIEW_TYPE_TEMP_U = TypeIdCounter.genIdForType();

    public TempUViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the inflater only borrows the parent's layout params;
        // RecyclerView adds the row itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_u, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(this.build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        /**
         * Replaced on each populateView call; both listeners read it when the event fires, so a
         * recycled row opens or reports its current item.
         */
        TempAModel tempModel;
        ImageView mImage01;
        ImageView mImage02;
        ImageView mImage03;
        TextView mLabel05;
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        HighLightTextView mLabel03;
        TextView mLabel04;
        TextView mLabel06;
        TextView mLabel07;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.mImage01 = (ImageView)itemView.findViewById(R.id.image01);
            this.mImage02 = (ImageView)itemView.findViewById(R.id.image02);
            this.mImage03 = (ImageView)itemView.findViewById(R.id.image03);
            this.mLabel05 = (TextView)itemView.findViewById(R.id.label05);
            this.mLabel01 = (HighLightTextView)itemView.findViewById(R.id.label01);
            this.mLabel02 = (HighLightTextView)itemView.findViewById(R.id.label02);
            this.mLabel03 = (HighLightTextView)itemView.findViewById(R.id.label03);
            this.mLabel04 = (TextView)itemView.findViewById(R.id.label04);
            this.mLabel06 = (TextView)itemView.findViewById(R.id.label06);
            this.mLabel07 = (TextView)itemView.findViewById(R.id.label07);
            // FastClickUtils swallows a tap that follows another too closely, so the card page
            // opens only once for a quick double tap.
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
                    // Returning true consumes the long press, so no click and no page navigation
                    // follows it.
                    Event.ONLONGCLICK.send(v.getContext(), Holder.this.tempModel.getObject());
                    return true;
                }
            });
            // Ink display mode strips the row background.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // A model of another type leaves every view unchanged from the last bind.
            if (model instanceof TempAModel) {
                this.tempModel = (TempAModel)model;
                // label01 is dereferenced without a blank check, so it must be non-null for every
                // model bound here.
                this.mLabel01.setHighLightText(this.tempModel.getLabel01().toString());
                // label04 takes precedence over label03. With label04 "Done" and label03 "3 new",
                // only "Done" shows and label03 is GONE. With both blank, both are GONE and the
                // slot collapses.
                if (!StringUtil.isBlank(this.tempModel.getLabel04())) {
                    this.mLabel04.setText(this.tempModel.getLabel04());
                    this.mLabel04.setVisibility(View.VISIBLE);
                    this.mLabel03.setVisibility(View.GONE);
                } else {
                    this.mLabel04.setVisibility(View.GONE);
                    if (!StringUtil.isBlank(this.tempModel.getLabel03())) {
                        this.mLabel03.setHighLightText(this.tempModel.getLabel03().toString());
                        this.mLabel03.setVisibility(View.VISIBLE);
                    } else {
                        this.mLabel03.setVisibility(View.GONE);
                    }
                }

                // INVISIBLE keeps label02's space, so the rest of the row stays in the same place
                // whether or not it has text.
                if (!StringUtil.isBlank(this.tempModel.getLabel02())) {
                    this.mLabel02.setHighLightText(this.tempModel.getLabel02().toString());
                    this.mLabel02.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel02.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(this.tempModel.getLabel05())) {
                    this.mLabel05.setText(this.tempModel.getLabel05());
                    this.mLabel05.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel05.setVisibility(View.INVISIBLE);
                }

                // A resource id of 0 from ImageResource counts as no match, so an unknown icon
                // name hides image02 the same way a blank name does.
                if (!StringUtil.isBlank(this.tempModel.getImage02())) {
                    this.mImage02.setVisibility(View.VISIBLE);
                    int image02Id = ImageResource.getdrawable(this.tempModel.getImage02());
                    if (image02Id != 0) {
                        this.mImage02.setVisibility(View.VISIBLE);
                        this.mImage02.setImageResource(image02Id);
                    } else {
                        this.mImage02.setVisibility(View.GONE);
                    }
                } else {
                    this.mImage02.setVisibility(View.GONE);
                }

                // A blank label06 only has its text emptied; its visibility is left as it was, so
                // the view keeps occupying its space.
                if (!StringUtil.isBlank(this.tempModel.getLabel06())) {
                    this.mLabel06.setText(this.tempModel.getLabel06());
                    this.mLabel06.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel06.setText("");
                }

                // label07's visibility is never changed here, only its text, which is emptied when
                // blank so a recycled row shows no stale value.
                if (!StringUtil.isBlank(this.tempModel.getLabel07())) {
                    this.mLabel07.setText(this.tempModel.getLabel07());
                } else {
                    this.mLabel07.setText("");
                }

                // label01 is forced visible on every bind, whatever its earlier state was.
                this.mLabel01.setVisibility(View.VISIBLE);
                // Uses the same rule as image02: a blank name or an id of 0 hides image03 with
                // GONE.
                if (!StringUtil.isBlank(this.tempModel.getImage03())) {
                    this.mImage03.setVisibility(View.VISIBLE);
                    int image03Id = ImageResource.getdrawable(this.tempModel.getImage03());
                    if (image03Id != 0) {
                        this.mImage03.setVisibility(View.VISIBLE);
                        this.mImage03.setImageResource(image03Id);
                    } else {
                        this.mImage03.setVisibility(View.GONE);
                    }
                } else {
                    this.mImage03.setVisibility(View.GONE);
                }

                // The main image has no rounding transform; the placeholder stays until Glide
                // finishes loading.
                Glide.with(this.itemView.getContext()).load(FixedEbpUrl.from(this.tempModel.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3).into(this.mImage01);
            }

        }
    }
}
