/*
 * Base row holder for catalog lists. The constructor calls onBindView once so a subclass can look
 * up its child views, and onPopulateView then fills them for each item.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;

public abstract class BaseStudyViewHolder <T>extends RecyclerView.ViewHolder {
    protected boolean mIsSelected;

    public BaseStudyViewHolder(View itemView) {
        super(itemView);
        // This runs during the super constructor, before subclass field initializers, so any
        // subclass field given an initializer would overwrite what onBindView set.
        onBindView(itemView);
    }

    public abstract void onPopulateView(int position, CatalogListItem<T> item);

    public abstract void onBindView(View itemView);

    public CatalogListItem<T> onViewDetachedFromWindow() {
        return null;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

}
