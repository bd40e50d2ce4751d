/*
 * Header item of the organization selector list, holding a string-resource title and an arrow
 * drawable. setFold swaps the arrow between down (expanded) and right (folded), and it notifies
 * data binding so the header redraws.
 */
package com.nd.sdp.uc.nduc.bean.boundorg;

import android.databinding.BaseObservable;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;

/**
 * 当前机构selector adapter title类
 *
 */
public class ItemTitle extends BaseObservable implements IBaseBindingAdapterItem {

    private int title;
    /**
     * 默认是展开的向下箭头
     */
    private int arrowIcon;

    public ItemTitle(@StringRes int title) {
        this.title = title;
        arrowIcon = R.drawable.general_arrow_down_icon;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @IdRes
    @Override
    public int getItemViewType() {
        // Id the adapter uses to tell header rows apart from organization and user rows.
        return R.id.nd_uc_recycle_view_item_org_title;
    }

    /**
     * 为了图标能够did change显示，手动触发notify
     *
     * @param isfold
     */
    public void setFold(boolean isfold) {
        // Folded shows the right arrow, expanded shows the down arrow. The change is notified
        // under BR.bean, so any layout bound to this item as "bean" rebinds.
        if (isfold) {
            arrowIcon = R.drawable.general_arrow_right_icon;
        } else {
            arrowIcon = R.drawable.general_arrow_down_icon;
        }

        this.notifyPropertyChanged(BR.bean);
    }

    /**
     * 获取当前的的icon 图标
     *
     * @return icon 资源
     */
    public int getArrowIcon() {
        return arrowIcon;
    }

    public int getTitle() {
        return title;
    }
}
