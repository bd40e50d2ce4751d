/*
 * The simplest catalog row: it finds the title text view once when built and writes each item's
 * title into it on every populate.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;

public class StudyItemViewHolder extends BaseStudyViewHolder{

    private TextView mTvTitle;

    public StudyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(View itemView) {
        // This is called from the base constructor, so mTvTitle is set before any populate call,
        // and because the field has no initializer nothing resets it afterward.
        mTvTitle = (TextView) this.itemView.findViewById(R.id.tv_catalog_title);
    }

    @Override
    public void onPopulateView(int position, CatalogListItem item) {
        // findViewById returns null when the layout has no tv_catalog_title view; the check then
        // leaves the row untouched.
        if (mTvTitle != null) {
            mTvTitle.setText(item.getTitle());
        }
    }
}
