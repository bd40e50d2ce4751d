/*
 * Fallback list item that shows a cover image, a title and a description. buildViewHolder inflates
 * the layout through build and passes it to a Holder, which finds the three views and installs a
 * tap listener. populateView saves the bound TempAModel in modelUnknown, loads the cover and fills
 * the two highlighted texts. The tap listener reads that saved model and opens it through
 * CardPageUtils only when the tap is not a fast repeat and the model carries a non-blank mobile
 * URL. No long-press listener is set.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.refactor.elearning.template.TypeIdCounter;
import com.nd.hy.android.refactor.elearning.template.util.CardPageUtils;
import com.nd.hy.android.refactor.elearning.template.util.FastClickUtils;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UnknownViewBuilder implements ITempViewBuilder {

    /**
     * View-type id drawn once from TypeIdCounter when the class is initialized.
     */
    public static final int VIEW_TYPE_UNKNOWN = TypeIdCounter.genIdForType();

    public UnknownViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent supplies layout parameters and RecyclerView attaches the
        // view.
        return inflater.inflate(R.layout.ele_new_vt_refactor_unknown, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        private ImageView mIvCover;
        private HighLightTextView mTvTitle;
        private HighLightTextView mTvDescription;

        /**
         * Set by populateView; the click listener reads it, so a tap acts on the item bound last.
         */
        TempAModel modelUnknown;

        public Holder(View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.image01);
            mTvTitle = itemView.findViewById(R.id.label01);
            mTvDescription = itemView.findViewById(R.id.label02);

            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Both conditions must pass: a tap flagged by FastClickUtils, or a model whose
                    // getMobileUrl is blank, leaves the item inert.
                    if (!FastClickUtils.isFastDoubleClick() && !StringUtil.isBlank(modelUnknown.getMobileUrl())) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelUnknown);
                    }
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

            if (model instanceof TempAModel) {
                modelUnknown = (TempAModel) model;
                // The cover starts loading before the text checks, with the default drawable as
                // placeholder; a new load into mIvCover replaces the previous item's request.
                Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelUnknown.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3).into(mIvCover);
                if (!StringUtil.isBlank(modelUnknown.getLabel01())) {
                    mTvTitle.setHighLightText(modelUnknown.getLabel01().toString());
                    mTvTitle.setVisibility(View.VISIBLE);
                } else {
                    // Hidden but not cleared; the layout keeps the title's space and the next
                    // non-blank value overwrites the old text.
                    mTvTitle.setVisibility(View.INVISIBLE);
                }
                if (!StringUtil.isBlank(modelUnknown.getLabel02())) {
                    mTvDescription.setHighLightText(modelUnknown.getLabel02().toString());
                    mTvDescription.setVisibility(View.VISIBLE);
                } else {
                    mTvDescription.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
