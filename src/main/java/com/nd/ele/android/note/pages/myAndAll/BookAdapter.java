/*
 * RecyclerView adapter listing note books from a PageResult, with an optional footer row after the
 * last book. getItemCount adds that row when the base class's isNoMorePage() is true,
 * getItemViewType marks the position equal to the item count as the footer, and onCreateViewHolder
 * and onBindViewHolder build and fill rows by type. replaceData, setData and addData only change
 * the backing PageResult, so callers must notify the adapter themselves, while clearData notifies
 * on its own. Tapping a book opens its list through CommonUtil.jumpToListActivity with the
 * configured event prefix and business URL.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseRecyclerViewAdapter;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private String triggerEventNamePrefix;
    private String mBizUrl;
    /**
     * View type ids; the footer type is used only at the position just past the last item.
     */
    final int VIEW_TYPE_NORMAL_DATA = 1;
    final int VIEW_TYPE_NO_MORE = 2;

    private Fragment mFragment;
    private LayoutInflater mInflater;
    private PageResult<NoteBookVo> mData;

    public BookAdapter(Fragment fragment) {
        mFragment = fragment;
        mInflater = LayoutInflater.from(mFragment.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items, position 5 is the footer and positions 0 to 4 are data; with no
        // data this returns the data type, though getItemCount is then 0.
        if (mData != null && mData.getItems() != null) {
            if (position == mData.getItems().size()) {
                return VIEW_TYPE_NO_MORE;
            }
        }

        return VIEW_TYPE_NORMAL_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case VIEW_TYPE_NORMAL_DATA:
                ItemViewHolder mHolder = new ItemViewHolder(mInflater.inflate(R.layout.include_ele_note_list_item_book, parent, false));
                holder = mHolder;
                break;
            case VIEW_TYPE_NO_MORE:
                // The footer view from CommonUtil.getNoMoreView needs no binding, so an anonymous
                // ViewHolder subclass is enough and onBindViewHolder skips this type.
                holder = new RecyclerView.ViewHolder(CommonUtil.getNoMoreView(parent.getContext(), parent)) {};
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolderIn, int position) {
        switch (viewHolderIn.getItemViewType()) {
            case VIEW_TYPE_NORMAL_DATA:
                // getDataItem returns null for an out-of-range position, and the row is then left
                // unbound.
                final NoteBookVo dataItem = getDataItem(position);
                if (dataItem != null) {
                    final ItemViewHolder mHolder = (ItemViewHolder) viewHolderIn;

                    Glide.with(mFragment).load(dataItem.getCoverUrl())
                            .placeholder(R.drawable.ele_note_icon_default)
                            .error(R.drawable.ele_note_icon_default)
                            .into(mHolder.ivCover);
                    mHolder.tvTitle.setText(dataItem.getName());

                    // The parsed update date is inserted into the localised update-time template.
                    mHolder.tvUpdateTime.setText(String.format(mFragment.getResources().getString(R.string.ele_note_list_item_update_time), CommonUtil.parseDate(dataItem.getUpdateTime())));
                    mHolder.tvNotesNum.setText(String.valueOf(dataItem.getNoteNumber()));

                    mHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // triggerEventNamePrefix and mBizUrl are read when the row is tapped,
                            // so setter calls made after binding still take effect.
                            CommonUtil.jumpToListActivity(mHolder.rootView.getContext(), dataItem, triggerEventNamePrefix, mBizUrl);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        int defaultCount = 0;
        if (mData != null) {
            // An empty or missing item list gives 0 rows, so the footer never shows alone;
            // otherwise 5 items on a no-more page give 6 rows.
            if (mData.getItems() != null && mData.getItems().size() != defaultCount) {
                int noMoreFlag = isNoMorePage() ? 1 : 0;
                return mData.getItems().size() + noMoreFlag;
            }
        }
        return defaultCount;
    }

    private NoteBookVo getDataItem(int pos) {
        // Bounds are checked against getItemCount, which counts the footer, so this is only called
        // for data-type rows, whose position is below the item count.
        if (getItemCount() == 0 || pos < 0 || pos >= getItemCount()) {
            return null;
        }
        return mData.getItems().get(pos);
    }

    public void replaceData(PageResult<NoteBookVo> data) {
        mData = data;
    }

    public void replaceData(List<NoteBookVo> data) {
        // Copies the list into a new PageResult, so later changes to the caller's list do not
        // reach the adapter; the count is not set here.
        mData = new PageResult<>();
        mData.setItems(new ArrayList<NoteBookVo>());
        mData.getItems().addAll(data);
    }

    public void clearData() {
        // The base class's reset() runs first; items are cleared in place and the count zeroed
        // only when there are items, then the whole list is redrawn.
        reset();
        if (mData != null && mData.getItems() != null && mData.getItems().size() > 0) {
            mData.getItems().clear();
            mData.setCount(0);
        }
        notifyDataSetChanged();
    }

    public void addData(PageResult<NoteBookVo> data) {
        // Appends one page: an empty page is ignored, and a missing PageResult or item list is
        // created first. Only the items are appended; the page's count is not copied.
        if (CommonUtil.getPageResultLength(data) == 0) {
            return;
        }
        if (mData == null) {
            mData = new PageResult<>();
        }
        if (mData.getItems() == null) {
            mData.setItems(new ArrayList<NoteBookVo>());
        }
        mData.getItems().addAll(data.getItems());
    }

    public void addData(List<NoteBookVo> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        if (mData == null) {
            mData = new PageResult<>();
        }
        if (mData.getItems() == null) {
            mData.setItems(new ArrayList<NoteBookVo>());
        }
        mData.getItems().addAll(data);
    }

    public int getPageResultCount() {
        if (mData == null) {
            return 0;
        }
        return mData.getCount();
    }

    public void substractPageResultCount() {
        if (mData != null) {
            // Clamped at zero: a count of 3 becomes 2, and a count of 0 stays 0 instead of going
            // to -1.
            mData.setCount(Math.max(0, mData.getCount() - 1));
        }
    }

    public void setData(PageResult<NoteBookVo> data) {
        mData = data;
    }

    public String getTriggerEventNamePrefix() {
        return triggerEventNamePrefix;
    }

    public void setTriggerEventNamePrefix(String prefix) {
        this.triggerEventNamePrefix = prefix;
    }

    public void setBizUrl(String bizUrl) {
        mBizUrl = bizUrl;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView ivCover;
        TextView tvTitle;
        TextView tvUpdateTime;
        TextView tvNotesNum;

        public ItemViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvUpdateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            tvNotesNum = (TextView) itemView.findViewById(R.id.tv_notes_num);
        }
    }
}
