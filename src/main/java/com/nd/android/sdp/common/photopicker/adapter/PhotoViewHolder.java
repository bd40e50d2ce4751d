/*
 * Common RecyclerView holder base for the picker's grid cells, which PhotoTypeBinder.ViewHolder
 * extends with the cell's own views.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 相册ViewHolder基类
 *
 */
public class PhotoViewHolder extends RecyclerView.ViewHolder {

    public PhotoViewHolder(View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
