package com.nd.hy.ele.android.search.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.android.search.module.EleSearchItem;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of a search of all resource types: one row a resource (title and description);
 * tapping one opens its page.
 */
public class KeywordSearchAllAdapter extends RecyclerView.Adapter<KeywordSearchAllAdapter.Holder> {

    private final List<EleSearchItem> mItems = new ArrayList<>();

    public KeywordSearchAllAdapter(List<EleSearchResult> data) {
        setData(data);
    }

    public void setData(List<EleSearchResult> data) {
        mItems.clear();
        if (data != null) {
            for (EleSearchResult result : data) {
                if (result.getItems() != null) {
                    mItems.addAll(result.getItems());
                }
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_search_item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final EleSearchItem item = mItems.get(position);
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getMobileUrl())) {
                    AppFactory.instance().goPage(v.getContext(), item.getMobileUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.ele_tv_title);
            desc = (TextView) view.findViewById(R.id.ele_tv_desc);
        }
    }
}
