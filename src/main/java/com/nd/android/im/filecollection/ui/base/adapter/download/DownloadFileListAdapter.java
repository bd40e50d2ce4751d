package com.nd.android.im.filecollection.ui.base.adapter.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a folder, each row made by the view factory of the display style.
 */
public abstract class DownloadFileListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemListener {
        void onItemClick(ICSEntity item);

        boolean onItemLongClick(ICSEntity item);
    }

    protected Context mContext;
    protected IDownloadViewFactory<VH> mViewFactory;
    protected final List<ICSEntity> mDataList = new ArrayList<>();
    protected OnItemListener mOnItemListener;

    public DownloadFileListAdapter(Context context, IDownloadViewFactory<VH> viewFactory) {
        mContext = context;
        mViewFactory = viewFactory;
    }

    public void setViewFactory(IDownloadViewFactory<VH> viewFactory) {
        mViewFactory = viewFactory;
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public void setDataList(List<ICSEntity> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void addDataList(List<ICSEntity> dataList) {
        mDataList.addAll(dataList);
    }

    public List<ICSEntity> getDataList() {
        return new ArrayList<>(mDataList);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mViewFactory.getItemViewType(mDataList.get(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewFactory.createViewHolder(mContext, parent, viewType);
    }
}
