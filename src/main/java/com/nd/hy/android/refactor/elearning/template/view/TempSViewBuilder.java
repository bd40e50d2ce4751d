/*
 * Binds a TempAModel into a RecyclerView card with highlighted title lines, a tag label, two extra
 * text lines and a cover whose placeholder is chosen per item. build inflates the layout and
 * buildViewHolder wraps it in Holder. populateView fills the views and records the model for the
 * tap and long-press listeners registered in the constructor. label09 selects the tag background
 * and image04 selects the placeholder drawable.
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
import com.nd.hy.android.refactor.elearning.template.util.ImageResource;
import com.nd.hy.android.refactor.elearning.template.util.InkUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TempSViewBuilder implements ITempViewBuilder {
    /**
     * Assigned by TypeIdCounter at class initialisation. Compare view types only against this
     * constant.
     */
    public static final int VIEW_TYPE_TEMP_S = TypeIdCounter.genIdForType();

    public TempSViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // false keeps RecyclerView in charge of attaching the item view; parent only supplies
        // layout parameters.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_s, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {


        ImageView mImage01;


        HighLightTextView mLabel01;

        HighLightTextView mLabel02;

        TextView mLabel06;

        TextView mLabel07;

        TextView mLabel08;

        /**
         * The last TempAModel bound, null before the first bind. Both listeners read it at event
         * time, and the long-press handler dereferences it.
         */
        TempAModel tempModel;


        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = (ImageView) itemView.findViewById(R.id.image01);
            mLabel01 = (HighLightTextView) itemView.findViewById(R.id.label01);
            mLabel02 = (HighLightTextView) itemView.findViewById(R.id.label02);
            mLabel06 = (TextView) itemView.findViewById(R.id.label06);
            mLabel07 = (TextView) itemView.findViewById(R.id.label07);
            mLabel08 = (TextView) itemView.findViewById(R.id.label08);


            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Taps flagged as a fast double click are ignored, so a burst opens one page.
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

                // This method has no @Override but matches View.OnLongClickListener. Returning
                // true consumes the press so no click follows.
                public boolean onLongClick(View view) {
                    Event.ONLONGCLICK.send(view.getContext(), tempModel.getObject());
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
            if (model instanceof TempAModel) {
                tempModel = (TempAModel) model;

                // label01 is highlighted with ele_vtnew_vod_main_color. It must be non-null
                // because toString is called on it without a check.
                mLabel01.setHighLightText(tempModel.getLabel01().toString(), R.color.ele_vtnew_vod_main_color);


                if (!StringUtil.isBlank(tempModel.getLabel02())) {
                    mLabel02.setHighLightText(tempModel.getLabel02().toString(), R.color.ele_vtnew_vod_main_color);
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the second line's space when it is blank.
                    mLabel02.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel07())) {
                    mLabel07.setText(tempModel.getLabel07());
                    mLabel07.setVisibility(View.VISIBLE);
                    // Whenever label07 is shown, the default tag background is set first, so a
                    // reused view that last had the alternate one is reset. It is replaced only
                    // when label09 equals tag_color_2 ignoring case: "TAG_COLOR_2" matches, while
                    // a null label09 or "tag_color_1" keeps the default.
                    mLabel07.setBackgroundResource(R.drawable.ele_vtnew_record_tag_bg);
                    if (tempModel.getLabel09() != null && "tag_color_2".equalsIgnoreCase(tempModel.getLabel09().toString())) {
                        mLabel07.setBackgroundResource(R.drawable.ele_vtnew_record__lec_tag_bg);
                    }
                } else {
                    mLabel07.setVisibility(View.GONE);
                }
                // label01 is made visible on every TempAModel bind.
                mLabel01.setVisibility(View.VISIBLE);


                if (!StringUtil.isBlank(tempModel.getLabel06())) {
                    // label06 is parsed as HTML. A blank value empties the text but leaves
                    // visibility as it was, so the view keeps its space.
                    mLabel06.setText(Html.fromHtml(tempModel.getLabel06().toString()));
                    mLabel06.setVisibility(View.VISIBLE);
                } else {
                    mLabel06.setText("");
                }

                // label08 follows the same rule as label06, but as plain text.
                if (!StringUtil.isBlank(tempModel.getLabel08())) {
                    mLabel08.setText(tempModel.getLabel08());
                    mLabel08.setVisibility(View.VISIBLE);
                } else {
                    mLabel08.setText("");
                }


                // ImageResource picks the placeholder resource from image04, so cards can show
                // different defaults while image01 loads. Corners are rounded by 2 dp converted to
                // pixels.
                int img_default = ImageResource.getdrawableForCover(tempModel.getImage04());
                Glide.with(itemView.getContext())
                        .load(FixedEbpUrl.from(tempModel.getImage01()))
                        .placeholder(img_default)
                        .transform(new GlideRoundTransformation(itemView.getContext(), DimensUtils.dip2px(itemView.getContext(), 2.0F)))
                        .into(mImage01);

            }
        }
    }
}
