/*
 * Holds one RecyclerView row view. It declares no fields or bind logic, and the constructor passes
 * the view to the ViewHolder superclass.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SmartLiveVipBarrageItemHolder extends RecyclerView.ViewHolder {
    public SmartLiveVipBarrageItemHolder(final View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
