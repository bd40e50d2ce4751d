package com.nd.hy.ele.android.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.view.base.adapter.AbsBaseAdapter;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;

import java.util.List;

/**
 * The rows of the searched keywords (a keyword each); tapping one tells the listener.
 */
public class KeywordSearchHistoryAdapter extends AbsBaseAdapter<SearchKeywordHistory> {

    private final int mLayoutRes;
    private SimpleListView.OnItemClickListener mListener;

    public KeywordSearchHistoryAdapter(List<SearchKeywordHistory> data) {
        this(data, R.layout.ele_search_item_search_keyword);
    }

    public KeywordSearchHistoryAdapter(List<SearchKeywordHistory> data, int layoutRes) {
        super(data);
        mLayoutRes = layoutRes;
    }

    public void setOnItemClickListener(SimpleListView.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        ((TextView) view.findViewById(R.id.ele_tv_keyword)).setText(getItem(position).getKeyword());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
