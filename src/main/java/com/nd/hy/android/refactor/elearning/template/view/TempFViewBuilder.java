/*
 * Turns a TempAModel into one RecyclerView card: build inflates the card layout, buildViewHolder
 * wraps it in Holder, and Holder.populateView copies the model's labels and cover image into views
 * that were looked up once. Holder keeps the last bound model in a field. Its click and long-click
 * listeners are registered once in the constructor and read that field when the event happens, so
 * a tap acts on whatever item the reused holder currently shows.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

public class TempFViewBuilder implements ITempViewBuilder {
    /**
     * Obtained from TypeIdCounter once, when the class is initialised. No literal value is fixed
     * here, so code that compares view types must use this constant rather than a number.
     */
    public static final int VIEW_TYPE_TEMP_F = TypeIdCounter.genIdForType();

    public TempFViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the parent only supplies layout parameters. RecyclerView
        // attaches the item view itself, so attaching it here would add it twice.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_f, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {

        ImageView mImage01;

        TextView mLabel05;

        TextView mLabel01;

        TextView label01zhanwei;

        TextView mLabel02;

        TextView mLabel03;

        /**
         * Set only by populateView, and only for TempAModel input. It stays null until the first
         * such bind, and the long-click handler dereferences it, so a holder must be bound before
         * it can take a long press.
         */
        TempAModel modelE;


        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            label01zhanwei = (TextView) itemView.findViewById(R.id.label01zhanwei);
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
                    // Taps that FastClickUtils reports as a fast double click are dropped, so a
                    // burst of taps opens the target page once.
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

                @Override
                public boolean onLongClick(View view) {
                    Event.ONLONGCLICK.send(view.getContext(), modelE.getObject());
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for the same touch.
                    return true;
                }
            });

            // In ink display mode the card's background drawable is removed; otherwise the
            // layout's background stays.
            if(InkUtil.getAppInkDisplay(itemView.getContext())){
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }


        @Override
        public void populateView(TempViewModel model) {
            // Other TempViewModel types are ignored, leaving the views with whatever the previous
            // bind put in them.
            if (model instanceof TempAModel) {
                modelE = (TempAModel) model;
                mLabel01.setText(modelE.getLabel01());

                // placeholder view carrying the same title text
                label01zhanwei.setText(modelE.getLabel01());


                if (!StringUtil.isBlank(modelE.getLabel02())) {
                    mLabel02.setText(modelE.getLabel02());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    // Each optional label sets its visibility in both branches because holders are
                    // reused. GONE frees label02's space, while label03 and label05 below use
                    // INVISIBLE, which keeps their space so the layout does not shift.
                    mLabel02.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(modelE.getLabel03())) {

                    // label03 may carry HTML markup, which is rendered as styled text.
                    mLabel03.setText(Html.fromHtml(modelE.getLabel03().toString()));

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

                // The URL is wrapped by FixedEbpUrl, and the placeholder shows until loading ends.
                // Corners are rounded by 2 dp converted to pixels for this screen, so the pixel
                // radius grows with density.
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(modelE.getImage01()))
                        .placeholder(R.drawable.ele_vtnew_img_default_3_radius)
                        .transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 2.0F)))
                        .into(mImage01);
            }
        }
    }
}
