/*
 * Row view model for an organization account the user has joined or applied to, wrapping an
 * OrgAccountInfoByJoining bean. Construction derives the background color and the apply-status
 * visibility once. Afterwards, selection swaps the background through an observable int, and the
 * bottom divider visibility is also observable. A cancel action calls onCancelApplication, which
 * hands the bean's application id to the listener set beforehand.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAssociatedOrgAccountListItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.Serializable;

public class ItemJoinedAccount extends Item implements IDataBindingAdapterItem,
        IAssociatedOrgAccountListItem {

    /**
     * Holds a resolved color, switched between the window background and the selected color by
     * setIsSelected.
     */
    private ObservableInt itemBgColor = new ObservableInt();
    private OrgAccountInfoByJoining mBean;
    private ObservableInt mBottomLineVisibility = new ObservableInt(View.VISIBLE);
    public static final int LAYOUT_ID;
    /**
     * Computed once in init from the bean and not observable. A later change to the bean's apply
     * status does not update the view.
     */
    private int applyStatusVisibility;
    private OnCancelApplicationListener mListener;

    static {
        LAYOUT_ID = R.layout.nduc_item_joined_account;
    }

    public static ItemJoinedAccount newInstance(OrgAccountInfoByJoining bean) {
        return new ItemJoinedAccount(bean);
    }

    /**
     * Private, so use newInstance. The bean must be non-null, because init and the getters
     * dereference it.
     */
    private ItemJoinedAccount(OrgAccountInfoByJoining bean) {
        mBean = bean;
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Must run after mBean is assigned, because getApplyStatus reads it.
     */
    private void init() {
        itemBgColor.set(AppContextUtils.getContext().getResources().getColor(R.color
                .common_window_background));
        // Status 1 shows the apply-status view; any other value, such as 0 or 2, hides it with
        // GONE.
        if (getApplyStatus() == 1) {
            applyStatusVisibility = View.VISIBLE;
        } else {
            applyStatusVisibility = View.GONE;
        }
    }

    @Override
    public int getItemLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    public long getUserId() {
        return mBean.getUserId();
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

    public String getTypeName() {
        return mBean.getOrgTypeName();
    }

    public int getApplyStatusVisibility() {
        return applyStatusVisibility;
    }

    public int getApplyStatus() {
        return mBean.getApplyStatus();
    }

    public ObservableInt getItemBgColor() {
        return itemBgColor;
    }

    /**
     * Appends the node name after a dash when it is non-empty. For example, org "A" and node "B"
     * give "A - B", while an empty node gives just "A".
     */
    public String getOrgName() {
        String orgName = mBean.getOrgName();
        String nodeName = mBean.getNodeName();
        if (!TextUtils.isEmpty(nodeName)) {
            orgName += " - " + mBean.getNodeName();
        }
        return orgName;
    }

    public void setBottomLineVisibility(int visibility) {
        mBottomLineVisibility.set(visibility);
    }

    public ObservableInt getBottomLineVisibility() {
        return mBottomLineVisibility;
    }

    public String getApplicationId() {
        return mBean.getApplicationId();
    }

    public OrgAccountInfoByJoining getBean() {
        return mBean;
    }

    /**
     * Does nothing if no listener was set.
     */
    public void onCancelApplication() {
        if (mListener != null) {
            mListener.onCancelApplication(mBean.getApplicationId());
        }
    }

    public void setOnCancelApplicationListener(OnCancelApplicationListener listener) {
        this.mListener = listener;
    }

    public String getDisplayName() {
        return mBean.getDisplayName();
    }

    /**
     * Receives the application id of the row whose cancel was triggered.
     */
    public interface OnCancelApplicationListener extends Serializable {
        void onCancelApplication(String applictionId);
    }
}
