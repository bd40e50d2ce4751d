/*
 * Renders a list of BottomBarMenuItem entries as RecyclerView rows, each with an icon, a title and
 * an optional count badge. The caller supplies the list through setData and one click listener
 * through setOnItemClicklistener. A click on any row tags the clicked view with that row's item
 * and then passes the click to the single listener. getItemCount reports zero until a list is set,
 * so binding does not run against a null list.
 */
package com.nd.ele.android.exp.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class BottomBarMenuAdapter extends RecyclerView.Adapter<BottomBarMenuAdapter.MenuViewHolder> {
    /**
     * The list is held by reference as given. setData does not notify the adapter, so the caller
     * must trigger a refresh after changing it.
     */
    private List<BottomBarMenuItem> mData;
    private View.OnClickListener mListener;

    public BottomBarMenuAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_com_item_bottom_bar_menu, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        final BottomBarMenuItem item = mData.get(position);
        holder.mIvIcon.setImageResource(item.getDrawableId());
        holder.mTvTitle.setText(item.getTextId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The shared listener cannot tell rows apart on its own, so the item is stored as
                // the view's tag before the click is forwarded; listeners read it back with
                // getTag().
                v.setTag(item);
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        // A count of zero or less hides the badge. A positive count shows it, capped at "99+": 7
        // shows "7" and 150 shows "99+".
        if (item.getCount() <= 0) {
            holder.mTvCount.setVisibility(View.GONE);
        } else {
            holder.mTvCount.setVisibility(View.VISIBLE);
            if (item.getCount() > 99) {
                holder.mTvCount.setText("99+");
            } else {
                holder.mTvCount.setText(String.valueOf(item.getCount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<BottomBarMenuItem> data) {
        mData = data;
    }

    public List<BottomBarMenuItem> getData() {
        return mData;
    }

    public void setOnItemClicklistener(View.OnClickListener l) {
        mListener = l;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvTitle;
        TextView mTvCount;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once here, so binding does not search the row's view
            // tree again.
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
