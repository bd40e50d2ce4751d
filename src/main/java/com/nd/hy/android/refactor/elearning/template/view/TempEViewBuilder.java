/*
 * Inflates the template E card and fills it from a TempAModel: one image, five labels, a copy of
 * label01 and a ring progress bar. buildViewHolder calls build for a fresh view, Holder looks up
 * the child views once and wires the click and long-click handlers, and populateView stores the
 * model (modelE) that those handlers read. Every bind sets each view in both the filled and blank
 * cases, so a recycled holder shows nothing from its previous item.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nd.hy.android.refactor.elearning.template.widget.RingPlayProgressBar;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

/**
 * Temp E ViewBuilder
 *   模板 E
 */

public class TempEViewBuilder implements ITempViewBuilder {
    /**
     * View type id fetched once at class initialization from TypeIdCounter.genIdForType(), fixed
     * for the rest of the process.
     */
    public static final int VIEW_TYPE_TEMP_E = TypeIdCounter.genIdForType();

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies the layout params.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_e, parent, false);
    }


    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    /**
     * Caches the child views by id; modelE is the state shared between populateView and the
     * listeners, null until the first bind.
     */
    public static class Holder extends RecyclerView.ViewHolder
            implements ITempViewHolder {
        ImageView mImage01;
        TextView mLabel05;
        /**
         * Receives the same label01 text as mLabel01 on every bind.
         */
        TextView label01zhanwei;
        RingPlayProgressBar mProgress01;
        TextView mLabel01;
        TextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        LinearLayout mLlProgress;
        TempAModel modelE;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel05 = (TextView) itemView.findViewById(R.id.label05);
            mLabel01 = (TextView) itemView.findViewById(R.id.label01);
            label01zhanwei = (TextView) itemView.findViewById(R.id.label01zhanwei);
            mLabel02 = (TextView) itemView.findViewById(R.id.label02);
            mLabel03 = (TextView) itemView.findViewById(R.id.label03);
            mLabel04 = (TextView) itemView.findViewById(R.id.label04);
            // The progress view is cast to RingPlayProgressBar, so the layout must declare that
            // widget under the progress01 id or the cast fails when the holder is built.
            mProgress01 = (RingPlayProgressBar) itemView.findViewById(R.id.progress01);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.isFastDoubleClick()) {
                        // Opens the page for modelE through CardPageUtils and drops clicks that
                        // FastClickUtils reports as quick repeats.
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(),modelE);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sends ONLONGCLICK with modelE's object; returning true consumes the gesture
                    // so no click follows.
                    Event.ONLONGCLICK.send(v.getContext(), modelE.getObject());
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
                modelE = (TempAModel) model;
                // label01 and its copy are both set with no blank check, so a blank value empties
                // both and leaves them visible.
                mLabel01.setText(modelE.getLabel01());
                label01zhanwei.setText(modelE.getLabel01());
                // Only label02 collapses with GONE when blank; labels 03 to 05 below turn
                // INVISIBLE and keep their space.
                if (!StringUtil.isBlank(modelE.getLabel02())) {
                    mLabel02.setText(modelE.getLabel02());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    mLabel02.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(modelE.getLabel03())) {
                    mLabel03.setText(modelE.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                } else {
                    mLabel03.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(modelE.getLabel04())) {
                    mLabel04.setText(modelE.getLabel04());
                    mLabel04.setVisibility(View.VISIBLE);
                } else {
                    mLabel04.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(modelE.getLabel05())) {
                    mLabel05.setText(modelE.getLabel05());
                    mLabel05.setVisibility(View.VISIBLE);
                } else {
                    mLabel05.setVisibility(View.INVISIBLE);
                }

                // A null progress value hides the ring but keeps its space; otherwise the boxed
                // value is unboxed and passed to setProgress before the ring is shown.
                if (modelE.getProgress01() != null) {
                    mProgress01.setProgress(modelE.getProgress01());
                    mProgress01.setVisibility(View.VISIBLE);
                } else {
                    mProgress01.setVisibility(View.INVISIBLE);
                }

                // The image loads last, with the ele_vtnew_img_default_3 placeholder shown while
                // Glide fetches the image01 address.
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(modelE.getImage01()))
                        .placeholder(R.drawable.ele_vtnew_img_default_3)
                        .into(mImage01);
            }
        }
    }

}
