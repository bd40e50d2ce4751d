/*
 * Inflates the template A card and fills it from a TempAModel: one image, eight text labels, an
 * optional container and a progress bar. buildViewHolder calls build for a fresh view and wraps it
 * in Holder, which looks up every child view once and attaches the click and long-click handlers.
 * populateView stores the model that both handlers read later, so a bind must come before any tap
 * for the handlers to see an item. Each bind writes the text or visibility of every child in both
 * the filled and blank cases, so a recycled holder keeps nothing from the item it showed before.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * Temp A ViewBuilder
 *   模板 A
 */

public class TempAViewBuilder implements ITempViewBuilder {
    /**
     * View type id for this template, fetched from TypeIdCounter.genIdForType() once when the
     * class is initialized; being static final it keeps that value for the rest of the process.
     */
    public static final int VIEW_TYPE_TEMP_A = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views to the list itself; parent
        // only supplies the layout params for the inflated root.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_a, parent, false);
    }


    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Every call inflates a new view, so no two holders share an item view.
        return new Holder(build(inflater, parent));
    }

    /**
     * Holds the child views found by id once in the constructor, so binding does no lookups;
     * tempModel is the state shared between populateView and the two listeners.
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
        TextView mLabel07;
        TextView mLabel08;
        RelativeLayout mContainer01;
        ProgressBar mProgress01;
        /**
         * Model from the most recent populateView call; it stays null until the first bind of a
         * TempAModel.
         */
        TempAModel tempModel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            mLabel07 = (TextView) itemView.findViewById(R.id.label07);
            mLabel08 = (TextView) itemView.findViewById(R.id.label08);
            mContainer01 = (RelativeLayout) itemView.findViewById(R.id.container01);
            mProgress01 = (ProgressBar) itemView.findViewById(R.id.progress01);
            // A click opens the page for the bound model through CardPageUtils; clicks that
            // FastClickUtils reports as quick repeats are dropped, so a double tap opens one page
            // rather than two.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(),tempModel);
                    }
                }
            });
            // A long click sends the ONLONGCLICK event with the bound model's object; returning
            // true marks the gesture as consumed, so Android does not also run the click listener
            // for it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    return true;
                }
            });
            // When InkUtil returns true for this context the item background is cleared; otherwise
            // the background from the layout stays.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
        @Override
        public void populateView(TempViewModel model) {
            // Models of any other type are ignored, and the views keep whatever the previous bind
            // left in them.
            if (model instanceof TempAModel) {
                tempModel = (TempAModel) model;
                // label01 and image01 are set with no blank check; the placeholder drawable is
                // shown while Glide loads the image01 address.
                mLabel01.setText(tempModel.getLabel01());
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(tempModel.getImage01()))
                        .placeholder(R.drawable.ele_vtnew_img_default_1)
                        .into(mImage01);

                // Optional labels switch to INVISIBLE rather than GONE, so they keep their space
                // and the card layout does not shift when a value is blank; the else branch is
                // needed because a recycled holder may still show the previous item's label.
                if (!StringUtil.isBlank(tempModel.getLabel02())) {
                    mLabel02.setText(tempModel.getLabel02());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    mLabel02.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel03())) {
                    mLabel03.setText(tempModel.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                } else {
                    mLabel03.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel04())) {
                    mLabel04.setText(tempModel.getLabel04());
                    mLabel04.setVisibility(View.VISIBLE);
                } else {
                    mLabel04.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel05())) {
                    mLabel05.setText(tempModel.getLabel05());
                    mLabel05.setVisibility(View.VISIBLE);
                } else {
                    mLabel05.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel06())) {
                    mLabel06.setText(tempModel.getLabel06());
                    mLabel06.setVisibility(View.VISIBLE);
                } else {
                    mLabel06.setVisibility(View.INVISIBLE);
                }

                // image02 selects an icon drawn to the right of label06's text;
                // ImageResource.getdrawable returning 0 means no drawable, and that case and a
                // blank value both clear the icon, so a recycled card never keeps the previous
                // item's icon. For example, a value that maps to a nonzero id puts that drawable
                // at the end of label06.
                if (!StringUtil.isBlank(tempModel.getImage02())) {
                    int drawId = ImageResource.getdrawable(tempModel.getImage02());
                    if (drawId != 0) {
                        mLabel06.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawId, 0);
                    } else {
                        mLabel06.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    mLabel06.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                if (!StringUtil.isBlank(tempModel.getLabel07())) {
                    mLabel07.setText(tempModel.getLabel07());
                    mLabel07.setVisibility(View.VISIBLE);
                } else {
                    mLabel07.setVisibility(View.INVISIBLE);
                }
                if (!StringUtil.isBlank(tempModel.getLabel08())) {
                    mLabel08.setText(tempModel.getLabel08());
                    mLabel08.setVisibility(View.VISIBLE);
                } else {
                    mLabel08.setVisibility(View.INVISIBLE);
                }


                // The container is shown only when the value is "true"; a blank value or any
                // other text, even "false", hides it.
                if (StringUtil.isBlank(tempModel.getContainer01()) || !("true".equals(tempModel.getContainer01()))) {
                    // GONE takes the container out of the layout entirely, unlike the INVISIBLE
                    // used for the labels above.
                    mContainer01.setVisibility(View.GONE);
                } else {
                    mContainer01.setVisibility(View.VISIBLE);
                }

                // A null progress value hides the bar but keeps its space; otherwise the boxed
                // value is unboxed for setProgress, which clamps it to the bar's range, so a value
                // above the bar's max shows as full.
                if (tempModel.getProgress01() != null) {
                    mProgress01.setProgress(tempModel.getProgress01());
                    mProgress01.setVisibility(View.VISIBLE);
                } else {
                    mProgress01.setVisibility(View.INVISIBLE);
                }

            }
        }
    }
}
