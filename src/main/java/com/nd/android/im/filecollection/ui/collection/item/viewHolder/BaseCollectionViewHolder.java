package com.nd.android.im.filecollection.ui.collection.item.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.app.factory.goodquestion.R;

/**
 * A row of the collection list: the entry, and its check box in multi-select.
 */
public abstract class BaseCollectionViewHolder extends RecyclerView.ViewHolder {

    protected ICSEntity mData;
    protected CheckBox mCbChecked;

    public BaseCollectionViewHolder(View itemView) {
        super(itemView);
        mCbChecked = (CheckBox) itemView.findViewById(R.id.cb_checked);
    }

    public void setData(ICSEntity data) {
        mData = data;
    }

    public void setChecked(boolean visible, boolean enabled, boolean checked) {
        mCbChecked.setVisibility(visible ? View.VISIBLE : View.GONE);
        mCbChecked.setEnabled(enabled);
        mCbChecked.setChecked(checked);
    }

    /** A tap outside multi-select: true when the row handled it itself. */
    public boolean onClick() {
        return false;
    }

    public void recycled() {
    }
}
