package com.nd.android.im.remind.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a business row of the business list.
 */
public class AlarmBaseItemHolder extends RecyclerView.ViewHolder {

    public AlarmBaseItemHolder(View itemView) {
        super(itemView);
    }
}
