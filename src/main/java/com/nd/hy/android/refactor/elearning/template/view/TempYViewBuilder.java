/*
 * Builds and binds list items for a template with a network image, an icon chosen by key, two
 * highlighted labels and two plain labels. buildViewHolder inflates the layout through build and
 * hands it to a Holder, whose constructor finds the views and installs tap and long-press
 * listeners. populateView stores the bound TempAModel in a field, and both listeners read that
 * field when triggered, so they act on the latest bound model. A tap opens a page through
 * CardPageUtils unless FastClickUtils flags it as a rapid repeat; a long press sends
 * Event.ONLONGCLICK with the model's getObject() value.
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

public class TempYViewBuilder implements ITempViewBuilder {

    /**
     * View-type id assigned once from TypeIdCounter when the class is initialized.
     */
    public static final int VIEW_TYPE_TEMP_Y = TypeIdCounter.genIdForType();

    public TempYViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // parent provides layout parameters only; RecyclerView attaches the returned view itself.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_y, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {
        ImageView mImage01;
        ImageView mImage02;
        HighLightTextView mLabel01;
        HighLightTextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;

        /**
         * Set by populateView and read by both listeners at event time; null before the first
         * bind.
         */
        TempAModel tempModel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = itemView.findViewById(R.id.image01);
            mImage02 = itemView.findViewById(R.id.image02);
            mLabel01 = itemView.findViewById(R.id.label01);
            mLabel02 = itemView.findViewById(R.id.label02);
            mLabel03 = itemView.findViewById(R.id.label03);
            mLabel04 = itemView.findViewById(R.id.label04);
            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Taps that FastClickUtils reports as a fast double click are dropped instead
                    // of opening the page again.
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

                @Override
                public boolean onLongClick(View v) {
                    Event.ONLONGCLICK.send(v.getContext(), tempModel.getObject());
                    // Returning true consumes the long press, so Android does not also deliver a
                    // click for the same touch.
                    return true;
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
                tempModel = (TempAModel) model;

                if (!StringUtil.isBlank(tempModel.getLabel01())) {
                    mLabel01.setHighLightText(tempModel.getLabel01().toString());
                } else {
                    // Plain setText empties the label here, whereas label02 below is hidden rather
                    // than emptied.
                    mLabel01.setText("");
                }
                if (!StringUtil.isBlank(tempModel.getLabel02())) {
                    mLabel02.setHighLightText(tempModel.getLabel02().toString());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    mLabel02.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel03())) {
                    mLabel03.setText(tempModel.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                    // This visibility is provisional: the image02 block below runs afterwards and
                    // sets mImage02's visibility on every path, so its final state depends only on
                    // getImage02.
                    mImage02.setVisibility(View.VISIBLE);
                } else {
                    mImage02.setVisibility(View.GONE);
                    mLabel03.setVisibility(View.INVISIBLE);
                }
                if (!StringUtil.isBlank(tempModel.getImage02())) {
                    // getdrawable maps the model's key to a drawable resource id; a result of 0 is
                    // treated as no match and hides the icon.
                    int res = ImageResource.getdrawable(tempModel.getImage02());
                    if (res != 0) {
                        mImage02.setVisibility(View.VISIBLE);
                        mImage02.setImageResource(res);
                    } else {
                        mImage02.setVisibility(View.GONE);
                    }
                } else {
                    mImage02.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(tempModel.getLabel04())) {
                    mLabel04.setText(tempModel.getLabel04());
                    mLabel04.setVisibility(View.VISIBLE);
                } else {
                    mLabel04.setVisibility(View.INVISIBLE);
                }

                // Glide loads image01 after the text is bound, showing the default placeholder
                // until the download finishes; loading into the same ImageView replaces any
                // request left from the holder's previous item.
                Glide.with(itemView.getContext()).load(FixedEbpUrl.from(tempModel.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3).into(mImage01);
            }
        }

    }
}
