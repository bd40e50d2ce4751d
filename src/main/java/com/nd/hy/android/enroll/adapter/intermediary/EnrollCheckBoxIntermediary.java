/*
 * Supplies check-box rows to a header/footer RecyclerView adapter. getViewHolder inflates one row
 * layout chosen by the host activity's theme, and populateViewHolder binds the EnrollCbItem at
 * each position. Each row shows the option text and selected state and writes the user's toggles
 * straight back into that item. The list returned by getItems therefore carries the live
 * selection. In view-only mode every box is disabled.
 */
package com.nd.hy.android.enroll.adapter.intermediary;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.model.EnrollCbItem;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * checkbox 适配器
 */
public class EnrollCheckBoxIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<EnrollCheckBoxIntermediary.ViewHolder> {
    private List<EnrollCbItem> items;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Set only in the constructor; when true, populate disables every box so the shown selection
     * cannot be changed.
     */
    private boolean isJustShow;

    public EnrollCheckBoxIntermediary(Context context, boolean isJustShow) {
        mContext = context;
        this.isJustShow = isJustShow;
        mLayoutInflater = LayoutInflater.from(mContext);
        items = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder;
        boolean themeEnable;
        // The themed layout is used only when the context resolves to an activity whose theme
        // enables it. Otherwise, including when no activity is found, the older layout is
        // inflated.
        Activity activity = ContextUtil.getActivity(mContext);
        if (activity != null) {
            themeEnable = FontSetUtil.isEnable(activity.getTheme());
            if (themeEnable) {
                viewHolder = new ViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_cb_change, viewGroup, false));
            } else {
                viewHolder = new ViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_cb_change_old, viewGroup, false));
            }
        } else {
            viewHolder = new ViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_cb_change_old, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.populate(getItem(i));
    }

    @Override
    public int getItemViewType(int i) {
        // All rows are one type, so a single holder kind serves every position.
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EnrollCbItem getItem(int i) {
        return items.get(i);
    }

    public List<EnrollCbItem> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list object, so toggles land in the caller's items; the adapter is not
     * notified here.
     */
    public void setItems(List<EnrollCbItem> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.e_enroll_cb);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void populate(final EnrollCbItem enrollCbItem) {
            mCheckBox.setText(enrollCbItem.getValue());
            // The old listener is cleared before the checked state is set, so a recycled row does
            // not write this state onto the item it last held.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(enrollCbItem.isSelected());
            // This only ever disables, never re-enables. Because isJustShow is fixed per adapter,
            // every row still gets the same enabled state.
            if (isJustShow) {
                mCheckBox.setEnabled(false);
            }
            // The anonymous listener closes over this bind's item, so a toggle always updates the
            // item the row currently shows.
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    enrollCbItem.setSelected(isChecked);
                }
            });
        }
    }
}
