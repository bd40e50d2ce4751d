/*
 * Registered with the service loader as a creator of group-setting block items. On each call it
 * builds one GroupSettingBlockItem for the given activity, initializes it with the supplied map
 * and returns it alone in a new list.
 */
package com.nd.module_im.group.setting.activity;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
@Service(IGroupSettingBlockItemsCreator.class)
public class TestCreator implements IGroupSettingBlockItemsCreator {

    public TestCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public List<IGroupSettingItem> createItems(@NonNull Activity activity, @NonNull Map<String, Object> map) {
        List<IGroupSettingItem> list = new ArrayList<>();
        IGroupSettingItem item = new GroupSettingBlockItem(activity);
        // The map is passed on to the item before it is returned, so the caller receives an item
        // that is already initialized.
        item.initItem(map);
        list.add(item);
        return list;
    }

    @Override
    public int getIndex() {
        // A constant 0 is returned, whatever the activity or map.
        return 0;
    }
}
