/*
 * Wraps the view of one RecyclerView row. It adds no fields or binding, and the constructor gives
 * the view to the ViewHolder base.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SmartLiveTextItemHolder extends RecyclerView.ViewHolder {


    public SmartLiveTextItemHolder(final View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
