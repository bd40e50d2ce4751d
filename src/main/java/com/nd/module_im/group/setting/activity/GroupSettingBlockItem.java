/*
 * A placeholder group-setting item that does nothing. It stores the context it is given, returns
 * null from getView, and ignores the operable flag, the initialization map and destroy.
 */
package com.nd.module_im.group.setting.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class GroupSettingBlockItem implements IGroupSettingItem {

    private Context context;

    public GroupSettingBlockItem(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public View getView() {
        return null;
    }

    @Override
    public void setOperable(boolean operable) {
        
    }

    @Override
    public void initItem(@NonNull Map<String, Object> map) {
        
    }

    @Override
    public void destroy() {
        
    }
}
