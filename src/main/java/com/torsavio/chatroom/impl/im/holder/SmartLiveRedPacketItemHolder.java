/*
 * RecyclerView holder for one row's view. It adds no fields or binding methods, and its
 * constructor passes the given view to the ViewHolder base.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 直播红包ViewHolder
 */
public class SmartLiveRedPacketItemHolder extends RecyclerView.ViewHolder {


    public SmartLiveRedPacketItemHolder(final View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
