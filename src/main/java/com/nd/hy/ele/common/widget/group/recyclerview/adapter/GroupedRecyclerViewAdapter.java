package com.nd.hy.ele.common.widget.group.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.ele.common.widget.group.recyclerview.viewholder.BaseViewHolder;

/**
 * A list of groups: each group's optional header, its children, its optional footer, one after
 * another; each kind of row has its own layout.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected final Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int childPosition);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
        }
        return count;
    }

    /** The row's kind (header, child or footer). */
    public int judgeType(int position) {
        int[] at = locate(position);
        return at[1];
    }

    /** {group, kind, child} of the row at the position. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(group) && offset == 0) {
                    return new int[]{group, TYPE_HEADER, -1};
                }
                if (hasFooter(group) && offset == size - 1) {
                    return new int[]{group, TYPE_FOOTER, -1};
                }
                return new int[]{group, TYPE_CHILD, offset - (hasHeader(group) ? 1 : 0)};
            }
            start += size;
        }
        return new int[]{-1, TYPE_CHILD, -1};
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int layout = at[1] == TYPE_HEADER ? getHeaderLayout(at[0])
                : at[1] == TYPE_FOOTER ? getFooterLayout(at[0]) : getChildLayout(at[2]);
        // the layout is the view type, so each kind of row is inflated from its own layout
        return layout;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[2]);
        }
    }
}
