package com.nd.android.im.filecollection.ui.base.item.viewFactory.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A view factory from registered entry classes: each class gets a view type and a row creator.
 */
public abstract class BaseDownloadViewFactory<VH extends RecyclerView.ViewHolder> implements IDownloadViewFactory<VH> {

    private final Map<Class<?>, Integer> mTypes = new LinkedHashMap<>();
    private final SparseArray<IDownloadViewHolderCreator<VH>> mCreators = new SparseArray<>();

    protected void register(Class<? extends ICSEntity> entityClass, int viewType, IDownloadViewHolderCreator<VH> creator) {
        mTypes.put(entityClass, viewType);
        mCreators.put(viewType, creator);
    }

    @Override
    public int getItemViewType(ICSEntity entity) {
        for (Map.Entry<Class<?>, Integer> type : mTypes.entrySet()) {
            if (type.getKey().isInstance(entity)) {
                return type.getValue();
            }
        }
        return 0;
    }

    @Override
    public VH createViewHolder(Context context, ViewGroup parent, int viewType) {
        return mCreators.get(viewType).createViewHolder(context, parent);
    }
}
