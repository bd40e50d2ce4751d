/*
 * Holder for the adapter's trailing progress row; it binds no data and only wraps the inflated
 * view.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
