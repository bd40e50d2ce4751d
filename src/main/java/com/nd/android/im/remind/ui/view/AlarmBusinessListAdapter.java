/*
 * Adapter for business rows, where each business's IViewProvider supplies its own row view. The
 * view type is therefore the position, and binding passes the business and its last-row divider
 * style to the row.
 */
package com.nd.android.im.remind.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.ui.view.base.BaseAdapter;

public class AlarmBusinessListAdapter extends BaseAdapter<IAlarmBusiness>
{

    public AlarmBusinessListAdapter(Context context)
    {
        super(context);
    }

    /**
     * Giving each position a distinct type means a holder is never reused for a different
     * business. Example: three businesses give types 0, 1 and 2.
     */
    @Override
    public int getItemViewType(int position)
    {
        // viewType先当作position用，onCreateViewHolder中，用来取出对应位置的IViewProvider
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        IViewProvider viewProvider = mDataList.get(viewType).getViewProvider();
        if (viewProvider == null)
        {
            return null;
        }
        View itemView = viewProvider.getAlarmBusinessItemView(mContext);
        return new AlarmBaseItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        IAlarmBusiness business = mDataList.get(position);
        // The cast requires every provider's row view to be an AlarmBusinessItemView.
        AlarmBusinessItemView businessItemView = (AlarmBusinessItemView) holder.itemView;

        businessItemView.setData(business);
        businessItemView.setDividerStyle(position == mDataList.size() - 1);
    }

}
