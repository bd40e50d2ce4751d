/*
 * Binds a list of ConditionTreeNode to text rows for one tree column and marks the rows that the
 * shared NodeWrapper reports as checked. setNodeWrapper arms a one-shot flag. The first checked
 * row bound after that calls the listener with isInit true, which lets the owner rebuild the
 * deeper columns for a stored selection. A tap calls the listener with isInit false and then
 * rebinds every row. The RecyclerView passed to onCreateViewHolder is handed to the listener so it
 * can tell the columns apart. setNodeWrapper must run before any data row is bound, because
 * binding queries the wrapper without a null check.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.treefilter;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.NodeWrapper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class TreeFilterAdapter extends RecyclerView.Adapter<TreeFilterAdapter.TreeFilterHolder> {
    private List<ConditionTreeNode> mData;
    private Context context;
    private OnTreeItemClickListener itemClickListener;
    //控制item是否切换背景色
    private boolean changeItemBg;
    /**
     * The same instance is given to all three adapters by TreeListView, so they share one
     * selection.
     */
    private NodeWrapper nodeWrapper;//cur selected Node
    /**
     * Set by setNodeWrapper and cleared once the first checked row has reported itself.
     */
    private boolean isInit;
    /**
     * Null until the first holder is created.
     */
    private View parent;

    public TreeFilterAdapter(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public TreeFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ele_sort_filter_cmp_tree_list_item, null);
        this.parent = parent;
        return new TreeFilterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TreeFilterHolder holder, final int position) {
        final ConditionTreeNode node = getDataItem(position);

        // getDataItem returns null for positions outside the data, and such a row renders blank,
        // in color7, with no divider.
        if (node == null) {
            holder.tvContent.setText("");
            holder.tvContent.setBackgroundColor(context.getResources().getColor(R.color.color7));
            holder.line.setVisibility(View.GONE);
            return;
        }

        boolean isCheck = nodeWrapper.isNodeChecked(node);
        // Only adapters with changeItemBg set vary the background: checked rows get color7 and the
        // rest color10. All other adapters paint every row color7.
        if (changeItemBg) {
            holder.tvContent.setBackgroundColor(isCheck
                    ? context.getResources().getColor(R.color.color7)
                    : context.getResources().getColor(R.color.color10));
        } else {
            holder.tvContent.setBackgroundColor(context.getResources().getColor(R.color.color7));
        }
        // Fires only when a checked row is actually bound. Clearing the flag stops later checked
        // rows and rebinds from repeating the init callback.
        if (isInit && isCheck && itemClickListener != null) {
            itemClickListener.onItemClick(parent, node, position, true);
            isInit = false;
        }

        holder.line.setVisibility(View.VISIBLE);
        holder.tvContent.setText(node.getText());
        holder.tvContent.setSelected(isCheck);

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The outer parent is passed so the listener can compare it with its
                    // RecyclerView fields.
                    itemClickListener.onItemClick(TreeFilterAdapter.this.parent, node, position, false);
                }
                // Rebinding after the listener runs recomputes every row's check and background
                // from the NodeWrapper.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    private ConditionTreeNode getDataItem(int pos) {
        // A position is valid only when 0 <= pos < count, so with null data every position yields
        // null.
        return getItemCount() > pos && pos >= 0 ? mData.get(pos) : null;
    }

    public void setData(List<ConditionTreeNode> mData) {
        // The list is held by reference, and the caller's later changes show up on the next bind.
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnTreeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setChangeItemBg(boolean changeItemBg) {
        this.changeItemBg = changeItemBg;
    }

    public void setNodeWrapper(NodeWrapper nodeWrapper) {
        if (this.nodeWrapper != nodeWrapper) {
            this.nodeWrapper = nodeWrapper;
        }
        // The flag is re-armed even when the same wrapper is passed again, so each call can fire
        // the init callback once more.
        isInit = true;
        notifyDataSetChanged();
    }

    class TreeFilterHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;
        public View line;

        public TreeFilterHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_tree_item_content);
            line =  itemView.findViewById(R.id.v_tree_item_line);
            // Gravity is chosen once per holder from the locale: right-aligned for right-to-left
            // locales, left-aligned otherwise.
            boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(
                    context.getResources().getConfiguration().locale) == ViewCompat.LAYOUT_DIRECTION_RTL;
            if (isRTL) {
                tvContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
