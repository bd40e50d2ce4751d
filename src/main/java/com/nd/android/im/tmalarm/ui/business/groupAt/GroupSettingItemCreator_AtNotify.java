/*
 * Adds an @-mention reminder switch to the group settings screen and is registered through
 * @Service as an IGroupSettingBlockItemsCreator. createItems reads the conversation id from the
 * bundle's "convid" entry. When NotifyFilter supports that id, it builds a
 * GroupSettingView_AtNotify, initializes it with the same bundle and returns it as the only item.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.android.im.tmalarm.ui.business.NotifyFilter;
import com.nd.android.im.tmalarm.ui.business.groupAt.view.GroupSettingView_AtNotify;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群组设置界面扩展，@消息提醒开关
 */
@Keep
@Service(IGroupSettingBlockItemsCreator.class)
public class GroupSettingItemCreator_AtNotify implements IGroupSettingBlockItemsCreator {
    public GroupSettingItemCreator_AtNotify() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    @NonNull
    public List<IGroupSettingItem> createItems(@NonNull Activity activity, @NonNull Map<String, Object> bundle) {

        // The list is created first, so a missing or unsupported id yields an empty list rather
        // than null, keeping the @NonNull contract.
        List<IGroupSettingItem> list = new ArrayList<>();
        Object id = bundle.get("convid");
        // toString is used because the bundle value is a plain Object; the view later casts the
        // same entry to String.
        if(id!=null&&NotifyFilter.isSupportNotify(id.toString())){
            GroupSettingView_AtNotify view = new GroupSettingView_AtNotify(activity);
            // initItem must run before the view is shown so its switch reflects the stored
            // reminder state.
            view.initItem(bundle);
            list.add(view);
            return list;
        }

        return list;
    }

    @Override
    public int getIndex() {
        // 排序号为3
        return 3;
    }
}
