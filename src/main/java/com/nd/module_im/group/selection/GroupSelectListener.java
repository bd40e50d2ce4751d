package com.nd.module_im.group.selection;

import android.app.Activity;

import java.io.Serializable;
import java.util.List;

/**
 * 选择群组回调监听器
 */
public interface GroupSelectListener extends Serializable {

    /**
     * 界面消息执行完成后进行回调，继续执行后续操作
     * @param activity 此界面所在的activity
     * @param gids 此次选择的群组ID
     * @param hasMultiChoice 是否具备多选功能（即应用入口处传递具备此功能）
     */
    void onSelGroups(Activity activity, List<String> gids, boolean hasMultiChoice);
}
