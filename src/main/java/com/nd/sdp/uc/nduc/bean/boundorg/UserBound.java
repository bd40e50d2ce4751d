/*
 * User entry of the bound-account list: it adds a nickname, an organization code and a type name.
 * Its background color is observable and switches between the window color and a selected color.
 * It also supplies a default avatar drawable.
 */
package com.nd.sdp.uc.nduc.bean.boundorg;

import android.databinding.ObservableInt;
import android.support.annotation.IdRes;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 组织用户信息
 *
 */
public class UserBound extends AccountBound implements IBaseBindingAdapterItem {
    /**
     * 昵称：考试组织时需展示
     */
    private String mNickName;
    /**
     * 带账号的机构编号
     */
    private String mOrgCode;
    /**
     * 机构的显示名称：展示内部组织时需展示
     */
    private String mTypeName;
    private ObservableInt itemBgColor = new ObservableInt();

    /**
     * Takes userId before orgId, the reverse of AccountBound and OrgBound, and passes them to
     * super in the base order.
     */
    public UserBound(long userId, long orgId, String orgUserCode, String orgName, String orgCode, String nickName, String typeName) {
        super(orgId, userId, orgUserCode, orgName);

        mOrgCode = orgCode;
        mNickName = nickName;
        mTypeName = typeName;
        // Starts in the unselected color; it needs the application context from AppContextUtils.
        itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.skin_nd_uc_bg_item_selected));
        } else {
            itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color.common_window_background));
        }
    }

    /**
     * @return昵称
     */
    public String getNickName() {
        return mNickName;
    }

    /**
     * @return 带账号的机构编号
     */
    public String getOrgCode() {
        return mOrgCode;
    }

    /**
     * @return机构的显示名称
     */
    public String getTypeName() {
        return mTypeName;
    }

    @IdRes
    @Override
    public int getItemViewType() {
        return R.id.nd_uc_recycle_view_item_user;
    }

    public ObservableInt getItemBgColor() {
        return itemBgColor;
    }

    /**
     * Drawable shown for the user when no other avatar is bound.
     */
    public int getDefaultResId() {
        return R.drawable.skin_nduc_user_icon;
    }

    @Override
    public String getOrgUserCode() {
        return super.getOrgUserCode();
    }
}
