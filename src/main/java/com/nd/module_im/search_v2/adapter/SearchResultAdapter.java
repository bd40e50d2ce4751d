/*
 * Adapts a fixed list of header items followed by search items to a RecyclerView. Positions below
 * the header count belong to headers, and each header gets its own negative view type so
 * onCreateViewHolder can ask that header for its view. All later positions share type 0 and a
 * common inflated row. Only SearchItemViewHolder rows are bound, and they are unbound when
 * detached from the window.
 */
package com.nd.module_im.search_v2.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.pojo.SearchHeaderItem;
import com.nd.module_im.search_v2.pojo.SearchItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    private List<SearchItem> searchItems = new ArrayList<>();
    private List<SearchHeaderItem> headerItems = new ArrayList<>();
    
    /**
     * Copies both lists into the adapter's own lists and treats null as empty, so later changes to
     * the caller's lists are not seen.
     */
    public SearchResultAdapter(List<SearchHeaderItem> headers, List<SearchItem> searchItems){
        if (searchItems != null) {
            this.searchItems.addAll(searchItems);
        }
        
        if (headers != null) {
            this.headerItems.addAll(headers);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof SearchItemViewHolder) {
            ((SearchItemViewHolder) holder).unbind();
        }
    }

    // headers get negative view types so their index can be recovered in onCreateViewHolder
    @Override
    public int getItemViewType(int position) {
        // Example: with two headers, positions 0 and 1 give types -1 and -2, and positions 2
        // onward give 0.
        return position < headerItems.size() ? -position - 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType < 0) {
            // Reverses the type mapping: -1 gives header index 0 and -2 gives index 1.
            SearchHeaderItem headerItem = headerItems.get(-viewType - 1);
            holder = new CustomItemViewHolder(headerItem.createView(parent));
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_list_item_vertical, parent, false);
            holder = new SearchItemViewHolder(view);
            
        }
        
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchItemViewHolder) {
            // Item positions follow the headers, so with two headers position 5 reads
            // searchItems[3].
            int searchPosition = position - headerItems.size();
            SearchItem item  = searchItems.get(searchPosition);
            ((SearchItemViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return headerItems.size() + searchItems.size();
    }
}
