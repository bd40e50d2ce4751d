/*
 * Wraps one RecyclerView item view. It adds no fields or binding logic, and its constructor hands
 * the view to ViewHolder.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SmartLiveBoxItemHolder extends RecyclerView.ViewHolder {
    public SmartLiveBoxItemHolder(final View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
