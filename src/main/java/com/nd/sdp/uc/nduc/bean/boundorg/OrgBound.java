/*
 * Organization entry of the bound-account list: it adds an area location, a type name, an apply
 * flag and an observable background color. init runs once in the constructor and derives the
 * location text and the apply badge visibility from the constructor arguments. Selection later
 * changes only the background color.
 */
package com.nd.sdp.uc.nduc.bean.boundorg;

import android.databinding.ObservableInt;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 机构实体
 *
 */
public class OrgBound extends AccountBound implements IBaseBindingAdapterItem {
    private String location;
    /**
     * Observable so a bound layout recolors the row when setIsSelected changes it.
     */
    private ObservableInt itemBgColor = new ObservableInt();

    /**
     * 区域码：省
     */
    private String areaCodeLevelOne;

    /**
     * 区域码：市
     */
    private String areaCodeLevelTwo;
    /**
     * 类型名称
     */
    private String typeName;
    /**
     * 申请标志 1：需要申请，0：无需申请
     */
    private int applyStatus;
    private int applyStatusVisibility;

    public OrgBound(long orgId, long userId, String orgUserCode, String orgName,
                    String areaCodeLevelOne, String areaCodeLevelTwo, String typeName, int applyStatus) {
        super(orgId, userId, orgUserCode, orgName);

        this.areaCodeLevelOne = areaCodeLevelOne;
        this.areaCodeLevelTwo = areaCodeLevelTwo;
        this.typeName = typeName;
        this.applyStatus = applyStatus;

        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Needs the application context from AppContextUtils, so the item can only be built once that
     * context is set. Location cases: ("GD","SZ") gives "GD   SZ", only "GD" gives "GD   " with
     * trailing spaces, only "SZ" gives "SZ", and neither leaves location null.
     */
    private void init() {
        itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));
        if (!TextUtils.isEmpty(areaCodeLevelOne)) {
            location = areaCodeLevelOne + "   ";
        }
        if (!TextUtils.isEmpty(areaCodeLevelTwo)) {
            location = location == null ? areaCodeLevelTwo : location + areaCodeLevelTwo;
        }
        // Only the value 1 shows the apply badge; every other value, including 0, hides it with
        // GONE.
        if (applyStatus == 1) {
            applyStatusVisibility = View.VISIBLE;
        } else {
            applyStatusVisibility = View.GONE;
        }
    }

    @IdRes
    @Override
    public int getItemViewType() {
        return R.id.nd_uc_recycle_view_item_org;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.skin_nd_uc_bg_item_selected));
        } else {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));
        }
    }

    public String getAreaCodeLevelOne() {
        return areaCodeLevelOne;
    }

    public String getAreaCodeLevelTwo() {
        return areaCodeLevelTwo;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getApplyStatusVisibility() {
        return applyStatusVisibility;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public ObservableInt getItemBgColor() {
        return itemBgColor;
    }

    @Override
    public String getOrgName() {
        return super.getOrgName();
    }

    public String getLocation() {
        return location;
    }
}
