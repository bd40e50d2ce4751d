/*
 * Builds the RecyclerView row for the T template. The builder inflates the row layout and wraps it
 * in a Holder. The Holder's constructor looks up the child views and attaches the click and
 * long-click handlers once, and populateView refills the views for each bound item. The Holder
 * keeps the last bound TempAModel in tempModel, which both listeners read when an event fires, so
 * each row acts on whatever item it currently shows. Labels 01 and 03 become highlighted text,
 * label02 plain text, label04 a JSON array shown as a row of tags, and image01 a rounded image
 * loaded through Glide.
 */
package com.nd.hy.android.refactor.elearning.template.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fasterxml.jackson.databind.ObjectMapper;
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
import com.nd.hy.android.refactor.elearning.template.widget.SingleRowLabelView;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TempTViewBuilder implements ITempViewBuilder {
    /**
     * Set once when the class initializes; the number comes from TypeIdCounter rather than from a
     * literal constant.
     */
    public static final int VIEW_TYPE_TEMP_T = TypeIdCounter.genIdForType();

    public TempTViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater apply the parent's layout
        // params without adding the row; RecyclerView attaches it later itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_t, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Each call inflates a fresh row, so the Holder's findViewById lookups run once per
        // holder, not once per bind.
        return new Holder(this.build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        /**
         * Null until the first populateView call, then replaced on every bind with a TempAModel,
         * so the listeners follow the row through recycling.
         */
        TempAModel tempModel;
        ImageView mImage01;
        HighLightTextView mLabel01;
        TextView mLabel02;
        HighLightTextView mLabel03;
        SingleRowLabelView mLabel04;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.mImage01 = (ImageView)itemView.findViewById(R.id.image01);
            this.mLabel01 = (HighLightTextView)itemView.findViewById(R.id.label01);
            this.mLabel02 = (TextView)itemView.findViewById(R.id.label02);
            this.mLabel03 = (HighLightTextView)itemView.findViewById(R.id.label03);
            this.mLabel04 = (SingleRowLabelView)itemView.findViewById(R.id.label_view01);
            // A tap first passes through FastClickUtils, so a second tap inside its double-click
            // window is dropped and the page opens only once.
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
                    // Returning true consumes the long press, so the click listener does not also
                    // fire and open the page.
                    Event.ONLONGCLICK.send(v.getContext(), Holder.this.tempModel.getObject());
                    return true;
                }
            });
            // In ink display mode the row's background drawable is removed entirely.
            if (InkUtil.getAppInkDisplay(itemView.getContext())) {
                itemView.setBackground(null);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void populateView(TempViewModel model) {
            // A model of any other type is ignored, and the views keep whatever they showed for
            // the previous item.
            if (model instanceof TempAModel) {
                this.tempModel = (TempAModel)model;
                // label01 has no blank check and toString is called on it directly, so every bound
                // model must carry a non-null label01.
                this.mLabel01.setHighLightText(this.tempModel.getLabel01().toString());
                // A blank label02 is hidden with INVISIBLE rather than GONE, so its space stays
                // reserved and the neighbouring views do not shift between rows.
                if (!StringUtil.isBlank(this.tempModel.getLabel02())) {
                    this.mLabel02.setText(this.tempModel.getLabel02().toString());
                    this.mLabel02.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel02.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(this.tempModel.getLabel03())) {
                    this.mLabel03.setHighLightText(this.tempModel.getLabel03().toString());
                    this.mLabel03.setVisibility(View.VISIBLE);
                } else {
                    this.mLabel03.setVisibility(View.INVISIBLE);
                }

                // A null label04 is passed on as null, which getLabelNameList turns into an empty
                // list, so the tag row is cleared instead of keeping the previous item's tags.
                this.mLabel04.updateView(this.getLabelNameList(this.tempModel.getLabel04() == null ? null : this.tempModel.getLabel04().toString()));
                // The 5 dp corner radius is converted to pixels for the current screen density
                // before the rounding transform is built; the placeholder is shown until the image
                // arrives.
                Glide.with(this.itemView.getContext()).load(FixedEbpUrl.from(this.tempModel.getImage01())).transform(new BitmapTransformation[]{new GlideRoundTransformation(this.itemView.getContext(), DimensUtils.dip2px(this.itemView.getContext(), 5.0F))}).placeholder(R.drawable.ele_vtnew_img_default_4).into(this.mImage01);
            }

        }

        /**
         * Returns an empty list for null or empty input. Otherwise Jackson parses the text as a
         * JSON array, for example ["math","easy"] gives a list of two names. If parsing fails, the
         * stack trace is printed and an empty list comes back, so callers never receive null.
         */
        public List<String> getLabelNameList(String strLabelName) {
            List<String> name = new ArrayList();
            if (!TextUtils.isEmpty(strLabelName)) {
                ObjectMapper mapper = new ObjectMapper();

                try {
                    name = mapper.readValue(strLabelName, ArrayList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    name = new ArrayList();
                }
            }

            return name;
        }
    }
}
