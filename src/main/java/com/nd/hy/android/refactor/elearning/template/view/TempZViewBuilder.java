/*
 * Creates and binds list items for a template with a cover image, an icon picked by key, one
 * highlighted label and five plain labels. build inflates the layout and buildViewHolder wraps it
 * in a Holder, whose constructor finds the views and registers tap and long-press listeners once.
 * populateView keeps the bound TempAModel in modelZ and writes its fields into the views; the
 * listeners read modelZ when they fire, so they follow whichever item was bound last. Taps go to
 * CardPageUtils after a FastClickUtils check, and long presses send Event.ONLONGCLICK carrying the
 * model's getObject() value.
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

public class TempZViewBuilder implements ITempViewBuilder {

    /**
     * Obtained once from TypeIdCounter at class initialization and shared by all instances.
     */
    public static final int VIEW_TYPE_TEMP_Z = TypeIdCounter.genIdForType();

    public TempZViewBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View build(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent; RecyclerView adds the view itself when it places the item.
        return inflater.inflate(R.layout.ele_new_vt_refactor_temp_z, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(build(inflater, parent));
    }

    public static class Holder extends RecyclerView.ViewHolder implements ITempViewHolder {

        ImageView mImage01;
        ImageView mImage02;
        TextView mLabel05;
        HighLightTextView mLabel01;
        TextView mLabel02;
        TextView mLabel03;
        TextView mLabel04;
        TextView mLabel06;

        /**
         * Latest model passed to populateView; both listeners read it at event time, and it is
         * null until the first bind.
         */
        TempAModel modelZ;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mImage01 = itemView.findViewById(R.id.image01);
            mImage02 = itemView.findViewById(R.id.image02);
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
                    // A tap that FastClickUtils reports as a fast double click does nothing.
                    if (!FastClickUtils.isFastDoubleClick()) {
                        CardPageUtils.INSTANCE.goPage(itemView.getContext(), modelZ);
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
                    Event.ONLONGCLICK.send(v.getContext(), modelZ.getObject());
                    // Consuming the long press keeps Android from following it with a click.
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
            // Any other model type is ignored and the views keep their previous content.
            if (model instanceof TempAModel) {
                modelZ = (TempAModel) model;
                if (!StringUtil.isBlank(modelZ.getLabel01())) {
                    mLabel01.setHighLightText(modelZ.getLabel01().toString());
                } else {
                    // Clearing the highlighted text keeps a reused holder from showing the
                    // previous item's title.
                    mLabel01.setHighLightText("");
                }

                if (!StringUtil.isBlank(modelZ.getLabel02())) {
                    mLabel02.setText(modelZ.getLabel02());
                    mLabel02.setVisibility(View.VISIBLE);
                } else {
                    mLabel02.setVisibility(View.INVISIBLE);
                }

                if (!StringUtil.isBlank(modelZ.getLabel03())) {
                    mLabel03.setText(modelZ.getLabel03());
                    mLabel03.setVisibility(View.VISIBLE);
                } else {
                    // label03 uses GONE rather than INVISIBLE, so its space collapses and the
                    // surrounding layout closes up when the value is blank.
                    mLabel03.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(modelZ.getLabel04())) {
                    mLabel04.setText(modelZ.getLabel04());
                    mLabel04.setVisibility(View.VISIBLE);
                    // Provisional only: the imgType block that follows sets mImage02's visibility
                    // on every branch, so the icon shows exactly when getImage02 names a key that
                    // getdrawable resolves to a non-zero id.
                    mImage02.setVisibility(View.VISIBLE);

                } else {
                    mLabel04.setVisibility(View.INVISIBLE);
                    mImage02.setVisibility(View.GONE);

                }
               final String imgType = modelZ.getImage02();
                // A result of 0 from getdrawable is treated as no drawable for the key. For
                // example, with label04 set and image02 blank, the icon is first made VISIBLE
                // above and then hidden by the else branch here.
                if (!StringUtil.isBlank(imgType)) {
                    int rec = ImageResource.getdrawable(imgType);
                    if (rec != 0) {
                        mImage02.setVisibility(View.VISIBLE);
                        mImage02.setImageResource(rec);
                    } else {
                        mImage02.setVisibility(View.GONE);
                    }
                } else {
                    mImage02.setVisibility(View.GONE);
                }

                if (!StringUtil.isBlank(modelZ.getLabel05())) {
                    mLabel05.setText(modelZ.getLabel05());
                    mLabel05.setVisibility(View.VISIBLE);
                } else {
                    mLabel05.setVisibility(View.INVISIBLE);

                }

                if (!StringUtil.isBlank(modelZ.getLabel06())) {
                    mLabel06.setText(modelZ.getLabel06());
                    mLabel06.setVisibility(View.VISIBLE);
                } else {
                    // Only the text is emptied; visibility is left as it was, so a label made
                    // VISIBLE by an earlier item stays visible but blank.
                    mLabel06.setText("");

                }

                // The cover loads last through Glide, with the default drawable shown as
                // placeholder until the image arrives.
                Glide.with(itemView.getContext()).load(FixedEbpUrl.from(modelZ.getImage01())).placeholder(R.drawable.ele_vtnew_img_default_3).into(mImage01);
            }
        }
    }
}
