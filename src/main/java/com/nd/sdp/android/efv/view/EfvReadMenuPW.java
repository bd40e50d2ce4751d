/*
 * Shows a non-focusable popup with a transparent background, holding a vertical list of menu items
 * with a divider decoration. The constructor builds the whole view tree and an EfvMenuAdapter over
 * the given list, so the window is ready to show once it is created. Item taps go to whatever
 * listener setOnMenuItemClick hands to that adapter.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.efv.model.EfvMenuItem;
import com.nd.sdp.android.efv.widget.RecyclerViewDivider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class EfvReadMenuPW extends PopupWindow {

    private RecyclerView itemList;
    private EfvMenuAdapter efvMenuAdapter;

    public EfvReadMenuPW(Context context, List<EfvMenuItem> datas) {
        super(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.efv_pw_read_menu, null);
        itemList = (RecyclerView) contentView.findViewById(R.id.efv_rv_list);
        itemList.addItemDecoration(new RecyclerViewDivider(context, 0, 1,
                context.getResources().getColor(R.color.efv_white_15)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        efvMenuAdapter = new EfvMenuAdapter(context);
        // The data is set before the adapter is attached, so the first layout already shows every
        // item without a notify call.
        efvMenuAdapter.setDatas(datas);
        itemList.setLayoutManager(linearLayoutManager);
        itemList.setAdapter(efvMenuAdapter);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches can close the popup because a background drawable is set below, while
        // setFocusable(false) leaves key input with the window beneath.
        this.setOutsideTouchable(true);
        this.setFocusable(false);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Can be called at any time after construction, because the adapter checks its listener on
     * each click.
     */
    public void setOnMenuItemClick(EfvMenuAdapter.OnMenuItemClick onMenuItemClick) {
        efvMenuAdapter.setOnMenuItemClick(onMenuItemClick);
    }
}
