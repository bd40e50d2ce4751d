/*
 * Shows a full-width drop-down list of teaching-material tags and reports which row the user
 * tapped. `init` must run before the window is shown, because it inflates the content view, sets
 * size, focus and a transparent background, and attaches the inner adapter. The adapter reads the
 * tag list, the selected index and the click listener straight from the outer window's fields, so
 * it always renders the window's current state. `setCurrentIndex` moves the highlight by redrawing
 * the rows. A tap puts the row position in the clicked view's tag, calls the listener, then closes
 * the window.
 */
package com.nd.ele.android.exp.wq.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

public class TeachingMaterialPopWindow extends PopupWindow {

    private List<TagStat> mMaterialTags;
    private Context mContext;
    private int mCurrentIndex;
    private View.OnClickListener mOnItemClickListener;
    private TeachingMaterialAdapter mAdapter;

    /**
     * Only the context is kept here; the window has no content until `init` is called.
     */
    public TeachingMaterialPopWindow(Context context) {
        this.mContext = context;
    }

    /**
     * The list is stored by reference and the adapter is never told about later changes to it, so
     * callers should not change it while the window is open.
     */
    public void init(List<TagStat> mMaterialTags, int currentIndex,
                     View.OnClickListener onClickListener) {
        this.mMaterialTags = mMaterialTags;
        this.mCurrentIndex = currentIndex;
        this.mOnItemClickListener = onClickListener;
        final View contentView =
                LayoutInflater.from(mContext).inflate(R.layout.ele_exp_wq_pop_window_teaching_material, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the background drawable set below, being focusable and outside-touchable lets a
        // touch outside the window close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        mAdapter = new TeachingMaterialAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContextUtil.getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Before `init` the adapter is null, so the index is only stored and takes effect when the
     * rows are first bound. After `init`, every row is redrawn. For example, changing the index
     * from 0 to 2 turns row 2 to color3 and row 0 back to color1.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    class TeachingMaterialAdapter extends RecyclerView.Adapter<TeachingMaterialAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ele_exp_wq_list_item_teaching_material, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // `getItemCount` returns 0 for a null list, so this lookup only runs when a list is
            // present and the position is in range.
            TagStat tagStat = mMaterialTags.get(position);
            String name = tagStat.getTagName();
            holder.mTvName.setText(TextUtils.isEmpty(name) ? "" : name);
            // Both branches set a color because holders are recycled. Without the else branch, a
            // reused row would keep the highlight of an earlier selected position.
            if (mCurrentIndex == position) {
                holder.mTvName.setTextColor(AppContextUtil.getColor(R.color.ele_exp_color3));
            } else {
                holder.mTvName.setTextColor(AppContextUtil.getColor(R.color.ele_exp_color1));
            }

            holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener) {
                        // The listener gets the position only through this tag, stored as a boxed
                        // Integer, so it must read `view.getTag()`.
                        view.setTag(position);
                        mOnItemClickListener.onClick(view);
                    }
                    // The window closes on every tap, even when no listener was supplied.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return null == mMaterialTags ? 0 : mMaterialTags.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvName;
            RelativeLayout mRlRoot;

            public ViewHolder(View itemView) {
                super(itemView);
                this.mTvName = (TextView) itemView.findViewById(R.id.tv_teaching_material);
                this.mRlRoot = (RelativeLayout) itemView.findViewById(R.id.tl_root);
            }
        }
    }
}
