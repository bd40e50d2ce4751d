/*
 * Wraps a header row's view, built by the header item itself, as a list entry that the search
 * adapter never binds.
 */
package com.nd.module_im.search_v2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CustomItemViewHolder extends RecyclerView.ViewHolder {
    public CustomItemViewHolder(View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
