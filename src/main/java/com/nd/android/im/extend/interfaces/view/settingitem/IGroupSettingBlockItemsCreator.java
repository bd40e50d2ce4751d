package com.nd.android.im.extend.interfaces.view.settingitem;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * 群设置第一、二、三、四块设置项创建器
 */
@Keep
public interface IGroupSettingBlockItemsCreator {

    /**
     * 创建群设置设置项
     *
     * @param activity 群设置界面 Activity
     * @param params 可以创建群设置项的参数。
     * @return 设置项列表。
     */
    @NonNull
    List<IGroupSettingItem> createItems(@NonNull Activity activity, @NonNull Map<String, Object> params);

    /**
     * 所在块对应的序号
     *
     * @return 1 2 3 4
     */
    int getIndex();

}
