package com.nd.hy.ele.android.search.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.android.search.module.EleSearchItem;
import com.nd.hy.ele.android.search.view.base.adapter.AbsBaseAdapter;

import java.util.List;

/**
 * The rows of one resource type's search results: title and description.
 */
public class EleSearchListAdapter extends AbsBaseAdapter<EleSearchItem> {

    private final Context mContext;

    /** The rows of the results of the resource type {@code searchType}. */
    public EleSearchListAdapter(Context context, List<EleSearchItem> data, String searchType) {
        super(data);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_result, parent, false);
        EleSearchItem item = getItem(position);
        ((TextView) view.findViewById(R.id.ele_tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.ele_tv_desc)).setText(item.getDescription());
        return view;
    }
}
