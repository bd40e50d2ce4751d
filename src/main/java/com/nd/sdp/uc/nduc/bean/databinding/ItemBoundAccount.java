/*
 * Row view model for an already-bound organization account, wrapping an OrgAccountInfo bean and
 * forwarding its fields to the layout. Background color and bottom-line visibility are observable
 * ints, so the bound view updates when setIsSelected or setBottomLineVisibility change them.
 * Colors are resolved from the application context on construction and on each selection change.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAssociatedOrgAccountListItem;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ItemBoundAccount extends Item implements IDataBindingAdapterItem,
        IAssociatedOrgAccountListItem {

    /**
     * Holds a resolved color value, not a resource id. It starts as the window background and
     * switches to the selected color.
     */
    private ObservableInt itemBgColor = new ObservableInt();
    private static final int LAYOUT_ID;
    private final OrgAccountInfo mBean;
    /**
     * Starts as View.VISIBLE; the list owner can set GONE or INVISIBLE per row.
     */
    private ObservableInt mBottomLineVisibility = new ObservableInt(View.VISIBLE);

    static {
        LAYOUT_ID = R.layout.nduc_item_bound_account;
    }

    /**
     * Private, so instances come from newInstance. The bean must be non-null, because every data
     * getter dereferences it.
     */
    private ItemBoundAccount(OrgAccountInfo bean) {
        mBean = bean;
        itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color
                .common_window_background));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ItemBoundAccount newInstance(OrgAccountInfo bean) {
        return new ItemBoundAccount(bean);
    }

    @Override
    public long getUserId() {
        return mBean.getUserId();
    }

    public String getOrgName() {
        return mBean.getOrgName();
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color
                    .skin_nd_uc_bg_item_selected));
        } else {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color
                    .common_window_background));
        }
    }

    public void setBottomLineVisibility(int visibility) {
        mBottomLineVisibility.set(visibility);
    }

    public ObservableInt getBottomLineVisibility() {
        return mBottomLineVisibility;
    }

    public String getNickName() {
        return mBean.getNickName();
    }

    public String getOrgCode() {
        return mBean.getOrgCode();
    }

    public String getTypeName() {
        return mBean.getOrgTypeName();
    }

    @Override
    public int getItemLayoutId() {
        return LAYOUT_ID;
    }

    public ObservableInt getItemBgColor() {
        return itemBgColor;
    }

    public String getOrgUserCode() {
        return mBean.getOrgUserCode();
    }

    public String getDisplayName() {
        return mBean.getDisplayName();
    }

    /**
     * Prefers getAccount101, falls back to the org user code, and returns an empty string when
     * both are null or empty. For example, an empty account101 and an org user code of "u1" give
     * "u1".
     */
    public String getDisplayAccount() {
        return !TextUtils.isEmpty(mBean.getAccount101()) ? mBean.getAccount101() : !TextUtils
                .isEmpty(getOrgUserCode()) ? getOrgUserCode() : "";
    }
}
