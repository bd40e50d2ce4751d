/*
 * Adapts an item of the extension interface to this package's IGroupSettingItem. All four methods
 * forward unchanged to the wrapped item, so one row object can be used through either interface.
 */
package com.nd.module_im.group.setting.item;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class GroupSettingItemProxy implements IGroupSettingItem {

    /**
     * Never null-checked; a null item makes every forwarded call throw NullPointerException.
     */
    private com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem mItem;

    public GroupSettingItemProxy(com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem item) {
        mItem = item;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View getView() {
        return mItem.getView();
    }

    @Override
    public void initItem(Map<String, Object> detail) {
        mItem.initItem(detail);
    }

    @Override
    public void setOperable(boolean operable) {
        mItem.setOperable(operable);
    }

    @Override
    public void destroy() {
        mItem.destroy();
    }
}
