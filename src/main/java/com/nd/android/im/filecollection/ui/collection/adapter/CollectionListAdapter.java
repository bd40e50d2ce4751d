package com.nd.android.im.filecollection.ui.collection.adapter;

import android.content.Context;
import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection list: a tap enters a folder or downloads/opens a file; in multi-select the
 * enabled entries can be checked.
 */
public class CollectionListAdapter extends DownloadFileListAdapter<BaseCollectionViewHolder> {

    public interface OnCheckedChangeListener {
        void checkedCount(int checkedCount);
    }

    private boolean mCheckedVisible;
    private final List<ICSEntity> mEnabledList = new ArrayList<>();
    private final List<ICSEntity> mCheckedList = new ArrayList<>();
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CollectionListAdapter(Context context, IDownloadViewFactory<BaseCollectionViewHolder> viewFactory) {
        super(context, viewFactory);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public void setCheckedVisible(boolean visible) {
        mCheckedVisible = visible;
        mCheckedList.clear();
    }

    public boolean isCheckedVisible() {
        return mCheckedVisible;
    }

    public void setEnabledDataList(List<ICSEntity> enabledList) {
        mEnabledList.clear();
        mEnabledList.addAll(enabledList);
    }

    public List<ICSEntity> getEnabledDataList() {
        return new ArrayList<>(mEnabledList);
    }

    public List<ICSEntity> getCheckedDataList() {
        return new ArrayList<>(mCheckedList);
    }

    public void selectAll() {
        mCheckedList.clear();
        mCheckedList.addAll(mEnabledList);
        notifyCheckedCount();
    }

    public void unSelectAll() {
        mCheckedList.clear();
        notifyCheckedCount();
    }

    private void notifyCheckedCount() {
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.checkedCount(mCheckedList.size());
        }
    }

    @Override
    public void onBindViewHolder(final BaseCollectionViewHolder holder, int position) {
        final ICSEntity entity = mDataList.get(position);
        holder.setData(entity);
        final boolean enabled = mEnabledList.contains(entity);
        holder.setChecked(mCheckedVisible, enabled, mCheckedList.contains(entity));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckedVisible) {
                    if (!enabled) {
                        return;
                    }
                    if (!mCheckedList.remove(entity)) {
                        mCheckedList.add(entity);
                    }
                    notifyDataSetChanged();
                    notifyCheckedCount();
                } else if (!holder.onClick() && mOnItemListener != null) {
                    mOnItemListener.onItemClick(entity);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return !mCheckedVisible && mOnItemListener != null && mOnItemListener.onItemLongClick(entity);
            }
        });
    }

    @Override
    public void onViewRecycled(BaseCollectionViewHolder holder) {
        holder.recycled();
    }
}
