/*
 * Supplies list items for a template layout with six text fields. buildViewHolder inflates the
 * layout through build and wraps the view in a Holder, which looks up its labels once in its
 * constructor. populateView accepts only TempAModel instances, copies the model's label values
 * into the views and stores the model in a field. A tap passes that stored model to CardPageUtils
 * to open a page, so the click acts on whichever model was bound last.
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
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TempXViewBuilder implements ITempViewBuilder {

    /**
     * View-type id taken from TypeIdCounter once, when this class is initialized, so every
     * instance sees the same value.
     */
    public static final int VIEW_TYPE_TEMP_X = TypeIdCounter.genIdForType();

    public TempXViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because parent only supplies layout parameters; RecyclerView
        // attaches the item itself and rejects a view that already has a parent.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_x, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {

        TextView mLabel05;
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TextView mLabel06;
        /**
         * Model from the latest populateView call, read by the click listener at tap time; null
         * until the first bind.
         */
        TempAModel tempModel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mLabel05 = itemView.findViewById(R.id.label05);
            mLabel01 = itemView.findViewById(R.id.label01);
            mLabel02 = itemView.findViewById(R.id.label02);
            mLabel03 = itemView.findViewById(R.id.label03);
            mLabel04 = itemView.findViewById(R.id.label04);
            mLabel06 = itemView.findViewById(R.id.label06);

            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    CardPageUtils.INSTANCE.goPage(itemView.getContext(), tempModel);
                }
            });

            // When InkUtil.getAppInkDisplay reports true for this context, the item's background
            // drawable is removed.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // Models of any other type are ignored, so the views keep whatever a previous bind put
            // there.
            if (model instanceof TempAModel) {
                tempModel = (TempAModel) model;
                // label01 is written without a blank check, so getLabel01 must return a non-null
                // value here.
                mLabel01.setHighLightText(tempModel.getLabel01().toString());

                if (!StringUtil.isBlank(tempModel.getLabel02())) {
                    mLabel02.setHighLightText(tempModel.getLabel02().toString());
                } else {
                    // Writing an empty string clears highlighted text left from an earlier item
                    // when this holder is reused.
                    mLabel02.setHighLightText("");
                }

                if (!StringUtil.isBlank(tempModel.getLabel03())) {
                    mLabel03.setText(tempModel.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the label's space in the layout, so neighbouring views do
                    // not shift; the old text is hidden but not cleared, and the next non-blank
                    // value replaces it.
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
            }
        }
    }
}
